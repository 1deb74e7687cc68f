/*
 * Response record with errorCode, otpTxnId, response, securePinUrl, txnId and a BigInteger
 * waitingTime. All are null until set and passed through unchanged by the accessors.
 */
package com.evlaza.upiint.schema;

import java.math.BigInteger;

public class RespRegMobile
{
	/**
	 * Set independently of response; nothing here keeps the two consistent, so callers check each
	 * one themselves.
	 */
	public String errorCode;
	public String otpTxnId;
	public String response;
	public String securePinUrl;
	public String txnId;
	public BigInteger waitingTime;

	public String getErrorCode()
	{
		return errorCode;
	}

	public String getOtpTxnId()
	{
		return otpTxnId;
	}

	public String getResponse()
	{
		return response;
	}

	public String getSecurePinUrl()
	{
		return securePinUrl;
	}

	public String getTxnId()
	{
		return txnId;
	}

	public BigInteger getWaitingTime()
	{
		return waitingTime;
	}

	public void setErrorCode(String value)
	{
		this.errorCode = value;
	}

	public void setOtpTxnId(String value)
	{
		this.otpTxnId = value;
	}

	public void setResponse(String value)
	{
		this.response = value;
	}

	public void setSecurePinUrl(String value)
	{
		this.securePinUrl = value;
	}

	public void setTxnId(String value)
	{
		this.txnId = value;
	}

	public void setWaitingTime(BigInteger value)
	{
		this.waitingTime = value;
	}
}
