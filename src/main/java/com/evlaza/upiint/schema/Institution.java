/*
 * Holds three institution values, including a payload string, as public fields with plain
 * accessors. Nothing parses or checks the payload, and all three fields start null.
 */
package com.evlaza.upiint.schema;

public class Institution 
{
	public String conCode;
	
	public String netInstId;
	
	public String qrPayLoad;
	
	public String getConCode() 
	{
		return conCode;
	}
	
	public String getNetInstId() 
	{
		return netInstId;
	}
	
	public String getQrPayLoad() 
	{
		return qrPayLoad;
	}
	
	public void setConCode(String conCode) 
	{
		this.conCode = conCode;
	}
	
	public void setNetInstId(String netInstId) 
	{
		this.netInstId = netInstId;
	}
	
	public void setQrPayLoad(String qrPayLoad) 
	{
		this.qrPayLoad = qrPayLoad;
	}
}
