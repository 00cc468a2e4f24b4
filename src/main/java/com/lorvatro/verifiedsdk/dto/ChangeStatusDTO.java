/*
 * Wraps a single RESULT string with a plain getter and setter; it reads as null until set.
 */
package com.lorvatro.verifiedsdk.dto;

public class ChangeStatusDTO {
    private String RESULT;

    public String getRESULT() {
        return RESULT;
    }

    public void setRESULT(String value) {
        this.RESULT = value;
    }
}
