/*
 * Holds five strings and renders a colon-joined summary through toString.
 */
package com.lorvatro.verifiedsdk.dto;

/**
 * 图像比较
 */
public class PortraitCompareDTO {

    private String RESULT;
    private String MSG;
    private String canCompareTimes;

    private String data1;

    /**
     * msg and MSG are separate fields that differ only in case, read through getMsg and getMSG;
     * setting one leaves the other unchanged.
     */
    private String msg;

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public String getRESULT() {
        return RESULT;
    }

    public void setRESULT(String RESULT) {
        this.RESULT = RESULT;
    }

    public String getCanCompareTimes() {
        return canCompareTimes;
    }

    public void setCanCompareTimes(String canCompareTimes) {
        this.canCompareTimes = canCompareTimes;
    }

    public String getData1() {
        return data1;
    }

    public void setData1(String data1) {
        this.data1 = data1;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // Joins RESULT, data1, msg and MSG in that order with colons, leaving out canCompareTimes;
        // a null field prints as the text null, so with only RESULT set to 1 the result is
        // 1:null:null:null.
        StringBuilder sb = new StringBuilder();

        sb.append(RESULT)
                .append(":")
                .append(data1)
                .append(":")
                .append(msg)
                .append(":")
                .append(MSG);
        return sb.toString();
    }
}
