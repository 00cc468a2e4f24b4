/*
 * Holds ISEXIST alongside RESULT and MSG as plain strings; the setters store whatever they
 * receive, including null or empty text, and the getters return it unchanged.
 */
package com.lorvatro.verifiedsdk.dto;

/**
 * 检测手机号是否注册过
 */
public class CheckPhoneHasRegist {
    private String ISEXIST;
    private String RESULT;
    private String MSG;

    public String getISEXIST() {
        return ISEXIST;
    }

    public void setISEXIST(String value) {
        this.ISEXIST = value;
    }

    public String getRESULT() {
        return RESULT;
    }

    public void setRESULT(String value) {
        this.RESULT = value;
    }

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String value) {
        this.MSG = value;
    }
}
