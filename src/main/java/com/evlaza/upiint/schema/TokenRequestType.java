package com.evlaza.upiint.schema;

/**
 * <p>
 * Java class for TokenRequestType.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="TokenRequestType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="INITIAL"/>
 *     &lt;enumeration value="ROTATE"/>
 *     &lt;enumeration value="LIST_KEYS"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
public enum TokenRequestType {

	/**
	 * value() and fromValue() both use these constant names, so renaming one changes the accepted
	 * text.
	 */
	INITIAL, ROTATE, LIST_KEYS;

	public String value() {
		return name();
	}

	public static TokenRequestType fromValue(String v) {
		// The match is exact and case-sensitive. Input such as "rotate", or null, throws instead
		// of returning null.
		return valueOf(v);
	}

}
