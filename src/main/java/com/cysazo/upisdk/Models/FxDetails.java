/*
 * Holds six String fields that Gson reads from hyphenated JSON keys; no value is parsed or
 * checked, so callers receive the text exactly as sent and must convert it themselves before any
 * arithmetic or comparison.
 */
package com.cysazo.upisdk.Models;

import com.google.gson.annotations.SerializedName;

public class FxDetails {
    @SerializedName("base-amount")
    private String baseAmount;
    /**
     * Text only: ordering instances by this value needs an explicit parse, since string comparison
     * places "9" after "10".
     */
    @SerializedName("last-modified-timestamp")
    private String lastModifiedTimeStamp;
    @SerializedName("currency-fx")
    private String currencyFX;
    @SerializedName("mkup")
    private String mkup;
    @SerializedName("base-currency")
    private String baseCurrency;
    @SerializedName("currency-status")
    private String currencyStatus;


    public String getBaseAmount( ) {
        return baseAmount;
    }

    public String getBaseCurrency( ) {
        return baseCurrency;
    }

    public String getCurrencyFX( ) {
        return currencyFX;
    }

    public String getCurrencyStatus( ) {
        return currencyStatus;
    }

    public String getLastModifiedTimeStamp( ) {
        return lastModifiedTimeStamp;
    }

    public String getMkup( ) {
        return mkup;
    }

    public void setBaseAmount( String baseAmount ) {
        this.baseAmount = baseAmount;
    }

    public void setBaseCurrency( String baseCurrency ) {
        this.baseCurrency = baseCurrency;
    }

    public void setCurrencyFX( String currencyFX ) {
        this.currencyFX = currencyFX;
    }

    public void setCurrencyStatus( String currencyStatus ) {
        this.currencyStatus = currencyStatus;
    }

    public void setLastModifiedTimeStamp( String lastModifiedTimeStamp ) {
        this.lastModifiedTimeStamp = lastModifiedTimeStamp;
    }

    public void setMkup( String mkup ) {
        this.mkup = mkup;
    }

    @ Override
    public String toString() {
        // Each value is wrapped in single quotes even when null, so a missing base-amount key
        // prints baseAmount='null', the same output as the literal text "null".
        return "FxDetails{" +
                "baseAmount='" + baseAmount + '\'' +
                ", lastModifiedTimeStamp='" + lastModifiedTimeStamp + '\'' +
                ", currencyFX='" + currencyFX + '\'' +
                ", mkup='" + mkup + '\'' +
                ", baseCurrency='" + baseCurrency + '\'' +
                ", currencyStatus='" + currencyStatus + '\'' +
                '}';
    }
}
