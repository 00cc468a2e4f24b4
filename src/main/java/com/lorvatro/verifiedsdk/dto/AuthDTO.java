/*
 * Carries five string values, AUTHID, MSG, RESULT, SFZH and XM, each read and written through its
 * own getter and setter with no checks or conversion, so a field that is never set reads back as
 * null.
 */
package com.lorvatro.verifiedsdk.dto;

// 实名认证
public class AuthDTO {

    private String AUTHID;//认证ID
    private String MSG;
    private String RESULT;
    private String SFZH;
    private String XM;

    public String getAUTHID() {
        return AUTHID;
    }

    public void setAUTHID(String value) {
        this.AUTHID = value;
    }

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String value) {
        this.MSG = value;
    }

    public String getRESULT() {
        return RESULT;
    }

    public void setRESULT(String value) {
        this.RESULT = value;
    }

    public String getSFZH() {
        return SFZH;
    }

    public void setSFZH(String value) {
        this.SFZH = value;
    }

    public String getXM() {
        return XM;
    }

    public void setXM(String value) {
        this.XM = value;
    }

}
