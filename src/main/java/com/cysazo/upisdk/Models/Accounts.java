/*
 * Holds one account record bound from JSON by Gson, with @SerializedName mapping hyphenated or
 * differently cased keys such as "default-debit" and "CredsAllowed" onto Java fields. Each field
 * has a plain getter and setter with no validation, so a value stays null when its key is absent
 * from the payload. Allowed credentials nest as a list of AllowedCredentials objects, reachable
 * through two accessor pairs that share one field.
 */
package com.cysazo.upisdk.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Accounts {
    @SerializedName("accRefNumber")
    private String accRefNumber;

    @SerializedName("account")
    private String account;

    @SerializedName("va")
    private String va;

    /**
     * Kept as the raw String from JSON; no boolean or other conversion happens here.
     */
    @SerializedName("default-debit")
    private String default_debit;

    @SerializedName("acc-provider-id")
    private String account_provider_id;

    @SerializedName("default-credit")
    private String default_credit;

    @SerializedName("aeba")
    private String aeba;

    @SerializedName("ifsc")
    private String ifsc;

    @SerializedName("mbeba")
    private String mbeba;

    @SerializedName("mmid")
    private String mmid;

    @SerializedName("name")
    private String name;

    @SerializedName("accType")
    private String accountType;

    /**
     * The JSON key starts with a capital letter, and Gson matches keys case-sensitively, so a
     * payload key "credsAllowed" would leave this list null.
     */
    @SerializedName("CredsAllowed")
    private List<AllowedCredentials> allowedCredentials;

    @SerializedName("reg-mob-format")
    private String regMobFormat;

    @SerializedName("aadhaarNo")
    private String aadhaarNo;

    /**
     * The JSON key is spelled "aadhar-otp", while the neighbouring key is "aadhaarNo". Each
     * annotation string must match the payload exactly as sent.
     */
    @SerializedName("aadhar-otp")
    private String aadharOTPFlag;

    public String getAadhaarNo() {
        return aadhaarNo;
    }

    public String getAadharOTPFlag() {
        return aadharOTPFlag;
    }

    public String getAccRefNumber() {
        return accRefNumber;
    }

    public String getAccount() {
        return account;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAccount_provider_id() {
        return account_provider_id;
    }

    public String getAeba() {
        return aeba;
    }

    /**
     * Reads the same field as getCredsAllowed(). The list is returned directly, not copied, so
     * changes made through it show up in this object.
     */
    public List<AllowedCredentials> getAllowedCredentials() {
        return allowedCredentials;
    }

    public List<AllowedCredentials> getCredsAllowed() {
        return allowedCredentials;
    }

    public String getDefault_credit() {
        return default_credit;
    }

    public String getDefault_debit() {
        return default_debit;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getMbeba() {
        return mbeba;
    }

    public String getMmid() {
        return mmid;
    }

    public String getName() {
        return name;
    }

    public String getRegMobFormat() {
        return regMobFormat;
    }

    public String getVa() {
        return va;
    }

    public void setAadhaarNo(String aadhaarNo) {
        this.aadhaarNo = aadhaarNo;
    }

    public void setAadharOTPFlag(String aadharOTPFlag) {
        this.aadharOTPFlag = aadharOTPFlag;
    }

    public void setAccRefNumber(String accRefNumber) {
        this.accRefNumber = accRefNumber;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAccount_provider_id(String account_provider_id) {
        this.account_provider_id = account_provider_id;
    }

    public void setAeba(String aeba) {
        this.aeba = aeba;
    }

    /**
     * This setter and setCredsAllowed() both overwrite the single allowedCredentials field, so
     * whichever is called last wins.
     */
    public void setAllowedCredentials(List<AllowedCredentials> allowedCredentials) {
        this.allowedCredentials = allowedCredentials;
    }
    public void setCredsAllowed(List<AllowedCredentials> allowedCredentials) {
        this.allowedCredentials = allowedCredentials;
    }

    public void setDefault_credit(String default_credit) {
        this.default_credit = default_credit;
    }

    public void setDefault_debit(String default_debit) {
        this.default_debit = default_debit;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public void setMbeba(String mbeba) {
        this.mbeba = mbeba;
    }

    public void setMmid(String mmid) {
        this.mmid = mmid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegMobFormat(String regMobFormat) {
        this.regMobFormat = regMobFormat;
    }

    public void setVa(String va) {
        this.va = va;
    }

    @Override
    public String toString() {
        // Concatenates every field, including the nested list, whose elements print through
        // AllowedCredentials.toString(). Null fields print as the text null.
        return "Accounts{" +
                "accRefNumber='" + accRefNumber + '\'' +
                ", account='" + account + '\'' +
                ", va='" + va + '\'' +
                ", default_debit='" + default_debit + '\'' +
                ", account_provider_id='" + account_provider_id + '\'' +
                ", default_credit='" + default_credit + '\'' +
                ", aeba='" + aeba + '\'' +
                ", ifsc='" + ifsc + '\'' +
                ", mbeba='" + mbeba + '\'' +
                ", mmid='" + mmid + '\'' +
                ", name='" + name + '\'' +
                ", accountType='" + accountType + '\'' +
                ", allowedCredentials=" + allowedCredentials +
                ", regMobFormat='" + regMobFormat + '\'' +
                ", aadharOTPFlag='" + aadharOTPFlag + '\'' +
                ", aadhaarNo='" + aadhaarNo + '\'' +
                '}';
    }
}
