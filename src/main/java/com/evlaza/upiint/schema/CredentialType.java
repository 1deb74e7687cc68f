/*
 * Enumerates PIN, OTP, AADHAAR and CARD. fromValue matches names exactly and throws
 * NullPointerException for null.
 */
package com.evlaza.upiint.schema;

import java.io.Serializable;

/**
 * <p>
 * Java class for CredentialType.
 * 
 */
public enum CredentialType implements Serializable {

	PIN, OTP, AADHAAR, CARD;

	public static CredentialType fromValue(String v) {
		return valueOf(v);
	}

	public String value() {
		return name();
	}
}
