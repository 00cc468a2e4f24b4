/*
 * Carries RESULT and MSG plus canCompareTimes, comPareTimes and ifCanAnswer, all as strings with
 * pass-through accessors, so any numeric use of them needs parsing by the caller.
 */
package com.lorvatro.verifiedsdk.dto;

//人脸身份核查
public class IDCheckDTO {
    private String RESULT;
    private String canCompareTimes;
    /**
     * comPareTimes keeps its mixed-case spelling in the field and in getComPareTimes and
     * setComPareTimes, separate from canCompareTimes.
     */
    private String comPareTimes;
    private String ifCanAnswer;
    private String MSG;

    public String getRESULT() {
        return RESULT;
    }

    public void setRESULT(String value) {
        this.RESULT = value;
    }

    public String getCanCompareTimes() {
        return canCompareTimes;
    }

    public void setCanCompareTimes(String canCompareTimes) {
        this.canCompareTimes = canCompareTimes;
    }

    public String getComPareTimes() {
        return comPareTimes;
    }

    public void setComPareTimes(String comPareTimes) {
        this.comPareTimes = comPareTimes;
    }

    public String getIfCanAnswer() {
        return ifCanAnswer;
    }

    public void setIfCanAnswer(String ifCanAnswer) {
        this.ifCanAnswer = ifCanAnswer;
    }

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String value) {
        this.MSG = value;
    }
}
