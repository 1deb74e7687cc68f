/*
 * Holds a balance enquiry result in which amounts, limits, status and error code are plain strings
 * and only waitingTime is numeric. Nothing here parses or validates them, so numeric use needs
 * parsing by the caller.
 */
package com.evlaza.upiint.schema;

import java.math.BigInteger;

/**
 * <p>
 * Java class for balance enquiry response
 * 
 */

public class BalEnquiryResp {



	public String		availableODlimit;


	/**
	 * Kept as text, so a value like "1,000.50" is stored unchanged but cannot be compared as a
	 * number until it is parsed.
	 */
	public String		balance;

	public String		errorCode;

	public String		status;


	public String		totalODlimit;


	public String		txnId;


	/**
	 * Being a BigInteger, it takes only whole numbers of any size; this class fixes no unit and
	 * allows null.
	 */
	public BigInteger	waitingTime;


	public String getAvailableODlimit() {
		return availableODlimit;
	}


	public String getBalance() {
		return balance;
	}


	public String getErrorCode() {
		return errorCode;
	}


	public String getStatus() {
		return status;
	}

	
	public String getTotalODlimit() {
		return totalODlimit;
	}

	
	public String getTxnId() {
		return txnId;
	}

	
	public BigInteger getWaitingTime() {
		return waitingTime;
	}


	public void setAvailableODlimit(String availableODlimit) {
		this.availableODlimit = availableODlimit;
	}


	public void setBalance(String balance) {
		this.balance = balance;
	}


	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}


	public void setStatus(String status) {
		this.status = status;
	}


	public void setTotalODlimit(String totalODlimit) {
		this.totalODlimit = totalODlimit;
	}


	public void setTxnId(String txnId) {
		this.txnId = txnId;
	}


	public void setWaitingTime(BigInteger waitingTime) {
		this.waitingTime = waitingTime;
	}
}
