/*
 * Holds MSG, RESULT, uuidCode and yhid as strings; it repeats MyCodeDTO's three fields and adds
 * yhid.
 */
package com.lorvatro.verifiedsdk.dto;

/**
 * 获取登录二维码/uuidCode
 */
public class QRCodeDTO {
    private String MSG;
    private String RESULT; //状态码
    private String uuidCode; //二维码
    /**
     * yhid is lower-case here, unlike the upper-case YHID field in other classes of this package,
     * so its accessors are getYhid and setYhid.
     */
    private String yhid;

    public String getYhid() {
        return yhid;
    }

    public void setYhid(String yhid) {
        this.yhid = yhid;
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

    public String getUuidCode() {
        return uuidCode;
    }

    public void setUuidCode(String uuidCode) {
        this.uuidCode = uuidCode;
    }
}
