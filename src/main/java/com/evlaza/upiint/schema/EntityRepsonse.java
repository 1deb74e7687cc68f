/*
 * Response envelope of a status, an error list and an untyped entity instance. The error list has
 * no setter: callers add to the list returned by getError, which creates it empty on first call
 * and so never returns null.
 */
package com.evlaza.upiint.schema;

import java.util.ArrayList;
import java.util.List;

public class EntityRepsonse 
{
	public RESTReponseStatus status;
	public List<Error> error;
	public Object entityInstance;

	public List<Error> getError() 
	{
		if(error == null)
		{
			error = new ArrayList<Error>();
		}
		return error;
	}
	
	public Object getEntityInstance() 
	{
		return entityInstance;
	}

	public RESTReponseStatus getStatus() 
	{
		return status;
	}	

	public void setEntityInstance(Object entityInstance) 
	{
		this.entityInstance = entityInstance;
	}	

	public void setStatus(RESTReponseStatus status) 
	{
		this.status = status;
	}
}
