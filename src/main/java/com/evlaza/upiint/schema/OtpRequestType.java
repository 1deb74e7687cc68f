/*
 * Two OTP operations, GENERATE and REGENERATE, mapped by exact name through fromValue and value.
 */
package com.evlaza.upiint.schema;

public enum OtpRequestType 
{
	GENERATE,
	REGENERATE;
	
	public static OtpRequestType fromValue(String value)
	{
		return valueOf(value);
	}
	
	public String value()
	{
		return name();
	}
}
