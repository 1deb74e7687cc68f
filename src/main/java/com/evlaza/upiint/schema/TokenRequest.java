package com.evlaza.upiint.schema;

/**
 * Plain holder for a token request. The public fields start null, and nothing here checks that
 * challenge, type or txnId are set.
 */
public class TokenRequest {

	public String challenge;
	public TokenRequestType tokenRequestType;
	public String txnId;

	/**
	 * Gets the value of the challenge property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getChallenge() {
		return challenge;
	}

	/**
	 * Gets the value of the tokenRequestType property.
	 * 
	 * @return possible object is {@link TokenRequestType }
	 * 
	 */
	public TokenRequestType getTokenRequestType() {
		// Null until set. Switching on a null value throws NullPointerException before any case
		// runs.
		return tokenRequestType;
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
	 * Sets the value of the challenge property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setChallenge(String value) {
		this.challenge = value;
	}

	/**
	 * Sets the value of the tokenRequestType property.
	 * 
	 * @param value
	 *            allowed object is {@link TokenRequestType }
	 * 
	 */
	public void setTokenRequestType(TokenRequestType value) {
		this.tokenRequestType = value;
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

}
