/*
 * Carries one pay-to-virtual-address request from the code that fills it to the code that reads
 * it, one field and one getter/setter pair per value. PayToSelfAccountReq extends this class and
 * adds two fields, so every accessor here also serves that subclass, and a change to one of them
 * affects both. All values pass through unchanged except payeeVa, and no method reads one field to
 * compute another.
 */
package com.cysazo.upisdk.RequestModels;

import com.cysazo.upisdk.Models.AllowedCredentials;

import java.util.List;

/**
 * Mutable request holder for paying a virtual address. Every field starts null, and no setter
 * validates; setPayeeVa only lower-cases.
 */
public class PayToVirtualAccountReq {

    private String accRefNumber;
    /**
     * Kept separately from accountNumber; neither setter derives one from the other, so both must
     * be set when both are needed.
     */
    private String accountMaskedNumber;
    private String accountNumber;
    private String accountProvider;
    private String accountType;
    /**
     * Holds whatever list reference the setter was given, with no copy made, so the caller and
     * this request share it.
     */
    private List<AllowedCredentials> allowedCredentialsList;
    /**
     * Stored as text with no parsing; "250" and "250.00" are kept as two different strings.
     */
    private String amount;
    private String currency;
    private String defaultCredit;
    private String defaultDebit;
    private String ifsc;
    private String initiationMode;
    private String mcc;
    /**
     * Never compared with amount here; each keeps whatever text its setter received.
     */
    private String minAmount;
    /**
     * Returned unchanged by its getter; the class does not override toString, so printing an
     * instance shows only Object's default class name and hash code.
     */
    private String mpin;
    private String msId;
    private String mtId;
    private String note;
    private String orgId;
    private String payeeName;
    /**
     * Assigned only through setPayeeVa, so a non-null value is always the lower-cased form of the
     * argument.
     */
    private String payeeVa;
    private String payerBankName;
    /**
     * PayToMerchantVpaReq has no matching field, so this value has no counterpart when the same
     * data is moved between the two request types.
     */
    private String payerName;
    private String payerVa;
    private String preApproved;
    private String purpose;
    private String qrMedium;
    private String qrQuery;
    private String refId;
    private String refUrl;
    private String seqNo;
    /**
     * Nothing here computes this from other fields, so fields changed after setSign leave
     * getSign's result as it was.
     */
    private String sign;
    private String txnType;
    private String upiNumber;
    private String useDefaultAcc;
    /**
     * The accessors getmId, setmId, getmTxnId and setmTxnId keep a lower-case m, which the
     * JavaBeans naming rule maps to the property names mId and mTxnId.
     */
    private String mTxnId;
    private String mId;

    public String getAccRefNumber() {
        return accRefNumber;
    }

    public String getAccountMaskedNumber() {
        return accountMaskedNumber;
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

    /**
     * Returns the held reference, so edits made through it change this request's list.
     */
    public List<AllowedCredentials> getAllowedCredentialsList() {
        return allowedCredentialsList;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDefaultCredit() {
        return defaultCredit;
    }

    public String getDefaultDebit() {
        return defaultDebit;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getInitiationMode() {
        return initiationMode;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public String getMpin() {
        return mpin;
    }

    public String getMsId() {
        return msId;
    }

    public String getMtId() {
        return mtId;
    }

    public String getNote() {
        return note;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getPayeeVa() {
        return payeeVa;
    }

    public String getPayerBankName() {
        return payerBankName;
    }

    public String getPayerName() {
        return payerName;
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

    public String getQrMedium() {
        return qrMedium;
    }

    public String getQrQuery() {
        return qrQuery;
    }

    public String getRefId() {
        return refId;
    }

    public String getRefUrl() {
        return refUrl;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public String getSign() {
        return sign;
    }

    public String getTxnType() {
        return txnType;
    }

    public String getUpiNumber() {
        return upiNumber;
    }

    public String getUseDefaultAcc() {
        return useDefaultAcc;
    }

    public String getmId() {
        return mId;
    }

    public String getmTxnId() {
        return mTxnId;
    }

    public void setAccRefNumber(String accRefNumber) {
        this.accRefNumber = accRefNumber;
    }

    public void setAccountMaskedNumber(String accountMaskedNumber) {
        this.accountMaskedNumber = accountMaskedNumber;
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

    /**
     * Stores the given reference; a null argument leaves the list null rather than empty.
     */
    public void setAllowedCredentialsList(List<AllowedCredentials> allowedCredentialsList) {
        this.allowedCredentialsList = allowedCredentialsList;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDefaultCredit(String defaultCredit) {
        this.defaultCredit = defaultCredit;
    }

    public void setDefaultDebit(String defaultDebit) {
        this.defaultDebit = defaultDebit;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public void setInitiationMode(String initiationMode) {
        this.initiationMode = initiationMode;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public void setMpin(String mpin) {
        this.mpin = mpin;
    }

    public void setMsId(String msId) {
        this.msId = msId;
    }

    public void setMtId(String mtId) {
        this.mtId = mtId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    /**
     * Lower-cases with the default locale when the argument is non-null, so "Friend@Bank" becomes
     * "friend@bank", while null is stored as null without calling toLowerCase.
     */
    public void setPayeeVa(String payeeVa) {
        this.payeeVa = payeeVa!=null?payeeVa.toLowerCase():payeeVa;
    }

    public void setPayerBankName(String payerBankName) {
        this.payerBankName = payerBankName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    /**
     * Stores the payer address exactly as given, so its letter case is kept, unlike the payee
     * address.
     */
    public void setPayerVa(String payerVa) {
        this.payerVa = payerVa;
    }

    public void setPreApproved(String preApproved) {
        this.preApproved = preApproved;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setQrMedium(String qrMedium) {
        this.qrMedium = qrMedium;
    }

    public void setQrQuery(String qrQuery) {
        this.qrQuery = qrQuery;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setRefUrl(String refUrl) {
        this.refUrl = refUrl;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTxnType(String txnType) {
        this.txnType = txnType;
    }

    public void setUpiNumber(String upiNumber) {
        this.upiNumber = upiNumber;
    }

    public void setUseDefaultAcc(String useDefaultAcc) {
        this.useDefaultAcc = useDefaultAcc;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public void setmTxnId(String mTxnId) {
        this.mTxnId = mTxnId;
    }
}
