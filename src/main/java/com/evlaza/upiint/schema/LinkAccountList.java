/*
 * Holds a list of linked accounts that is created on first access, so the getter never returns
 * null.
 */
package com.evlaza.upiint.schema;

import java.util.ArrayList;
import java.util.List;

public class LinkAccountList 
{
	public List<LinkAccount> linkAccount;
	
	public List<LinkAccount> getLinkAccount() 
	{
		if(linkAccount == null)
		{
			linkAccount = new ArrayList<LinkAccount>();
		}
		return this.linkAccount;
	}
}
