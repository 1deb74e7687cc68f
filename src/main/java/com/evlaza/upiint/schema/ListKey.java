/*
 * Carries a single string, listLeyValue, reachable both as a public field and through a plain
 * getter and setter.
 */
package com.evlaza.upiint.schema;

public class ListKey 
{
	public String listLeyValue;

	
	public String getListLeyValue() 
	{
		return listLeyValue;
	}

	
	public void setListLeyValue(String listLeyValue) 
	{
		this.listLeyValue = listLeyValue;
	}
}
