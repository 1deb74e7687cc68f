/*
 * Gathers the inputs of an MPIN reset request as mutable fields: the selected Accounts entry,
 * provider and type, payerVa, card digits and expiry, otp, the Aadhaar number and OTP transaction
 * data, and the mpin and atmpin values. selectedAccount holds an Accounts object and every other
 * field is a String. All are read and written through plain getters and setters with no
 * validation, so unset fields read as null. toString produces a log line that masks otp, PIN and
 * card values and leaves some fields out.
 */
package com.cysazo.upisdk.RequestModels;

import com.cysazo.upisdk.Models.Accounts;

public class ResetMpinReq {

    public String getAadhaarNo() {
        return aadhaarNo;
    }

    public String getAadhaarOtpTxnId() {
        return aadhaarOtpTxnId;
    }

    public String getAadhaarOtpTxnTs() {
        return aadhaarOtpTxnTs;
    }

    public String getAccountProvider() {
        return accountProvider;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAtmpin() {
        return atmpin;
    }

    public String getCardDigits() {
        return cardDigits;
    }

    public String getDefaultCredit() {
        return defaultCredit;
    }

    public String getDefaultDebit() {
        return defaultDebit;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getFormatType() {
        return formatType;
    }

    public String getGenerateOtpSubtype() {
        return generateOtpSubtype;
    }

    public String getMpin() {
        return mpin;
    }

    public String getNote() {
        return note;
    }

    public String getOtp() {
        return otp;
    }

    public String getPayerBankName() {
        return payerBankName;
    }

    public String getPayerVa() {
        return payerVa;
    }

    public Accounts getSelectedAccount() {
        return selectedAccount;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public String getuIDSuccessFlag() {
        return uIDSuccessFlag;
    }

    public void setAadhaarNo(String aadhaarNo) {
        this.aadhaarNo = aadhaarNo;
    }

    public void setAadhaarOtpTxnId(String aadhaarOtpTxnId) {
        this.aadhaarOtpTxnId = aadhaarOtpTxnId;
    }

    public void setAadhaarOtpTxnTs(String aadhaarOtpTxnTs) {
        this.aadhaarOtpTxnTs = aadhaarOtpTxnTs;
    }

    public void setAccountProvider(String accountProvider) {
        this.accountProvider = accountProvider;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAtmpin(String atmpin) {
        this.atmpin = atmpin;
    }

    public void setCardDigits(String cardDigits) {
        this.cardDigits = cardDigits;
    }

    public void setDefaultCredit(String defaultCredit) {
        this.defaultCredit = defaultCredit;
    }

    public void setDefaultDebit(String defaultDebit) {
        this.defaultDebit = defaultDebit;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setFormatType(String formatType) {
        this.formatType = formatType;
    }

    public void setGenerateOtpSubtype(String generateOtpSubtype) {
        this.generateOtpSubtype = generateOtpSubtype;
    }

    public void setMpin(String mpin) {
        this.mpin = mpin;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPayerBankName(String payerBankName) {
        this.payerBankName = payerBankName;
    }

    public void setPayerVa(String payerVa) {
        this.payerVa = payerVa;
    }

    public void setSelectedAccount(Accounts selectedAccount) {
        this.selectedAccount = selectedAccount;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public void setuIDSuccessFlag(String uIDSuccessFlag) {
        this.uIDSuccessFlag = uIDSuccessFlag;
    }

    private String defaultDebit;
    private String defaultCredit;
    /**
     * The field stores a reference. setSelectedAccount keeps the caller's Accounts object as is,
     * so later changes to that object show through getSelectedAccount and toString.
     */
    private Accounts selectedAccount;
    private String accountProvider;
    private String payerVa;
    private String otp;
    private String mpin;
    private String atmpin;
    private String cardDigits;
    private String expiryDate;
    private String formatType;
    private String seqNo;
    private String payerBankName;
    private String accountType;
    /**
     * aadhaarNo, uIDSuccessFlag and note are not written anywhere in toString, so its output never
     * contains them.
     */
    private String aadhaarNo;
    private String uIDSuccessFlag;
    private String generateOtpSubtype;
    private String aadhaarOtpTxnId;
    private String aadhaarOtpTxnTs;
    private String note;

    @Override
    public String toString() {
        // selectedAccount is appended without quotes and rendered by the Accounts class's own
        // toString, so its text depends entirely on that method; a null account prints as
        // selectedAccount=null. Each masked field prints **** when set and null when unset, for
        // example otp='****' versus otp='null'.
        return "ResetMpinReq{" +
                "defaultDebit='" + defaultDebit + '\'' +
                ", defaultCredit='" + defaultCredit + '\'' +
                ", selectedAccount=" + selectedAccount +
                ", accountProvider='" + accountProvider + '\'' +
                ", payerVa='" + payerVa + '\'' +
                ", otp='" + (otp == null ? null : "****") + '\'' +
                ", mpin='" + (mpin == null ? null : "****") + '\'' +
                ", atmpin='" + (atmpin == null ? null : "****") + '\'' +
                ", cardDigits='" + (cardDigits == null ? null : "****") + '\'' +
                ", expiryDate='" + (expiryDate == null ? null : "****") + '\'' +
                ", seqNo='" + seqNo + '\'' +
                ", payerBankName='" + payerBankName + '\'' +
                ", accountType='" + accountType + '\'' +
                ", generateOtpSubtype='" + generateOtpSubtype + '\'' +
                ", aadhaarOtpTxnId='" + aadhaarOtpTxnId + '\'' +
                ", aadhaarOtpTxnTs='" + aadhaarOtpTxnTs + '\'' +
                '}';
    }
}
