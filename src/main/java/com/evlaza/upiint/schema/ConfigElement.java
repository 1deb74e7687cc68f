/*
 * Carries bank identifiers, limits, validity periods, an org reference and key strings as one set
 * of configuration values. The field types differ: limits are BigInteger, maxVpa is a boxed
 * Integer and the validity periods are strings. Each field therefore needs its own conversion and
 * null check.
 */
package com.evlaza.upiint.schema;

import java.math.BigInteger;

/**
 * <p>
 * Java class for config Element
 * 
 */
public class ConfigElement {


	public BigInteger	aepsTxnAmountLimit;

	public String		bankCode;

	
	public String		bankName;

	public String		bankPSP;

	
	public String		clMobileNumber;

	
	/**
	 * Stored as text, so callers must parse it, and a non-numeric value fails only then; for
	 * example, Integer.parseInt("30s") throws NumberFormatException.
	 */
	public String		collectValidInSec;

	
	/**
	 * Kept as an opaque string; nothing here checks its length or content.
	 */
	public String		k0Hex;

	
	/**
	 * BigInteger holds only whole numbers, so a fractional amount must be rounded by the caller
	 * before it can be stored.
	 */
	public BigInteger	maxDebitAmount;

	
	public BigInteger	maxLimit;

	
	/**
	 * A boxed Integer, so it may be null, and unboxing null into an int throws
	 * NullPointerException.
	 */
	public Integer		maxVpa;

	
	public String		orgId;

	
	public String		orgRefUrl;

	
	public String		payValidInSec;
	
	public String		publickKey;

	
	public BigInteger getAepsTxnAmountLimit() {
		return aepsTxnAmountLimit;
	}

	
	public String getBankCode() {
		return bankCode;
	}


	public String getBankName() {
		return bankName;
	}

	
	public String getBankPSP() {
		return bankPSP;
	}

	
	public String getClMobileNumber() {
		return clMobileNumber;
	}

	
	public String getCollectValidInSec() {
		return collectValidInSec;
	}

	
	public String getK0Hex() {
		return k0Hex;
	}

	
	public BigInteger getMaxDebitAmount() {
		return maxDebitAmount;
	}

	
	public BigInteger getMaxLimit() {
		return maxLimit;
	}

	
	public Integer getMaxVpa() {
		return maxVpa;
	}


	public String getOrgId() {
		return orgId;
	}


	public String getOrgRefUrl() {
		return orgRefUrl;
	}

	
	public String getPayValidInSec() {
		return payValidInSec;
	}

	
	public String getPublickKey() {
		return publickKey;
	}


	public void setAepsTxnAmountLimit(BigInteger aepsTxnAmountLimit) {
		this.aepsTxnAmountLimit = aepsTxnAmountLimit;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}


	public void setBankName(String bankName) {
		this.bankName = bankName;
	}


	public void setBankPSP(String bankPSP) {
		this.bankPSP = bankPSP;
	}

	
	public void setClMobileNumber(String clMobileNumber) {
		this.clMobileNumber = clMobileNumber;
	}


	public void setCollectValidInSec(String collectValidInSec) {
		this.collectValidInSec = collectValidInSec;
	}

	
	public void setK0Hex(String k0Hex) {
		this.k0Hex = k0Hex;
	}

	
	public void setMaxDebitAmount(BigInteger maxDebitAmount) {
		this.maxDebitAmount = maxDebitAmount;
	}

	
	public void setMaxLimit(BigInteger maxLimit) {
		this.maxLimit = maxLimit;
	}


	public void setMaxVpa(Integer maxVpa) {
		this.maxVpa = maxVpa;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}


	public void setOrgRefUrl(String orgRefUrl) {
		this.orgRefUrl = orgRefUrl;
	}


	public void setPayValidInSec(String payValidInSec) {
		this.payValidInSec = payValidInSec;
	}


	public void setPublickKey(String publickKey) {
		this.publickKey = publickKey;
	}
}
