/*
 * Holds the filters for a transaction-history query. Amounts and dates are kept as strings, and no
 * parsing or range check happens here.
 */
package com.valdenix.sdk.domain;

/**
 * 
 * This class is responsible for storing data from user
 * 
 *
 */
public class InTxnHistoryQuery {

	private String customerRefId;
	private String fromAmt;
	private String fromDate;
	/**
	 * Public, so it can be set directly as well as through setVpa.
	 */
	public String vpa;
	/**
	 * Both mode and payerPayeeFlag default to "ALL" unless changed.
	 */
	private String mode = "ALL";
	/**
	 * Has no getter or setter, so it is read and written only as a public field.
	 */
	public String payerPayeeFlag = "ALL";
	private String toAmt;
	private String toDate;

	public String getCustomerRefId() {
		return customerRefId;
	}

	public String getFromAmt() {
		return fromAmt;
	}

	public String getFromDate() {
		return fromDate;
	}

	public String getMode() {
		return mode;
	}

	public String getToAmt() {
		return toAmt;
	}

	public String getToDate() {
		return toDate;
	}

	public String getVpa() {
		return vpa;
	}

	public void setCustomerRefId(String customerRefId) {
		this.customerRefId = customerRefId;
	}

	public void setFromAmt(String fromAmt) {
		this.fromAmt = fromAmt;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public void setToAmt(String toAmt) {
		this.toAmt = toAmt;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public void setVpa(String vpa) {
		this.vpa = vpa;
	}

}
