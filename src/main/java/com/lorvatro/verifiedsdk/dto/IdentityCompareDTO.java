/*
 * Wraps one RESULT string with a pass-through getter and setter.
 */
package com.lorvatro.verifiedsdk.dto;

public class IdentityCompareDTO {
    private String RESULT;

    public String getRESULT() {
        return RESULT;
    }

    public void setRESULT(String value) {
        this.RESULT = value;
    }
}
