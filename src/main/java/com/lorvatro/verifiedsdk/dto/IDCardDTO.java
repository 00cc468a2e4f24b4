/*
 * Holds MSG and RESULT together with cardInfo and cardPhoto, all stored as plain strings; any
 * structure inside cardInfo or encoding of cardPhoto is left for callers to interpret, since
 * nothing here parses them.
 */
package com.lorvatro.verifiedsdk.dto;

/**
 * 身份证识别
 */

public class IDCardDTO {
    private String MSG;
    private String RESULT;
    private String cardInfo;
    private String cardPhoto;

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

    public String getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(String cardInfo) {
        this.cardInfo = cardInfo;
    }

    public String getCardPhoto() {
        return cardPhoto;
    }

    public void setCardPhoto(String cardPhoto) {
        this.cardPhoto = cardPhoto;
    }
}
