/*
 * Describes one allowed credential entry bound from JSON keys such as "CredsAllowedType" through
 * @SerializedName. It has plain accessors and a toString that Accounts relies on when it prints
 * its list.
 */
package com.cysazo.upisdk.Models;

import com.google.gson.annotations.SerializedName;

public class AllowedCredentials {
    @SerializedName("CredsAllowedSubType")
    private String subtype;

    /**
     * Stored as the raw String from the "dLength" key, with no numeric parsing here. Callers that
     * convert it must handle null or non-numeric text themselves.
     */
    @SerializedName("dLength")
    private String dlength;

    @SerializedName("CredsAllowedType")
    private String type;

    @SerializedName("CredsAllowedDType")
    private String dtype;

    public String getDlength() {
        return dlength;
    }

    public String getDtype() {
        return dtype;
    }

    public String getSubtype() {
        return subtype;
    }

    public String getType() {
        return type;
    }

    public void setDlength(String dlength) {
        this.dlength = dlength;
    }

    public void setDtype(String dtype) {
        this.dtype = dtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "AllowedCredentials{" +
                "subtype='" + subtype + '\'' +
                ", dlength='" + dlength + '\'' +
                ", type='" + type + '\'' +
                ", dtype='" + dtype + '\'' +
                '}';
    }
}
