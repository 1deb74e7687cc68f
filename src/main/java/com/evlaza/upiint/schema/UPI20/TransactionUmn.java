/*
 * Row of transaction data: id, umn, creation time, auth status, error code and amount. All are
 * text except the BigDecimal amount.
 */
package com.evlaza.upiint.schema.UPI20;

import java.math.BigDecimal;

public class TransactionUmn {

	/**
	 * These four private strings start as "", so their getters return empty text rather than null
	 * until set.
	 */
	private String txnId ="";
	private String umn ="";
	private String creationTs="";
	private String authStatus="";

	public String getAuthStatus() {
		return authStatus;
	}
	public String getCreationTs() {
		return creationTs;
	}
	public String getErrorCode() {
		return errorCode;
	}
	public BigDecimal getTxnAmount() {
		return txnAmount;
	}
	public String getTxnId() {
		return txnId;
	}
	public String getUmn() {
		return umn;
	}
	public void setAuthStatus(String authStatus) {
		this.authStatus = authStatus;
	}
	public void setCreationTs(String creationTs) {
		this.creationTs = creationTs;
	}
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	public void setTxnAmount(BigDecimal txnAmount) {
		this.txnAmount = txnAmount;
	}
	public void setTxnId(String txnId) {
		this.txnId = txnId;
	}
	public void setUmn(String umn) {
		this.umn = umn;
	}
	/**
	 * Public and without an initialiser, so errorCode and txnAmount start null, unlike the string
	 * fields above, and can be written without the setters.
	 */
	public String errorCode;
	public BigDecimal txnAmount;
}
