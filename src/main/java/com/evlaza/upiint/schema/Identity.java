package com.evlaza.upiint.schema;

/**
 * Identity as the SDK and its callers use it.
 */
public class Identity {

	public String idNumber;
	public String idType;

	public String getIdNumber() {
		return idNumber;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public String getIdType() {
		return idType;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}
}
