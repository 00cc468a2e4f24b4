/*
 * Carries MSG, RESULT and isTrue as strings; isTrue is kept as text rather than a boolean, so
 * callers compare its contents themselves, and it reads as null when never set.
 */
package com.lorvatro.verifiedsdk.dto;

public class CheckSupportDTO {
    private String MSG;
    private String RESULT;
    private String isTrue;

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


    public String getIsTrue() {
        return isTrue;
    }

    public void setIsTrue(String isTrue) {
        this.isTrue = isTrue;
    }
}
