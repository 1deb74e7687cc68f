/*
 * Holds the two values that identify a device, its registration id and mobile, as public fields
 * with plain getters and setters; both start null.
 */
package com.evlaza.upiint.schema;

/**
 * Unique reference of the device.
 */
public class DeviceFingerprint 
{
	public String deviceRegId;
	
	public String mobile;

	public String getDeviceRegId() 
	{
		return deviceRegId;
	}

	public String getMobile() 
	{
		return mobile;
	}

	public void setDeviceRegId(String deviceRegId) 
	{
		this.deviceRegId = deviceRegId;
	}

	public void setMobile(String mobile) 
	{
		this.mobile = mobile;
	}
}
