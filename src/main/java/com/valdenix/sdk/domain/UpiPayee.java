package com.valdenix.sdk.domain;

/**
 * This class is will be used to setter and getter of UPI Payee details.
 */
public class UpiPayee extends UpiEntity {

	/**
	 * This public field can be set without the setter. No format check is applied.
	 */
	public String mcc;

	public String getMcc() {
		return mcc;
	}

	public void setMcc(String mcc) {
		this.mcc = mcc;
	}

}
