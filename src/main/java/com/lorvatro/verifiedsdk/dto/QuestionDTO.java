/*
 * Holds RESULT, TOTAL, MSG and a list of InfoBean entries, each entry keeping one item's strings
 * plus a separately settable answer. TOTAL is a string that nothing here derives from the list, so
 * it can differ from info.size(). The nested InfoBean pairs trueAnswer with answer, and hasAnswer
 * reports only whether answer holds text.
 */
package com.lorvatro.verifiedsdk.dto;

import android.text.TextUtils;

import java.util.List;

/**
 * 获取问题列表
 */
public class QuestionDTO {
    private String RESULT;
    private String TOTAL;
    /**
     * info is null until setInfo is called, and getInfo returns the stored list itself rather than
     * a copy, so changes made through it show up in this object.
     */
    private List<InfoBean> info;
    private String MSG;

    public String getRESULT() {
        return RESULT;
    }

    public void setRESULT(String value) {
        this.RESULT = value;
    }

    public String getTOTAL() {
        return TOTAL;
    }

    public void setTOTAL(String value) {
        this.TOTAL = value;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * InfoBean keeps every value as a string, from id and sfzh through the four wtxx fields, and
     * adds answer, which nothing in this class fills from trueAnswer.
     */
    public static class InfoBean {
        private String gxsj;
        private String id;
        private String sfzh;
        private String sycs;
        private String trueAnswer;
        private String wtlx;
        private String wtnr;
        private String wtqz;
        private String wtxx1;
        private String wtxx2;
        private String wtxx3;
        private String wtxx4;

        /**
         * answer is separate from trueAnswer; it is read by hasAnswer and changed only through
         * setAnswer.
         */
        private String answer;

        public String getGxsj() {
            return gxsj;
        }

        public void setGxsj(String gxsj) {
            this.gxsj = gxsj;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSfzh() {
            return sfzh;
        }

        public void setSfzh(String sfzh) {
            this.sfzh = sfzh;
        }

        public String getSycs() {
            return sycs;
        }

        public void setSycs(String sycs) {
            this.sycs = sycs;
        }

        public String getTrueAnswer() {
            return trueAnswer;
        }

        public void setTrueAnswer(String trueAnswer) {
            this.trueAnswer = trueAnswer;
        }

        public String getWtlx() {
            return wtlx;
        }

        public void setWtlx(String wtlx) {
            this.wtlx = wtlx;
        }

        public String getWtnr() {
            return wtnr;
        }

        public void setWtnr(String wtnr) {
            this.wtnr = wtnr;
        }

        public String getWtqz() {
            return wtqz;
        }

        public void setWtqz(String wtqz) {
            this.wtqz = wtqz;
        }

        public String getWtxx1() {
            return wtxx1;
        }

        public void setWtxx1(String wtxx1) {
            this.wtxx1 = wtxx1;
        }

        public String getWtxx2() {
            return wtxx2;
        }

        public void setWtxx2(String wtxx2) {
            this.wtxx2 = wtxx2;
        }

        public String getWtxx3() {
            return wtxx3;
        }

        public void setWtxx3(String wtxx3) {
            this.wtxx3 = wtxx3;
        }

        public String getWtxx4() {
            return wtxx4;
        }

        public void setWtxx4(String wtxx4) {
            this.wtxx4 = wtxx4;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        /**
         * Returns true only when answer is neither null nor empty; for example null and empty text
         * both give false, while a single space gives true, because TextUtils.isEmpty checks
         * length only and does not trim.
         */
        public boolean hasAnswer() {
            return !TextUtils.isEmpty(answer);
        }
    }

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String value) {
        this.MSG = value;
    }
}
