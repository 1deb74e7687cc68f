/*
 * Result holder for a surcharge amount, kept as text so its format is returned as set.
 */
package com.valdenix.sdk.domain;

public class ServiceChargeResult {
	
	private String surChargeAmount;

	public String getSurChargeAmount() {
		return surChargeAmount;
	}

	public void setSurChargeAmount(String surChargeAmount) {
		this.surChargeAmount = surChargeAmount;
	}

}
