/*
 * Holds the strings of a status check request, seqNo, oriSeqNo, mandateTxnFlag, umn and upi, each
 * with a plain getter and setter and no checks.
 */
package com.cysazo.upisdk.RequestModels;

import com.google.gson.annotations.SerializedName;

public class StatusCheckReq {
    public String getMandateTxnFlag() {
        return mandateTxnFlag;
    }

    public String getOriSeqNo() {
        return oriSeqNo;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public String getUmn() {
        return umn;
    }

    public String getUpi() {
        return upi;
    }

    public void setMandateTxnFlag(String mandateTxnFlag) {
        this.mandateTxnFlag = mandateTxnFlag;
    }

    public void setOriSeqNo(String oriSeqNo) {
        this.oriSeqNo = oriSeqNo;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public void setUmn(String umn) {
        this.umn = umn;
    }

    public void setUpi(String upi) {
        this.upi = upi;
    }

    private String seqNo;

    /**
     * Gson writes and reads this field under the key ori-seq-no, while the other fields are named
     * by Gson's field-naming policy. Under the default policy that is their Java names, so JSON
     * built by hand must use the hyphenated key here or Gson leaves oriSeqNo unset.
     */
    @SerializedName("ori-seq-no")
    private String oriSeqNo;
    private String mandateTxnFlag;
    private String umn;
    private String upi;

}
