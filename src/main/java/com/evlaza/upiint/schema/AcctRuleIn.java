/*
 * Groups a rule's header values with its list of AcctRuleDtlIn entries. There is no setter for the
 * list, so callers fill it through its getter.
 */
package com.evlaza.upiint.schema;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for account rule
 * 
 */
public class AcctRuleIn {

	public List<AcctRuleDtlIn>	acctRuleDtls;
	public BigInteger			acctRuleId;
	
	public String				ownerId;

	public String				ruleName;

	public String				status;

	/**
	 * Creates the list on the first call and returns the live list, so entries added to the result
	 * stay on this object. Reading the public field before this call gives null.
	 */
	public List<AcctRuleDtlIn> getAcctRuleDtls() {
		if (acctRuleDtls == null) {
			acctRuleDtls = new ArrayList<AcctRuleDtlIn>();
		}
		return this.acctRuleDtls;
	}

	
	public BigInteger getAcctRuleId() {
		return acctRuleId;
	}

	
	public String getOwnerId() {
		return ownerId;
	}


	public String getRuleName() {
		return ruleName;
	}


	public String getStatus() {
		return status;
	}


	public void setAcctRuleId(BigInteger acctRuleId) {
		this.acctRuleId = acctRuleId;
	}


	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}


	public void setRuleName(String ruleName) {
		this.ruleName = ruleName;
	}


	public void setStatus(String status) {
		this.status = status;
	}
}
