/*
 * Collects twenty-six String fields, each bound by Gson to a camelCase JSON key, in one flat
 * object. Nothing is parsed or validated: timestamps, amounts and codes stay text, and absent keys
 * leave nulls. connectionCode, netInstId, merchantAccount, merchantIfsc and merchantAccountType
 * share their names with fields that InstitutionDetails and FxMerchantAccountDetails read from
 * hyphenated keys, so a payload in one key style does not fill the other class.
 */
package com.cysazo.upisdk.Models;

import com.google.gson.annotations.SerializedName;

public class InternationalPayDetail {
    /**
     * The payload is held verbatim; this class never splits or decodes it into the other fields,
     * so each of those arrives only through its own key.
     */
    @SerializedName("qrPayload")
    private String qrPayload;
    @SerializedName("connectionCode")
    private String connectionCode;
    @SerializedName("netInstId")
    private String netInstId;
    /**
     * The key is spelled "fxInvoiceNumer" and binding depends on that exact text; renaming the
     * Java field or accessor keeps the binding, but changing the quoted spelling leaves the field
     * null for payloads that send this one.
     */
    @SerializedName("fxInvoiceNumer")
    private String fxInvoiceNumer;
    @SerializedName("fxInvoiceName")
    private String fxInvoiceName;
    /**
     * Stored as plain text in whatever format the sender uses; no date parsing happens here.
     */
    @SerializedName("fxInvoiceDate")
    private String fxInvoiceDate;
    @SerializedName("fxMkUp")
    private String fxMkUp;
    @SerializedName("qrMedium")
    private String qrMedium;
    @SerializedName("qrQuery")
    private String qrQuery;
    @SerializedName("qrStan")
    private String qrStan;
    @SerializedName("qrTxnId")
    private String qrTxnId;
    /**
     * The location, pin code and merchant id fields are independent strings; nothing links them or
     * requires any of them to be set.
     */
    @SerializedName("merchantLocation")
    private String merchantLocation;
    @SerializedName("merchantPinCode")
    private String merchantPinCode;
    @SerializedName("merchantInstId")
    private String merchantInstId;
    @SerializedName("merchantTier")
    private String merchantTier;
    @SerializedName("merchantRegId")
    private String merchantRegId;
    /**
     * Amount and base currency travel as separate strings with no check that both are present, so
     * a caller may find one set and the other null.
     */
    @SerializedName("fxBaseAmt")
    private String fxBaseAmt;
    @SerializedName("fxBaseCurr")
    private String fxBaseCurr;
    @SerializedName("merchantAccount")
    private String merchantAccount;
    @SerializedName("merchantIfsc")
    private String merchantIfsc;
    @SerializedName("merchantAccountType")
    private String merchantAccountType;
    /**
     * Its key "currencyFx" differs from the "currency-fx" key FxDetails reads, so the two classes
     * cannot share one JSON object for this value.
     */
    @SerializedName("currencyFx")
    private String currencyFx;
    /**
     * qrTs and qrExpiryTs are both text, so any comparison between them needs a parse in the
     * sender's format; plain string order matches time order only for fixed-width layouts.
     */
    @SerializedName("qrTs")
    private String qrTs;
    @SerializedName("qrExpiryTs")
    private String qrExpiryTs;
    /**
     * toString includes this value in full, along with every other field.
     */
    @SerializedName("qrToken")
    private String qrToken;
    @SerializedName("qrVersion")
    private String qrVersion;

    /**
     * Getters and setters copy nothing and check nothing: each returns or stores the reference
     * given, and Gson bypasses the setters when it fills the fields.
     */
    public String getConnectionCode( ) {
        return connectionCode;
    }

    public String getCurrencyFx( ) {
        return currencyFx;
    }

    public String getFxBaseAmt( ) {
        return fxBaseAmt;
    }

    public String getFxBaseCurr( ) {
        return fxBaseCurr;
    }

    public String getFxInvoiceDate( ) {
        return fxInvoiceDate;
    }

    public String getFxInvoiceName( ) {
        return fxInvoiceName;
    }

    public String getFxInvoiceNumer( ) {
        return fxInvoiceNumer;
    }

    public String getFxMkUp( ) {
        return fxMkUp;
    }

    public String getMerchantAccount( ) {
        return merchantAccount;
    }

    public String getMerchantAccountType( ) {
        return merchantAccountType;
    }

    public String getMerchantIfsc( ) {
        return merchantIfsc;
    }

    public String getMerchantInstId( ) {
        return merchantInstId;
    }

    public String getMerchantLocation( ) {
        return merchantLocation;
    }

    public String getMerchantPinCode( ) {
        return merchantPinCode;
    }

    public String getMerchantRegId( ) {
        return merchantRegId;
    }

    public String getMerchantTier( ) {
        return merchantTier;
    }

    public String getNetInstId( ) {
        return netInstId;
    }

    public String getQrExpiryTs( ) {
        return qrExpiryTs;
    }

    public String getQrMedium( ) {
        return qrMedium;
    }

    public String getQrPayload( ) {
        return qrPayload;
    }

