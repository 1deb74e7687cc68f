/*
 * Holds five Strings for one request: seqNo, oriTrnType, oriSeqNo, umn and category. Each is set
 * and read on its own accessor pair, with no link or check between them.
 */
package com.cysazo.upisdk.RequestModels;

public class CheckTransactionStatusReq {

    /**
     * seqNo and oriSeqNo are independent fields. Setting one never fills the other, so each must
     * be set on its own.
     */
    private String seqNo;
    private String oriTrnType;
    private String oriSeqNo;
    private String umn;
    private String category;

    public String getCategory() {
        return category;
    }

    public String getOriSeqNo() {
        return oriSeqNo;
    }

    public String getOriTrnType() {
        return oriTrnType;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public String getUmn() {
        return umn;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setOriSeqNo(String oriSeqNo) {
        this.oriSeqNo = oriSeqNo;
    }

    public void setOriTrnType(String oriTrnType) {
        this.oriTrnType = oriTrnType;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public void setUmn(String umn) {
        this.umn = umn;
    }
}
