/*
 * Collects the inputs of one payment request as mutable fields, each with a plain getter and
 * setter and no logic between them, so whatever a caller sets is returned unchanged. Every field
 * is a String apart from the credentials list, so values such as amount, mcc and useDefaultAcc are
 * carried as text with no parsing, defaults or validation. Fields start null, and this class marks
 * none of them as required.
 */
package com.cysazo.upisdk.RequestModels;

import com.cysazo.upisdk.Models.AllowedCredentials;

import java.util.List;

public class PayToGlobalAddressReq {
    /**
     * txnType and globalAddressType are free-form strings. This class defines no constants for
     * them and accepts any value, unlike the HOLD and RELEASE constants in
     * PayToMerchantVpaHoldAndReleaseReq.
     */
    private String txnType;
    private String profileId;
    private String globalAddressType;
    private String payerName;
    /**
     * refId and accRefNumber are separate fields, and the class copies neither into the other.
     */
    private String refId;
    private String payerBankName;
    private String accountProvider;
    private String accountType;
    /**
     * The masked and the full account number are stored in separate fields and nothing keeps them
     * consistent: setting one does not update the other.
     */
    private String accountMaskedNumber;
    private String accountNumber;
    private String ifsc;
    /**
     * Several independent payee identifiers sit side by side: payeeAccount with payeeIfsc,
     * payeeMobile, payeeAadhaar, payeeIin and payeeMmid. The class neither requires one nor
     * rejects setting several at once.
     */
    private String payeeAccount;
    private String payeeIfsc;
    private String payeeMobile;
    private String payerVa;
    private String payeeAadhaar;
    private String payeeIin;
    private String payeeMmid;
    /**
     * Held as text exactly as set, so details such as decimal places are whatever the caller
     * supplied.
     */
    private String amount;
    private String purpose;
    private String initiationMode;
    private String merchantType;
    /**
     * defaultDebit, defaultCredit and useDefaultAcc are Strings rather than booleans, so the class
     * places no limit on the values they take.
     */
    private String defaultDebit;
    private String defaultCredit;
    private String note;
    private String accRefNumber;
    /**
     * mcc is declared next to merchantType, but the two are separate strings with no link enforced
     * between them.
     */
    private String mcc;
    private String payeeName;
    private String preApproved;
    /**
     * seqNo is never generated here; it stays null unless setSeqNo is called.
     */
    private String seqNo;
    private String mpin;
    private String useDefaultAcc;
    /**
     * Kept by reference: the setter stores the caller's own list and the getter returns that same
     * object, so edits made through either are shared. A null argument is stored as is.
     */
    private List<AllowedCredentials> allowedCredentialsList;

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

    public List<AllowedCredentials> getAllowedCredentialsList() {
        return allowedCredentialsList;
    }

    public String getAmount() {
        return amount;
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

    public String getIfsc() {
        return ifsc;
    }

    public String getInitiationMode() {
        return initiationMode;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public String getMpin() {
        return mpin;
    }

    public String getNote() {
        return note;
    }

    public String getPayeeAadhaar() {
        return payeeAadhaar;
    }

    public String getPayeeAccount() {
        return payeeAccount;
    }

    public String getPayeeIfsc() {
        return payeeIfsc;
    }

    public String getPayeeIin() {
        return payeeIin;
    }

    public String getPayeeMmid() {
        return payeeMmid;
    }

    public String getPayeeMobile() {
        return payeeMobile;
    }

    public String getPayeeName() {
        return payeeName;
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

    public String getProfileId() {
        return profileId;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getRefId() {
        return refId;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public String getTxnType() {
        return txnType;
    }

    public String getUseDefaultAcc() {
        return useDefaultAcc;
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

    public void setAllowedCredentialsList(List<AllowedCredentials> allowedCredentialsList) {
        this.allowedCredentialsList = allowedCredentialsList;
    }

    public void setAmount(String amount) {
        this.amount = amount;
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

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public void setInitiationMode(String initiationMode) {
        this.initiationMode = initiationMode;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public void setMpin(String mpin) {
        this.mpin = mpin;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPayeeAadhaar(String payeeAadhaar) {
        this.payeeAadhaar = payeeAadhaar;
    }

    public void setPayeeAccount(String payeeAccount) {
        this.payeeAccount = payeeAccount;
    }

    public void setPayeeIfsc(String payeeIfsc) {
        this.payeeIfsc = payeeIfsc;
    }

    public void setPayeeIin(String payeeIin) {
        this.payeeIin = payeeIin;
    }

    public void setPayeeMmid(String payeeMmid) {
        this.payeeMmid = payeeMmid;
    }

    public void setPayeeMobile(String payeeMobile) {
        this.payeeMobile = payeeMobile;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public void setPayerBankName(String payerBankName) {
        this.payerBankName = payerBankName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public void setPayerVa(String payerVa) {
        this.payerVa = payerVa;
    }

    public void setPreApproved(String preApproved) {
        this.preApproved = preApproved;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public void setTxnType(String txnType) {
        this.txnType = txnType;
    }

    public void setUseDefaultAcc(String useDefaultAcc) {
        this.useDefaultAcc = useDefaultAcc;
    }
}
