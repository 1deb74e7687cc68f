/*
 * Wraps an untyped entity list whose getter creates an empty list on first call, so the getter
 * never returns null.
 */
package com.evlaza.upiint.schema;

import java.util.ArrayList;
import java.util.List;

public class EntityList 
{
	public List<Object> entityArray;

	public List<Object> getEntityArray()
	{
		if(entityArray == null)
		{
			entityArray = new ArrayList<Object>();
		}
		return entityArray;
	}
}
