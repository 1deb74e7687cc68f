/*
 * Serializable BEFORE, ON or AFTER qualifier used as MandateRule.type. value() gives the constant
 * name and fromValue reverses it through case-sensitive valueOf.
 */
package com.evlaza.upiint.schema.UPI20;

import java.io.Serializable;

public enum MandateRecurrenceRuleType implements Serializable{
	BEFORE , ON, AFTER;

	public static MandateRecurrenceRuleType fromValue(String v) {
	      return valueOf(v);
	}

	 public String value() {
	      return name();
	 }
}
