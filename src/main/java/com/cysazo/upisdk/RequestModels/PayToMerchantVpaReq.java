/*
 * Holds the values for one pay-to-merchant request as a mutable bean: a caller fills it through
 * the setters, and later code reads it back through the getters. Every field is a String except
 * allowedCredentialsList, and every field starts as null until its setter runs. No setter
 * validates, trims or converts its input, except setPayeeVa, which lower-cases a non-null value
 * before storing it. Nothing checks that the fields agree with one another, so keeping related
 * values consistent is left to whoever fills the object.
 */
package com.cysazo.upisdk.RequestModels;

import com.cysazo.upisdk.Models.AllowedCredentials;

import java.util.List;

/**
 * Declares its own copy of each field instead of extending PayToVirtualAccountReq. The two classes
 * therefore share no state, an instance cannot be passed where that type is expected, and a field
 * added to one class does not appear in the other.
 */
public class PayToMerchantVpaReq {

    private String accRefNumber;
    private String accountNumber;
    private String accountProvider;
    private String accountType;
    /**
     * Amount is kept as text with no numeric parsing, so a value such as "100.00" is stored and
     * returned exactly as given, and an unparsable value is accepted just the same.
     */
    private String amount;
    private String appID;
    /**
     * cess, cgst, gst, gstPct, igst and sgst are stored independently; nothing in this class sums
     * them, checks them against amount, or derives one value from another.
     */
    private String cess;
    private String cgst;
    private String currency;
    /**
     * This is the only field that is not a String; the setter stores the caller's list reference,
     * so later changes the caller makes to that list show up through getAllowedCredentialsList,
     * and a null list stays null.
     */
    private List<AllowedCredentials> allowedCredentialsList;
    /**
     * defaultCredit, defaultDebit, preApproved and useDefaultAcc are Strings rather than booleans,
     * so any text, including an empty string, is accepted, and nothing in the class reads or
     * interprets them.
     */
    private String defaultCredit;
    private String defaultDebit;
    private String globalAddressType;
    private String gst;
    private String gstIncentive;
    private String gstPct;
    private String gstin;
    private String ifsc;
    private String igst;
    private String initiationMode;
    private String internationalPayDetail;
    /**
     * Held as plain text; no date format is parsed or enforced here.
     */
    private String invoiceDate;
    private String invoiceName;
    private String invoiceNo;
    /**
     * Its accessors are getmId and setmId with a lower-case m; under the JavaBeans naming rule
     * that form maps to the property name mId, matching the field, and mTxnId follows the same
     * pattern.
     */
    private String mId;
    private String mTxnId;
    private String mcc;
    private String merchantGenre;
    private String merchantType;
    /**
     * minAmount and amount are separate strings; this class never compares them, so a minAmount
     * larger than amount is stored as readily as any other value.
     */
    private String minAmount;
    /**
     * Stored and returned unchanged like the other strings; the class has no toString override, so
     * printing an instance shows only Object's default class name and hash code, not this value.
     */
    private String mpin;
    private String msId;
    private String mtId;
    private String note;
    private String orgId;
    private String orgTxnId;
    private String payeeAccount;
    private String payeeConsentName;
    private String payeeConsentType;
    private String payeeConsentValue;
    private String payeeIfsc;
    private String payeeMCC;
    private String payeeName;
    /**
     * Written only through setPayeeVa, so any non-null value read back is the lower-cased form of
     * what was passed in.
     */
    private String payeeVa;
    private String payerBankName;
    private String payerConsentName;
    private String payerConsentType;
    private String payerConsentValue;
    /**
     * Unlike payeeVa, the payer address is stored exactly as passed, so its letter case is
     * preserved.
     */
    private String payerVa;
    private String preApproved;
    private String purpose;
    private String purposeCode;
    /**
     * qrTs and qrExpireTs are plain strings; no time is parsed from them and no expiry is checked
     * here.
     */
    private String qrExpireTs;
    private String qrMedium;
    private String qrQuery;
    private String qrTs;
    private String qrVersion;
    private String refId;
    private String refUrl;
    /**
     * Stored as given; nothing here generates a value for it or checks it against other requests.
     */
    private String seqNo;
    private String sgst;
    /**
     * No value is computed here from the other fields, so setting a field after setSign does not
     * change what getSign returns.
     */
    private String sign;
    private String subMerName;
    private String subMid;
    private String txnType;
    private String upiNumber;
    private String useDefaultAcc;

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

    /**
     * Returns the stored reference itself, so a caller that modifies the returned list changes the
     * list this request holds.
     */
    public List<AllowedCredentials> getAllowedCredentialsList() {
        return allowedCredentialsList;
    }

    /**
     * Returns the text exactly as set, or null if setAmount was never called.
     */
    public String getAmount() {
        return amount;
    }

    public String getAppID() {
        return appID;
    }

    public String getCess() {
        return cess;
    }

