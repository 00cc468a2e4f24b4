/*
 * Holds nine string values, RESULT, SFKQJGG, SFSM, SFSMSQ, SFSSZ, SFSZJGG, YHID, YHM and MSG, each
 * behind a getter and setter that pass the value through untouched. Its fields are exactly those
 * of LoginDTO without OLDIMEI, and those of LoginValidDTO plus SFSMSQ, so a field added or renamed
 * in one of these classes is not reflected in the others.
 */
package com.lorvatro.verifiedsdk.dto;

/**
 * 使用验证码登录接口
 */
public class CodeLoginDTO {

    private String RESULT;
    /**
     * SFKQJGG through SFSZJGG are kept as raw strings; no parsing or validation happens when they
     * are set.
     */
    private String SFKQJGG;
    private String SFSM;
    private String SFSMSQ;
    private String SFSSZ;
    private String SFSZJGG;
    private String YHID;//用户id
    private String YHM;
    private String MSG;//错误信息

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
