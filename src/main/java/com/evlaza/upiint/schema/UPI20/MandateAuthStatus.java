/*
 * Three authorisation outcomes. value() returns the constant name and fromValue maps it back,
 * throwing IllegalArgumentException for unknown text and NullPointerException for null.
 */
package com.evlaza.upiint.schema.UPI20;

public enum MandateAuthStatus {
	ACCEPTED, DECLINED, SPAM;

	public static MandateAuthStatus fromValue(String v) {
        return valueOf(v);
    }

    public String value() {
        return name();
    }
}
