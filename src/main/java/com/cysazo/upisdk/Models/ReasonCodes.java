/*
 * Maps one reason-code entry from JSON to six string fields, each bound by @SerializedName to a
 * key of the same name, with getters and setters that only read and store values. The toString
 * output is labelled Reasons rather than with the class name, which matters when searching logs
 * for these objects.
 */
package com.cysazo.upisdk.Models;

import com.google.gson.annotations.SerializedName;

public class ReasonCodes {

    @SerializedName("id")
    private String id;

    @SerializedName("reasonCode")
    private String reasonCode;

    @SerializedName("description")
    private String description;
    /**
     * Kept as text; nothing here turns it into a number, so callers must parse it before doing any
     * arithmetic.
     */
    @SerializedName("tatDays")
    private String tatDays;
    @SerializedName("flag")
    private String flag;
    @SerializedName("txnType")
    private String txnType;

    public String getId() {
        return id;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public String getDescription() {
        return description;
    }

    public String getTatDays() {
        return tatDays;
    }

    public String getFlag() {
        return flag;
    }

    public String getTxnType() {
        return txnType;
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTatDays(String tatDays) {
        this.tatDays = tatDays;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Labels its output Reasons, not ReasonCodes.
     */
    @Override
    public String toString() {
        return "Reasons{" +
                "id='" + id + '\'' +
                ", reasonCode=" + reasonCode +  '\'' +
                ", description='" + description + '\'' +
                ", tatDays='" + tatDays + '\'' +
                ", flag='" + flag + '\'' +
                ", txnType='" + txnType + '\'' +
                '}';
    }

    /**
     * Declared after toString but works like the other setters: it only stores the value and is
     * not called by Gson during parsing.
     */
    public void setTxnType(String txnType) {
        this.txnType = txnType;
    }


}
