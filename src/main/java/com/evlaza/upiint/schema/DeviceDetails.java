/*
 * Flat record of one installation, with app, device, network, location and transaction values held
 * as public Strings with matching getters and setters. The accessors only read or write their own
 * field and do no checks, so direct field access and the accessors behave the same. Only
 * appVersion has a starting value; every other field is null until it is set.
 */
package com.evlaza.upiint.schema;

/**
 * Details relating to the device on which the application is installed.
 */
public class DeviceDetails 
{
	public String appId;
	
	/**
	 * Starts as "1" on every new instance, so it reads "1" rather than null unless a caller
	 * overwrites it.
	 */
	public String appVersion = "1";

	/**
	 * The getter and setter repeat this exact spelling, so name-based property mapping sees the
	 * property as applcation; renaming only the field would leave the accessors on the old name.
	 */
	public String applcation;
	
	public String capabilty;
	
	public String channel;

	public String deviceOS;
	
	public String devicePushToken;
	
	/**
	 * Also held separately in DeviceFingerprint, as is mobile; nothing here copies values between
	 * the two, so each must be set on its own.
	 */
	public String deviceRegId;

	public String deviceType; 
	
	public String geoCode;
	
	/**
	 * Only stored; nothing in this class computes or checks it.
	 */
	public String hmac;
	
	public String ip;
	
	public String location;
	
	public String mobile;
	
	public String telcomOperator;
	
	public String txnId;
	
	public String userId;

	public String getAppId() 
	{
		return appId;
	}

	public String getAppVersion() 
	{
		return appVersion;
	}

	public String getApplcation() 
	{
		return applcation;
	}

	public String getCapabilty() 
	{
		return capabilty;
	}

	public String getChannel() 
	{
		return channel;
	}

	public String getDeviceOS() 
	{
		return deviceOS;
	}

	public String getDevicePushToken() 
	{
		return devicePushToken;
	}

	public String getDeviceRegId() 
	{
		return deviceRegId;
	}

	public String getDeviceType() 
	{
		return deviceType;
	}

	public String getGeoCode() 
	{
		return geoCode;
	}

	public String getHmac() 
	{
		return hmac;
	}

	public String getIp() 
	{
		return ip;
	}

	public String getLocation() 
	{
		return location;
	}

	public String getMobile() 
	{
		return mobile;
	}

	public String getTelcomOperator() 
	{
		return telcomOperator;
	}

	public String getTxnId() 
	{
		return txnId;
	}

	public String getUserId() 
	{
		return userId;
	}

	public void setAppId(String appId) 
	{
		this.appId = appId;
	}

	public void setAppVersion(String appVersion) 
	{
		this.appVersion = appVersion;
	}

	public void setApplcation(String applcation) 
	{
		this.applcation = applcation;
	}

	public void setCapabilty(String capabilty) 
	{
		this.capabilty = capabilty;
	}

	public void setChannel(String channel) 
	{
		this.channel = channel;
	}

	public void setDeviceOS(String deviceOS) 
	{
		this.deviceOS = deviceOS;
	}

	public void setDevicePushToken(String devicePushToken) 
	{
		this.devicePushToken = devicePushToken;
	}

	public void setDeviceRegId(String deviceRegId) 
	{
		this.deviceRegId = deviceRegId;
	}

	public void setDeviceType(String deviceType) 
	{
		this.deviceType = deviceType;
	}

	public void setGeoCode(String geoCode) 
	{
		this.geoCode = geoCode;
	}

	public void setHmac(String hmac) 
	{
		this.hmac = hmac;
	}

	public void setIp(String ip) 
	{
		this.ip = ip;
	}

	public void setLocation(String location) 
	{
		this.location = location;
	}

	public void setMobile(String mobile) 
	{
		this.mobile = mobile;
	}

	public void setTelcomOperator(String telcomOperator) 
	{
		this.telcomOperator = telcomOperator;
	}

	public void setTxnId(String txnId) 
	{
		this.txnId = txnId;
	}

	public void setUserId(String userId) 
	{
		this.userId = userId;
	}
}
