/*
 * Carries three strings, RESULT, YHID and MSG, each exposed by a getter and a setter that store
 * and return the value unchanged, so unset fields read as null.
 */
package com.lorvatro.verifiedsdk.dto;

/**
 * 是否完成过实名认证接口
 */
public class CheckHasVerifiedDTO {
    private String RESULT;
    private String YHID;//用户唯一标识
    private String MSG;

    public String getRESULT() {
        return RESULT;
    }

    public void setRESULT(String value) {
        this.RESULT = value;
    }

    public String getYHID() {
        return YHID;
    }

    public void setYHID(String value) {
        this.YHID = value;
    }

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String value) {
        this.MSG = value;
    }
}
