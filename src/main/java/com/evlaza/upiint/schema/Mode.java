/*
 * Names three modes. fromValue throws IllegalArgumentException for any text that is not an exact,
 * case-sensitive constant name.
 */
package com.evlaza.upiint.schema;

import java.io.Serializable;

public enum Mode implements Serializable
{
	PAY,
	ALL,
	COLLECT;
	
	
	public static Mode fromValue(String value) 
	{
		return valueOf(value);
	}

	
	public String value()
	{
		return name();
	}
}
