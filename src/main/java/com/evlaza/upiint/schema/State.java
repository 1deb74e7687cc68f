package com.evlaza.upiint.schema;

import java.io.Serializable;

/**
 * <p>
 * Java class for State.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="State">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="ACTIVE"/>
 *     &lt;enumeration value="IDLE"/>
 *     &lt;enumeration value="BACK"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
public enum State implements Serializable {

	/**
	 * value() and fromValue() both use these constant names, so renaming one changes the accepted
	 * text.
	 */
	ACTIVE, IDLE, BACK;

	public String value() {
		return name();
	}

	public static State fromValue(String v) {
		// The match is exact and case-sensitive. Unknown text throws IllegalArgumentException, and
		// null throws NullPointerException.
		return valueOf(v);
	}

}
