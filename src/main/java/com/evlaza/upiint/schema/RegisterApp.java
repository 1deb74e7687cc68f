/*
 * Pairs a Device with a registerAppType string; both start null and are read and written
 * unchanged.
 */
package com.evlaza.upiint.schema;

public class RegisterApp {

	public Device device;

	public String registerAppType;

	public Device getDevice() {
		return device;
	}

	public String getRegisterAppType() {
		return registerAppType;
	}

	public void setDevice(Device device) {
		this.device = device;
	}

	public void setRegisterAppType(String registerAppType) {
		this.registerAppType = registerAppType;
	}

}
