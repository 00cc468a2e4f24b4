/*
 * Holds ten string values, MSG, OLDIMEI, RESULT, YHID, YHM and the SF-prefixed fields, each with a
 * getter and setter that hand the reference in and out unchanged. Its fields are those of
 * CodeLoginDTO plus OLDIMEI, and those of LoginValidDTO plus OLDIMEI and SFSMSQ.
 */
package com.lorvatro.verifiedsdk.dto;

public class LoginDTO {
    private String MSG;
    /**
     * OLDIMEI is the only field here with no counterpart in CodeLoginDTO or LoginValidDTO; like
     * the rest it reads as null until set.
     */
    private String OLDIMEI;
    private String RESULT;
    private String SFKQJGG;
    private String SFSM;
    private String SFSMSQ;
    private String SFSSZ;
    private String SFSZJGG;
    private String YHID;
    private String YHM;

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String value) {
        this.MSG = value;
    }

    public String getOLDIMEI() {
        return OLDIMEI;
    }

    public void setOLDIMEI(String value) {
        this.OLDIMEI = value;
    }

    public String getRESULT() {
        return RESULT;
    }

    public void setRESULT(String value) {
        this.RESULT = value;
    }

    public String getSFKQJGG() {
        return SFKQJGG;
    }

    public void setSFKQJGG(String value) {
        this.SFKQJGG = value;
    }

    public String getSFSM() {
        return SFSM;
    }

    public void setSFSM(String value) {
        this.SFSM = value;
    }

    public String getSFSMSQ() {
        return SFSMSQ;
    }

    public void setSFSMSQ(String value) {
        this.SFSMSQ = value;
    }

    public String getSFSSZ() {
        return SFSSZ;
    }

    public void setSFSSZ(String value) {
        this.SFSSZ = value;
    }

    public String getSFSZJGG() {
        return SFSZJGG;
    }

    public void setSFSZJGG(String value) {
        this.SFSZJGG = value;
    }

    public String getYHID() {
        return YHID;
    }

    public void setYHID(String value) {
        this.YHID = value;
    }

    public String getYHM() {
        return YHM;
    }

    public void setYHM(String value) {
        this.YHM = value;
    }
}
