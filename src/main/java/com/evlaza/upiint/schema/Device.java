/*
 * Ties a device id and a user id to DeviceDetails and DeviceFingerprint objects held by reference.
 * The setters store their arguments unchecked, so any field may be null, and later changes to a
 * nested object show through the getters.
 */
package com.evlaza.upiint.schema;

/**
 * <p>
 * Java class for device
 * 
 */

public class Device {

	public DeviceDetails		deviceDetails;


	public DeviceFingerprint	deviceFingerprint;

	
	public String			deviceId;

	
	public String			userId;

	
	public DeviceDetails getDeviceDetails() {
		return deviceDetails;
	}


	public DeviceFingerprint getDeviceFingerprint() {
		return deviceFingerprint;
	}

	
	public String getDeviceId() {
		return deviceId;
	}

	
	public String getUserId() {
		return userId;
	}

	public void setDeviceDetails(DeviceDetails deviceDetails) {
		this.deviceDetails = deviceDetails;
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
