/*
 * Two amount rules, MAX and EXACT. fromValue uses valueOf, so matching is exact and
 * case-sensitive, and unknown text throws IllegalArgumentException.
 */
package com.evlaza.upiint.schema.UPI20;

public enum MandateAmountRuleType {
	MAX, EXACT;
	
	public static MandateAmountRuleType fromValue(String v) {
	      return valueOf(v);
	}

	 public String value() {
	      return name();
	 }
}
