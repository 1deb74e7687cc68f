package com.valdenix.sdk.domain;

/**
 * 
 * This class is used to select the different account types which are registered
 * with mapper.
 * 
 *
 */

public class BankAccountBean {

	/**
	 * Both fields are public, so they can be written directly as well as through the setters.
	 */
	public String bankAcnumber, maskedbankAcnumber;

	public String getBankAcnumber() {
		return bankAcnumber;
	}

	public String getMaskedbankAcnumber() {
		return maskedbankAcnumber;
	}

	public void setBankAcnumber(String bankAcnumber) {
		this.bankAcnumber = bankAcnumber;
	}

	public void setMaskedbankAcnumber(String maskedbankAcnumber) {
		this.maskedbankAcnumber = maskedbankAcnumber;
	}

}
