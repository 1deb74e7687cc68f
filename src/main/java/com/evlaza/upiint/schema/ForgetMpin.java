package com.evlaza.upiint.schema;

/**
 * ForgetMpin as the SDK and its callers use it.
 */
public class ForgetMpin {

	public String bank_name;
	public IStateListener iStateListener;
	public String ifsc;

	public String getBank_name() {
		return bank_name;
	}

	public IStateListener getiStateListener() {
		return iStateListener;
	}

	public String getIfsc() {
		return ifsc;
	}
}
