package com.evlaza.upiint.schema;

import java.math.BigDecimal;

/**
 * Plain holder for an authorisation request. All fields are public, start null, and are stored as
 * given, with no validation or copying.
 */
public class TransactionAuthRequest {

	public String initiatedBy;
	public String name;
	public String note;
	public String payeeAddress;
	public String payeeName;
	/**
	 * Plain String. No set of allowed values is enforced in this class.
	 */
	public String payerPayeeFlag;
	public String txnStatus;
	public String upiTxnId;
	public String userId;
	/**
	 * Spelled curruency here and in its accessors, so bean-based mapping sees the property name
	 * curruency.
	 */
	public String curruency;
	/**
	 * BigDecimal equals() compares scale. 10.0 and 10.00 are unequal under equals(), while
	 * compareTo() returns 0 for them.
	 */
	public BigDecimal txnIndividualAmt;
	public String paymentAddress;
	/**
	 * Kept as text. Nothing here parses it or checks its format.
	 */
	public String creationTs;

	public String getCreationTs() {
		return creationTs;
	}

	public void setCreationTs(String creationTs) {
		this.creationTs = creationTs;
	}

	public String getPaymentAddress() {
		return paymentAddress;
	}

	public void setPaymentAddress(String paymentAddress) {
		this.paymentAddress = paymentAddress;
	}

	public String getCurruency() {
		return curruency;
	}

	public void setCurruency(String curruency) {
		this.curruency = curruency;
	}

	public BigDecimal getTxnIndividualAmt() {
		// Returns the stored BigDecimal. It is immutable, so sharing it cannot change this object.
		return txnIndividualAmt;
	}

	public void setTxnIndividualAmt(BigDecimal txnIndividualAmt) {
		this.txnIndividualAmt = txnIndividualAmt;
	}

	/**
	 * Gets the value of the initiatedBy property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getInitiatedBy() {
		return initiatedBy;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Gets the value of the note property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNote() {
		return note;
	}

	/**
	 * Gets the value of the payeeAddress property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPayeeAddress() {
		return payeeAddress;
	}

	/**
	 * Gets the value of the payeeName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPayeeName() {
		return payeeName;
	}

	/**
	 * Gets the value of the payerPayeeFlag property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPayerPayeeFlag() {
		return payerPayeeFlag;
	}

	/**
	 * Gets the value of the txnStatus property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTxnStatus() {
		return txnStatus;
	}

	/**
	 * Gets the value of the upiTxnId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUpiTxnId() {
		return upiTxnId;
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
	 * Sets the value of the initiatedBy property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setInitiatedBy(String value) {
		this.initiatedBy = value;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Sets the value of the note property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setNote(String value) {
		this.note = value;
	}

	/**
	 * Sets the value of the payeeAddress property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPayeeAddress(String value) {
		this.payeeAddress = value;
	}

	/**
	 * Sets the value of the payeeName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPayeeName(String value) {
		this.payeeName = value;
	}

	/**
	 * Sets the value of the payerPayeeFlag property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPayerPayeeFlag(String value) {
		this.payerPayeeFlag = value;
	}

	/**
	 * Sets the value of the txnStatus property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTxnStatus(String value) {
		this.txnStatus = value;
	}

	/**
	 * Sets the value of the upiTxnId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUpiTxnId(String value) {
		this.upiTxnId = value;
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

}
