/*
 * Two single-letter constants whose text form is the name itself, C or P, matched case-sensitively
 * by fromValue.
 */
package com.evlaza.upiint.schema;

import java.io.Serializable;

public enum ScheduleType implements Serializable
{
	C, 
	P
	;
	private ScheduleType() {}

	public String value()
	{
		return name();
	}

	public static ScheduleType fromValue(String v)
	{
		return valueOf(v);
	}
}
