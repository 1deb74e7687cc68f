package com.evlaza.upiint.schema;

/**
 * <p>
 * Java class for AuthStatusType
 * 
 */
public enum AuthStatusType {

	ACCEPTED, DECLINED, SPAM;

	/**
	 * Exact, case-sensitive name match; unknown text throws IllegalArgumentException, null throws
	 * NullPointerException.
	 */
	public static AuthStatusType fromValue(String v) {
		return valueOf(v);
	}

	public String value() {
		return name();
	}
}
