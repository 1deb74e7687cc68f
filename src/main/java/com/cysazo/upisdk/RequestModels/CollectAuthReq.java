/*
 * Holds the inputs for one request that involves a payer and a payee virtual address. It carries
 * the amount and payer amount, IFSC and account number, a transaction log ID, and three credential
 * strings (aadhaarCred, mandateCred and mpin). It also holds purpose, action, pre-approval and
 * note text, a list of AllowedCredentials, and the account type, payer bank name and account
 * provider. All values are kept as set, with no parsing or validation. A field never set stays
 * null.
 */
package com.cysazo.upisdk.RequestModels;

import com.cysazo.upisdk.Models.AllowedCredentials;

import java.util.List;

public class CollectAuthReq {

    private String seqNo;
    /**
     * amount and payerAmount are two separate Strings that are never parsed as numbers. A value
     * such as "10.00" passes through exactly as written, and the class does not check that the two
     * agree.
     */
    private String amount;
    private String initiationMode;
    private String ifsc;
    private String accountNumber;
    /**
     * Stored as given. Nothing here generates this ID or checks that it has been set.
     */
    private String upiTranlogId;
    /**
     * aadhaarCred, mandateCred and mpin are three independent credential strings. Setting one does
     * not clear or replace the others, so a request can carry any mix of them.
     */
    private String aadhaarCred;
    private String mandateCred;
    private String payerVa;
    private String mpin;
    private String accRefNumber;
    private String purpose;
    /**
     * action and preApproved are free text. Which values are accepted is decided by the code that
     * consumes the request, not by this class.
     */
    private String action;
    private String payeeVa;
    private String preApproved;
    private String payerAmount;
    private String note;
    /**
     * The setter keeps the caller's list reference and the getter returns that same list. Changing
     * the list elsewhere changes this request, and an unset list is null, not empty.
     */
    private List<AllowedCredentials> allowedCredentialsList;
    private String accountType;
    private String payerBankName;
    private String accountProvider;

    public String getAadhaarCred() {
        return aadhaarCred;
    }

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

    public String getAction() {
        return action;
    }

    public List<AllowedCredentials> getAllowedCredentialsList() {
        return allowedCredentialsList;
    }

    public String getAmount() {
        return amount;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getInitiationMode() {
        return initiationMode;
    }

    public String getMandateCred() {
        return mandateCred;
    }

    public String getMpin() {
        return mpin;
    }

    public String getNote() {
        return note;
    }

    public String getPayeeVa() {
        return payeeVa;
    }

    public String getPayerAmount() {
        return payerAmount;
    }

    public String getPayerBankName() {
        return payerBankName;
    }

    public String getPayerVa() {
        return payerVa;
    }

    public String getPreApproved() {
        return preApproved;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public String getUpiTranlogId() {
        return upiTranlogId;
    }

    public void setAadhaarCred(String aadhaarCred) {
        this.aadhaarCred = aadhaarCred;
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

    public void setAction(String action) {
        this.action = action;
    }

    public void setAllowedCredentialsList(List<AllowedCredentials> allowedCredentialsList) {
        this.allowedCredentialsList = allowedCredentialsList;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public void setInitiationMode(String initiationMode) {
        this.initiationMode = initiationMode;
    }

    public void setMandateCred(String mandateCred) {
        this.mandateCred = mandateCred;
    }

    public void setMpin(String mpin) {
        this.mpin = mpin;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPayeeVa(String payeeVa) {
        this.payeeVa = payeeVa;
    }

    public void setPayerAmount(String payerAmount) {
        this.payerAmount = payerAmount;
    }

    public void setPayerBankName(String payerBankName) {
        this.payerBankName = payerBankName;
    }

    public void setPayerVa(String payerVa) {
        this.payerVa = payerVa;
    }

    public void setPreApproved(String preApproved) {
        this.preApproved = preApproved;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public void setUpiTranlogId(String upiTranlogId) {
        this.upiTranlogId = upiTranlogId;
    }
}
