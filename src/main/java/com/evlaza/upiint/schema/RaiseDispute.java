/*
 * Dispute record of seven string fields, creationTs among them, with plain getters and setters.
 */
package com.evlaza.upiint.schema;

public class RaiseDispute
{
	/**
	 * Every field starts as an empty string rather than null, so a new object reads as blank
	 * values. The setters still accept null, and the getters then return it.
	 */
	public String disputeId = "";
		
	public String txnId = "";
	
	public String ownerId = "";
	
	public String issue = "";
	
	public String status = "";
	
	public String creationTs = "";
	
	public String resolution = "";

	public String getCreationTs() {
		return creationTs;
	}

	public String getDisputeId() {
		return disputeId;
	}

	public String getIssue() {
		return issue;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public String getResolution() {
		return resolution;
	}

	public String getStatus() {
		return status;
	}
	
	public String getTxnId() {
		return txnId;
	}

	public void setCreationTs(String creationTs) {
		this.creationTs = creationTs;
	}

	public void setDisputeId(String disputeId) {
		this.disputeId = disputeId;
	}

	public void setIssue(String issue) {
		this.issue = issue;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTxnId(String txnId) {
		this.txnId = txnId;
	}
	
}
