package com.lorvatro.verifiedsdk;

/**
 * The identity behind an auth id: the name (XM) and ID number (SFZH) the backend holds.
 */
public class IDCardInfo {
    private final String name;
    private final String idCardNum;

    public IDCardInfo(String name, String idCardNum) {
        this.name = name;
        this.idCardNum = idCardNum;
    }

    public String getName() {
        return name;
    }

    public String getIdCardNum() {
        return idCardNum;
    }
}
