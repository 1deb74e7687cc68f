/*
 * Holds the outcome of setting a credential: a result string, the transaction id and a waiting
 * time, each with a getter and setter.
 */
package com.evlaza.upiint.schema;

import java.math.BigInteger;

/**
 * ResponseSetCre as the SDK and its callers use it.
 */
public class ResponseSetCre {

	public String result;
	public String txnId;
	/**
	 * This is a BigInteger, so it reads null rather than zero until set.
	 */
	public BigInteger waitingTime;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getTxnId() {
		return txnId;
	}

	public void setTxnId(String txnId) {
		this.txnId = txnId;
	}

	public BigInteger getWaitingTime() {
		return waitingTime;
	}

	public void setWaitingTime(BigInteger waitingTime) {
		this.waitingTime = waitingTime;
	}
}
