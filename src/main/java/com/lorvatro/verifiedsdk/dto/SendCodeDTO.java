/*
 * Holds just MSG and RESULT strings, the same pair as SaveIMEIDTO and ThirdCheckDTO, with no
 * checks in its accessors.
 */
package com.lorvatro.verifiedsdk.dto;

/**
 * 获取验证码
 */
public class SendCodeDTO {
    private String MSG;
    private String RESULT;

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
}
