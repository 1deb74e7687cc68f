/*
 * Holds the three string inputs of a pending-request query, va, seqNo and mandateTxn, with plain
 * getters and setters that store values unchanged.
 */
package com.cysazo.upisdk.RequestModels;

public class PendingRequestReq {

    private String va;
    private String seqNo;
    private String mandateTxn;

    public String getMandateTxn() {
        return mandateTxn;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public String getVa() {
        return va;
    }

    public void setMandateTxn(String mandateTxn) {
        this.mandateTxn = mandateTxn;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public void setVa(String va) {
        this.va = va;
    }

    /**
     * Prints only va and seqNo; mandateTxn does not appear in the output.
     */
    @Override
    public String toString() {
        return "PendingRequestReq{" +
                "va='" + va + '\'' +
                ", seqNo='" + seqNo + '\'' +
                '}';
    }
}
