/*
 * The three kinds of beneficiary, converted to and from their exact names.
 */
package com.valdenix.sdk.domain;

public enum BeneficiaryType {

	VPA, AADHAR, ACCOUNT_IFSC;

	/**
	 * For unknown or differently cased text, valueOf throws IllegalArgumentException.
	 */
	public static BeneficiaryType fromValue(String v) {
		return valueOf(v);
	}

	public String value() {
		return name();
	}

}
