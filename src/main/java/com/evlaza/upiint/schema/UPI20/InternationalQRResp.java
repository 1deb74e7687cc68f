/*
 * Result holder for an international QR lookup. It has 22 public String fields and one BigInteger
 * waitingTime, each with a getter and setter. Nothing is parsed, validated or defaulted, so every
 * field is null until set. Because the fields are public, direct access and the accessors read and
 * write the same storage.
 */
package com.evlaza.upiint.schema.UPI20;

import java.math.BigInteger;

public class InternationalQRResp {
    /**
     * addr is a raw string, stored as given.
     */
    public String addr;
    /**
     * baseAmount is text, not a number, so callers must parse it themselves. baseCurr likewise
     * goes unchecked.
     */
    public String baseAmount;
    public String baseCurr;
    /**
     * code and conCode are separate fields, and this class does not relate them to each other.
     */
    public String code;
    public String conCode;
    public String custRef;
    /**
     * result and errorCode are both free strings. This class does not decide which value signals
     * failure.
     */
    public String errorCode;
    /**
     * fx and mkup are kept as strings exactly as received, with no numeric handling.
     */
    public String fx;
    public String merchantGenre;
    /**
     * The merchant fields are plain strings, and no code list is checked against them.
     */
    public String merchantInstCode;
    public String merchantLoc;
    public String merchantType;
    public String mid;
    public String mkup;
    public String name;
    public String netInstId;
    public String onBoardingType;
    /**
     * qrPayLoad is stored as given, with no decoding or validation.
     */
    public String qrPayLoad;
    public String result;
    public String tid;
    public String txnId;
    public String type;
    /**
     * waitingTime is the only non-string field. It is null, not zero, on a fresh instance.
     */
    public BigInteger waitingTime;

    public String getAddr() {
        return this.addr;
    }

    public String getBaseAmount() {
        return this.baseAmount;
    }

    public String getBaseCurr() {
        return this.baseCurr;
    }

    public String getCode() {
        return this.code;
    }

    public String getConCode() {
        return this.conCode;
    }

    public String getCustRef() {
        return this.custRef;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public String getFx() {
        return this.fx;
    }

    public String getMerchantGenre() {
        return this.merchantGenre;
    }

    public String getMerchantInstCode() {
        return this.merchantInstCode;
    }

    public String getMerchantLoc() {
        return this.merchantLoc;
    }

    public String getMerchantType() {
        return this.merchantType;
    }

    public String getMid() {
        return this.mid;
    }

    public String getMkup() {
        return this.mkup;
    }

    public String getName() {
        return this.name;
    }

    public String getNetInstId() {
        return this.netInstId;
    }

    public String getOnBoardingType() {
        return this.onBoardingType;
    }

    public String getQrPayLoad() {
        return this.qrPayLoad;
    }

    public String getResult() {
        return this.result;
    }

    public String getTid() {
        return this.tid;
    }

    public String getTxnId() {
        return this.txnId;
    }

    public String getType() {
        return this.type;
    }

    public BigInteger getWaitingTime() {
        return this.waitingTime;
    }

    public void setAddr(String value) {
        this.addr = value;
    }

    public void setBaseAmount(String value) {
        this.baseAmount = value;
    }

    public void setBaseCurr(String value) {
        this.baseCurr = value;
    }

    public void setCode(String value) {
        this.code = value;
    }

    public void setConCode(String value) {
        this.conCode = value;
    }

    public void setCustRef(String value) {
        this.custRef = value;
    }

    public void setErrorCode(String value) {
        this.errorCode = value;
    }

    public void setFx(String value) {
        this.fx = value;
    }

    public void setMerchantGenre(String value) {
        this.merchantGenre = value;
    }

    public void setMerchantInstCode(String value) {
        this.merchantInstCode = value;
    }

    public void setMerchantLoc(String value) {
        this.merchantLoc = value;
    }

    public void setMerchantType(String value) {
        this.merchantType = value;
    }

    public void setMid(String value) {
        this.mid = value;
    }

    public void setMkup(String value) {
        this.mkup = value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setNetInstId(String value) {
        this.netInstId = value;
    }

    public void setOnBoardingType(String value) {
        this.onBoardingType = value;
    }

    public void setQrPayLoad(String value) {
        this.qrPayLoad = value;
    }

    public void setResult(String value) {
        this.result = value;
    }

    public void setTid(String value) {
        this.tid = value;
    }

    public void setTxnId(String value) {
        this.txnId = value;
    }

    public void setType(String value) {
        this.type = value;
    }

    public void setWaitingTime(BigInteger value) {
        this.waitingTime = value;
    }
}
