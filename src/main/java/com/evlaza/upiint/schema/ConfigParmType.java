package com.evlaza.upiint.schema;

/**
 * <p>
 * Java class for config parm type.
 * 
 */
public enum ConfigParmType {

	BANK_PSP,

	BANK_IFSC,

	BANK_MOBILE,

	BANK_MAX_TRAN_LIMIT,

	BANK_CODE,
	
	PUBLIC_KEY; 

	/**
	 * Exact, case-sensitive name match; unknown names throw IllegalArgumentException.
	 */
	public static ConfigParmType fromValue(String v) {
		return valueOf(v);
	}

	public String value() {
		return name();
	}
}
