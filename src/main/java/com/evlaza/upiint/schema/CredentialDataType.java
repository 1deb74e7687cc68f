package com.evlaza.upiint.schema;

/**
 * <p>
 * Java class for credential data type.
 * 
 */
public enum CredentialDataType {

	NUM, ALPH;

	/**
	 * Exact, case-sensitive match; lowercase or unknown text throws IllegalArgumentException.
	 */
	public static CredentialDataType fromValue(String v) {
		return valueOf(v);
	}

	public String value() {
		return name();
	}
}
