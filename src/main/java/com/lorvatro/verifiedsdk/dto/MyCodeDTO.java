/*
 * Holds MSG, RESULT and uuidCode as strings; QRCodeDTO has the same three fields and also carries
 * yhid. The accessors neither validate nor trim.
 */
package com.lorvatro.verifiedsdk.dto;

/**
 * 获取登录二维码/uuidCode
 */
public class MyCodeDTO {
    private String MSG;
    private String RESULT;
    private String uuidCode;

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

    public String getUuidCode() {
        return uuidCode;
    }

    public void setUuidCode(String uuidCode) {
        this.uuidCode = uuidCode;
    }
}
