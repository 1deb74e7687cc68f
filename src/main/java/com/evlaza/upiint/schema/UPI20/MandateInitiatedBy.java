/*
 * Two values, PAYEE and PAYER, held in Mandate.initiatedBy. value() and fromValue convert to and
 * from the exact constant names, and fromValue throws for any other text.
 */
package com.evlaza.upiint.schema.UPI20;

import java.io.Serializable;

public enum MandateInitiatedBy implements Serializable{
	PAYEE, PAYER;

	public static MandateInitiatedBy fromValue(String v) {
        return valueOf(v);
    }

    public String value() {
        return name();
    }
}
