/*
 * Holds the four string inputs of a complaint request with plain accessors; seqNo and oriSeqNo are
 * separate values that nothing here links or compares, and no setter checks reasonCode or remark.
 */
package com.cysazo.upisdk.RequestModels;

public class RaiseComplaintReq {

    private String seqNo;
    private String oriSeqNo;
    private String remark;
    private String reasonCode;

    public String getOriSeqNo() {
        return oriSeqNo;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public String getRemark() {
        return remark;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public void setOriSeqNo(String oriSeqNo) {
        this.oriSeqNo = oriSeqNo;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }
}
