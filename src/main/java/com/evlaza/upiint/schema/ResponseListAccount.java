/*
 * Response carrying status, txnId and a list of BankAccountDetail. The list is created empty on
 * the first getAccountList call and has no setter, so entries are added to the returned list.
 */
package com.evlaza.upiint.schema;

import java.util.ArrayList;
import java.util.List;

public class ResponseListAccount
{
	public List<BankAccountDetail> accountList;
	public String status;
	public String txnId;

	public List<BankAccountDetail> getAccountList()
	{
		if (accountList == null)
		{
			accountList = new ArrayList<BankAccountDetail>();
		}
		return this.accountList;
	}

	public String getStatus()
	{
		return status;
	}

	public String getTxnId()
	{
		return txnId;
	}

	public void setStatus(String value)
	{
		this.status = value;
	}

	public void setTxnId(String value)
	{
		this.txnId = value;
	}
}
