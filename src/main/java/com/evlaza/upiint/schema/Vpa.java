/*
 * Describes one VPA as public fields: its linked account ids, limit, validity, status, owner and
 * payees. Only payees, status and vpaId have getters.
 */
package com.evlaza.upiint.schema;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Vpa as the SDK and its callers use it.
 */
public class Vpa {

	/**
	 * The BigInteger ids stay null until set.
	 */
	public BigInteger acctLinkRuleId;
	public BigInteger collectAccId;
	/**
	 * This is a primitive, and its setter is setIsOneTime.
	 */
	public boolean isOneTime;
	/**
	 * BigDecimal keeps the limit exact, and it is null when never set.
	 */
	public BigDecimal maxLimit;
	public String ownerId;
	public BigInteger payAccId;
	/**
	 * Starts empty and has no setter. getPayees() returns this same list, so callers add payees in
	 * place.
	 */
	public List<VpaPayee> payees = new ArrayList<>();
	public boolean selectivePayee;
	public String status;
	public String validUpto;
	public String vpa;
	/**
	 * This is a BigInteger, so it stays null until set.
	 */
	public BigInteger vpaId;

	public void setAcctLinkRuleId(BigInteger acctLinkRuleId) {
		this.acctLinkRuleId = acctLinkRuleId;
	}

	public void setCollectAccId(BigInteger collectAccId) {
		this.collectAccId = collectAccId;
	}

	public void setIsOneTime(boolean isOneTime) {
		this.isOneTime = isOneTime;
	}

	public void setMaxLimit(BigDecimal maxLimit) {
		this.maxLimit = maxLimit;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public void setPayAccId(BigInteger payAccId) {
		this.payAccId = payAccId;
	}

	public List<VpaPayee> getPayees() {
		return payees;
	}

	public void setSelectivePayee(boolean selectivePayee) {
		this.selectivePayee = selectivePayee;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setValidUpto(String validUpto) {
		this.validUpto = validUpto;
	}

	public void setVpa(String vpa) {
		this.vpa = vpa;
	}

	public BigInteger getVpaId() {
		return vpaId;
	}

	public void setVpaId(BigInteger vpaId) {
		this.vpaId = vpaId;
	}
}
