/*
 * Mutable request that gathers account, card, mobile and consent strings together with a list of
 * Cred objects, a LinkAccountDetails reference and a state listener. Fields are public and the
 * accessors pass values through, with two exceptions: getCreds creates an empty list on first use,
 * and bank_name starts as an empty string. The listener field is named stateListener, but it is
 * reached through getiStateListener and setiStateListener, so a search by field name and a search
 * by accessor name find different spellings.
 */
package com.evlaza.upiint.schema;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class ReqRegMobile {

	public String aadhaarConsent;

	public List<Cred> creds;

	public String accNo;

	public String accType;

	/**
	 * Primitive boolean, so it reads false until set; its getter is isAeba rather than a get form.
	 */
	public boolean aeba;

	public String cardDigit;

	/**
	 * The only field with a default; every other string here starts null.
	 */
	public String bank_name = "";

	public String expDate;

	public String ifsc;

	public LinkAccountDetails linkAccountDetails;

	public String mobRegFormat;

	public String mobile;

	public String otpCredDataType;

	/**
	 * Primitive int, zero until set, with no range check.
	 */
	public int otpCredLength;

	public String ownerId;

	public String txnId;

	public String vpa;

	public BigInteger waitingTime;

	public IStateListener stateListener;

	/**
	 * Creates and stores an empty ArrayList on the first call, so callers can add credentials
	 * without a null check.
	 */
	public List<Cred> getCreds() {
		if (creds == null) {
			creds = new ArrayList<Cred>();
		}
		return creds;
	}

	public String getAadhaarConsent() {
		return aadhaarConsent;
	}

	public String getAccNo() {
		return accNo;
	}

	public String getAccType() {
		return accType;
	}

	public String getBank_name() {
		return bank_name;
	}

	public String getCardDigit() {
		return cardDigit;
	}

	public String getExpDate() {
		return expDate;
	}

	public String getIfsc() {
		return ifsc;
	}

	public LinkAccountDetails getLinkAccountDetails() {
		return linkAccountDetails;
	}

	public String getMobRegFormat() {
		return mobRegFormat;
	}

	public String getMobile() {
		return mobile;
	}

	public String getOtpCredDataType() {
		return otpCredDataType;
	}

	public int getOtpCredLength() {
		return otpCredLength;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public String getTxnId() {
		return txnId;
	}

	public String getVpa() {
		return vpa;
	}

	public BigInteger getWaitingTime() {
		return waitingTime;
	}

	public IStateListener getiStateListener() {
		return stateListener;
	}

	public void setAadhaarConsent(String aadhaarConsent) {
		this.aadhaarConsent = aadhaarConsent;
	}

	public void setAccNo(String accNo) {
		this.accNo = accNo;
	}

	public void setAccType(String accType) {
		this.accType = accType;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public void setCardDigit(String cardDigit) {
		this.cardDigit = cardDigit;
	}

	/**
	 * Keeps the given list reference as is; passing null makes the next getCreds call build a new
	 * empty list.
	 */
	public void setCreds(List<Cred> creds) {
		this.creds = creds;
	}

	public void setExpDate(String expDate) {
		this.expDate = expDate;
	}

	public void setIfsc(String ifsc) {
		this.ifsc = ifsc;
	}

	public void setLinkAccountDetails(LinkAccountDetails linkAccountDetails) {
		this.linkAccountDetails = linkAccountDetails;
	}

	public void setMobRegFormat(String mobRegFormat) {
		this.mobRegFormat = mobRegFormat;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setOtpCredDataType(String otpCredDataType) {
		this.otpCredDataType = otpCredDataType;
	}

	public void setOtpCredLength(int otpCredLength) {
		this.otpCredLength = otpCredLength;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public void setTxnId(String txnId) {
		this.txnId = txnId;
	}

	public void setVpa(String vpa) {
		this.vpa = vpa;
	}

	public void setWaitingTime(BigInteger waitingTime) {
		this.waitingTime = waitingTime;
	}

	public void setiStateListener(IStateListener iStateListener) {
		this.stateListener = iStateListener;
	}

	public boolean isAeba() {
		return aeba;
	}

	public void setAeba(boolean aeba) {
		this.aeba = aeba;
	}

}
