package com.evlaza.upiint.schema;

/**
 * <p>
 * Java class for TransactionType.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="TransactionType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="PAY"/>
 *     &lt;enumeration value="COLLECT"/>
 *     &lt;enumeration value="ALL"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
public enum TransactionType {

	/**
	 * value() and fromValue() both use these constant names, so renaming one breaks stored text.
	 */
	PAY, COLLECT, ALL;

	public String value() {
		return name();
	}

	public static TransactionType fromValue(String v) {
		// The match is exact and case-sensitive. Unmatched or null input throws instead of
		// returning null.
		return valueOf(v);
	}

}
