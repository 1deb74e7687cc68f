/*
 * Serializable rule made of a MandateRecurrenceRuleType and a text value. The value is not parsed
 * or range-checked, so "5" and "abc" are stored alike.
 */
package com.evlaza.upiint.schema.UPI20;

import java.io.Serializable;

public class MandateRule implements Serializable{

	private MandateRecurrenceRuleType type;
	private String value;
	
	public MandateRecurrenceRuleType getType() {
		return type;
	}
	public String getValue() {
		return value;
	}
	public void setType(MandateRecurrenceRuleType type) {
		this.type = type;
	}
	public void setValue(String value) {
		this.value = value;
	}
}
