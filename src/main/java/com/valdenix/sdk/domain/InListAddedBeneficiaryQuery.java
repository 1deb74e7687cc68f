package com.valdenix.sdk.domain;

/**
 * 
 * This class is responsible for passing input parameters required for fetching
 * added beneficiary
 * 
 *
 */
public class InListAddedBeneficiaryQuery {

	private String customerRefId;
	/**
	 * Stays 0 unless set. No range or positivity check is made here.
	 */
	private int resultPerPage;

	public String getCustomerRefId() {
		return customerRefId;
	}

	public int getResultPerPage() {
		return resultPerPage;
	}

	public void setCustomerRefId(String customerRefId) {
		this.customerRefId = customerRefId;
	}

	public void setResultPerPage(int resultPerPage) {
		this.resultPerPage = resultPerPage;
	}

}
