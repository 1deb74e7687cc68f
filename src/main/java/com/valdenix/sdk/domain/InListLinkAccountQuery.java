/*
 * Holds the input for fetching linked accounts: a customer reference, a page size and a flag that
 * limits results to active VPAs.
 */
package com.valdenix.sdk.domain;

/**
 * 
 * This class is responsible for handling user inputs required for fetching link
 * accounts
 * 
 *
 */
public class InListLinkAccountQuery {

	private String customerRefId;
	private int resultPerPage;
	/**
	 * Starts false, resultPerPage starts at 0 and customerRefId at null until set.
	 */
	private boolean fetchActiveVPAOnly = false;

	public String getCustomerRefId() {
		return customerRefId;
	}

	public boolean getFetchActiveVPAOnly() {
		return fetchActiveVPAOnly;
	}

	public int getResultPerPage() {
		return resultPerPage;
	}

	public void setCustomerRefId(String customerRefId) {
		this.customerRefId = customerRefId;
	}

	public void setFetchActiveVPAOnly(boolean fetchActiveVPAOnly) {
		this.fetchActiveVPAOnly = fetchActiveVPAOnly;
	}

	public void setResultPerPage(int resultPerPage) {
		this.resultPerPage = resultPerPage;
	}

}
