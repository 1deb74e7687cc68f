/*
 * Data holder for one response about an international QR payment, with merchant, invoice, amount,
 * currency, QR payload and transaction fields. Each field is set and read independently; no method
 * checks, converts or links one value to another. Every value except the wait time is kept as text
 * exactly as assigned. An instance stays empty (all nulls) until something calls the setters or
 * assigns the public fields.
 */
package com.valdenix.sdk.domain;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * Implements Serializable so an instance can be written out and restored whole, all thirty-three
 * fields included, since none is transient.
 */
public class InternationalQrResponseBharatQr implements Serializable{
	/**
	 * Each field is public, so callers can read or assign it directly as well as through the
	 * matching getter or setter; both routes touch the same storage, and a direct assignment is
	 * visible to the getter at once.
	 */
	public String addr;
	/**
	 * Amount is kept as a String, so its formatting is kept as received: for example "10.50" is
	 * returned as "10.50" and is never parsed or rounded here.
	 */
	public String baseAmount;
	public String baseCurr;
	public String code;
	public String conCode;
	public String custRef;
	public String errorCode;
	public String expireTs;
	public String fx;
	public String invoiceDate;
	public String invoiceName;
	public String invoiceNo;
	public String merchantGenre;
	public String merchantInstCode;
	public String merchantLoc;
	public String merchantType;
	public String mid;
	public String mkup;
	public String name;
	public String netInstId;
	public String onBoardingType;
	public String qrMedium;
	public String qrPayLoad;
	public String query;
	public String qver;
	public String result;
	public String stan;
	public String tid;
	public String ts;
	public String txnId;
	public String type;
	public String verToken;
	/**
	 * Unlike the other fields this is a BigInteger, so it holds a whole number of any size; it is
	 * null until set, and no default wait is supplied.
	 */
	public BigInteger waitingTime;
	/**
	 * Getters return the stored value as is, including null for any field that was never set.
	 */
	public String getAddr() {
		return addr;
	}
	public String getBaseAmount() {
		return baseAmount;
	}
	public String getBaseCurr() {
		return baseCurr;
	}
	public String getCode() {
		return code;
	}
	public String getConCode() {
		return conCode;
	}
	public String getCustRef() {
		return custRef;
	}
	public String getErrorCode() {
		return errorCode;
	}
	public String getExpireTs() {
		return expireTs;
	}
	public String getFx() {
		return fx;
	}
	public String getInvoiceDate() {
		return invoiceDate;
	}
	public String getInvoiceName() {
		return invoiceName;
	}
	public String getInvoiceNo() {
		return invoiceNo;
	}
	public String getMerchantGenre() {
		return merchantGenre;
	}
	public String getMerchantInstCode() {
		return merchantInstCode;
	}
	public String getMerchantLoc() {
		return merchantLoc;
	}
	public String getMerchantType() {
		return merchantType;
	}
	public String getMid() {
		return mid;
	}
	public String getMkup() {
		return mkup;
	}
	public String getName() {
		return name;
	}
	public String getNetInstId() {
		return netInstId;
	}
	public String getOnBoardingType() {
		return onBoardingType;
	}
	public String getQrMedium() {
		return qrMedium;
	}
	public String getQrPayLoad() {
		return qrPayLoad;
	}
	public String getQuery() {
		return query;
	}
	public String getQver() {
		return qver;
	}
	public String getResult() {
		return result;
	}
	public String getStan() {
		return stan;
	}
	public String getTid() {
		return tid;
	}
	public String getTs() {
		return ts;
	}
	public String getTxnId() {
		return txnId;
	}
	public String getType() {
		return type;
	}
	public String getVerToken() {
		return verToken;
	}
	public BigInteger getWaitingTime() {
		return waitingTime;
	}
	/**
	 * Setters store the argument without trimming or validation, so null or an empty string
	 * replaces the earlier value.
	 */
	public void setAddr(String addr) {
		this.addr = addr;
	}
	public void setBaseAmount(String baseAmount) {
		this.baseAmount = baseAmount;
	}
	public void setBaseCurr(String baseCurr) {
		this.baseCurr = baseCurr;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setConCode(String conCode) {
		this.conCode = conCode;
	}
	public void setCustRef(String custRef) {
		this.custRef = custRef;
	}
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	public void setExpireTs(String expireTs) {
		this.expireTs = expireTs;
	}
	public void setFx(String fx) {
		this.fx = fx;
	}
	public void setInvoiceDate(String invoiceDate) {
		this.invoiceDate = invoiceDate;
	}
	public void setInvoiceName(String invoiceName) {
		this.invoiceName = invoiceName;
	}
	public void setInvoiceNo(String invoiceNo) {
		this.invoiceNo = invoiceNo;
	}
	public void setMerchantGenre(String merchantGenre) {
		this.merchantGenre = merchantGenre;
	}
	public void setMerchantInstCode(String merchantInstCode) {
		this.merchantInstCode = merchantInstCode;
	}
	public void setMerchantLoc(String merchantLoc) {
		this.merchantLoc = merchantLoc;
	}
	public void setMerchantType(String merchantType) {
		this.merchantType = merchantType;
	}
	public void setMid(String mid) {
		this.mid = mid;
	}
	public void setMkup(String mkup) {
		this.mkup = mkup;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNetInstId(String netInstId) {
		this.netInstId = netInstId;
	}
	public void setOnBoardingType(String onBoardingType) {
		this.onBoardingType = onBoardingType;
	}
	public void setQrMedium(String qrMedium) {
		this.qrMedium = qrMedium;
	}
	public void setQrPayLoad(String qrPayLoad) {
		this.qrPayLoad = qrPayLoad;
	}
	public void setQuery(String query) {
		this.query = query;
	}
	public void setQver(String qver) {
		this.qver = qver;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public void setStan(String stan) {
		this.stan = stan;
	}
	public void setTid(String tid) {
		this.tid = tid;
	}
	public void setTs(String ts) {
		this.ts = ts;
	}
	public void setTxnId(String txnId) {
		this.txnId = txnId;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setVerToken(String verToken) {
		this.verToken = verToken;
	}
	public void setWaitingTime(BigInteger waitingTime) {
		this.waitingTime = waitingTime;
	}
	
}
