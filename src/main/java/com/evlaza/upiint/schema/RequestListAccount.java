/*
 * Request holding a credential list plus accountNumber, ifsc, linkAccountId, mobileNumberLink and
 * ownerId. The creds list is created lazily by getCreds and has no setter. Callers therefore fill
 * the list that getCreds returns, or assign the public field directly.
 */
package com.evlaza.upiint.schema;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class RequestListAccount
{
	public List<Cred> creds;
	public String accountNumber;
	public String ifsc;
	/**
	 * BigInteger id, null until set.
	 */
	public BigInteger linkAccountId;
	public String mobileNumberLink;
	public String ownerId;

	public List<Cred> getCreds()
	{
		if (creds == null)
		{
			creds = new ArrayList<Cred>();
		}
		return this.creds;
	}

	public String getAccountNumber()
	{
		return accountNumber;
	}

	public String getIfsc()
	{
		return ifsc;
	}

	public BigInteger getLinkAccountId()
	{
		return linkAccountId;
	}

	public String getMobileNumberLink()
	{
		return mobileNumberLink;
	}

	public String getOwnerId()
	{
		return ownerId;
	}

	public void setAccountNumber(String value)
	{
		this.accountNumber = value;
	}

	public void setIfsc(String value)
	{
		this.ifsc = value;
	}

	public void setLinkAccountId(BigInteger value)
	{
		this.linkAccountId = value;
	}

	public void setMobileNumberLink(String value)
	{
		this.mobileNumberLink = value;
	}

	public void setOwnerId(String value)
	{
		this.ownerId = value;
	}
}
