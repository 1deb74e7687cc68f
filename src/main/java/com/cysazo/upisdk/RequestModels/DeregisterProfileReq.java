/*
 * Holds a virtual address, a reason, a sequence number and a delete flag for one request. All four
 * are Strings, null until set and never checked here.
 */
package com.cysazo.upisdk.RequestModels;

public class DeregisterProfileReq {

    private String va;
    private String reason;
    private String seqNo;
    /**
     * The delete flag is a String, not a boolean. Which text means delete is decided by the code
     * that reads it.
     */
    private String deleteVaFlag;

    public String getDeleteVaFlag() {
        return deleteVaFlag;
    }

    public String getReason() {
        return reason;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public String getVa() {
        return va;
    }

    public void setDeleteVaFlag(String deleteVaFlag) {
        this.deleteVaFlag = deleteVaFlag;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public void setVa(String va) {
        this.va = va;
    }
}