    public String getCgst() {
        return cgst;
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

    public String getGlobalAddressType() {
        return globalAddressType;
    }

    public String getGst() {
        return gst;
    }

    public String getGstIncentive() {
        return gstIncentive;
    }

    public String getGstPct() {
        return gstPct;
    }

    public String getGstin() {
        return gstin;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getIgst() {
        return igst;
    }

    public String getInitiationMode() {
        return initiationMode;
    }

    public String getInternationalPayDetail() {
        return internationalPayDetail;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMerchantGenre() {
        return merchantGenre;
    }

    public String getMerchantType() {
        return merchantType;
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

    public String getOrgTxnId() {
        return orgTxnId;
    }

    public String getPayeeAccount() {
        return payeeAccount;
    }

    public String getPayeeConsentName() {
        return payeeConsentName;
    }

    public String getPayeeConsentType() {
        return payeeConsentType;
    }

    public String getPayeeConsentValue() {
        return payeeConsentValue;
    }

    public String getPayeeIfsc() {
        return payeeIfsc;
    }

    public String getPayeeMCC() {
        return payeeMCC;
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

    public String getPayerConsentName() {
        return payerConsentName;
    }

    public String getPayerConsentType() {
        return payerConsentType;
    }

    public String getPayerConsentValue() {
        return payerConsentValue;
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

    public String getPurposeCode() {
        return purposeCode;
    }

    public String getQrExpireTs() {
        return qrExpireTs;
    }

    public String getQrMedium() {
        return qrMedium;
    }

    public String getQrQuery() {
        return qrQuery;
    }

    public String getQrTs() {
        return qrTs;
    }

    public String getQrVersion() {
        return qrVersion;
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

    public String getSgst() {
        return sgst;
    }

    public String getSign() {
        return sign;
    }

    public String getSubMerName() {
        return subMerName;
    }

    public String getSubMid() {
        return subMid;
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
     * Keeps the argument rather than a copy, so this object and the caller share one list.
     */
    public void setAllowedCredentialsList(List<AllowedCredentials> allowedCredentialsList) {
        this.allowedCredentialsList = allowedCredentialsList;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setCess(String cess) {
        this.cess = cess;
    }

    public void setCgst(String cgst) {
        this.cgst = cgst;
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

    public void setGlobalAddressType(String globalAddressType) {
        this.globalAddressType = globalAddressType;
    }

    public void setGst(String gst) {
        this.gst = gst;
    }

    public void setGstIncentive(String gstIncentive) {
        this.gstIncentive = gstIncentive;
    }

    public void setGstPct(String gstPct) {
        this.gstPct = gstPct;
    }

    public void setGstin(String gstin) {
        this.gstin = gstin;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public void setIgst(String igst) {
        this.igst = igst;
    }

    public void setInitiationMode(String initiationMode) {
        this.initiationMode = initiationMode;
    }

    public void setInternationalPayDetail(String internationalPayDetail) {
        this.internationalPayDetail = internationalPayDetail;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setMerchantGenre(String merchantGenre) {
        this.merchantGenre = merchantGenre;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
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

    public void setOrgTxnId(String orgTxnId) {
        this.orgTxnId = orgTxnId;
    }

    public void setPayeeAccount(String payeeAccount) {
        this.payeeAccount = payeeAccount;
    }

    public void setPayeeConsentName(String payeeConsentName) {
        this.payeeConsentName = payeeConsentName;
    }

    public void setPayeeConsentType(String payeeConsentType) {
        this.payeeConsentType = payeeConsentType;
    }

    public void setPayeeConsentValue(String payeeConsentValue) {
        this.payeeConsentValue = payeeConsentValue;
    }

    public void setPayeeIfsc(String payeeIfsc) {
        this.payeeIfsc = payeeIfsc;
    }

    public void setPayeeMCC(String payeeMCC) {
        this.payeeMCC = payeeMCC;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    /**
     * Lower-cases a non-null address with String.toLowerCase(), which follows the default locale;
     * for example "Shop@Bank" is stored as "shop@bank". Null is stored as null, and the guard
     * means no NullPointerException is thrown.
     */
    public void setPayeeVa(String payeeVa) {
        this.payeeVa = payeeVa!=null? payeeVa.toLowerCase():payeeVa;
    }

    public void setPayerBankName(String payerBankName) {
        this.payerBankName = payerBankName;
    }

    public void setPayerConsentName(String payerConsentName) {
        this.payerConsentName = payerConsentName;
    }

    public void setPayerConsentType(String payerConsentType) {
        this.payerConsentType = payerConsentType;
    }

    public void setPayerConsentValue(String payerConsentValue) {
        this.payerConsentValue = payerConsentValue;
    }

    /**
     * Stores the address unchanged, so "Shop@Bank" stays "Shop@Bank" here even though setPayeeVa
     * would lower-case the same input.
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

    public void setPurposeCode(String purposeCode) {
        this.purposeCode = purposeCode;
    }

    public void setQrExpireTs(String qrExpireTs) {
        this.qrExpireTs = qrExpireTs;
    }

    public void setQrMedium(String qrMedium) {
        this.qrMedium = qrMedium;
    }

    public void setQrQuery(String qrQuery) {
        this.qrQuery = qrQuery;
    }

    public void setQrTs(String qrTs) {
        this.qrTs = qrTs;
    }

    public void setQrVersion(String qrVersion) {
        this.qrVersion = qrVersion;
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

    public void setSgst(String sgst) {
        this.sgst = sgst;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSubMerName(String subMerName) {
        this.subMerName = subMerName;
    }

    public void setSubMid(String subMid) {
        this.subMid = subMid;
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

    /**
     * Assigns the argument with no checks; passing null clears the stored value.
     */
    public void setmId(String mId) {
        this.mId = mId;
    }

    public void setmTxnId(String mTxnId) {
        this.mTxnId = mTxnId;
    }
}
