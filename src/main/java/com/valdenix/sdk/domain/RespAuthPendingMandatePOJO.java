/*
 * Holds one pending mandate authorization in a flat form. Schema objects (auth status, allowed
 * credentials and the mandate itself) sit beside plain payer, payee, account and transaction
 * fields. Each getter returns what its setter last stored, and no method reads or combines another
 * field. The class is Serializable, so the fields of the schema types are written out with it.
 */
package com.valdenix.sdk.domain;

import com.evlaza.upiint.schema.CredAllowed;
import com.evlaza.upiint.schema.UPI20.Mandate;
import com.evlaza.upiint.schema.UPI20.MandateAuthStatus;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Payer and payee are described by matching triples of fields (mobile, payment address, user id),
 * filled and read separately.
 */
public class RespAuthPendingMandatePOJO implements Serializable{
	
	/**
	 * Typed with the schema's MandateAuthStatus rather than a String, so callers get the schema
	 * value as it was set.
	 */
	private MandateAuthStatus authStatus;
	private String bankAcNumber;
	private String creationTs;
	/**
	 * Setters store object references without copying, so changes made later to the passed
	 * CredAllowed or Mandate are seen through the getters.
	 */
	private CredAllowed cred;
	/**
	 * Spelled as it stands; the accessors follow the same spelling, so bean-style mapping exposes
	 * the property as "curruency".
	 */
	private String curruency;
	private String custRef;
	private String deviceChannel;
	private Mandate mandate;
	private String payeeMobile;
	private String payeePaymentAddress;
	private String payeeUserId;
	private String payerMobile;
	private String payerPaymentAddress;
	private String payerUserId;
	private String txnId;
	/**
	 * BigDecimal keeps the exact decimal scale, so 100.50 stays 100.50 with no binary rounding; it
	 * is null until set.
	 */
	private BigDecimal txnIndividualAmt;
	private String txnType;
	/**
	 * Plain String stored and returned as is, with no format check.
	 */
	private String umn;
	
	
	public MandateAuthStatus getAuthStatus() {
		return authStatus;
	}
	public String getBankAcNumber() {
		return bankAcNumber;
	}
	public String getCreationTs() {
		return creationTs;
	}
	public CredAllowed getCred() {
		return cred;
	}
	public String getCurruency() {
		return curruency;
	}
	public String getCustRef() {
		return custRef;
	}
	public String getDeviceChannel() {
		return deviceChannel;
	}
	public Mandate getMandate() {
		return mandate;
	}
	public String getPayeeMobile() {
		return payeeMobile;
	}
	public String getPayeePaymentAddress() {
		return payeePaymentAddress;
	}
	public String getPayeeUserId() {
		return payeeUserId;
	}
	public String getPayerMobile() {
		return payerMobile;
	}
	public String getPayerPaymentAddress() {
		return payerPaymentAddress;
	}
	public String getPayerUserId() {
		return payerUserId;
	}
	public String getTxnId() {
		return txnId;
	}
	public BigDecimal getTxnIndividualAmt() {
		return txnIndividualAmt;
	}
	public String getTxnType() {
		return txnType;
	}
	public String getUmn() {
		return umn;
	}
	public void setAuthStatus(MandateAuthStatus authStatus) {
		this.authStatus = authStatus;
	}
	public void setBankAcNumber(String bankAcNumber) {
		this.bankAcNumber = bankAcNumber;
	}
	public void setCreationTs(String creationTs) {
		this.creationTs = creationTs;
	}
	public void setCred(CredAllowed cred) {
		this.cred = cred;
	}
	public void setCurruency(String curruency) {
		this.curruency = curruency;
	}
	public void setCustRef(String custRef) {
		this.custRef = custRef;
	}
	public void setDeviceChannel(String deviceChannel) {
		this.deviceChannel = deviceChannel;
	}
	public void setMandate(Mandate mandate) {
		this.mandate = mandate;
	}
	public void setPayeeMobile(String payeeMobile) {
		this.payeeMobile = payeeMobile;
	}
	public void setPayeePaymentAddress(String payeePaymentAddress) {
		this.payeePaymentAddress = payeePaymentAddress;
	}
	public void setPayeeUserId(String payeeUserId) {
		this.payeeUserId = payeeUserId;
	}
	public void setPayerMobile(String payerMobile) {
		this.payerMobile = payerMobile;
	}
	public void setPayerPaymentAddress(String payerPaymentAddress) {
		this.payerPaymentAddress = payerPaymentAddress;
	}
	public void setPayerUserId(String payerUserId) {
		this.payerUserId = payerUserId;
	}
	public void setTxnId(String txnId) {
		this.txnId = txnId;
	}
	public void setTxnIndividualAmt(BigDecimal txnIndividualAmt) {
		this.txnIndividualAmt = txnIndividualAmt;
	}
	public void setTxnType(String txnType) {
		this.txnType = txnType;
	}
	public void setUmn(String umn) {
		this.umn = umn;
	}
	
	
}
