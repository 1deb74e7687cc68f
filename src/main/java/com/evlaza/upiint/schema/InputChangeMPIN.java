/*
 * Carries what an MPIN change needs: account number and type, bank name, IFSC, the allowed
 * credential and a state listener, as public fields with accessors.
 */
package com.evlaza.upiint.schema;

/**
 * InputChangeMPIN as the SDK and its callers use it.
 */
public class InputChangeMPIN {

	public String accNo;
	/**
	 * There is a getter but no setter, so this field can only be written directly.
	 */
	public String accType;
	public String bank_name;
	/**
	 * May stay null, and shown code never fills it.
	 */
	public CredAllowed credAllowed;
	public IStateListener iStateListener;
	public String ifsc;

	public String getAccNo() {
		return accNo;
	}

	public void setAccNo(String accNo) {
		this.accNo = accNo;
	}

	public String getAccType() {
		return accType;
	}

	public String getBank_name() {
		return bank_name;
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

	public IStateListener getiStateListener() {
		return iStateListener;
	}

	public void setiStateListener(IStateListener iStateListener) {
		this.iStateListener = iStateListener;
	}

	public String getIfsc() {
		return ifsc;
	}

	public void setIfsc(String ifsc) {
		this.ifsc = ifsc;
	}
}
