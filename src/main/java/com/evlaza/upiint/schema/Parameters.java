/*
 * Carries a search type, a transaction id, a user id and a list of credentials.
 */
package com.evlaza.upiint.schema;

import java.util.ArrayList;
import java.util.List;

public class Parameters 
{
	public String searchtype;  
	public String tranId;
	public String userId;
	public List<Cred> creds;
	
	/**
	 * Creates the list on the first call and returns that same instance each time. Callers add
	 * credentials through the returned list, because no setter exists for it.
	 */
	public List<Cred> getCreds() 
	{
		if(creds == null)
		{
			creds = new ArrayList<Cred>();
		}
		return creds;
	}
	
	
	public String getSearchtype() 
	{
		return searchtype;
	}
	
	
	public String getTranId() 
	{
		return tranId;
	}
	
	
	public String getUserId() 
	{
		return userId;
	}
	
	
	public void setSearchtype(String searchtype) 
	{
		this.searchtype = searchtype;
	}
	
	public void setTranId(String tranId) 
	{
		this.tranId = tranId;
	}
	
	
	public void setUserId(String userId) 
	{
		this.userId = userId;
	}
}
