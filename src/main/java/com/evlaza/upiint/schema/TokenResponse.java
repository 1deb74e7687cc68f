package com.evlaza.upiint.schema;

import java.math.BigInteger;

/**
 * Plain holder. The fields are public and start null, so a response without a token has
 * tokenEncoded null, not empty.
 */
public class TokenResponse {

	public String tokenEncoded;
	public String txnId;
	public BigInteger waitingTime;

	/**
	 * Gets the value of the tokenEncoded property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTokenEncoded() {
		return tokenEncoded;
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
		// BigInteger is unbounded. Narrow with intValueExact() or longValueExact() to get an
		// exception on overflow instead of truncation.
		return waitingTime;
	}

	/**
	 * Sets the value of the tokenEncoded property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTokenEncoded(String value) {
		this.tokenEncoded = value;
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

}
