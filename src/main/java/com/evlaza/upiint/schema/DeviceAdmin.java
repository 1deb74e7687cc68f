/*
 * Plain data holder pairing a device's descriptive details and fingerprint with device and user
 * identifiers and a last-use value. Every field is public and also has a plain getter and setter,
 * so callers may use either one. Nothing is validated or defaulted, and any field not set stays
 * null.
 */
package com.evlaza.upiint.schema;

/**
 * Details related to device registration.
 */
public class DeviceAdmin 
{

	public DeviceDetails deviceDetails;
	
	public DeviceFingerprint deviceFingerprint;
	
	public String deviceId;
	
	public String userId;
	
	/**
	 * Stored as text, so no date format is checked here.
	 */
	public String lastUsedOn;
	
	public DeviceDetails getDeviceDetails() 
	{
		return deviceDetails;
	}
	
	public DeviceFingerprint getDeviceFingerprint() 
	{
		return deviceFingerprint;
	}
	
	public String getDeviceId() 
	{
		return deviceId;
	}
	
	public String getLastUsedOn() 
	{
		return lastUsedOn;
	}
	
	public String getUserId() 
	{
		return userId;
	}
	
	public void setDeviceDetails(DeviceDetails deviceDetails) 
	{
		this.deviceDetails = deviceDetails;
	}
	
	public void setDeviceFingerprint(DeviceFingerprint deviceFingerprint) 
	{
		this.deviceFingerprint = deviceFingerprint;
	}
	
	public void setDeviceId(String deviceId) 
	{
		this.deviceId = deviceId;
	}
	
	public void setLastUsedOn(String lastUsedOn) 
	{
		this.lastUsedOn = lastUsedOn;
	}
	
	public void setUserId(String userId) 
	{
		this.userId = userId;
	}

}
