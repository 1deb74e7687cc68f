package com.valdenix.sdk.domain;

import com.evlaza.upiint.schema.DeviceFingerprint;

import java.io.Serializable;

/**
 * 
 * This class is responsible for storing the information required for user
 * authentication in a serializable format
 * 
 *
*/
public class DeviceIdentity implements Serializable {
	public String deviceId;
	public DeviceFingerprint deviceFingerprint;
	public String userId;

	public DeviceFingerprint getDeviceFingerprint() {
		return deviceFingerprint;
	}

	public String getDeviceId() {
		return deviceId;
	}
	
	public String getUserId() {
		return userId;
	}

	public void setDeviceFingerprint(DeviceFingerprint deviceFingerprint) {
		this.deviceFingerprint = deviceFingerprint;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}

}
