/*
 * Carries one account-rule detail as a plain mutable bean: two BigInteger ids, a slab amount range
 * as BigDecimal and a transaction type string. The fields are public, so code can read and write
 * them without going through these accessors.
 */
package com.evlaza.upiint.schema;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * <p>
 * Java class for account rule details
 * 
 */

public class AcctRuleDtlIn {

	public BigInteger	acctRuleDetailsId;
	public BigInteger	linkAccId;

	public BigDecimal	slabMaxAmt;

	public BigDecimal	slabMinAmt;

	public String		txnType;

	
	public BigInteger getAcctRuleDetailsId() {
		return acctRuleDetailsId;
	}

	
	public BigInteger getLinkAccId() {
		return linkAccId;
	}

	
	public BigDecimal getSlabMaxAmt() {
		return slabMaxAmt;
	}


	public BigDecimal getSlabMinAmt() {
		return slabMinAmt;
	}

	
	public String getTxnType() {
		return txnType;
	}


	public void setAcctRuleDetailsId(BigInteger acctRuleDetailsId) {
		this.acctRuleDetailsId = acctRuleDetailsId;
	}


	public void setLinkAccId(BigInteger linkAccId) {
		this.linkAccId = linkAccId;
	}


	/**
	 * Neither slab setter looks at the other bound or rejects null, so a minimum above the maximum
	 * is stored as given.
	 */
	public void setSlabMaxAmt(BigDecimal slabMaxAmt) {
		this.slabMaxAmt = slabMaxAmt;
	}


	public void setSlabMinAmt(BigDecimal slabMinAmt) {
		this.slabMinAmt = slabMinAmt;
	}


	public void setTxnType(String txnType) {
		this.txnType = txnType;
	}
}
