package com.evlaza.upiint.schema;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Plain holder of user data. All fields are public and stored by reference without validation, so
 * accessors and direct field writes behave the same.
 */
public class User {

	public String aggrCode;
	public String bankCustomerId;
	public String clToken;
	/**
	 * java.util.Date is mutable and the getter returns the stored instance. A caller changing it
	 * changes this user's registration date.
	 */
	public Date clTokenRegistrationDate;
	public String mcc;
	public String mrchCode;
	public String userAddress;
	public String userEmail;
	public String userId;
	/**
	 * Compare limits with compareTo(). 500.0 and 500.00 differ under equals(), but compareTo()
	 * returns 0.
	 */
	public BigDecimal userMaxPayLimit;
	public String userMobile;
	public String userName;
	/**
	 * newPassword and userPassword are separate fields. Setting one never changes the other.
	 */
	public String newPassword;
	public String userStatus;
	/**
	 * Null until set. Switching on a null userType throws NullPointerException.
	 */
	public UserType userType;
	public String userVpa;
	/**
	 * device and deviceDetails are independent fields. Setting one leaves the other unchanged.
	 */
	public Device device;
	public LinkAccount accountDetails;
	public DeviceDetails deviceDetails;
	/**
	 * identity and identities are separate. setIdentity() does not add to the list, and
	 * setIdentities() does not change identity.
	 */
	public Identity identity;
	/**
	 * Stored as text, unlike clTokenRegistrationDate, which is a Date. Nothing here parses it.
	 */
	public String lastLoginTs;
	public String userPassword;
	public UserActivity activity;
	/**
	 * Both lists start empty, so their getters return empty lists rather than null until a setter
	 * replaces them. The setters accept null.
	 */
	public List<Identity> identities = new ArrayList<>();
	public List<SecurityQuestion> securityAnswers = new ArrayList<>();

	public LinkAccount getAccountDetails() {
		return accountDetails;
	}

	public UserActivity getActivity() {
		return activity;
	}

	/**
	 * Gets the value of the aggrCode property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAggrCode() {
		return aggrCode;
	}

	/**
	 * Gets the value of the bankCustomerId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getBankCustomerId() {
		return bankCustomerId;
	}

	/**
	 * Gets the value of the clToken property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getClToken() {
		return clToken;
	}

	/**
	 * Gets the value of the clTokenRegistrationDate property.
	 * 
	 * @return possible object is {@link Date }
	 * 
	 */
	public Date getClTokenRegistrationDate() {
		return clTokenRegistrationDate;
	}

	/**
	 * Gets the value of the device property.
	 * 
	 * @return possible object is {@link Device }
	 * 
	 */
	public Device getDevice() {
		return device;
	}

	public DeviceDetails getDeviceDetails() {
		return deviceDetails;
	}

	public List<Identity> getIdentities() {
		// Returns the live list. Callers adding entries modify this user directly.
		return identities;
	}

	/**
	 * Gets the value of the identity property.
	 * 
	 * @return possible object is {@link Identity }
	 * 
	 */
	public Identity getIdentity() {
		return identity;
	}

	public String getLastLoginTs() {
		return lastLoginTs;
	}

	/**
	 * Gets the value of the mcc property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMcc() {
		return mcc;
	}

	/**
	 * Gets the value of the mrchCode property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMrchCode() {
		return mrchCode;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public List<SecurityQuestion> getSecurityAnswers() {
		// Returns the live list. Additions go straight into this user's answers.
		return securityAnswers;
	}

	/**
	 * Gets the value of the userAddress property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUserAddress() {
		return userAddress;
	}

	/**
	 * Gets the value of the userEmail property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUserEmail() {
		return userEmail;
	}

	/**
	 * Gets the value of the userId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * Gets the value of the userMaxPayLimit property.
	 * 
	 * @return possible object is {@link BigDecimal }
	 * 
	 */
	public BigDecimal getUserMaxPayLimit() {
		return userMaxPayLimit;
	}

