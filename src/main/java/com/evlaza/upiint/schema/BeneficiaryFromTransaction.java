/*
 * Describes a beneficiary as seen in one transaction: name, payment address, transaction
 * reference, individual amount and a payer/payee flag. creationTs stays a string, so this class
 * enforces no date format or time zone.
 */
package com.evlaza.upiint.schema;

import java.math.BigDecimal;

/**
 * <p>
 * Java class for beneficiary from transaction
 * 
 */
public class BeneficiaryFromTransaction {

	public String		beneficiaryId;

	public String		creationTs;


	public String		name;

	/**
	 * A free-form string that the class does not restrict to fixed values, so code comparing it
	 * must agree on spelling and case.
	 */
	public String		payerPayeeFlag;

	public String		paymentAddress;

	/**
	 * Compare amounts with compareTo rather than equals, since equals also weighs scale (10.5
	 * versus 10.50).
	 */
	public BigDecimal	txnIndividualAmt;


	public String		txnRefId;

	public String getBeneficiaryId() {
		return beneficiaryId;
	}

	
	public String getCreationTs() {
		return creationTs;
	}


	public String getName() {
		return name;
	}


	public String getPayerPayeeFlag() {
		return payerPayeeFlag;
	}


	public String getPaymentAddress() {
		return paymentAddress;
	}

	
	public BigDecimal getTxnIndividualAmt() {
		return txnIndividualAmt;
	}

	
	public String getTxnRefId() {
		return txnRefId;
	}


	public void setBeneficiaryId(String beneficiaryId) {
		this.beneficiaryId = beneficiaryId;
	}


	public void setCreationTs(String creationTs) {
		this.creationTs = creationTs;
	}


	public void setName(String name) {
		this.name = name;
	}


	public void setPayerPayeeFlag(String payerPayeeFlag) {
		this.payerPayeeFlag = payerPayeeFlag;
	}


	public void setPaymentAddress(String paymentAddress) {
		this.paymentAddress = paymentAddress;
	}


	public void setTxnIndividualAmt(BigDecimal txnIndividualAmt) {
		this.txnIndividualAmt = txnIndividualAmt;
	}


	public void setTxnRefId(String txnRefId) {
		this.txnRefId = txnRefId;
	}
}
