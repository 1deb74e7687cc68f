/*
 * Holds the details for linking a bank account as public fields. Each field has a setter and none
 * has a getter, so readers take the fields directly.
 */
package com.evlaza.upiint.schema;

import java.math.BigInteger;

/**
 * LinkAccount as the SDK and its callers use it.
 */
public class LinkAccount {

	public String accType;
	public String accetptedCred;
	/**
	 * The ATM credential's data type and length are kept apart from the main credential's, which
	 * live in credDataType and credLength.
	 */
	public String atmCredDataType;
	/**
	 * This is a BigInteger, like credLength, so it stays null until set.
	 */
	public BigInteger atmCredLength;
	public String bankAcnumber;
	public String credDataType;
	public BigInteger credLength;
	public String ifsc;
	public String linkAccId;
	/**
	 * This is a primitive, so it reads false until setMeba is called.
	 */
	public boolean meba;
	public String nickName;
	public String otpCredDataType;
	/**
	 * Unlike the BigInteger lengths, this is a primitive int and reads 0 rather than null when
	 * never set.
	 */
	public int otpCredLength;
	public String userId;

	public void setAccType(String accType) {
		this.accType = accType;
	}

	public void setAccetptedCred(String accetptedCred) {
		this.accetptedCred = accetptedCred;
	}

	public void setAtmCredDataType(String atmCredDataType) {
		this.atmCredDataType = atmCredDataType;
	}

	public void setAtmCredLength(BigInteger atmCredLength) {
		this.atmCredLength = atmCredLength;
	}

	public void setBankAcnumber(String bankAcnumber) {
		this.bankAcnumber = bankAcnumber;
	}

	public void setCredDataType(String credDataType) {
		this.credDataType = credDataType;
	}

	public void setCredLength(BigInteger credLength) {
		this.credLength = credLength;
	}

	public void setIfsc(String ifsc) {
		this.ifsc = ifsc;
	}

	public void setLinkAccId(String linkAccId) {
		this.linkAccId = linkAccId;
	}

	public void setMeba(boolean meba) {
		this.meba = meba;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setOtpCredDataType(String otpCredDataType) {
		this.otpCredDataType = otpCredDataType;
	}

	public void setOtpCredLength(int otpCredLength) {
		this.otpCredLength = otpCredLength;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
