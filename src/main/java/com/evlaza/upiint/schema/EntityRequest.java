/*
 * Request envelope pairing a UserActivity with an untyped entity instance; both are public fields
 * with plain accessors and are null until set.
 */
package com.evlaza.upiint.schema;

public class EntityRequest 
{
	public UserActivity activity;
	public Object entityInstance;
	
	public UserActivity getActivity() 
	{
		return activity;
	}
	
	public Object getEntityInstance() 
	{
		return entityInstance;
	}
	
	public void setActivity(UserActivity activity) 
	{
		this.activity = activity;
	}
	
	public void setEntityInstance(Object entityInstance) 
	{
		this.entityInstance = entityInstance;
	}	
	

}
