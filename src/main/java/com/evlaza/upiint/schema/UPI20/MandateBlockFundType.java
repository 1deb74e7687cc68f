/*
 * Y or N flag held in Mandate.blockFund. value() returns "Y" or "N", and fromValue("y") throws
 * IllegalArgumentException because valueOf is case-sensitive.
 */
package com.evlaza.upiint.schema.UPI20;

import java.io.Serializable;

public enum MandateBlockFundType implements Serializable{
	Y, N;

	public static MandateBlockFundType fromValue(String v) {
	      return valueOf(v);
	}

	 public String value() {
	      return name();
	 }
}
