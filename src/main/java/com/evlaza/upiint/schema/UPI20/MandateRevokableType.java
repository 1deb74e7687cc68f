/*
 * Serializable Y or N flag held in Mandate.revokeable. Conversions use the exact constant names,
 * and fromValue throws IllegalArgumentException on anything else.
 */
package com.evlaza.upiint.schema.UPI20;

import java.io.Serializable;

public enum MandateRevokableType implements Serializable{
	Y, N;

	public static MandateRevokableType fromValue(String v) {
        return valueOf(v);
    }

    public String value() {
        return name();
    }
}
