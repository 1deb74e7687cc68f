package com.evlaza.upiint.schema;

/**
 * TxnHistoryDetails as the SDK and its callers use it.
 */
public class TxnHistoryDetails {

	public Mode mode;
	public String ownerId;
	public String payers;
	public String refId;
	public String status;
	public String txnId;
	public String txnRefId;

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public String getPayers() {
		return payers;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public String getStatus() {
		return status;
	}

	public void setTxnId(String txnId) {
		this.txnId = txnId;
	}

	public void setTxnRefId(String txnRefId) {
		this.txnRefId = txnRefId;
	}
}
