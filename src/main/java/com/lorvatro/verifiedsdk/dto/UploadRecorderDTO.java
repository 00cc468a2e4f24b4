/*
 * Holds a reply's MSG and RESULT strings; Gson fills fields by name, so the upper-case field names
 * must match the JSON keys.
 */
package com.lorvatro.verifiedsdk.dto;

/**
 * 上传录音
 */
public class UploadRecorderDTO {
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
