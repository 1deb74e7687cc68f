/*
 * Holds a vpa, an ownerId, a txnType string, DeviceDetails and a BigDecimal txnAmt, with accessors
 * that pass values through unchanged.
 */
package com.evlaza.upiint.schema;

import java.math.BigDecimal;

public class ResolveAccount {
	
	public	DeviceDetails deviceDetails;
	public	String ownerId;
	/**
	 * Scale and sign are not checked, so 10.5 and 10.50 are both stored as given. Only compareTo
	 * treats them as the same amount; equals does not.
	 */
	public	BigDecimal txnAmt;
	public	String txnType;
	public	String vpa;
	
	public DeviceDetails getDeviceDetails() {
		return deviceDetails;
	}
	public String getOwnerId() {
		return ownerId;
	}
	public BigDecimal getTxnAmt() {
		return txnAmt;
	}
	public String getTxnType() {
		return txnType;
	}
	public String getVpa() {
		return vpa;
	}
	
	public void setDeviceDetails(DeviceDetails deviceDetails) {
		this.deviceDetails = deviceDetails;
	}
	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}
	public void setTxnAmt(BigDecimal txnAmt) {
		this.txnAmt = txnAmt;
	}
	public void setTxnType(String txnType) {
		this.txnType = txnType;
	}
	public void setVpa(String vpa) {
		this.vpa = vpa;
	}

}
