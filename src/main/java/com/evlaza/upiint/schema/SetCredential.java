package com.evlaza.upiint.schema;

import java.math.BigInteger;

/**
 * Plain holder for credential-setting data. The fields are public, so the accessors are optional,
 * and nothing here validates or copies values.
 */
public class SetCredential {

	/**
	 * Starts as an empty string, so reads before setBank_name return "" rather than null. Every
	 * other field starts null.
	 */
	public String bankName = "";
	public CredAllowed credAllowed;
	public String mode;
	public Payer payer;
	public String txnId;
	public BigInteger waitingTime;
	public IStateListener iStateListener;

	/**
	 * Gets the value of the bankName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getBank_name() {
		// JavaBeans introspection takes the property name bank_name from this accessor, not
		// bankName.
		return bankName;
	}

	/**
	 * Gets the value of the credAllowed property.
	 * 
	 * @return possible object is {@link CredAllowed }
	 * 
	 */
	public CredAllowed getCredAllowed() {
		return credAllowed;
	}

	/**
	 * Gets the value of the mode property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMode() {
		return mode;
	}

	/**
	 * Gets the value of the payer property.
	 * 
	 * @return possible object is {@link Payer }
	 * 
	 */
	public Payer getPayer() {
		return payer;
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
	 * Gets the value of the waitingTime property.
	 * 
	 * @return possible object is {@link BigInteger }
	 * 
	 */
	public BigInteger getWaitingTime() {
		// BigInteger is unbounded. Use intValueExact() or longValueExact() to get an exception
		// instead of silent truncation.
		return waitingTime;
	}

	/**
	 * Gets the value of the iStateListener property.
	 * 
	 * @return possible object is {@link IStateListener }
	 * 
	 */
	public IStateListener getiStateListener() {
		return iStateListener;
	}

	/**
	 * Sets the value of the bankName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setBank_name(String value) {
		// Passing null replaces the empty-string default, so getBank_name can then return null.
		this.bankName = value;
	}

	/**
	 * Sets the value of the credAllowed property.
	 * 
	 * @param value
	 *            allowed object is {@link CredAllowed }
	 * 
	 */
	public void setCredAllowed(CredAllowed value) {
		this.credAllowed = value;
	}

	/**
	 * Sets the value of the mode property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMode(String value) {
		this.mode = value;
	}

	/**
	 * Sets the value of the payer property.
	 * 
	 * @param value
	 *            allowed object is {@link Payer }
	 * 
	 */
	public void setPayer(Payer value) {
		this.payer = value;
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
	 * Sets the value of the waitingTime property.
	 * 
	 * @param value
	 *            allowed object is {@link BigInteger }
	 * 
	 */
	public void setWaitingTime(BigInteger value) {
		this.waitingTime = value;
	}

	/**
	 * Sets the value of the iStateListener property.
	 * 
	 * @param value
	 *            allowed object is {@link IStateListener }
	 * 
	 */
	public void setiStateListener(IStateListener value) {
		this.iStateListener = value;
	}

}
