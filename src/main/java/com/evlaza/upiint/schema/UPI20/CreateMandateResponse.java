/*
 * Reply holder for a created mandate, with private fields and paired getters and setters. Amount,
 * recurrence and validity use the CreateMandate* nested types, while blockFund, revokeable,
 * shareToPayee, ts and the ids stay plain strings. No field has a default, so each is null until
 * set, and nothing is checked on the way in or out.
 */
package com.evlaza.upiint.schema.UPI20;

public class CreateMandateResponse {
    private CreateMandateAmount amount;
    /**
     * blockFund and revokeable are raw strings here. InCreateMandateModel uses typed values for
     * the same names, so any string is accepted in this class.
     */
    private String blockFund;
    private String name;
    private CreateMandateRecurrence recurrence;
    private String revokeable;
    private String shareToPayee;
    /**
     * ts is an unparsed string. This class checks no time format.
     */
    private String ts;
    private String txnId;
    /**
     * umn and txnId are stored independently, with no link between them.
     */
    private String umn;
    /**
     * validity uses CreateMandateValidity, not the MandateValidity type found in the request-side
     * classes.
     */
    private CreateMandateValidity validity;

    public CreateMandateAmount getAmount() {
        return this.amount;
    }

    public String getBlockFund() {
        return this.blockFund;
    }

    public String getName() {
        return this.name;
    }

    public CreateMandateRecurrence getRecurrence() {
        return this.recurrence;
    }

    public String getRevokeable() {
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

    public CreateMandateValidity getValidity() {
        return this.validity;
    }

    public void setAmount(CreateMandateAmount value) {
        this.amount = value;
    }

    public void setBlockFund(String value) {
        this.blockFund = value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setRecurrence(CreateMandateRecurrence value) {
        this.recurrence = value;
    }

    public void setRevokeable(String value) {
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

    public void setValidity(CreateMandateValidity value) {
        this.validity = value;
    }
}
