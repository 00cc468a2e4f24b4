/*
 * Holds eight strings, MSG, RESULT, SFKQJGG, SFSM, SFSSZ, SFSZJGG, YHID and YHM, through plain
 * accessors. It is the smallest of the three classes sharing these fields: CodeLoginDTO adds
 * SFSMSQ and LoginDTO adds SFSMSQ and OLDIMEI, so code handling all three cannot read those two
 * fields from this one.
 */
package com.lorvatro.verifiedsdk.dto;

public class LoginValidDTO {
    private String MSG;
    private String RESULT;
    private String SFKQJGG;
    /**
     * None of the SF-prefixed values are checked or converted when set.
     */
    private String SFSM;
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
