/*
 * Holds a request whose JSON form, through Gson's SerializedName keys, has the short fields sk,
 * iv, ct and api, all set by the constructor. It also carries a txnId string and raw initVector
 * and sessionKey byte arrays, which are set only through setters.
 */
package com.cysazo.upisdk.RequestModels;

import com.google.gson.annotations.SerializedName;

public class UPISDKRequestModelV2 {

    public String getApi() {
        return api;
    }

    public String getCt() {
        return ct;
    }

    public byte[] getInitVector() {
        return initVector;
    }

    public String getIv() {
        return iv;
    }

    public byte[] getSessionKey() {
        return sessionKey;
    }

    public String getSk() {
        return sk;
    }

    public String getTxnId() {
        return txnId;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setInitVector(byte[] initVector) {
        this.initVector = initVector;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public void setSessionKey(byte[] sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setSk(String sk) {
        this.sk = sk;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    /**
     * txnId is not set by the constructor or printed by toString, so it stays null until setTxnId
     * is called.
     */
    private String txnId;
    @SerializedName("iv")
    private String iv;

    @SerializedName("sk")
    private String sk;

    @SerializedName("ct")
    private String ct;

    @SerializedName("api")
        private String api;
        /**
         * These arrays are stored and returned by reference without copying, so changing an array
         * passed to setSessionKey or returned by getSessionKey changes this object's state as
         * well. Neither array has a SerializedName key.
         */
        private byte[] initVector;
        private byte[] sessionKey;


    /**
     * The parameters arrive as sk, iv, ct, api, which differs from the order the fields are
     * declared in. All are Strings, so a call that swaps iv and sk still compiles.
     */
    public UPISDKRequestModelV2(String sk, String iv, String ct, String api) {
        this.iv = iv;
        this.sk = sk;
        this.ct = ct;
        this.api = api;
    }


    @Override
    public String toString() {
        return "UPISDKRequestModelV2{" +
                "  sk='" + sk + '\'' +
                ", ct='" + ct + '\'' +
                ", iv='" + iv + '\'' +
                ", api='" + api + '\'' +
                ", iv='" + iv + '\'' +
                '}';
    }
}
