/*
 * Result holder for an international-activation reply. Eight fields are strings and one is a
 * BigInteger, each public and paired with a getter and setter. Nothing is parsed, checked or
 * defaulted, so every field is null until set, and reading what the status, result or error code
 * text means is left to callers.
 */
package com.evlaza.upiint.schema.UPI20;

import java.math.BigInteger;

public class ActivateInternationalResp {
    public String custRef;
    /**
     * The dates stay as raw strings, so comparing or formatting them is left to callers.
     */
    public String endDate;
    public String errorCode;
    public String result;
    public String startDate;
    public String status;
    public String txnId;
    public String vpa;
    /**
     * waitingTime is the only non-string field. It is null, not zero, on a fresh instance.
     */
    public BigInteger waitingTime;

    public String getCustRef() {
        return this.custRef;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public String getResult() {
        return this.result;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTxnId() {
        return this.txnId;
    }

    public String getVpa() {
        return this.vpa;
    }

    public BigInteger getWaitingTime() {
        return this.waitingTime;
    }

    public void setCustRef(String value) {
        this.custRef = value;
    }

    public void setEndDate(String value) {
        this.endDate = value;
    }

    public void setErrorCode(String value) {
        this.errorCode = value;
    }

    public void setResult(String value) {
        this.result = value;
    }

    public void setStartDate(String value) {
        this.startDate = value;
    }

    public void setStatus(String value) {
        this.status = value;
    }

    public void setTxnId(String value) {
        this.txnId = value;
    }

    public void setVpa(String value) {
        this.vpa = value;
    }

    public void setWaitingTime(BigInteger value) {
        this.waitingTime = value;
    }
}
