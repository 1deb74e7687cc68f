/*
 * Holds the details needed to add a bank account: account number, IFSC, nickname, and the data
 * type and length for each kind of credential. Account type and accepted credential have only
 * getters and nothing here assigns them, so they read as null on a new instance. The customer
 * reference has only a setter and cannot be read back.
 */
package com.valdenix.sdk.domain;

import java.math.BigInteger;

/**
 * InputAddBankAccount as the SDK and its callers use it.
 */
public class InputAddBankAccount {

    private String accType;
    private String accetptedCred;
    private String atmCredDataType;
    /**
     * A BigInteger, so unlike otpCredLength it can be null when no value was given; compare two
     * lengths with equals, not ==.
     */
    private BigInteger atmCredLength;
    private String bankAcNumber;
    private String credDataType;
    private BigInteger credLength;
    private String customerRefId;
    private String ifsc;
    private boolean meba;
    private String nickName;
    private String otpCredDataType;
    /**
     * A primitive int, so a request that never sets it reports a length of 0 rather than null.
     */
    private int otpCredLength;

    public String getAccType() {
        return accType;
    }

    public String getAccetptedCred() {
        return accetptedCred;
    }

    public String getAtmCredDataType() {
        return atmCredDataType;
    }

    public void setAtmCredDataType(String atmCredDataType) {
        this.atmCredDataType = atmCredDataType;
    }

    public BigInteger getAtmCredLength() {
        return atmCredLength;
    }

    public void setAtmCredLength(BigInteger atmCredLength) {
        this.atmCredLength = atmCredLength;
    }

    public String getBankAcNumber() {
        return bankAcNumber;
    }

    public void setBankAcNumber(String bankAcNumber) {
        this.bankAcNumber = bankAcNumber;
    }

    public String getCredDataType() {
        return credDataType;
    }

    public void setCredDataType(String credDataType) {
        this.credDataType = credDataType;
    }

    public BigInteger getCredLength() {
        return credLength;
    }

    public void setCredLength(BigInteger credLength) {
        this.credLength = credLength;
    }

    public void setCustomerRefId(String customerRefId) {
        this.customerRefId = customerRefId;
    }

    public String getIfsc() {
        return ifsc;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public boolean isMeba() {
        return meba;
    }

    public void setMeba(boolean meba) {
        this.meba = meba;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOtpCredDataType() {
        return otpCredDataType;
    }

    public void setOtpCredDataType(String otpCredDataType) {
        this.otpCredDataType = otpCredDataType;
    }

    public int getOtpCredLength() {
        return otpCredLength;
    }

    public void setOtpCredLength(int otpCredLength) {
        this.otpCredLength = otpCredLength;
    }
}
