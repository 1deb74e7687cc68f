/*
 * A yes/no flag with the constants Y and N. fromValue rejects other text with
 * IllegalArgumentException, and null with NullPointerException.
 */
package com.evlaza.upiint.schema;

import java.io.Serializable;

public enum NeedPayerConsentType implements Serializable
{
	Y,
	N;	
	
	public static NeedPayerConsentType fromValue(String value) {
		return valueOf(value);
	}

	
	public String value()
	{
		return name();
	}
}
