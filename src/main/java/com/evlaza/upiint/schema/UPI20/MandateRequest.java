/*
 * Query input naming a user, which side of mandates to look at, and whether to limit the result to
 * active ones.
 */
package com.evlaza.upiint.schema.UPI20;

public class MandateRequest {

	/**
	 * PAYEE, PAYER or BOTH; null until set, and nothing here supplies a default.
	 */
	private PayerPayeeFlag payerPayeeFlag;

	private String userId;

	/**
	 * Primitive, so it is false when never set.
	 */
	private boolean fetchActiveOnly;


	public PayerPayeeFlag getPayerPayeeFlag() {
		return payerPayeeFlag;
	}

	public String getUserId() {
		return userId;
	}

	public boolean isFetchActiveOnly() {
		return fetchActiveOnly;
	}

	public void setFetchActiveOnly(boolean fetchActiveOnly) {
		this.fetchActiveOnly = fetchActiveOnly;
	}

	public void setPayerPayeeFlag(PayerPayeeFlag payerPayeeFlag) {
		this.payerPayeeFlag = payerPayeeFlag;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
