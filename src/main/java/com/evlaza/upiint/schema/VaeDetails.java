package com.evlaza.upiint.schema;

/**
 * VaeDetails as the SDK and its callers use it.
 */
public class VaeDetails {

	public String vaeAddr;

	public void setVaeAddr(String vaeAddr) {
		this.vaeAddr = vaeAddr;
	}
}
