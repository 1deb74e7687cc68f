/*
 * Carries the strings that identify an account to remove: virtualAddress, ifsc, name,
 * accountNumber, accountProvider and accountType. Each has a plain getter and setter with no
 * checks, so unset fields read as null. There is no toString override, so printing an instance
 * gives only Object's default class name and hash code.
 */
package com.cysazo.upisdk.RequestModels;

public class RemoveAccountReq {
    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountProvider() {
        return accountProvider;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getName() {
        return name;
    }

    public String getVirtualAddress() {
        return virtualAddress;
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

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVirtualAddress(String virtualAddress) {
        this.virtualAddress = virtualAddress;
    }

    private String virtualAddress;
    private String ifsc;
    private String name;
    private String accountNumber;
    private String accountProvider;
    private String accountType;


}
