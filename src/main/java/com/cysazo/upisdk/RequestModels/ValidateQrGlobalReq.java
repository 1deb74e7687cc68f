/*
 * Carries a QR validation request: virtualAddress, the raw qrPayload string, purposeCode, note,
 * seqNo and initiationMode, each set and read through a plain accessor.
 */
package com.cysazo.upisdk.RequestModels;

public class ValidateQrGlobalReq {
    public String getInitiationMode() {
        return initiationMode;
    }

    public String getNote() {
        return note;
    }

    public String getPurposeCode() {
        return purposeCode;
    }

    public String getQrPayload() {
        return qrPayload;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public String getVirtualAddress() {
        return virtualAddress;
    }

    public void setInitiationMode(String initiationMode) {
        this.initiationMode = initiationMode;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPurposeCode(String purposeCode) {
        this.purposeCode = purposeCode;
    }

    public void setQrPayload(String qrPayload) {
        this.qrPayload = qrPayload;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public void setVirtualAddress(String virtualAddress) {
        this.virtualAddress = virtualAddress;
    }

    private String virtualAddress;
    /**
     * qrPayload is held as one opaque string. The class does not parse or check it, so any text,
     * well-formed or not, passes through unchanged.
     */
    private String qrPayload;
    private String purposeCode;
    private String note;
    private String seqNo;
    private String initiationMode;
}
