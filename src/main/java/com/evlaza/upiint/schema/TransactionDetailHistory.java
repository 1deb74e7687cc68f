package com.evlaza.upiint.schema;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="creationTs" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="curruency" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="payerPayeeFlag" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="paymentAddress" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="txnDetailId" type="{http://www.w3.org/2001/XMLSchema}integer" minOccurs="0"/>
 *         &lt;element name="txnId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="txnIndividualAmt" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="txnStatus" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="userId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
public class TransactionDetailHistory {

	/**
	 * Every schema element above has minOccurs="0", so any of these fields may be null. Readers
	 * must check before use.
	 */
	public String creationTs;
	/**
	 * Matches the schema element name curruency above, spelled as written.
	 */
	public String curruency;
	public String name;
	public String payerPayeeFlag;
	public String paymentAddress;
	/**
	 * Schema type integer maps to BigInteger, which is unbounded. longValueExact() throws if the
	 * id exceeds the long range.
	 */
	public BigInteger txnDetailId;
	public String txnId;
	/**
	 * Schema decimal maps to BigDecimal. Compare amounts with compareTo(), since equals() treats
	 * 5.0 and 5.00 as different.
	 */
	public BigDecimal txnIndividualAmt;
	public String txnStatus;
	public String userId;

	public String getCreationTs() {
		return creationTs;
	}

	public void setCreationTs(String creationTs) {
		this.creationTs = creationTs;
	}

	public String getCurruency() {
		return curruency;
	}

	public void setCurruency(String curruency) {
		this.curruency = curruency;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPayerPayeeFlag() {
		return payerPayeeFlag;
	}

	public void setPayerPayeeFlag(String payerPayeeFlag) {
		this.payerPayeeFlag = payerPayeeFlag;
	}

	public String getPaymentAddress() {
		return paymentAddress;
	}

	public void setPaymentAddress(String paymentAddress) {
		this.paymentAddress = paymentAddress;
	}

	public BigInteger getTxnDetailId() {
		return txnDetailId;
	}

	public void setTxnDetailId(BigInteger txnDetailId) {
		this.txnDetailId = txnDetailId;
	}

	public String getTxnId() {
		return txnId;
	}

	public void setTxnId(String txnId) {
		this.txnId = txnId;
	}

	public BigDecimal getTxnIndividualAmt() {
		return txnIndividualAmt;
	}

	public void setTxnIndividualAmt(BigDecimal txnIndividualAmt) {
		this.txnIndividualAmt = txnIndividualAmt;
	}

	public String getTxnStatus() {
		return txnStatus;
	}

	public void setTxnStatus(String txnStatus) {
		this.txnStatus = txnStatus;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
