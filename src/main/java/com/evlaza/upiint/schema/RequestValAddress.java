/*
 * Holds a vpa along with ifsc, ownerId, txnId and a BigInteger waitingTime. All five fields start
 * null, and the accessors pass values in and out unchanged.
 */
package com.evlaza.upiint.schema;

import java.math.BigInteger;

public class RequestValAddress
{

	public String ifsc;

	public String ownerId;

	public String txnId;

	public String vpa;

	/**
	 * No unit or bound is applied; null until set.
	 */
	public BigInteger waitingTime;

	public String getIfsc()
	{
		return ifsc;
	}

	public String getOwnerId()
	{
		return ownerId;
	}

	public String getTxnId()
	{
		return txnId;
	}

	public String getVpa()
	{
		return vpa;
	}

	public BigInteger getWaitingTime()
	{
		return waitingTime;
	}

	public void setIfsc(String value)
	{
		this.ifsc = value;
	}

	public void setOwnerId(String value)
	{
		this.ownerId = value;
	}

	public void setTxnId(String value)
	{
		this.txnId = value;
	}

	public void setVpa(String value)
	{
		this.vpa = value;
	}

	public void setWaitingTime(BigInteger value)
	{
		this.waitingTime = value;
	}
}
