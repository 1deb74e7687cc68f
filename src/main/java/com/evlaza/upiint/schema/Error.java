package com.evlaza.upiint.schema;

/**
 * One error of a ServiceResponse: the SDK error code and, when the switch answered, its UPI code.
 */
public class Error
{
	public String errorCode;
	public String errorDesc;
	public String upiErrorCode;

	public String getErrorCode()
	{
		return errorCode;
	}

	public String getErrorDesc()
	{
		return errorDesc;
	}

	public String getUpiErrorCode()
	{
		return upiErrorCode;
	}

	public void setErrorCode(String value)
	{
		this.errorCode = value;
	}

	public void setErrorDesc(String value)
	{
		this.errorDesc = value;
	}

	public void setUpiErrorCode(String value)
	{
		this.upiErrorCode = value;
	}

	@Override
	public String toString()
	{
		return errorCode + (upiErrorCode != null ? "/" + upiErrorCode : "");
	}
}
