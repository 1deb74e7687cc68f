/*
 * Extends ServiceRequest with an extra mandate object. The overridden device-details and request
 * accessors only forward to the superclass, so they behave exactly as inherited.
 */
package com.evlaza.upiint.schema.UPI20;

import com.evlaza.upiint.schema.DeviceDetails;
import com.evlaza.upiint.schema.ServiceRequest;

public class ServiceRequestUpi20 extends ServiceRequest{
	
	
	@Override
	public DeviceDetails getDeviceDetails() {
		
		return super.getDeviceDetails();
	}
	public Object getMandate() {
		return mandate;
	}

	@Override
	public Object getRequest() {
		
		return super.getRequest();
	}
	@Override
	public void setDeviceDetails(DeviceDetails deviceDetails) {
		
		super.setDeviceDetails(deviceDetails);
	}
	public void setMandate(Object mandate) {
		this.mandate = mandate;
	}

	@Override
	public void setRequest(Object request) {
		
		super.setRequest(request);
	}

	/**
	 * Typed as Object and public, so any value can be stored here, directly or through setMandate,
	 * and readers must cast it.
	 */
	public Object mandate;

}
