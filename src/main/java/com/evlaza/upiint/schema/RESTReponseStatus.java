/*
 * Three response states whose text form is exactly the constant name.
 */
package com.evlaza.upiint.schema;

public enum RESTReponseStatus
{
	SUCCESS, FAILURE, PROCESSING
	;
	private RESTReponseStatus(){}
	
	/**
	 * Matching is case-sensitive, and unknown text throws IllegalArgumentException.
	 */
	public static RESTReponseStatus fromValue(String v)
	{
		return valueOf(v);
	}
	
	public String value()
	{
		return name();
	}	

}
