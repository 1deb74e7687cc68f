/*
 * Links a user to a beneficiary by id, name and payment address, together with a UserActivity
 * value. All state is public and mutable, and the setters store their argument without checks,
 * including null.
 */
package com.evlaza.upiint.schema;

/**
 * <p>
 * Java class for Beneficiary element declaration.
 * 
 */

public class Beneficiary {

	/**
	 * Held by reference, so changes made to that object after setActivity are visible through
	 * getActivity.
	 */
	public UserActivity	activity;

	public String		beneficiaryId;

	public String		beneficiaryName;

	public String		paymentAddress;

	public String		userId;

	
	public UserActivity getActivity() {
		return activity;
	}

	
	public String getBeneficiaryId() {
		return beneficiaryId;
	}

	
	public String getBeneficiaryName() {
		return beneficiaryName;
	}

	
	public String getPaymentAddress() {
		return paymentAddress;
	}

	
	public String getUserId() {
		return userId;
	}


	public void setActivity(UserActivity activity) {
		this.activity = activity;
	}


	public void setBeneficiaryId(String beneficiaryId) {
		this.beneficiaryId = beneficiaryId;
	}


	public void setBeneficiaryName(String beneficiaryName) {
		this.beneficiaryName = beneficiaryName;
	}

	
	public void setPaymentAddress(String paymentAddress) {
		this.paymentAddress = paymentAddress;
	}

	
	public void setUserId(String userId) {
		this.userId = userId;
	}

}
