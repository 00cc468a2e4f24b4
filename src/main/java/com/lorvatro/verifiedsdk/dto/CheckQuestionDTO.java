/*
 * Bundles RESULT and MSG with canAnswerTimes, isTrue, usedTimes and remainTimes; all are strings
 * except remainTimes, which is an int, so comparing it with the string counts needs one side
 * converted first.
 */
package com.lorvatro.verifiedsdk.dto;

/**
 * 当前答题可答数
 */
public class CheckQuestionDTO {
    private String RESULT;
    private String MSG;

    private String canAnswerTimes;

    private String isTrue;

    /**
     * Being a primitive int, remainTimes reads as 0 when never set, so an unset value and a real
     * zero cannot be told apart.
     */
    private int remainTimes;

    private String usedTimes;

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String value) {
        this.MSG = value;
    }

    public String getRESULT() {
        return RESULT;
    }

    public void setRESULT(String RESULT) {
        this.RESULT = RESULT;
    }

    public String getCanAnswerTimes() {
        return canAnswerTimes;
    }

    public void setCanAnswerTimes(String canAnswerTimes) {
        this.canAnswerTimes = canAnswerTimes;
    }

    public String getIsTrue() {
        return isTrue;
    }

    public void setIsTrue(String isTrue) {
        this.isTrue = isTrue;
    }

    public int getRemainTimes() {
        return remainTimes;
    }

    public void setRemainTimes(int remainTimes) {
        this.remainTimes = remainTimes;
    }

    public String getUsedTimes() {
        return usedTimes;
    }

    public void setUsedTimes(String usedTimes) {
        this.usedTimes = usedTimes;
    }

}
