/*
 * Carries the data for authorising a collect request. CommonLibrary.captureAuthCredentials reads
 * its txnId and credAllowed and captures credentials under the COLLECT action.
 */
package com.evlaza.upiint.schema;

import java.util.ArrayList;
import java.util.List;

/**
 * PaymentAuthRequest as the SDK and its callers use it.
 */
public class PaymentAuthRequest {

	public String accountNickName;
	public AuthStatusType authStatus;
	/**
	 * Sent as the only allowed entry. If it is null, the capture goes out with an empty allowed
	 * list.
	 */
	public CredAllowed credAllowed;
	/**
	 * Starts empty with no setter. getCreds() returns this list itself for callers to add to.
	 */
	public List<Cred> creds = new ArrayList<>();
	public IStateListener iStateListener;
	public String ownerId;
	public String paymentAddress;
	/**
	 * This is a primitive, so it is false until setSpam is called.
	 */
	public boolean spam;
	public String txnId;
	public String umn;

	public void setAccountNickName(String accountNickName) {
		this.accountNickName = accountNickName;
	}

	public AuthStatusType getAuthStatus() {
		return authStatus;
	}

	public void setAuthStatus(AuthStatusType authStatus) {
		this.authStatus = authStatus;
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

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public void setPaymentAddress(String paymentAddress) {
		this.paymentAddress = paymentAddress;
	}

	public void setSpam(boolean spam) {
		this.spam = spam;
	}

	public String getTxnId() {
		return txnId;
	}

	public void setTxnId(String txnId) {
		this.txnId = txnId;
	}

	public void setUmn(String umn) {
		this.umn = umn;
	}
}
