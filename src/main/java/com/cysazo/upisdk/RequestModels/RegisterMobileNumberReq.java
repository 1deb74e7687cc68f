/*
 * Holds the values a mobile-number registration request carries, all as strings: account selection
 * (provider, type, number, ifsc, mmid, va), the defaultDebit and defaultCredit choices, mpin,
 * atmpin and nMpin, card digits and expiry, OTPs, and an Aadhaar OTP transaction id and timestamp.
 * Each field has its own setter and getter with no validation, so any string is accepted and a
 * field stays null until it is set. toString builds a one-line description for logs in which the
 * PIN, OTP and card values are replaced by a fixed mask.
 */
package com.cysazo.upisdk.RequestModels;

public class RegisterMobileNumberReq {

    public String getAadhaarOtpTxnId() {
        return aadhaarOtpTxnId;
    }

    public String getAadhaarOtpTxnTs() {
        return aadhaarOtpTxnTs;
    }

    public String getAadhaar_otp() {
        return aadhaar_otp;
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

    public String getAtmpin() {
        return atmpin;
    }

    public String getCardDigits() {
        return cardDigits;
    }

    public String getCard_cred_block() {
        return card_cred_block;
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

    public String getGenerateOtpSubtype() {
        return generateOtpSubtype;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getMmid() {
        return mmid;
    }

    public String getMpin() {
        return mpin;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public String getOtp() {
        return otp;
    }

    public String getVa() {
        return va;
    }

    public String getnMpin() {
        return nMpin;
    }

    public void setAadhaarOtpTxnId(String aadhaarOtpTxnId) {
        this.aadhaarOtpTxnId = aadhaarOtpTxnId;
    }

    public void setAadhaarOtpTxnTs(String aadhaarOtpTxnTs) {
        this.aadhaarOtpTxnTs = aadhaarOtpTxnTs;
    }

    public void setAadhaar_otp(String aadhaar_otp) {
        this.aadhaar_otp = aadhaar_otp;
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

    public void setAtmpin(String atmpin) {
        this.atmpin = atmpin;
    }

    public void setCardDigits(String cardDigits) {
        this.cardDigits = cardDigits;
    }

    public void setCard_cred_block(String card_cred_block) {
        this.card_cred_block = card_cred_block;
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

    public void setGenerateOtpSubtype(String generateOtpSubtype) {
        this.generateOtpSubtype = generateOtpSubtype;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public void setMmid(String mmid) {
        this.mmid = mmid;
    }

    public void setMpin(String mpin) {
        this.mpin = mpin;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setVa(String va) {
        this.va = va;
    }

    public void setnMpin(String nMpin) {
        this.nMpin = nMpin;
    }

    /**
     * The fields have no defaults and no checks. A getter returns null for any field whose setter
     * has not been called, and a setter stores whatever string it is given, including null.
     */
    private String defaultDebit;
    private String defaultCredit;
    private String accountType;
    private String accountProvider;
    private String otp;
    private String accountNumber;
    private String mpin;
    private String atmpin;
    private String nMpin;
    private String cardDigits;
    private String expiryDate;
    /**
     * The field keeps its underscore spelling here and in its accessors, but toString labels it
     * aadhaar-otp, so a search of log lines for the field name will not find it.
     */
    private String aadhaar_otp;
    private String generateOtpSubtype;
    private String aadhaarOtpTxnId;
    private String aadhaarOtpTxnTs;
    private String va;
    private String ifsc;
    private String mmid;
    /**
     * card_cred_block and note have accessors but are left out of toString, so neither their value
     * nor whether they were set ever shows in its output.
     */
    private String card_cred_block;
    private String name;
    private String note;

    @Override
    public String toString() {
        // Each masked field prints **** when it is set and null when it is not, so a log line
        // still shows whether the value was supplied without showing the value. For example, a set
        // mpin renders as mpin='****' and an unset one as mpin='null'. Fields outside the mask,
        // such as accountNumber, va and name, are printed as stored.
        return "RegisterMobileNumberReq{" +
                "defaultDebit='" + defaultDebit + '\'' +
                ", defaultCredit='" + defaultCredit + '\'' +
                ", accountType='" + accountType + '\'' +
                ", accountProvider='" + accountProvider + '\'' +
                ", otp='" + (otp == null ? null : "****") + '\'' +
                ", accountNumber='" + accountNumber + '\'' +
                ", mpin='" + (mpin == null ? null : "****") + '\'' +
                ", atmpin='" + (atmpin == null ? null : "****") + '\'' +
                ", nMpin='" + (nMpin == null ? null : "****") + '\'' +
                ", cardDigits='" + (cardDigits == null ? null : "****") + '\'' +
                ", expiryDate='" + (expiryDate == null ? null : "****") + '\'' +
                ", aadhaar-otp='" + (aadhaar_otp == null ? null : "****") + '\'' +
                ", generateOtpSubtype='" + generateOtpSubtype + '\'' +
                ", aadhaarOtpTxnId='" + aadhaarOtpTxnId + '\'' +
                ", aadhaarOtpTxnTs='" + aadhaarOtpTxnTs + '\'' +
                ", va='" + va + '\'' +
                ", ifsc='" + ifsc + '\'' +
                ", mmid='" + mmid + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
