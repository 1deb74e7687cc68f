package com.evlaza.upiint.schema;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Plain holder for one history entry. Fields are public, start null unless noted, and are not
 * validated.
 */
public class TransactionHistory {

	/**
	 * Starts as an empty list, so getDisputeDetails() returns an empty list rather than null. This
	 * holds until setDisputeDetails() replaces it, and passing null there makes the getter return
	 * null.
	 */
	public List<RaiseDispute> disputeDetails = new ArrayList<RaiseDispute>();
	public String payeeName;
	public String payerName;
	/**
	 * Kept as text. Nothing here parses it or checks its format.
	 */
	public String creationTs;
	public String initiatedBy;
	/**
	 * Held as a String, not a boolean. Nothing here restricts it to particular values.
	 */
	public String isVerifiedMerchant;
	/**
	 * BigInteger is unbounded. Narrow with longValueExact() to get an exception instead of silent
	 * truncation.
	 */
	public BigInteger linkAccId;
	public String txnStatus;
	/**
	 * Plain String. No conversion to an enum or check against one happens in this class.
	 */
	public String txnType;
	/**
	 * BigDecimal equals() is scale-sensitive: 100.0 and 100.00 are unequal. Compare totals with
	 * compareTo().
	 */
	public BigDecimal txnTotalAmt;
	public String upiTxnId;
	public String custRef;
	public String errorCode;
	public String txnId;
	public String note;
	public String refId;
	public String refUrl;

	/**
	 * Gets the value of the creationTs property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCreationTs() {
		return creationTs;
	}

	/**
	 * Sets the value of the creationTs property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCreationTs(String value) {
		this.creationTs = value;
	}

	/**
	 * Gets the value of the custRef property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCustRef() {
		return custRef;
	}

	/**
	 * Sets the value of the custRef property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCustRef(String value) {
		this.custRef = value;
	}

	public List<RaiseDispute> getDisputeDetails() {
		// Returns the live list, not a copy. Adding or removing through the result changes this
		// object's disputes.
		return disputeDetails;
	}

	/**
	 * Sets the value of the disputeDetails property.
	 * 
	 * @param value
	 *            list of {@link RaiseDispute }
	 * 
	 */
	public void setDisputeDetails(List<RaiseDispute> value) {
		// Stores the caller's list by reference and accepts null. Later changes the caller makes
		// to that list show up here.
		this.disputeDetails = value;
	}

	/**
	 * Gets the value of the errorCode property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getErrorCode() {
		return errorCode;
	}

	/**
	 * Sets the value of the errorCode property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setErrorCode(String value) {
		this.errorCode = value;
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
	 * Gets the value of the isVerifiedMerchant property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getIsVerifiedMerchant() {
		// JavaBeans reads this as property isVerifiedMerchant of type String. The is-prefix rule
		// applies only to boolean getters.
		return isVerifiedMerchant;
	}

	/**
	 * Sets the value of the isVerifiedMerchant property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setIsVerifiedMerchant(String value) {
		this.isVerifiedMerchant = value;
	}

	/**
	 * Gets the value of the linkAccId property.
	 * 
	 * @return possible object is {@link BigInteger }
	 * 
	 */
	public BigInteger getLinkAccId() {
		return linkAccId;
	}

	/**
	 * Sets the value of the linkAccId property.
	 * 
	 * @param value
	 *            allowed object is {@link BigInteger }
	 * 
	 */
	public void setLinkAccId(BigInteger value) {
		this.linkAccId = value;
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
	 * Gets the value of the payeeName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPayeeName() {
		return payeeName;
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
	 * Gets the value of the payerName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPayerName() {
		return payerName;
	}

	/**
	 * Sets the value of the payerName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPayerName(String value) {
		this.payerName = value;
	}

	/**
	 * Gets the value of the refId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRefId() {
		return refId;
	}

	/**
	 * Sets the value of the refId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRefId(String value) {
		this.refId = value;
	}

	/**
	 * Gets the value of the refUrl property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRefUrl() {
		return refUrl;
	}

	/**
	 * Sets the value of the refUrl property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRefUrl(String value) {
		this.refUrl = value;
	}

	/**
	 * Gets the value of the txnId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTxnId() {
		return txnId;
	}

	/**
	 * Sets the value of the txnId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTxnId(String value) {
		this.txnId = value;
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
	 * Gets the value of the txnTotalAmt property.
	 * 
	 * @return possible object is {@link BigDecimal }
	 * 
	 */
	public BigDecimal getTxnTotalAmt() {
		return txnTotalAmt;
	}

	/**
	 * Sets the value of the txnTotalAmt property.
	 * 
	 * @param value
	 *            allowed object is {@link BigDecimal }
	 * 
	 */
	public void setTxnTotalAmt(BigDecimal value) {
		this.txnTotalAmt = value;
	}

	public String getTxnType() {
		return txnType;
	}

	public void setTxnType(String txnType) {
		this.txnType = txnType;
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
	 * Sets the value of the upiTxnId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUpiTxnId(String value) {
		this.upiTxnId = value;
	}

}
