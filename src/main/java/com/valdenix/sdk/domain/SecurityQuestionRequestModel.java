/*
 * Request model carrying only the user's mobile number, stored and returned unchanged.
 */
package com.valdenix.sdk.domain;

public class SecurityQuestionRequestModel {
	
	private String userMobile;

	public String getUserMobile() {
		return userMobile;
	}

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}
	
	

}
