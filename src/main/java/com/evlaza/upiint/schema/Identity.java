package com.evlaza.upiint.schema;

/**
 * Identity as the SDK and its callers use it.
 */
public class Identity {

	public String idNumber;
	public String idType;

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}
}
