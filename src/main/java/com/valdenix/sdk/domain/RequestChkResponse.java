/*
 * Holder for the fields of a request-check reply (error code, message id, status, transaction id
 * and wait time), each set and read on its own as plain text.
 */
package com.valdenix.sdk.domain;

import java.io.Serializable;

public class RequestChkResponse implements Serializable{
	private String errorCode;
	private String msgId;
	private String status;
	private String txnId;
	/**
	 * Wait time is a String here, whereas ResponseComplain stores it as a BigInteger, so callers
	 * must parse it before doing any arithmetic.
	 */
	private String waitingTime;
	
	
	public String getErrorCode() {
		return errorCode;
	}
	public String getMsgId() {
		return msgId;
	}
	public String getStatus() {
		return status;
	}
	public String getTxnId() {
		return txnId;
	}
	public String getWaitingTime() {
		return waitingTime;
	}
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTxnId(String txnId) {
		this.txnId = txnId;
	}
	public void setWaitingTime(String waitingTime) {
		this.waitingTime = waitingTime;
	}
	
	
}
