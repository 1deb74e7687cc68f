/*
 * Record of one linked bank account for a user: its identifiers, status, type, contact and bank
 * codes, credential requirements and metadata. Fields are public and mirrored by plain getters and
 * setters that neither check nor copy values. The class is Serializable, so every field value it
 * holds must itself be serializable; CredentialMetaData is the only field type outside the JDK.
 */
package com.evlaza.upiint.schema;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it and prevents reading instances serialized before the change.
 */
public class LinkAccountDetails implements Serializable
{
	/**
	 * BigInteger allows ids beyond the long range and starts null, unlike the primitive flags
	 * below.
	 */
	public BigInteger linkAccId;
	public String userAcStatus;
	public String accountType;
	public String userId;
	/**
	 * Primitive booleans start false, so an unset flag cannot be told apart from an explicit
	 * false.
	 */
	public boolean meba;
	public String mobile;
	public boolean aeba;
	public String aadhaar;
	public String nickName;
	public String bankAcnumber;
	public String mmid;
	public boolean ownBank;
	public String ifsc;
	/**
	 * The accessor names repeat this spelling for both credential fields, so name-based mapping
	 * uses accetptedCred and accetptedCredSubType.
	 */
	public String accetptedCred;
	public String accetptedCredSubType;
	/**
	 * Serialization fails with NotSerializableException if this holds an object whose class does
	 * not implement Serializable; null serializes without error.
	 */
	public CredentialMetaData credentialMetaData;
	/**
	 * The two credential lengths use BigInteger and start null, while otpCredLength below is an
	 * int that starts at 0, so only these two can signal that no value was set.
	 */
	public BigInteger credLength;
	public String credDataType;
	public BigInteger atmCredLength;
	public String atmCredDataType;
	public int otpCredLength;
	public String otpCredDataType;
	public String aadhaarConsent;
	/**
	 * Stored as text; no timestamp format is enforced.
	 */
	public String creationTs;
	public String branchName;
	public String schemaCode;
	
	public String getAadhaar() 
	{
		return aadhaar;
	}

	public String getAadhaarConsent() 
	{
		return aadhaarConsent;
	}

	public String getAccetptedCred() 
	{
		return accetptedCred;
	}

	public String getAccetptedCredSubType() 
	{
		return accetptedCredSubType;
	}

	public String getAccountType() 
	{
		return accountType;
	}

	public String getAtmCredDataType() 
	{
		return atmCredDataType;
	}

	public BigInteger getAtmCredLength() 
	{
		return atmCredLength;
	}

	public String getBankAcnumber() 
	{
		return bankAcnumber;
	}

	public String getBranchName() 
	{
		return branchName;
	}

	public String getCreationTs() 
	{
		return creationTs;
	}

	public String getCredDataType() 
	{
		return credDataType;
	}

	public BigInteger getCredLength() 
	{
		return credLength;
	}

	public CredentialMetaData getCredentialMetaData() 
	{
		return credentialMetaData;
	}

	public String getIfsc() 
	{
		return ifsc;
	}

	public BigInteger getLinkAccId() 
	{
		return linkAccId;
	}

	/**
	 * Returns the same value as isMeba, since both read meba; aeba and ownBank have only is-style
	 * getters.
	 */
	public boolean getMeba() 
	{
		return meba;
	}

	public String getMmid() 
	{
		return mmid;
	}

	public String getMobile() 
	{
		return mobile;
	}

	public String getNickName() 
	{
		return nickName;
	}
	
	public String getOtpCredDataType()
	{
		return otpCredDataType;
	}

	public int getOtpCredLength() 
	{
		return otpCredLength;
	}

	public String getSchemaCode()
	{
		return schemaCode;
	}

	public String getUserAcStatus() 
	{
		return userAcStatus;
	}

	public String getUserId() 
	{
		return userId;
	}

	public boolean isAeba() 
	{
		return aeba;
	}

	public boolean isMeba() 
	{
		return meba;
	}

	public boolean isOwnBank() 
	{
		return ownBank;
	}

	public void setAadhaar(String aadhaar) 
	{
		this.aadhaar = aadhaar;
	}

	public void setAadhaarConsent(String aadhaarConsent) 
	{
		this.aadhaarConsent = aadhaarConsent;
	}

	public void setAccetptedCred(String accetptedCred) 
	{
		this.accetptedCred = accetptedCred;
	}

	public void setAccetptedCredSubType(String accetptedCredSubType) 
	{
		this.accetptedCredSubType = accetptedCredSubType;
	}

	public void setAccountType(String accountType) 
	{
		this.accountType = accountType;
	}

	public void setAeba(boolean aeba) 
	{
		this.aeba = aeba;
	}

	public void setAtmCredDataType(String atmCredDataType) 
	{
		this.atmCredDataType = atmCredDataType;
	}

	public void setAtmCredLength(BigInteger atmCredLength) 
	{
		this.atmCredLength = atmCredLength;
	}

	public void setBankAcnumber(String bankAcnumber) 
	{
		this.bankAcnumber = bankAcnumber;
	}

	public void setBranchName(String branchName) 
	{
		this.branchName = branchName;
	}

	public void setCreationTs(String creationTs) 
	{
		this.creationTs = creationTs;
	}

	public void setCredDataType(String credDataType) 
	{
		this.credDataType = credDataType;
	}

	public void setCredLength(BigInteger credLength) 
	{
		this.credLength = credLength;
	}

	public void setCredentialMetaData(CredentialMetaData credentialMetaData) 
	{
		this.credentialMetaData = credentialMetaData;
	}

	public void setIfsc(String ifsc) 
	{
		this.ifsc = ifsc;
	}
	
	public void setLinkAccId(BigInteger linkAccId) 
	{
		this.linkAccId = linkAccId;
	}
	
	public void setMeba(boolean meba) 
	{
		this.meba = meba;
	}
	
	public void setMmid(String mmid) 
	{
		this.mmid = mmid;
	}
	
	public void setMobile(String mobile) 
	{
		this.mobile = mobile;
	}
	
	public void setNickName(String nickName) 
	{
		this.nickName = nickName;
	}
	
	public void setOtpCredDataType(String otpCredDataType) 
	{
		this.otpCredDataType = otpCredDataType;
	}

	public void setOtpCredLength(int otpCredLength) 
	{
		this.otpCredLength = otpCredLength;
	}

	public void setOwnBank(boolean ownBank) 
	{
		this.ownBank = ownBank;
	}

	public void setSchemaCode(String schemaCode) 
	{
		this.schemaCode = schemaCode;
	}

	public void setUserAcStatus(String userAcStatus) 
	{
		this.userAcStatus = userAcStatus;
	}	
	
	public void setUserId(String userId) 
	{
		this.userId = userId;
	}
}
