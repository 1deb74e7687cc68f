/*
 * Holds owner, transaction and reference ids for a history query. ownerId and txnId start as empty
 * strings while refId starts null, so an unset refId and an unset ownerId must be tested
 * differently.
 */
package com.evlaza.upiint.schema;

public class InputTxnHistoryDetails 
{	
	public String ownerId = "";
	public String txnId = "";
	public String refId;
		
	public String getOwnerId() 
	{
		return ownerId;
	}
	
	public String getRefId() 
	{
		return refId;
	}
		
	public String getTxnId() 
	{
		return txnId;
	}
	
	public void setOwnerId(String ownerId) 
	{
		this.ownerId = ownerId;
	}
	
	public void setRefId(String refId) 
	{
		this.refId = refId;
	}
	
	public void setTxnId(String txnId) 
	{
		this.txnId = txnId;
	}	
}