	/**
	 * Gets the value of the userMobile property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUserMobile() {
		return userMobile;
	}

	/**
	 * Gets the value of the userName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * Gets the value of the userPassword property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUserPassword() {
		return userPassword;
	}

	/**
	 * Gets the value of the userStatus property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUserStatus() {
		return userStatus;
	}

	/**
	 * Gets the value of the userType property.
	 * 
	 * @return possible object is {@link UserType }
	 * 
	 */
	public UserType getUserType() {
		return userType;
	}

	/**
	 * Gets the value of the userVpa property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUserVpa() {
		return userVpa;
	}

	public void setAccountDetails(LinkAccount accountDetails) {
		this.accountDetails = accountDetails;
	}

	public void setActivity(UserActivity activity) {
		this.activity = activity;
	}

	/**
	 * Sets the value of the aggrCode property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAggrCode(String value) {
		this.aggrCode = value;
	}

	/**
	 * Sets the value of the bankCustomerId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setBankCustomerId(String value) {
		this.bankCustomerId = value;
	}

	/**
	 * Sets the value of the clToken property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setClToken(String value) {
		this.clToken = value;
	}

	/**
	 * Sets the value of the clTokenRegistrationDate property.
	 * 
	 * @param value
	 *            allowed object is {@link Date }
	 * 
	 */
	public void setClTokenRegistrationDate(Date value) {
		this.clTokenRegistrationDate = value;
	}

	/**
	 * Sets the value of the device property.
	 * 
	 * @param value
	 *            allowed object is {@link Device }
	 * 
	 */
	public void setDevice(Device value) {
		this.device = value;
	}

	public void setDeviceDetails(DeviceDetails value) {
		this.deviceDetails = value;
	}

	/**
	 * 
	 * @param identities
	 * allowed object is {@link Identity }<p> 
	 */
	public void setIdentities(List<Identity> identities) {
		// Keeps the caller's list reference with no copy, so later edits by the caller show
		// through here.
		this.identities = identities;
	}

	/**
	 * Sets the value of the identity property.
	 * 
	 * @param value
	 *            allowed object is {@link Identity }
	 * 
	 */
	public void setIdentity(Identity value) {
		this.identity = value;
	}

	public void setLastLoginTs(String lastLoginTs) {
		this.lastLoginTs = lastLoginTs;
	}

	/**
	 * Sets the value of the mcc property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMcc(String value) {
		this.mcc = value;
	}

	/**
	 * Sets the value of the mrchCode property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMrchCode(String value) {
		this.mrchCode = value;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	/**
	 * 
	 * @param securityAnswers
	 * allowed object is {@link SecurityQuestion }<p> 
	 */
	public void setSecurityAnswers(List<SecurityQuestion> securityAnswers) {
		// Keeps the caller's list reference with no copy. Null is accepted and then returned by
		// the getter.
		this.securityAnswers = securityAnswers;
	}

	/**
	 * Sets the value of the userAddress property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUserAddress(String value) {
		this.userAddress = value;
	}

	/**
	 * Sets the value of the userEmail property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUserEmail(String value) {
		this.userEmail = value;
	}

	/**
	 * Sets the value of the userId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUserId(String value) {
		this.userId = value;
	}

	/**
	 * Sets the value of the userMaxPayLimit property.
	 * 
	 * @param value
	 *            allowed object is {@link BigDecimal }
	 * 
	 */
	public void setUserMaxPayLimit(BigDecimal value) {
		this.userMaxPayLimit = value;
	}

	/**
	 * Sets the value of the userMobile property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUserMobile(String value) {
		this.userMobile = value;
	}

	/**
	 * Sets the value of the userName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUserName(String value) {
		this.userName = value;
	}

	/**
	 * Sets the value of the userPassword property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUserPassword(String value) {
		this.userPassword = value;
	}

	/**
	 * Sets the value of the userStatus property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUserStatus(String value) {
		this.userStatus = value;
	}

	/**
	 * Sets the value of the userType property.
	 * 
	 * @param value
	 *            allowed object is {@link UserType }
	 * 
	 */
	public void setUserType(UserType value) {
		this.userType = value;
	}

	/**
	 * Sets the value of the userVpa property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUserVpa(String value) {
		this.userVpa = value;
	}

}
