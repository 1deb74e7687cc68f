/*
 * Holds the inputs and results of one balance enquiry as public fields, so callers may set them
 * directly or through the setters. Only some fields have getters. CommonLibrary.captureCredentials
 * reads txnId and credAllowed from it to ask the common library for the credentials under the
 * BALANCE action.
 */
package com.evlaza.upiint.schema;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * BalanceEnquiry as the SDK and its callers use it.
 */
public class BalanceEnquiry {

	public String accType;
	public String bankAcNumber;
	public String bank_name;
	/**
	 * Describes the one credential the capture asks for. When it is null, CommonLibrary.capture
	 * drops it and sends an empty allowed list.
	 */
	public CredAllowed credAllowed;
	/**
	 * Starts as an empty list rather than null, so callers can add to getCreds() at once. The
	 * getter returns this same list, so additions through it land here.
	 */
	public List<Cred> creds = new ArrayList<>();
	public IStateListener iStateListener;
	public String mobileNumber;
	public String nickname;
	public String notes;
	public String ownerId;
	public boolean responseCall;
	/**
	 * Sent by CommonLibrary as the single element of the txnId array in the capture payload.
	 */
	public String txnId;
	public UserType userType;
	public String vpa;
	public BigInteger waitingTime;

	public void setAccType(String accType) {
		this.accType = accType;
	}

	public String getBankAcNumber() {
		return bankAcNumber;
	}

	public void setBankAcNumber(String bankAcNumber) {
		this.bankAcNumber = bankAcNumber;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public CredAllowed getCredAllowed() {
		return credAllowed;
	}

	public void setCredAllowed(CredAllowed credAllowed) {
		this.credAllowed = credAllowed;
	}

	public List<Cred> getCreds() {
		return creds;
	}

	public IStateListener getiStateListener() {
		return iStateListener;
	}

	public void setiStateListener(IStateListener iStateListener) {
		this.iStateListener = iStateListener;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public void setResponseCall(boolean responseCall) {
		this.responseCall = responseCall;
	}

	public String getTxnId() {
		return txnId;
	}

	public void setTxnId(String txnId) {
		this.txnId = txnId;
	}

	public void setUserType(UserType userType) {
		this.userType = userType;
	}

	public void setVpa(String vpa) {
		this.vpa = vpa;
	}

	public BigInteger getWaitingTime() {
		return waitingTime;
	}

	public void setWaitingTime(BigInteger waitingTime) {
		this.waitingTime = waitingTime;
	}
}
