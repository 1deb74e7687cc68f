/*
 * Holds just a virtual address and a sequence number, each a String that stays null until set.
 */
package com.cysazo.upisdk.RequestModels;

public class CheckAvailabilityReq {
    private String va;
    private String seqNo;

    public String getSeqNo() {
        return seqNo;
    }

    public String getVa() {
        return va;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public void setVa(String va) {
        this.va = va;
    }
}
