package com.evlaza.upiint.schema.UPI20;

/**
 * MandateValidity as the SDK and its callers use it.
 */
public class MandateValidity {

	public String end;
	public String start;

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}
}
