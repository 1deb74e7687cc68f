/*
 * Plain holder for a response: customer reference, transaction and notification ids, a nested
 * MessageDetail and a waiting time. Every field starts null and is only read or written through
 * its matching accessor.
 */
package com.evlaza.upiint.schema.UPI20;

import java.math.BigInteger;

public class ManageVaeResponseModel {

	private String custRef;
	
	private MessageDetail messageDetail;
	
	private String notificationId;
	
	private String txnId;
	
	/**
	 * BigInteger holds any whole number without overflow, but it stays null until setWaitingTime
	 * is called, so callers must check for null before comparing or converting it.
	 */
	private BigInteger waitingTime;

	public String getCustRef() {
		return custRef;
	}

	public MessageDetail getMessageDetail() {
		return messageDetail;
	}

	public String getNotificationId() {
		return notificationId;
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

	public void setMessageDetail(MessageDetail messageDetail) {
		this.messageDetail = messageDetail;
	}

	public void setNotificationId(String notificationId) {
		this.notificationId = notificationId;
	}

	public void setTxnId(String txnId) {
		this.txnId = txnId;
	}

	public void setWaitingTime(BigInteger waitingTime) {
		this.waitingTime = waitingTime;
	}
}
