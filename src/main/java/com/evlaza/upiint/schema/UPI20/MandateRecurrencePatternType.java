/*
 * Ten recurrence patterns, from ONETIME to ASPRESENTED. fromValue requires the exact upper-case
 * name, so "Monthly" throws IllegalArgumentException.
 */
package com.evlaza.upiint.schema.UPI20;

public enum MandateRecurrencePatternType {
	ONETIME, DAILY, WEEKLY, FORTNIGHTLY, MONTHLY, BIMONTHLY, QUARTERLY, HALFYEARLY, YEARLY, ASPRESENTED;

	public static MandateRecurrencePatternType fromValue(String v) {
		return valueOf(v);
	}

	public String value() {
		return name();
	}
}
