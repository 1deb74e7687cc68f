/*
 * Holds the three values for activating a VPA: the address, its id and its owner id, each null
 * until set.
 */
package com.valdenix.sdk.domain;

public class InputActivateVPA {
	
	private String vpa; 
	private String vpaId ; 
	private String ownerId;  
	
	public String getOwnerId() {
		return ownerId;
	}
	public String getVpa() {
		return vpa;
	}
	public String getVpaId() {
		return vpaId;
	}
	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}
	public void setVpa(String vpa) {
		this.vpa = vpa;
	}
	public void setVpaId(String vpaId) {
		this.vpaId = vpaId;
	} 
	
}
