/*
 * Holds the values for one request naming a virtual address and a bank account by account number
 * and IFSC. It also carries default debit and credit flags and a sequence number. All six are
 * plain Strings, null until set.
 */
package com.cysazo.upisdk.RequestModels;

public class ChangePrimaryAccountReq {
    private String va;
    private String accountNumber;
    private String ifsc;
    private String defaultDebit;
    /**
     * Its accessors are getDefualtcredit and setDefualtcredit, spelled like the field. Callers
     * must use this exact spelling, because no defaultCredit accessor exists on this class.
     */
    private String defualtcredit;
    private String seqNo;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getDefaultDebit() {
        return defaultDebit;
    }

    public String getDefualtcredit() {
        return defualtcredit;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public String getVa() {
        return va;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setDefaultDebit(String defaultDebit) {
        this.defaultDebit = defaultDebit;
    }

    public void setDefualtcredit(String defualtcredit) {
        this.defualtcredit = defualtcredit;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public void setVa(String va) {
        this.va = va;
    }
}
