/*
 * Holds the input for a pending-transaction query: a customer reference, a date range, a page size
 * and a validity value kept as text.
 */
package com.valdenix.sdk.domain;

import java.util.Date;

/**
 * 
 * Class used for handling the user input for pending transactions
 * 
 *
 */
public class InPendingTxnQuery {

	private String customerRefId;
	/**
	 * The setters keep the caller's Date objects rather than copies, so later changes to them show
	 * here. Nothing here checks that fromDate comes before endDate.
	 */
	private Date endDate;
	private Date fromDate;
	private int resultPerPage;
	private String validUpto;

	public String getCustomerRefId() {
		return customerRefId;
	}

	public Date getEndDate() {
		return endDate;
	}

	public Date getFromDate() {
		return fromDate;
	}

	public int getResultPerPage() {
		return resultPerPage;
	}

	public String getValidUpto() {
		return validUpto;
	}

	public void setCustomerRefId(String customerRefId) {
		this.customerRefId = customerRefId;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}

	public void setResultPerPage(int resultPerPage) {
		this.resultPerPage = resultPerPage;
	}

	public void setValidUpto(String validUpto) {
		this.validUpto = validUpto;
	}

}
