/*
 * Serializable pair of a MandateAmountRuleType and the amount as text. Both start null, and
 * neither is checked against the other.
 */
package com.evlaza.upiint.schema.UPI20;

import java.io.Serializable;

public class MandateAmount implements Serializable{
	
	private MandateAmountRuleType rule;
	/**
	 * Keeps the exact text given, such as "100.00", without parsing it.
	 */
	private String value;
	
	public MandateAmountRuleType getRule() {
		return rule;
	}
	public String getValue() {
		return value;
	}
	public void setRule(MandateAmountRuleType rule) {
		this.rule = rule;
	}
	public void setValue(String value) {
		this.value = value;
	}

}
