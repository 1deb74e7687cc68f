/*
 * Seven mandate operations, from CREATE to UNPAUSE. value() returns the constant name, and
 * fromValue throws IllegalArgumentException for names outside this list.
 */
package com.evlaza.upiint.schema.UPI20;

public enum MandateTransactionType {
	CREATE , REVOKE, UPDATE, SUSPEND, REACTIVATE, 
	PAUSE, UNPAUSE;

    public static MandateTransactionType fromValue(String v) {
        return valueOf(v);
    }

    public String value() {
        return name();
    }
}
