/*
 * Mutable request holding the inputs for an OTP generation call: thirteen fields, all Strings
 * except one AddAccountReq, read back through getters. Setters store each value as given, with no
 * null check, trimming or format validation, so callers must supply values already in the form the
 * receiving side expects.
 */
package com.cysazo.upisdk.RequestModels;

public class GenerateOTPReq {

    private String aadhaarNo;
    private String aadhaarOtpTxnId;
    /**
     * Kept as a String, so no timestamp parsing or ordering happens in this class.
     */
    private String aadhaarOtpTxnTs;
    private String accRefNumber;
    private String accountProvider;
    /**
     * addAccountReq has a getter but no setter here, so it stays null unless assigned by
     * reflection, for example during JSON deserialization.
     */
    private AddAccountReq addAccountReq;
    private String formatType;
    private String generateOtpSubtype;
    private String ifsc;
    /**
     * note is likewise read-only from outside: no setter exists, so its value can only arrive
     * through reflection.
     */
    private String note;
    private String payerName;
    private String payerVa;
    private String seqNo;

    public String getAadhaarNo() {
        return aadhaarNo;
    }

    public String getAadhaarOtpTxnId() {
        return aadhaarOtpTxnId;
    }

    public String getAadhaarOtpTxnTs() {
        return aadhaarOtpTxnTs;
    }

    public String getAccRefNumber() {
        return accRefNumber;
    }

    public String getAccountProvider() {
        return accountProvider;
    }

    public AddAccountReq getAddAccountReq() {
        return addAccountReq;
    }

    public String getFormatType() {
        return formatType;
    }

    public String getGenerateOtpSubtype() {
        return generateOtpSubtype;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getNote() {
        return note;
    }

    public String getPayerName() {
        return payerName;
    }

    public String getPayerVa() {
        return payerVa;
    }

    public String getSeqNo() {
        return seqNo;
    }

    /**
     * Setters are independent and none needs another to be called first; any field left unset
     * reads as null.
     */
    public void setAadhaarNo(String aadhaarNo) {
        this.aadhaarNo = aadhaarNo;
    }

    public void setAadhaarOtpTxnId(String aadhaarOtpTxnId) {
        this.aadhaarOtpTxnId = aadhaarOtpTxnId;
    }

    public void setAadhaarOtpTxnTs(String aadhaarOtpTxnTs) {
        this.aadhaarOtpTxnTs = aadhaarOtpTxnTs;
    }

    public void setAccRefNumber(String accRefNumber) {
        this.accRefNumber = accRefNumber;
    }

    public void setAccountProvider(String accountProvider) {
        this.accountProvider = accountProvider;
    }

    public void setFormatType(String formatType) {
        this.formatType = formatType;
    }

    public void setGenerateOtpSubtype(String generateOtpSubtype) {
        this.generateOtpSubtype = generateOtpSubtype;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public void setPayerVa(String payerVa) {
        this.payerVa = payerVa;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }
}
