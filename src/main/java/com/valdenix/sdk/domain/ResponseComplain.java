/*
 * Complaint reply holder carrying customer reference, error code, status, transaction id and wait
 * time, each stored by its setter and returned unchanged by its getter.
 */
package com.valdenix.sdk.domain;

import java.io.Serializable;
import java.math.BigInteger;

public class ResponseComplain implements Serializable{
	private String custRef;
	private String errorCode;
	private String status;
	private String txnId;
	/**
	 * BigInteger allows a whole-number wait of any size; it stays null until set, so callers must
	 * check before using it.
	 */
	private BigInteger waitingTime;
	
	
	public String getCustRef() {
		return custRef;
	}
	public String getErrorCode() {
		return errorCode;
	}
	public String getStatus() {
		return status;
	}
	public String getTxnId() {
		return txnId;
	}
	public BigInteger getWaitingTime() {
		return waitingTime;
	}
	public void setCustRef(String custRef) {
		this.custRef = custRef;
	}
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTxnId(String txnId) {
		this.txnId = txnId;
	}
	public void setWaitingTime(BigInteger waitingTime) {
		this.waitingTime = waitingTime;
	}
	
	
}
