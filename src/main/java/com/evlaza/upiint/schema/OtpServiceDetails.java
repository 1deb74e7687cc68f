/*
 * Holds OTP service data for one device: the device details, a mobile number, an OTP status and
 * the OTP value, each a public field with plain accessors.
 */
package com.evlaza.upiint.schema;

public class OtpServiceDetails 
{
	public DeviceDetails deviceDetails;
	public String mobileNo;
	/**
	 * The status is free text, and no set of allowed values is enforced here.
	 */
	public String otpStatus;
	public String otpVal;
	
	
	public DeviceDetails getDeviceDetails() 
	{
		return deviceDetails;
	}
	
	
	public String getMobileNo() 
	{
		return mobileNo;
	}
	
	
	public String getOtpStatus() 
	{
		return otpStatus;
	}
	
	
	public String getOtpVal() 
	{
		return otpVal;
	}
	
	
	public void setDeviceDetails(DeviceDetails deviceDetails) 
	{
		this.deviceDetails = deviceDetails;
	}
	
	
	public void setMobileNo(String mobileNo) 
	{
		this.mobileNo = mobileNo;
	}
	
	
	public void setOtpStatus(String otpStatus) 
	{
		this.otpStatus = otpStatus;
	}
	
	
	public void setOtpVal(String otpVal) 
	{
		this.otpVal = otpVal;
	}
	
}
