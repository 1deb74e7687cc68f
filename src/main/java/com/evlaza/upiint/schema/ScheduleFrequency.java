/*
 * Five schedule frequencies; value returns the constant name, and fromValue accepts only exact,
 * case-sensitive names.
 */
package com.evlaza.upiint.schema;

import java.io.Serializable;

public enum ScheduleFrequency implements Serializable
{

	ONCE, DAILY, WEEKLY, MONTHLY, YEARLY
	;
	
	private ScheduleFrequency()
	{
	}

	public String value()
	{
		return name();
	}

	public static ScheduleFrequency fromValue(String v)
	{
		return valueOf(v);
	}
}
