/*
 * Holds an account's details to be stored: the defaultDebit and defaultCredit settings, type,
 * provider, accountNumber, accRefNumber, ifsc, mmid, va, name and seqNo. All eleven fields are
 * strings with one plain getter and one setter each and no validation. A caller fills in the
 * fields it needs, and the ones it skips stay null. There is no toString override, so logging an
 * instance prints only the class name and hash code.
 */
package com.cysazo.upisdk.RequestModels;

public class StoreAccountDetailsReq {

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

    public String getDefaultCredit() {
        return defaultCredit;
    }

    public String getDefaultDebit() {
        return defaultDebit;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getMmid() {
        return mmid;
    }

    public String getName() {
        return name;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public String getVa() {
        return va;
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

    public void setDefaultCredit(String defaultCredit) {
        this.defaultCredit = defaultCredit;
    }

    public void setDefaultDebit(String defaultDebit) {
        this.defaultDebit = defaultDebit;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public void setMmid(String mmid) {
        this.mmid = mmid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public void setVa(String va) {
        this.va = va;
    }

    private String defaultDebit;
    private String defaultCredit;
    private String accountType;
    private String accountProvider;
    private String accountNumber;
    /**
     * accRefNumber is independent of accountNumber. Nothing here derives one from the other or
     * checks that they match, so each has to be set on its own.
     */
    private String accRefNumber;
    private String ifsc;
    private String mmid;
    private String va;
    private String name;
    private String seqNo;


}
