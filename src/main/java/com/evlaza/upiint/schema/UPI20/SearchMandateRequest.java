/*
 * Search input made of a user id and a umn.
 */
package com.evlaza.upiint.schema.UPI20;

public class SearchMandateRequest {

	private String userId;
	/**
	 * Defaults to the empty string rather than null, so getUmn returns "" until set; setUmn(null)
	 * still stores null.
	 */
	private String umn = "";
  
	public String getUmn() {
		return umn;
	}

	public String getUserId() {
		return userId;
	}
	public void setUmn(String umn) {
		this.umn = umn;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
