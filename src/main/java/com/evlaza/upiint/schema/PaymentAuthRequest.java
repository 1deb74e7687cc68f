package com.evlaza.upiint.schema;

import java.util.ArrayList;
import java.util.List;

/**
 * PaymentAuthRequest as the SDK and its callers use it.
 */
public class PaymentAuthRequest {

	public AuthStatusType authStatus;
	public CredAllowed credAllowed;
	public List<Cred> creds = new ArrayList<>();
	public IStateListener iStateListener;
	public String ownerId;
	public String txnId;
	public String umn;

	public AuthStatusType getAuthStatus() {
		return authStatus;
	}

	public void setAuthStatus(AuthStatusType authStatus) {
		this.authStatus = authStatus;
	}

	public CredAllowed getCredAllowed() {
		return credAllowed;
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

	public String getTxnId() {
		return txnId;
	}

	public void setUmn(String umn) {
		this.umn = umn;
	}
}
