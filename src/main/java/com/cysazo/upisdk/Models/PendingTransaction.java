/*
 * Holds one pending transaction as Gson reads it from JSON, each field tied to the key in its
 * @SerializedName and exposed through getters and setters. Every value, including amount, date and
 * expireAfter, is a String kept as sent, so parsing and comparison are left to callers.
 */
package com.cysazo.upisdk.Models;

import com.google.gson.annotations.SerializedName;

public class PendingTransaction {

    @SerializedName("refUrl")
    private String refUrl;

    @SerializedName("amount")
    private String amount;

    @SerializedName("payeeVa")
    private String payeeVa;

    @SerializedName("status")
    private String status;

    /**
     * Sequence numbers are text, so sorting them as strings puts 10 before 9; convert them to
     * numbers before ordering.
     */
    @SerializedName("seqNo")
    private String seqNo;

    /**
     * direction and type are free text; this class defines no allowed values for them.
     */
    @SerializedName("direction")
    private String direction;

    @SerializedName("upiTranlogId")
    private String upiTranlogId;

    /**
     * Raw text; nothing here interprets its unit or relates it to date.
     */
    @SerializedName("expireAfter")
    private String expireAfter;

    @SerializedName("type")
    private String type;

    @SerializedName("date")
    private String date;

    @SerializedName("payerVa")
    private String payerVa;

    @SerializedName("note")
    private String note;

    @SerializedName("payeeName")
    private String payeeName;

    /**
     * Getters return the stored value unchanged, and null where the key was missing from the JSON.
     */
    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getDirection() {
        return direction;
    }

    public String getExpireAfter() {
        return expireAfter;
    }

    public String getNote() {
        return note;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getPayeeVa() {
        return payeeVa;
    }

    public String getPayerVa() {
        return payerVa;
    }

    public String getRefUrl() {
        return refUrl;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUpiTranlogId() {
        return upiTranlogId;
    }

    /**
     * Gson sets the private fields directly and does not call these setters, so checks added to
     * them would not run while parsing.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setExpireAfter(String expireAfter) {
        this.expireAfter = expireAfter;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public void setPayeeVa(String payeeVa) {
        this.payeeVa = payeeVa;
    }

    public void setPayerVa(String payerVa) {
        this.payerVa = payerVa;
    }

    public void setRefUrl(String refUrl) {
        this.refUrl = refUrl;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpiTranlogId(String upiTranlogId) {
        this.upiTranlogId = upiTranlogId;
    }

    /**
     * Prints the fields from refUrl through note inside single quotes, with any missing value
     * shown as the text null.
     */
    @Override
    public String toString() {
        return "PendingTransaction{" +
                "refUrl='" + refUrl + '\'' +
                ", amount='" + amount + '\'' +
                ", payeeVa='" + payeeVa + '\'' +
                ", status='" + status + '\'' +
                ", seqNo='" + seqNo + '\'' +
                ", direction='" + direction + '\'' +
                ", upiTranlogId='" + upiTranlogId + '\'' +
                ", expireAfter='" + expireAfter + '\'' +
                ", type='" + type + '\'' +
                ", date='" + date + '\'' +
                ", payerVa='" + payerVa + '\'' +
                ", note='" + note + '\'' +
                '}';
    }
}
