/*
 * Records one transaction in the history: its mode, owner, ids, status and the payers involved.
 */
package com.evlaza.upiint.schema;

import java.util.ArrayList;
import java.util.List;

/**
 * TxnHistoryDetails as the SDK and its callers use it.
 */
public class TxnHistoryDetails {

	public Mode mode;
	public String ownerId;
	/**
	 * Starts as an empty list.
	 */
	public List<Payer> payers = new ArrayList<>();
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

	public List<Payer> getPayers() {
		return payers;
	}

	/**
	 * Replaces the list outright rather than copying it. Passing null makes getPayers return null
	 * instead of an empty list.
	 */
	public void setPayers(List<Payer> payers) {
		this.payers = payers;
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
