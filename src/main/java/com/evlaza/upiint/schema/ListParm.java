/*
 * Holds filter and identity parameters for a list query: owner and user ids, references, VPA and
 * IFSC, date and amount ranges, and several flags. Nothing is validated or parsed, and every field
 * is public, so accessors and direct field writes share the same state. Of the reference-typed
 * fields, only payerPayeeFlag and mode start non-null.
 */
package com.evlaza.upiint.schema;

import java.math.BigInteger;

public class ListParm 
{
	/**
	 * Null unless set, and BigInteger imposes no upper bound.
	 */
	public BigInteger waitingTime;
	public UserEntityType parmType;
	public String ownerId;
	public String custRefId;
	public String txnRefId;
	public String vpa;
	public String referanceId;
	public String userId;
	/**
	 * Starts as "ALL", and the setter accepts any string, including null.
	 */
	public String payerPayeeFlag="ALL";
	public String ifsc;
	public String aeba;
	public boolean meba;
	public String validUpto;
	/**
	 * Date bounds are raw strings, so no format is checked and fromDate is never required to come
	 * before toDate.
	 */
	public String fromDate;
	public String toDate;
	/**
	 * Amount bounds are strings rather than BigDecimal, so a value such as "100.50" is stored
	 * exactly as given and is never parsed or compared.
	 */
	public String fromAmt;
	public String toAmt;
	/**
	 * Starts as "ALL", the same text that Mode.ALL.value() returns, but the field is a String.
	 * Mode.fromValue(mode) therefore throws IllegalArgumentException for text that names no
	 * constant exactly, such as "all".
	 */
	public String mode="ALL";
	/**
	 * Primitive boolean, so it is false until set. The same holds for meba.
	 */
	public boolean fetchActiveOnly;
	
	
	
	public String getAeba() 
	{
		return aeba;
	}

	
	public String getCustRefId() 
	{
		return custRefId;
	}

	
	public String getFromAmt() 
	{
		return fromAmt;
	}

	
	public String getFromDate() 
	{
		return fromDate;
	}

	
	public String getIfsc() 
	{
		return ifsc;
	}

	
	/**
	 * getMeba and isMeba both read the same field, so a caller may use either naming.
	 */
	public boolean getMeba() 
	{
		return meba;
	}

	
	public String getMode() 
	{
		return mode;
	}

	
	public String getOwnerId() 
	{
		return ownerId;
	}

	
	public UserEntityType getParmType() 
	{
		return parmType;
	}

	
	public String getPayerPayeeFlag() 
	{
		return payerPayeeFlag;
	}

	
	public String getReferanceId() 
	{
		return referanceId;
	}

	
	public String getToAmt() 
	{
		return toAmt;
	}

	
	public String getToDate() 
	{
		return toDate;
	}

	
	public String getTxnRefId() 
	{
		return txnRefId;
	}

	
	public String getUserId() 
	{
		return userId;
	}

	
	public String getValidUpto() 
	{
		return validUpto;
	}

	
	public String getVpa() 
	{
		return vpa;
	}

	
	public BigInteger getWaitingTime() 
	{
		return waitingTime;
	}

	
	public boolean isFetchActiveOnly() 
	{
		return fetchActiveOnly;
	}

	
	public boolean isMeba() 
	{
		return meba;
	}

	
	public void setAeba(String aeba) 
	{
		this.aeba = aeba;
	}

	
	public void setCustRefId(String custRefId) 
	{
		this.custRefId = custRefId;
	}

	
	public void setFetchActiveOnly(boolean fetchActiveOnly) 
	{
		this.fetchActiveOnly = fetchActiveOnly;
	}

	
	public void setFromAmt(String fromAmt) 
	{
		this.fromAmt = fromAmt;
	}

	
	public void setFromDate(String fromDate) 
	{
		this.fromDate = fromDate;
	}

	
	public void setIfsc(String ifsc) 
	{
		this.ifsc = ifsc;
	}

	
	public void setMeba(boolean meba) 
	{
		this.meba = meba;
	}

	
	public void setMode(String mode) 
	{
		this.mode = mode;
	}

	
	public void setOwnerId(String ownerId) 
	{
		this.ownerId = ownerId;
	}

	
	public void setParmType(UserEntityType parmType) 
	{
		this.parmType = parmType;
	}

	
	public void setPayerPayeeFlag(String payerPayeeFlag) 
	{
		this.payerPayeeFlag = payerPayeeFlag;
	}

	
	public void setReferanceId(String referanceId) 
	{
		this.referanceId = referanceId;
	}

	
	public void setToAmt(String toAmt) 
	{
		this.toAmt = toAmt;
	}

	
	public void setToDate(String toDate) 
	{
		this.toDate = toDate;
	}

	
	public void setTxnRefId(String txnRefId) 
	{
		this.txnRefId = txnRefId;
	}

	
	public void setUserId(String userId) 
	{
		this.userId = userId;
	}

	
	public void setValidUpto(String validUpto) 
	{
		this.validUpto = validUpto;
	}

	
	public void setVpa(String vpa) 
	{
		this.vpa = vpa;
	}

	
	public void setWaitingTime(BigInteger waitingTime) 
	{
		this.waitingTime = waitingTime;
	}
	
}
