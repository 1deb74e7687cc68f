package com.evlaza.upiint.schema;

/**
 * <p>
 * Java class for UserEntityType.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="UserEntityType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="BENEFICIARY"/>
 *     &lt;enumeration value="ACCOUNT"/>
 *     &lt;enumeration value="VPA"/>
 *     &lt;enumeration value="RULE"/>
 *     &lt;enumeration value="VPA_PAYEE"/>
 *     &lt;enumeration value="AUTH_REQ"/>
 *     &lt;enumeration value="TRAN_HIST"/>
 *     &lt;enumeration value="TRAN_HIST_DTLS"/>
 *     &lt;enumeration value="TRAN_BENEFICARY"/>
 *     &lt;enumeration value="BANK_PSP"/>
 *     &lt;enumeration value="SCHEDULE"/>
 *     &lt;enumeration value="TRAN_HIST_BY_VPA"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
public enum UserEntityType {

	/**
	 * fromValue() requires the exact spelling of these names, including TRAN_BENEFICARY as
	 * written. value() returns the names unchanged.
	 */
	BENEFICIARY, ACCOUNT, VPA, RULE, VPA_PAYEE, AUTH_REQ, TRAN_HIST, TRAN_HIST_DTLS, TRAN_BENEFICARY, BANK_PSP, SCHEDULE, TRAN_HIST_BY_VPA;

	public String value() {
		return name();
	}

	public static UserEntityType fromValue(String v) {
		// Unknown or lower-case text throws IllegalArgumentException, and null throws
		// NullPointerException.
		return valueOf(v);
	}

}
