/*
 * Describes an OTP request: its own transaction id, whether to generate or regenerate, the payment
 * transaction it belongs to, and the payer.
 */
package com.evlaza.upiint.schema;

import java.io.Serializable;

public class OtpRequest implements Serializable
{	
	 /**
	  * Java serialization compares this value when reading a stream, so changing it stops objects
	  * written with the old value from being read back.
	  */
	 public static final long serialVersionUID = -1L;
	public String otpTxnId;
	public OtpRequestType operation;
	public String paymentTxnId;
	public Payer payer;
	
	
	public OtpRequestType getOperation() 
	{
		return operation;
	}
	
	
	public String getOtpTxnId() 
	{
		return otpTxnId;
	}
	
	
	public Payer getPayer() 
	{
		return payer;
	}
	
	
	public String getPaymentTxnId() 
	{
		return paymentTxnId;
	}
	
	
	public void setOperation(OtpRequestType operation) 
	{
		this.operation = operation;
	}
	
	
	public void setOtpTxnId(String otpTxnId) 
	{
		this.otpTxnId = otpTxnId;
	}
	
	
	public void setPayer(Payer payer) 
	{
		this.payer = payer;
	}
	
	
	public void setPaymentTxnId(String paymentTxnId) 
	{
		this.paymentTxnId = paymentTxnId;
	}
}
