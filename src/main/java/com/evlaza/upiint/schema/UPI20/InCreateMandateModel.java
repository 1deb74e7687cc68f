/*
 * Serializable mandate description, stored in InCreateMandateRequest's mandate field. It holds
 * typed values for amount, block-fund choice, recurrence, revocability, share-to-payee and
 * validity, alongside strings for names, ids and ts. Only shareToPayee has a starting value; all
 * other fields are null until their setters run, and no setter checks its input.
 */
package com.evlaza.upiint.schema.UPI20;

import java.io.Serializable;

/**
 * Java serialization writes each non-null field. If any referenced object's class is not
 * Serializable, writeObject throws NotSerializableException.
 */
public class InCreateMandateModel implements Serializable {
    private MandateAmount amount;
    private MandateBlockFundType blockFund;
    /**
     * initiatedBy is a free string. No set of allowed values is enforced here.
     */
    private String initiatedBy;
    private String name;
    /**
     * orgTxnId is kept separate from txnId and, unlike the request's orgTxnId, starts as null
     * rather than "".
     */
    private String orgTxnId;
    private MandateRecurrence recurrence;
    private MandateRevokableType revokeable;
    /**
     * shareToPayee starts as MandateShareToPayeeType.Y, so a fresh model reports Y until
     * setShareToPayee changes it. Passing null clears that default.
     */
    private MandateShareToPayeeType shareToPayee = MandateShareToPayeeType.Y;
    /**
     * ts is an unparsed string with no format check.
     */
    private String ts;
    private String txnId;
    private String umn;
    private MandateValidity validity;

    public MandateAmount getAmount() {
        return this.amount;
    }

    public MandateBlockFundType getBlockFund() {
        return this.blockFund;
    }

    public String getInitiatedBy() {
        return this.initiatedBy;
    }

    public String getName() {
        return this.name;
    }

    public String getOrgTxnId() {
        return this.orgTxnId;
    }

    public MandateRecurrence getRecurrence() {
        return this.recurrence;
    }

    public MandateRevokableType getRevokeable() {
        return this.revokeable;
    }

    public MandateShareToPayeeType getShareToPayee() {
        return this.shareToPayee;
    }

    public String getTs() {
        return this.ts;
    }

    public String getTxnId() {
        return this.txnId;
    }

    public String getUmn() {
        return this.umn;
    }

    public MandateValidity getValidity() {
        return this.validity;
    }

    public void setAmount(MandateAmount value) {
        this.amount = value;
    }

    public void setBlockFund(MandateBlockFundType value) {
        this.blockFund = value;
    }

    public void setInitiatedBy(String value) {
        this.initiatedBy = value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setOrgTxnId(String value) {
        this.orgTxnId = value;
    }

    public void setRecurrence(MandateRecurrence value) {
        this.recurrence = value;
    }

    public void setRevokeable(MandateRevokableType value) {
        this.revokeable = value;
    }

    public void setShareToPayee(MandateShareToPayeeType value) {
        this.shareToPayee = value;
    }

    public void setTs(String value) {
        this.ts = value;
    }

    public void setTxnId(String value) {
        this.txnId = value;
    }

    public void setUmn(String value) {
        this.umn = value;
    }

    public void setValidity(MandateValidity value) {
        this.validity = value;
    }
}
