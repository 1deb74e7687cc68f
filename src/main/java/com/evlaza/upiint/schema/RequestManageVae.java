/*
 * Three-level structure: a request with a txnId holds a list of VaeList groups, and each group
 * holds a list of Vae entries. Each entry carries operation, vaeAddr, vaeLogo, vaeName and vaeUrl
 * strings. Both lists are created empty by their getters, which have no matching setters, so
 * entries are added through the returned lists.
 */
package com.evlaza.upiint.schema;

import java.util.ArrayList;
import java.util.List;

public class RequestManageVae
{

	public List<VaeList> vaeList;

	public String txnId;

	public String getTxnId()
	{
		return txnId;
	}

	public void setTxnId(String value)
	{
		this.txnId = value;
	}

	public List<VaeList> getVaeList()
	{
		if (vaeList == null)
		{
			vaeList = new ArrayList<VaeList>();
		}
		return this.vaeList;
	}

	/**
	 * Static nested class, so instances can exist without an enclosing RequestManageVae.
	 */
	public static class VaeList
	{
		public List<Vae> vae;

		public List<Vae> getVae()
		{
			if (vae == null)
			{
				vae = new ArrayList<Vae>();
			}
			return this.vae;
		}

		public static class Vae
		{

			/**
			 * Free-form string; no set of allowed values is enforced here.
			 */
			public String operation;

			public String vaeAddr;

			public String vaeLogo;

			public String vaeName;

			public String vaeUrl;

			public String getOperation()
			{
				return operation;
			}

			public String getVaeAddr()
			{
				return vaeAddr;
			}

			public String getVaeLogo()
			{
				return vaeLogo;
			}

			public String getVaeName()
			{
				return vaeName;
			}

			public String getVaeUrl()
			{
				return vaeUrl;
			}

			public void setOperation(String value)
			{
				this.operation = value;
			}

			public void setVaeAddr(String value)
			{
				this.vaeAddr = value;
			}

			public void setVaeLogo(String value)
			{
				this.vaeLogo = value;
			}

			public void setVaeName(String value)
			{
				this.vaeName = value;
			}

			public void setVaeUrl(String value)
			{
				this.vaeUrl = value;
			}
		}
	}
}
