/*
 * Mandate record with only private fields, reached through one getter and one setter each. Amount,
 * recurrence, revocability and validity use their own typed values, while name, flags and ids are
 * plain strings. No field has a default, so each reads null until its setter runs, and the setters
 * store whatever is passed, null included.
 */
package com.evlaza.upiint.schema.UPI20;

public class ActiveMandates {
    private MandateAmount amount;
    private String name;
    private MandateRecurrence recurrence;
    /**
     * revokeable is typed as MandateRevokableType here, while CreateMandateResponse keeps a field
     * of the same name as a plain String.
     */
    private MandateRevokableType revokeable;
    /**
     * shareToPayee is a raw string here, unlike the typed field of that name in
     * InCreateMandateModel.
     */
    private String shareToPayee;
    /**
     * ts is held as an unparsed string. No time format is checked.
     */
    private String ts;
    private String txnId;
    /**
     * umn and txnId are separate strings, and nothing here links or checks them against each
     * other.
     */
    private String umn;
    private MandateValidity validity;

    public MandateAmount getAmount() {
        return this.amount;
    }

    public String getName() {
        return this.name;
    }

    public MandateRecurrence getRecurrence() {
        return this.recurrence;
    }

    public MandateRevokableType getRevokeable() {
        return this.revokeable;
    }

    public String getShareToPayee() {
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

    public void setName(String value) {
        this.name = value;
    }

    public void setRecurrence(MandateRecurrence value) {
        this.recurrence = value;
    }

    public void setRevokeable(MandateRevokableType value) {
        this.revokeable = value;
    }

    public void setShareToPayee(String value) {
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
