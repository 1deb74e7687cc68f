/*
 * Response envelope with a code string, an Object result and an error list that is created lazily.
 */
package com.evlaza.upiint.schema;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ServiceResponse
{
	public List<Error> errors;
	
	public String responseCode;
	
	public Object result;
	
	public List<Error> getError()
	{
		if (errors == null)
		{
			errors = new ArrayList<Error>();
		}
		return errors;
	}
	
	public String getResponseCode()
	{
		return responseCode;
	}
	
	public Object getResult()
	{
		return result;
	}
	
	/**
	 * Appends rather than replaces: each call adds the array's elements to the existing list, so
	 * two calls with one error each leave two. A null or empty array changes nothing.
	 */
	public void setError(Error[] errors) 
	{
		if(errors != null && errors.length > 0)
		{
			getError().addAll(Arrays.asList(errors));
		}
	}
	
	public void setResponseCode(String value)
	{
		this.responseCode = value;
	}
	public void setResult(Object object)
	{
		this.result = object;
	}
}
