/*
 * Plain record with an accPvdId held as a BigInteger and five strings: accPvdIfsc, accPvdIin,
 * accPvdName, mobRegFormat and status. Each getter and setter passes its value through unchanged,
 * and every field is null until it is set.
 */
package com.evlaza.upiint.schema;

import java.math.BigInteger;

public class PspBankList
{

	/**
	 * A BigInteger id has no size limit; null means no id has been set.
	 */
	public BigInteger accPvdId;
	public String accPvdIfsc;
	public String accPvdIin;
	public String accPvdName;
	public String mobRegFormat;
	public String status;

	public BigInteger getAccPvdId()
	{
		return accPvdId;
	}

	public String getAccPvdIfsc()
	{
		return accPvdIfsc;
	}

	public String getAccPvdIin()
	{
		return accPvdIin;
	}

	public String getAccPvdName()
	{
		return accPvdName;
	}

	public String getMobRegFormat()
	{
		return mobRegFormat;
	}

	public String getStatus()
	{
		return status;
	}

	public void setAccPvdId(BigInteger value)
	{
		this.accPvdId = value;
	}

	public void setAccPvdIfsc(String value)
	{
		this.accPvdIfsc = value;
	}

	public void setAccPvdIin(String value)
	{
		this.accPvdIin = value;
	}

	public void setAccPvdName(String value)
	{
		this.accPvdName = value;
	}

	public void setMobRegFormat(String value)
	{
		this.mobRegFormat = value;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}
}
