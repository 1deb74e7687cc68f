/*
 * Envelope pairing DeviceDetails with a request typed as Object, so any payload fits and callers
 * must cast it back to its concrete type.
 */
package com.evlaza.upiint.schema;

public class ServiceRequest
{
	public DeviceDetails deviceDetails;
	public	Object	request;
	
	public DeviceDetails getDeviceDetails()
	{
		return deviceDetails;
	}
	public	Object	getRequest()
	{
		return request;
	}
	public void setDeviceDetails(DeviceDetails value)
	{
		this.deviceDetails = value;
	}
	public void setRequest(Object value)
	{
		this.request = value;
	}
}
