/*
 * Carries three strings, seqNo, umn and va, through plain getters and setters; each is null until
 * set, and the class has no checks or other behaviour.
 */
package com.cysazo.upisdk.RequestModels;

public class MandateHistoryReq {
    private String seqNo;
    private String umn;
    private String va;

    public String getSeqNo() {
        return seqNo;
    }

    public String getUmn() {
        return umn;
    }

    public String getVa() {
        return va;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public void setUmn(String umn) {
        this.umn = umn;
    }

    public void setVa(String va) {
        this.va = va;
    }
}
