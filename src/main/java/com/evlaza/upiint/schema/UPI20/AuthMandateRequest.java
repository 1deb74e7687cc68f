/*
 * Request holder for authorising a mandate. It mixes public fields (bankAcNumber, creds,
 * recurrence, txnType, waitingTime) with private ones reached through accessors. The credential
 * list is created on first read, so callers add entries to the list getCreds returns rather than
 * passing in a new one. bank_name defaults to "". Every other field is null until set, and the
 * setters take any value without checks.
 */
package com.evlaza.upiint.schema.UPI20;

import com.evlaza.upiint.schema.Cred;
import com.evlaza.upiint.schema.CredAllowed;
import com.evlaza.upiint.schema.IStateListener;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class AuthMandateRequest {
    /**
     * Being public, bankAcNumber can be written directly as well as through setBankAcNumber, and
     * both paths hit the same field.
     */
    public String bankAcNumber;
    private MandateAuthStatus authStatus;
    private CredAllowed credAllowed;
    /**
     * creds has no setter. It is filled either through the list getCreds returns or by assigning
     * the public field directly.
     */
    public List<Cred> creds;
    private String mandateNote;
    private String payeeAcVpa;
    private String payeeName;
    private String payeeUserId;
    private String payerAcVpa;
    private String payerUserId;
    public MandateRecurrence recurrence;
    private String txnId;
    /**
     * Holding txnIndividualAmt as a BigDecimal keeps decimal amounts exact, so 10.10 stays 10.10.
     * The field is null until set.
     */
    private BigDecimal txnIndividualAmt;
    public String txnType;
    private String umn;
    private MandateValidity validity;
    /**
     * waitingTime is a BigInteger with no default, so it reads null until set.
     */
    public BigInteger waitingTime;
    private IStateListener iStateListener;
    /**
     * bank_name starts as "" rather than null.
     */
    private String bank_name = "";

    /**
     * On the first call with a null field this creates an empty ArrayList and stores it, so later
     * calls return the same list and anything added to it stays. For example, a fresh request
     * gives size 0; after getCreds().add(c), a second getCreds() gives size 1. Reading the public
     * field before any getCreds call still yields null.
     */
    public List<Cred> getCreds() {
        if (this.creds == null) {
            this.creds = new ArrayList<>();
        }
        return this.creds;
    }

    public MandateAuthStatus getAuthStatus() {
        return this.authStatus;
    }

    public String getBankAcNumber() {
        return this.bankAcNumber;
    }

    public String getBank_name() {
        return this.bank_name;
    }

    public CredAllowed getCredAllowed() {
        return this.credAllowed;
    }

    public String getMandateNote() {
        return this.mandateNote;
    }

    public String getPayeeAcVpa() {
        return this.payeeAcVpa;
    }

    public String getPayeeName() {
        return this.payeeName;
    }

    public String getPayeeUserId() {
        return this.payeeUserId;
    }

    public String getPayerAcVpa() {
        return this.payerAcVpa;
    }

    public String getPayerUserId() {
        return this.payerUserId;
    }

    public MandateRecurrence getRecurrence() {
        return this.recurrence;
    }

    public String getTxnId() {
        return this.txnId;
    }

    public BigDecimal getTxnIndividualAmt() {
        return this.txnIndividualAmt;
    }

    public String getTxnType() {
        return this.txnType;
    }

    public String getUmn() {
        return this.umn;
    }

    public MandateValidity getValidity() {
        return this.validity;
    }

    public BigInteger getWaitingTime() {
        return this.waitingTime;
    }

    public IStateListener getiStateListener() {
        return this.iStateListener;
    }

    public void setAuthStatus(MandateAuthStatus value) {
        this.authStatus = value;
    }

    public void setBankAcNumber(String value) {
        this.bankAcNumber = value;
    }

    public void setBank_name(String bankName) {
        this.bank_name = bankName;
    }

    public void setCredAllowed(CredAllowed value) {
        this.credAllowed = value;
    }

    public void setMandateNote(String value) {
        this.mandateNote = value;
    }

    public void setPayeeAcVpa(String value) {
        this.payeeAcVpa = value;
    }

    public void setPayeeName(String value) {
        this.payeeName = value;
    }

    public void setPayeeUserId(String value) {
        this.payeeUserId = value;
    }

    public void setPayerAcVpa(String value) {
        this.payerAcVpa = value;
    }

    public void setPayerUserId(String value) {
        this.payerUserId = value;
    }

    public void setRecurrence(MandateRecurrence value) {
        this.recurrence = value;
    }

    public void setTxnId(String value) {
        this.txnId = value;
    }

    public void setTxnIndividualAmt(BigDecimal value) {
        this.txnIndividualAmt = value;
    }

    public void setTxnType(String value) {
        this.txnType = value;
    }

    public void setUmn(String value) {
        this.umn = value;
    }

    public void setValidity(MandateValidity value) {
        this.validity = value;
    }

    public void setWaitingTime(BigInteger value) {
        this.waitingTime = value;
    }

    public void setiStateListener(IStateListener iStateListener) {
        this.iStateListener = iStateListener;
    }
}
