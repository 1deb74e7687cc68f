/*
 * Response with result, verifiedName, payeeMcc, txnId and a BigInteger waitingTime, each stored
 * and returned unchanged.
 */
package com.evlaza.upiint.schema;

import java.math.BigInteger;

public class ResponseValAddress
{

	public String payeeMcc;
	/**
	 * A plain string rather than an enum, so any text is accepted and nothing is parsed here.
	 */
	public String result;
	public String txnId;
	public String verifiedName;
	public BigInteger waitingTime;

	public String getPayeeMcc()
	{
		return payeeMcc;
	}

	public String getResult()
	{
		return result;
	}

	public String getTxnId()
	{
		return txnId;
	}

	public String getVerifiedName()
	{
		return verifiedName;
	}

	public BigInteger getWaitingTime()
	{
		return waitingTime;
	}

	public void setPayeeMcc(String value)
	{
		this.payeeMcc = value;
	}

	public void setResult(String value)
	{
		this.result = value;
	}

	public void setTxnId(String value)
	{
		this.txnId = value;
	}

	public void setVerifiedName(String value)
	{
		this.verifiedName = value;
	}

	public void setWaitingTime(BigInteger value)
	{
		this.waitingTime = value;
	}
}
