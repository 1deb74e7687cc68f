/*
 * Carries one dispute record as Gson decodes it: public fields bound to mixed-case JSON keys,
 * which Gson matches case-sensitively, so a key spelled "txnID" would leave txnID null. Every
 * value stays a String except appbyDT, and toString lists every field with the strings in single
 * quotes.
 */
package com.cysazo.upisdk.Models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class DisputeInfo {
    @SerializedName("TxnType")
    public String txnType;
    /**
     * The only Date field: Gson parses it with the date format of the Gson instance in use, its
     * default one unless another is set, and text that format rejects makes the whole parse fail
     * with a JsonSyntaxException.
     */
    @SerializedName("AppbyDT")
    public Date appbyDT;
    @SerializedName("Custrefno")
    public String custrefno;
    @SerializedName("payeeVa")
    public String payeeVa;
    @SerializedName("Adjflag")
    public String adjflag;
    @SerializedName("Adjreasoncode")
    public String adjreasoncode;
    @SerializedName("TxnID")
    public String txnID;
    /**
     * Unlike appbyDT, this value is kept as plain text, so any format passes through unchanged.
     */
    @SerializedName("AdjDT")
    public String adjDT;
    @SerializedName("orgTxnStatus")
    public String orgTxnStatus;
    @SerializedName("Remarks")
    public String remarks;
    @SerializedName("disputeStatus")
    public String disputeStatus;
    @SerializedName("IsPartial")
    public String isPartial;
    @SerializedName("complaintRefNo")
    public String complaintRefNo;
    @SerializedName("payerVa")
    public String payerVa;
    @SerializedName("InitOrgId")
    public String initOrgId;
    @SerializedName("Adjamount")
    public String adjamount;
    @SerializedName("ReqAdjcode")
    public String reqAdjcode;
    @SerializedName("Adjrefno")
    public String adjrefno;

    @Override
    public String toString( ) {
        // appbyDT is the one value printed without quotes, through Date.toString.
        return "DisputeInfo{" +
                "txnType='" + txnType + '\'' +
                ", appbyDT=" + appbyDT +
                ", custrefno='" + custrefno + '\'' +
                ", payeeVa='" + payeeVa + '\'' +
                ", adjflag='" + adjflag + '\'' +
                ", adjreasoncode='" + adjreasoncode + '\'' +
                ", txnID='" + txnID + '\'' +
                ", adjDT='" + adjDT + '\'' +
                ", orgTxnStatus='" + orgTxnStatus + '\'' +
                ", remarks='" + remarks + '\'' +
                ", disputeStatus='" + disputeStatus + '\'' +
                ", isPartial='" + isPartial + '\'' +
                ", complaintRefNo='" + complaintRefNo + '\'' +
                ", payerVa='" + payerVa + '\'' +
                ", initOrgId='" + initOrgId + '\'' +
                ", adjamount='" + adjamount + '\'' +
                ", reqAdjcode='" + reqAdjcode + '\'' +
                ", adjrefno='" + adjrefno + '\'' +
                '}';
    }
}
