/*
 * Holds string values, plus one list of AllowedCredentials, as mutable fields. Each field has a
 * plain getter and setter and there is no other logic, so a caller fills the object through
 * setters and reads the same values back through getters. Every field starts as null and stays
 * null until its setter runs. Nothing here checks format, presence or combinations of fields.
 * Unlike MandateDetails, no field carries a @SerializedName, so a reflection-based JSON mapper
 * such as Gson would use the Java field names as keys.
 */
package com.cysazo.upisdk.RequestModels;

import com.cysazo.upisdk.Models.AllowedCredentials;

import java.util.List;

public class ManagePendingMandatesReq {
    

    private String messageType;
    private String accountProvider;
    private String action;
    private String payerBankName;
    private String accountNumber;
    private String ifsc;
    private String mandateNickName;
    private String payeeVa;
    private String payerVa;
    /**
     * The amount is kept as text, so no parsing or rounding happens here: getAmount returns
     * exactly the string that was set.
     */
    private String amount;
    private String initiationMode;
    private String purpose;
    private String umn;
    /**
     * The list is stored and returned by reference. setAllowedCredentialsList keeps the caller's
     * own list object and getAllowedCredentialsList hands back that same object, so later changes
     * made through either side show up in this request.
     */
    private List<AllowedCredentials> allowedCredentialsList;
    private String accRefNumber;
    private String seqNo;
    private String mpin;
    private String upiTxnId;
    /**
     * preApproved is a String, not a boolean, so any text may be stored, and this class gives no
     * meaning to particular values.
     */
    private String preApproved;

    public String getAccRefNumber() {
        return accRefNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountProvider() {
        return accountProvider;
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

    public String getMandateNickName() {
        return mandateNickName;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMpin() {
        return mpin;
    }

    public String getPayeeVa() {
        return payeeVa;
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

    public String getUmn() {
        return umn;
    }

    public String getUpiTxnId() {
        return upiTxnId;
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

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * A null argument is accepted and simply clears the stored list.
     */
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

    public void setMandateNickName(String mandateNickName) {
        this.mandateNickName = mandateNickName;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setMpin(String mpin) {
        this.mpin = mpin;
    }

    public void setPayeeVa(String payeeVa) {
        this.payeeVa = payeeVa;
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

    public void setUmn(String umn) {
        this.umn = umn;
    }

    public void setUpiTxnId(String upiTxnId) {
        this.upiTxnId = upiTxnId;
    }
}
