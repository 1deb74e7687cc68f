/*
 * Serializable pairing of a recurrence pattern with a MandateRule; both start null.
 */
package com.evlaza.upiint.schema.UPI20;

import java.io.Serializable;

public class MandateRecurrence implements Serializable{
	
	private MandateRecurrencePatternType pattern;
	/**
	 * Holds a BEFORE, ON or AFTER type plus a text value, and may stay null when only a pattern is
	 * set.
	 */
	private MandateRule rule;
	
	public MandateRecurrencePatternType getPattern() {
		return pattern;
	}
	public MandateRule getRule() {
		return rule;
	}
	
	public void setPattern(MandateRecurrencePatternType pattern) {
		this.pattern = pattern;
	}
	public void setRule(MandateRule rule) {
		this.rule = rule;
	}

}