    public String getQrQuery( ) {
        return qrQuery;
    }

    public String getQrStan( ) {
        return qrStan;
    }

    public String getQrToken( ) {
        return qrToken;
    }

    public String getQrTs( ) {
        return qrTs;
    }

    public String getQrTxnId( ) {
        return qrTxnId;
    }

    public String getQrVersion( ) {
        return qrVersion;
    }

    public void setConnectionCode( String connectionCode ) {
        this.connectionCode = connectionCode;
    }

    public void setCurrencyFx( String currencyFx ) {
        this.currencyFx = currencyFx;
    }

    public void setFxBaseAmt( String fxBaseAmt ) {
        this.fxBaseAmt = fxBaseAmt;
    }

    public void setFxBaseCurr( String fxBaseCurr ) {
        this.fxBaseCurr = fxBaseCurr;
    }

    public void setFxInvoiceDate( String fxInvoiceDate ) {
        this.fxInvoiceDate = fxInvoiceDate;
    }

    public void setFxInvoiceName( String fxInvoiceName ) {
        this.fxInvoiceName = fxInvoiceName;
    }

    public void setFxInvoiceNumer( String fxInvoiceNumer ) {
        this.fxInvoiceNumer = fxInvoiceNumer;
    }

    public void setFxMkUp( String fxMkUp ) {
        this.fxMkUp = fxMkUp;
    }

    public void setMerchantAccount( String merchantAccount ) {
        this.merchantAccount = merchantAccount;
    }

    public void setMerchantAccountType( String merchantAccountType ) {
        this.merchantAccountType = merchantAccountType;
    }

    public void setMerchantIfsc( String merchantIfsc ) {
        this.merchantIfsc = merchantIfsc;
    }

    public void setMerchantInstId( String merchantInstId ) {
        this.merchantInstId = merchantInstId;
    }

    public void setMerchantLocation( String merchantLocation ) {
        this.merchantLocation = merchantLocation;
    }

    public void setMerchantPinCode( String merchantPinCode ) {
        this.merchantPinCode = merchantPinCode;
    }

    public void setMerchantRegId( String merchantRegId ) {
        this.merchantRegId = merchantRegId;
    }

    public void setMerchantTier( String merchantTier ) {
        this.merchantTier = merchantTier;
    }

    public void setNetInstId( String netInstId ) {
        this.netInstId = netInstId;
    }

    public void setQrExpiryTs( String qrExpiryTs ) {
        this.qrExpiryTs = qrExpiryTs;
    }

    public void setQrMedium( String qrMedium ) {
        this.qrMedium = qrMedium;
    }

    public void setQrPayload( String qrPayload ) {
        this.qrPayload = qrPayload;
    }

    public void setQrQuery( String qrQuery ) {
        this.qrQuery = qrQuery;
    }

    public void setQrStan( String qrStan ) {
        this.qrStan = qrStan;
    }

    public void setQrToken( String qrToken ) {
        this.qrToken = qrToken;
    }

    public void setQrTs( String qrTs ) {
        this.qrTs = qrTs;
    }

    public void setQrTxnId( String qrTxnId ) {
        this.qrTxnId = qrTxnId;
    }

    public void setQrVersion( String qrVersion ) {
        this.qrVersion = qrVersion;
    }

    @ Override
    public String toString() {
        // Prints all twenty-six fields in declaration order, each wrapped in single quotes, so a
        // missing qrVersion shows as qrVersion='null'.
        return "InternationalPayDetail{" +
                "qrPayload='" + qrPayload + '\'' +
                ", connectionCode='" + connectionCode + '\'' +
                ", netInstId='" + netInstId + '\'' +
                ", fxInvoiceNumer='" + fxInvoiceNumer + '\'' +
                ", fxInvoiceName='" + fxInvoiceName + '\'' +
                ", fxInvoiceDate='" + fxInvoiceDate + '\'' +
                ", fxMkUp='" + fxMkUp + '\'' +
                ", qrMedium='" + qrMedium + '\'' +
                ", qrQuery='" + qrQuery + '\'' +
                ", qrStan='" + qrStan + '\'' +
                ", qrTxnId='" + qrTxnId + '\'' +
                ", merchantLocation='" + merchantLocation + '\'' +
                ", merchantPinCode='" + merchantPinCode + '\'' +
                ", merchantInstId='" + merchantInstId + '\'' +
                ", merchantTier='" + merchantTier + '\'' +
                ", merchantRegId='" + merchantRegId + '\'' +
                ", fxBaseAmt='" + fxBaseAmt + '\'' +
                ", fxBaseCurr='" + fxBaseCurr + '\'' +
                ", merchantAccount='" + merchantAccount + '\'' +
                ", merchantIfsc='" + merchantIfsc + '\'' +
                ", merchantAccountType='" + merchantAccountType + '\'' +
                ", qrTs='" + qrTs + '\'' +
                ", qrExpiryTs='" + qrExpiryTs + '\'' +
                ", qrToken='" + qrToken + '\'' +
                ", qrVersion='" + qrVersion + '\'' +
                '}';
    }
}
