/*
 * Holds the values for one request from a payee toward a payer: both virtual addresses, amount,
 * IFSC and account number, account reference number, payer name, note, expiry, UPI number, account
 * type and account provider. Each is a String stored and returned unchanged, with no checks, so a
 * field that is not set stays null.
 */
package com.cysazo.upisdk.RequestModels;

public class CollectFromVpaReq {

    private String seqNo;
    /**
     * The amount is kept as text and never parsed, so its format and range are not enforced here.
     */
    private String amount;
    private String ifsc;
    private String accountNumber;
    private String payerVa;
    private String payeeVa;
    private String accRefNumber;
    private String payerName;
    private String note;
    /**
     * expireAfter is a String, and this class gives it no unit or range. A value is forwarded
     * exactly as set.
     */
    private String expireAfter;
    /**
     * upiNumber sits alongside payerVa as a separate field. Setting one does not fill or clear the
     * other.
     */
    private String upiNumber;
    private String accountType;
    private String accountProvider;

    public String getAccRefNumber() {
        return accRefNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountProvider() {
        return accountProvider;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAmount() {
        return amount;
    }

    public String getExpireAfter() {
        return expireAfter;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getNote() {
        return note;
    }

    public String getPayeeVa() {
        return payeeVa;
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

    public String getUpiNumber() {
        return upiNumber;
    }

    public void setAccRefNumber(String accRefNumber) {
        this.accRefNumber = accRefNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountProvider(String accountProvider) {
        this.accountProvider = accountProvider;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setExpireAfter(String expireAfter) {
        this.expireAfter = expireAfter;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPayeeVa(String payeeVa) {
        this.payeeVa = payeeVa;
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

    public void setUpiNumber(String upiNumber) {
        this.upiNumber = upiNumber;
    }
}
