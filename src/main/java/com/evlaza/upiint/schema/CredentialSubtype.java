package com.evlaza.upiint.schema;

import java.io.Serializable;

/**
 * <p>
 * Java class for CredentialSubtype: which credential of a type is asked for.
 * 
 */
public enum CredentialSubtype implements Serializable {
	MPIN, NMPIN, ATMPIN, OTP, SMS, EMAIL, HOTP, TOTP, CVV1, CVV2, EMV, NA;

	public static CredentialSubtype fromValue(String v) {
		return valueOf(v);
	}

	public String value() {
		return name();
	}
}
