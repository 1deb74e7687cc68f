/*
 * Carries the result of a balance enquiry as three BigDecimal amounts: the account balance and the
 * available and total overdraft limits.
 */
package com.valdenix.sdk.domain;

import java.math.BigDecimal;

/**
 * 
 * Bean class which holds the balance enquiry response data
 * 
 *
 */
public class BalanceEnquiryResponse {

	/**
	 * Each amount is null until its setter is called, and BigDecimal keeps decimal amounts exact.
	 */
	private BigDecimal accountBalance;
	private BigDecimal availableODlimit;
	private BigDecimal totalODlimit;

	public BigDecimal getAccountBalance() {
		return accountBalance;
	}

	public BigDecimal getAvailableODlimit() {
		return availableODlimit;
	}

	public BigDecimal getTotalODlimit() {
		return totalODlimit;
	}

	public void setAccountBalance(BigDecimal accountBalance) {
		this.accountBalance = accountBalance;
	}

	public void setAvailableODlimit(BigDecimal availableODlimit) {
		this.availableODlimit = availableODlimit;
	}

	public void setTotalODlimit(BigDecimal totalODlimit) {
		this.totalODlimit = totalODlimit;
	}

	
}
