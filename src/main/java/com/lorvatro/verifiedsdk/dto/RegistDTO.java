/*
 * Holds RESULT, YHID, yhm and MSG as strings behind pass-through accessors. yhm is lower-case here
 * while CodeLoginDTO, LoginDTO and LoginValidDTO spell it YHM, so its accessors are getYhm and
 * setYhm.
 */
package com.lorvatro.verifiedsdk.dto;

public class RegistDTO {
    private String RESULT;
    private String YHID;//用户ID
    private String yhm;
    private String MSG;//错误信息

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

    public String getYhm() {
        return yhm;
    }

    public void setYhm(String yhm) {
        this.yhm = yhm;
    }

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String value) {
        this.MSG = value;
    }
}
