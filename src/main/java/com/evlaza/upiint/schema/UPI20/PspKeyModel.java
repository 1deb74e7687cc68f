/*
 * Single-field holder for a key string, which starts null and is stored as given.
 */
package com.evlaza.upiint.schema.UPI20;

public class PspKeyModel {
	
	private String pspKey;

	public String getPspKey() {
		return pspKey;
	}

	public void setPspKey(String pspKey) {
		this.pspKey = pspKey;
	}

}
