/*
 * Holds a beneficiary's ids, names, payment address, status strings and a BigDecimal maxLimit in a
 * serializable, mutable record with no behaviour beyond field access. No serialVersionUID is
 * declared, so the stream identifier is computed from the class shape, and adding or renaming a
 * field stops older serialized data from loading.
 */
package com.evlaza.upiint.schema;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * <p>
 * Java class beneficiary details
 * 
 */

public class BeneficiaryDetails implements Serializable {

	public String		beneficiaryId;

	public String		beneficiaryName;

	/**
	 * BigDecimal equals also compares scale, so 500.0 and 500.00 are not equal under equals but
	 * are the same amount under compareTo.
	 */
	public BigDecimal	maxLimit;

	public String		payeeMcc;

	public String		paymentAddress;

	public String		status;

	public String		userId;

	public String		verifiedName;

	public String getBeneficiaryId() {
		return beneficiaryId;
	}

	
	public String getBeneficiaryName() {
		return beneficiaryName;
	}

	
	public BigDecimal getMaxLimit() {
		return maxLimit;
	}

	
	public String getPayeeMcc() {
		return payeeMcc;
	}

	
	public String getPaymentAddress() {
		return paymentAddress;
	}

	
	public String getStatus() {
		return status;
	}

	
	public String getUserId() {
		return userId;
	}


	public String getVerifiedName() {
		return verifiedName;
	}


	public void setBeneficiaryId(String beneficiaryId) {
		this.beneficiaryId = beneficiaryId;
	}


	public void setBeneficiaryName(String beneficiaryName) {
		this.beneficiaryName = beneficiaryName;
	}


	public void setMaxLimit(BigDecimal maxLimit) {
		this.maxLimit = maxLimit;
	}

	
	public void setPayeeMcc(String payeeMcc) {
		this.payeeMcc = payeeMcc;
	}

	
	public void setPaymentAddress(String paymentAddress) {
		this.paymentAddress = paymentAddress;
	}

	
	public void setStatus(String status) {
		this.status = status;
	}

	
	public void setUserId(String userId) {
		this.userId = userId;
	}


	public void setVerifiedName(String verifiedName) {
		this.verifiedName = verifiedName;
	}

}
