/*
 * Mutable holder for an international-activation enquiry. It carries ids, a payer, a start and end
 * date kept as raw strings, credential settings, a wait value, a listener and a response flag.
 * Each field has a getter and setter, but all fields are also public, so callers can read or write
 * them directly and skip the accessors. Neither path checks, converts or copies values.
 */
package com.evlaza.upiint.schema.UPI20;

import com.evlaza.upiint.schema.CredAllowed;
import com.evlaza.upiint.schema.IStateListener;
import com.evlaza.upiint.schema.Payer;

import java.math.BigInteger;

public class ActivateInternationalEnquiry {
    public String txnId;
    public String action;
    public Payer payer;
    public String payerAddress;
    /**
     * startDate and endDate are unparsed strings. Nothing here enforces a format or requires the
     * start to come before the end.
     */
    public String startDate;
    public String endDate;
    public String ownerId;
    public CredAllowed credAllowed;
    /**
     * waitingTime is a BigInteger with no default, so it stays null until set, and this class
     * fixes no unit for it.
     */
    public BigInteger waitingTime;
    /**
     * The listener is only stored and handed back; this class never calls it.
     */
    public IStateListener iStateListener;
    /**
     * As a primitive boolean, responseCall reads false until setResponseCall(true) is called.
     */
    public boolean responseCall;
    /**
     * bank_name starts as "" rather than null, so a fresh object's getBank_name returns "". After
     * setBank_name(null) it returns null.
     */
    public String bank_name = "";

    public String getAction() {
        return this.action;
    }

    public String getBank_name() {
        return this.bank_name;
    }

    public CredAllowed getCredAllowed() {
        return this.credAllowed;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public String getOwnerId() {
        return this.ownerId;
    }

    public Payer getPayer() {
        return this.payer;
    }

    public String getPayerAddress() {
        return this.payerAddress;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public String getTxnId() {
        return this.txnId;
    }

    public BigInteger getWaitingTime() {
        return this.waitingTime;
    }

    /**
     * The accessors keep the field's lowercase "i" in their names (getiStateListener /
     * setiStateListener).
     */
    public IStateListener getiStateListener() {
        return this.iStateListener;
    }

    public boolean isResponseCall() {
        return this.responseCall;
    }

    public void setAction(String value) {
        this.action = value;
    }

    public void setBank_name(String bankName) {
        this.bank_name = bankName;
    }

    public void setCredAllowed(CredAllowed value) {
        this.credAllowed = value;
    }

    public void setEndDate(String value) {
        this.endDate = value;
    }

    public void setOwnerId(String value) {
        this.ownerId = value;
    }

    public void setPayer(Payer value) {
        this.payer = value;
    }

    public void setPayerAddress(String value) {
        this.payerAddress = value;
    }

    public void setResponseCall(boolean responseCall) {
        this.responseCall = responseCall;
    }

    public void setStartDate(String value) {
        this.startDate = value;
    }

    public void setTxnId(String value) {
        this.txnId = value;
    }

    public void setWaitingTime(BigInteger value) {
        this.waitingTime = value;
    }

    public void setiStateListener(IStateListener iStateListener) {
        this.iStateListener = iStateListener;
    }
}
