/*
 * Pairs a umn string with a user id; both public fields start as null until set.
 */
package com.evlaza.upiint.schema;

public class UmnMandateRequest {

	public String umn;
	public String userId;

	public String getUmn() {
		return umn;
	}

	public void setUmn(String umn) {
		this.umn = umn;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
