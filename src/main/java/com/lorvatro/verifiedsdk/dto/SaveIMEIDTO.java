/*
 * Carries only MSG and RESULT as strings; setters store the value as given and getters return it,
 * null if never set.
 */
package com.lorvatro.verifiedsdk.dto;

public class SaveIMEIDTO {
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
