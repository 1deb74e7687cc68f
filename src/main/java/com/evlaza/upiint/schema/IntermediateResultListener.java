/*
 * Callback with a single method that receives a result string from its caller.
 */
package com.evlaza.upiint.schema;

public interface IntermediateResultListener 
{
	void getResult(String sdkResult);
}
