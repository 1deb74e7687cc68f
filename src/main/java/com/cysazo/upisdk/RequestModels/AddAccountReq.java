/*
 * Mutable holder for the values of one request: the payer's virtual address, card digits and
 * expiry date, OTP, ATM PIN and MPIN, account provider and type, payer bank name, default debit
 * and credit flags, and a selected Accounts object. Nothing here validates or defaults any field,
 * so a field never set stays null and the code that reads it must handle null.
 */
package com.cysazo.upisdk.RequestModels;

import com.cysazo.upisdk.Models.Accounts;

public class AddAccountReq {

    private String payerVa;
    private String cardDigits;
    private String expiryDate;
    private String otp;
    private String atmpin;
    private String mpin;
    private String accountProvider;
    private String accountType;
    /**
     * The default debit and credit flags are plain Strings, not booleans. Which text counts as set
     * is decided by the code that reads them, not by this class.
     */
    private String defaultDebit;
    private String defaultCredit;
    private String payerBankName;
    /**
     * The setter stores the Accounts reference as given and the getter returns that same
     * reference. Later changes the caller makes to that object are visible through this request.
     */
    private Accounts selectedAccount;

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

    public String getMpin() {
        return mpin;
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

    public void setMpin(String mpin) {
        this.mpin = mpin;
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
}
