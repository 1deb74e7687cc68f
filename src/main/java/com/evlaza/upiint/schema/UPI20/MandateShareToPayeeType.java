/*
 * Three values: Y, N and AFTER. Mandate.shareToPayee stores such text as a String, and fromValue
 * converts it back only on an exact match.
 */
package com.evlaza.upiint.schema.UPI20;

public enum MandateShareToPayeeType {
	Y, N, AFTER;

    public static MandateShareToPayeeType fromValue(String v) {
        return valueOf(v);
    }

    public String value() {
        return name();
    }
}
