/*
 * Keeps one process-wide user profile built on the schema User type, plus an extra key phrase
 * field. Callers get it through the static getter, which creates it on first use. Resetting clears
 * every listed field and drops the instance, so the next get builds a fresh, empty one.
 */
package com.valdenix.sdk.domain;

import com.evlaza.upiint.schema.User;
import com.valdenix.sdk.utils.CustomLogs;

/* Singleton holding the current user's profile */
public final class UserProfile extends User {

	/**
	 * Public and static, so it can also be read or replaced directly without going through the
	 * lazy getter.
	 */
	public static UserProfile sharedInstance;
	
	public String keyPhraseHmac;

	/**
	 * Creates the instance on the first call and logs that creation; later calls return the same
	 * object until it is reset.
	 */
	public static UserProfile getUserProfileSharedInstance() {
		if (sharedInstance == null) {
			CustomLogs.logMessage("SDKCALL",
					"getUserProfileSharedInstance UserProfile == null");
			sharedInstance = new UserProfile();
		}

		return sharedInstance;
	}

	/**
	 * Calls the getter first, so if no instance exists one is made only to be cleared; clearing
	 * before dropping the reference also empties any copy held elsewhere.
	 */
	public static void resetSharedInstance() {
		getUserProfileSharedInstance().resetAllMemberData();
		UserProfile.sharedInstance = null;
	}

	/**
	 * Sets every listed field, inherited and local, to null, leaving the object in place but empty
	 * for anyone still holding it.
	 */
	public void resetAllMemberData() {
		this.userId = null;
		this.bankCustomerId = null;
		this.userName = null;
		this.userPassword = null;
		this.userEmail = null;
		this.userMobile = null;
		this.userVpa = null;
		this.userStatus = null;
		this.userAddress = null;
		this.userMaxPayLimit = null;
		this.newPassword = null;
		this.mcc = null;
		this.activity = null;
		this.device = null;
		this.deviceDetails = null;
		this.identity = null;
		this.userType = null;
		this.accountDetails = null;
		this.clToken = null;
		this.clTokenRegistrationDate = null;
		this.identities = null;
		this.securityAnswers = null;
		this.lastLoginTs = null;
		this.mrchCode = null;
		this.aggrCode = null;
		this.keyPhraseHmac = null;
	}

	/**
	 * Private, so outside code can get an instance only through the static getter.
	 */
	private UserProfile() {

	}

	public String getKeyPhraseHmac() {
		return keyPhraseHmac;
	}

	public void setKeyPhraseHmac(String keyPhraseHmac) {
		this.keyPhraseHmac = keyPhraseHmac;
	}

}
