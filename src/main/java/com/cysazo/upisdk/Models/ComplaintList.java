/*
 * Holds one complaint record bound from JSON, pairing the complaint's reference, registration date
 * and status with a transaction's id, type, date, orgTxnStatus, and payer and payee addresses.
 * @SerializedName maps keys such as the all-lowercase "payerva" onto camel-case fields. Dates are
 * kept as raw Strings, so no parsing or time zone handling happens here.
 */
package com.cysazo.upisdk.Models;

import com.google.gson.annotations.SerializedName;

public class ComplaintList {

    @SerializedName("registeredDate")
    private String registeredDate;
    /**
     * This is a second status value alongside status. The two come from separate keys and are
     * never combined or compared in this class.
     */
    @SerializedName("orgTxnStatus")
    private String orgTxnStatus;
    @SerializedName("complaintRefNo")
    private String complaintRefNo;
    /**
     * The key is lowercase "payerva", and Gson's match is case-sensitive, so a payload sending
     * "payerVa" would leave this field null. The same holds for "payeeva".
     */
    @SerializedName("payerva")
    private String payerVa;
    @SerializedName("txnType")
    private String txnType;
    /**
     * Kept as the raw String from JSON, so comparing or sorting dates needs parsing by the caller.
     * Plain string order matches date order only when every value uses one fixed-width, year-first
     * format.
     */
    @SerializedName("txnDate")
    private String txnDate;
    @SerializedName("remarks")
    private String remarks;
    @SerializedName("txnId")
    private String txnId;
    @SerializedName("status")
    private String status;
    @SerializedName("payeeva")
    private String payeeVa;

    public String getRegisteredDate() {
        return registeredDate;
    }

    public String getOrgTxnStatus() {
        return orgTxnStatus;
    }

    public String getComplaintRefNo() {
        return complaintRefNo;
    }

    public String getPayerVa() {
        return payerVa;
    }

    public String getTxnType() {
        return txnType;
    }

    public String getTxnDate() {
        return txnDate;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getTxnId() {
        return txnId;
    }

    public String getStatus() {
        return status;
    }

    public String getPayeeVa() {
        return payeeVa;
    }

    public void setRegisteredDate(String registeredDate) {
        this.registeredDate = registeredDate;
    }

    public void setOrgTxnStatus(String orgTxnStatus) {
        this.orgTxnStatus = orgTxnStatus;
    }

    public void setComplaintRefNo(String complaintRefNo) {
        this.complaintRefNo = complaintRefNo;
    }

    public void setPayerVa(String payerVa) {
        this.payerVa = payerVa;
    }

    public void setTxnType(String txnType) {
        this.txnType = txnType;
    }

    public void setTxnDate(String txnDate) {
        this.txnDate = txnDate;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPayeeVa(String payeeVa) {
        this.payeeVa = payeeVa;
    }

    @Override
    public String toString() {
        // Lists all ten fields in declaration order. The payer address prints under the label
        // "payerva", matching the JSON key rather than the field name.
        return "ComplaintList{" +
                "registeredDate='" + registeredDate + '\'' +
                ", orgTxnStatus=" + orgTxnStatus + '\'' +
                ", complaintRefNo='" + complaintRefNo + '\'' +
                ", payerva='" + payerVa + '\'' +
                ", txnType='" + txnType + '\'' +
                ", txnDate='" + txnDate + '\'' +
                ", remarks='" + remarks + '\'' +
                ", txnId='" + txnId + '\'' +
                ", status='" + status + '\'' +
                ", payeeVa='" + payeeVa + '\'' +
                '}';
    }
}
