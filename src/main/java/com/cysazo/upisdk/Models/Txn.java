/*
 * Maps a transaction header from JSON to six string fields bound by @SerializedName to keys
 * spelled like the fields, with getters and setters that only return and store values.
 * RespListKeys holds one of these in its Txn field.
 */
package com.cysazo.upisdk.Models;

import com.google.gson.annotations.SerializedName;

public class Txn {

    @SerializedName("id")
    private String id;
    @SerializedName("note")
    private String note;
    @SerializedName("refId")
    private String refId;
    @SerializedName("refUrl")
    private String refUrl;
    /**
     * Timestamp kept as text; no parsing or time-zone handling happens here.
     */
    @SerializedName("ts")
    private String ts;
    @SerializedName("type")
    private String type;

    public String getId() {
        return id;
    }

    public String getNote() {
        return note;
    }

    public String getRefId() {
        return refId;
    }

    public String getRefUrl() {
        return refUrl;
    }

    public String getTs() {
        return ts;
    }

    public String getType() {
        return type;
    }

    /**
     * Gson sets fields by reflection, so these setters are used only when a caller builds a Txn by
     * hand.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setRefUrl(String refUrl) {
        this.refUrl = refUrl;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setType(String type) {
        this.type = type;
    }


}
