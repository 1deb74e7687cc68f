/*
 * Maps a QR-related JSON object to eight string fields through Gson: each @SerializedName gives
 * the exact JSON key, and several keys contain hyphens, which cannot appear in Java identifiers,
 * so the annotations are what bind them. Getters and setters just read and store the value, and
 * toString prints all eight.
 */
package com.cysazo.upisdk.Models;

import com.google.gson.annotations.SerializedName;

public class QrDetails {

    /**
     * The JSON key expire-time-stamp has hyphens, so it is bound here to expireTimeStamp; the
     * value is kept as text and never compared with a clock.
     */
    @SerializedName("expire-time-stamp")
    private String expireTimeStamp;

    @SerializedName("ver")
    private String ver;

    @SerializedName("payload")
    private String payload;

    /**
     * Bound from the hyphenated key ver-token; Gson, using reflection, fills the field directly
     * rather than through setVerToken.
     */
    @SerializedName("ver-token")
    private String verToken;

    @SerializedName("query")
    private String query;

    @SerializedName("stan")
    private String stan;

    @SerializedName("medium")
    private String medium;

    /**
     * Timestamp text as received; no parsing or time-zone handling happens here.
     */
    @SerializedName("ts")
    private String ts;

    public String getExpireTimeStamp() {
        return expireTimeStamp;
    }

    public String getVer() {
        return ver;
    }

    public String getPayload() {
        return payload;
    }

    public String getVerToken() {
        return verToken;
    }

    public String getQuery() {
        return query;
    }

    public String getStan() {
        return stan;
    }

    public String getMedium() {
        return medium;
    }

    public String getTs() {
        return ts;
    }

    /**
     * Gson assigns fields by reflection during parsing, so these setters are not called for parsed
     * objects; logic added to them would only run for objects built by hand.
     */
    public void setExpireTimeStamp(String expireTimeStamp) {
        this.expireTimeStamp = expireTimeStamp;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setVerToken(String verToken) {
        this.verToken = verToken;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setStan(String stan) {
        this.stan = stan;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    /**
     * Prints every field, payload and verToken included, as stored, with null shown as the word
     * null.
     */
    @Override
    public String toString() {
        return "QrDetails{" +
                "expireTimeStamp='" + expireTimeStamp + '\'' +
                ", ver='" + ver + '\'' +
                ", payload='" + payload + '\'' +
                ", verToken='" + verToken + '\'' +
                ", query='" + query + '\'' +
                ", stan='" + stan + '\'' +
                ", medium='" + medium + '\'' +
                ", ts='" + ts + '\'' +
                '}';
    }

}
