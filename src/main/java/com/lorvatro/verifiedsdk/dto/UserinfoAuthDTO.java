/*
 * Holds MSG, RESULT, SFZH and XM as strings; these are AuthDTO's fields without AUTHID, and the
 * accessors pass each value through unchanged.
 */
package com.lorvatro.verifiedsdk.dto;

public class UserinfoAuthDTO {
    private String MSG;
    private String RESULT;
    /**
     * No format check is made on SFZH or XM when they are set.
     */
    private String SFZH;
    private String XM;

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
