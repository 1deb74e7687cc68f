/*
 * Holds the virtualAddress to validate along with seqNo and payeeName, each a string with a plain
 * getter and setter and no checks, so unset fields read as null.
 */
package com.cysazo.upisdk.RequestModels;

public class ValidateVirtualAddressReq {
    public String getPayeeName() {
        return payeeName;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public String getVirtualAddress() {
        return virtualAddress;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public void setVirtualAddress(String virtualAddress) {
        this.virtualAddress = virtualAddress;
    }

    private String virtualAddress;
    private String seqNo;
    private String payeeName;
}
