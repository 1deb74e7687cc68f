/*
 * Holds a response made of a waiting time, a transaction id and an XML string of keys, each a
 * public field that is also reachable through plain getters and setters.
 */
package com.evlaza.upiint.schema;

import java.math.BigInteger;

public class ListKeysResponse 
{
	/**
	 * Null until set, and BigInteger puts no upper bound on it.
	 */
	public BigInteger waitingTime;
	public String txnId;
	public String listKeysXml;

	
	public String getListKeysXml() 
	{
		return listKeysXml;
	}

	
	public String getTxnId() 
	{
		return txnId;
	}

	
	public BigInteger getWaitingTime() 
	{
		return waitingTime;
	}

	
	public void setListKeysXml(String listKeysXml) 
	{
		this.listKeysXml = listKeysXml;
	}

	
	public void setTxnId(String txnId) 
	{
		this.txnId = txnId;
	}

	
	public void setWaitingTime(BigInteger waitingTime) 
	{
		this.waitingTime = waitingTime;
	}
}
