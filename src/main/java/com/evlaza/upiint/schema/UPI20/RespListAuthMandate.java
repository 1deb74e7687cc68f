/*
 * One listed mandate authorisation: references and ids, payer and payee user ids, mobiles and
 * payment addresses, an amount, an auth status and the full nested Mandate. All fields start null
 * and are set one by one through setters with no checks. The top-level ids and the copies inside
 * mandate can therefore differ unless the caller keeps them in step.
 */
package com.evlaza.upiint.schema.UPI20;

import java.math.BigDecimal;

public class RespListAuthMandate {

	private String custRef;
	private String refId;
	private String umn;
	/**
	 * Held as text; no format is enforced here.
	 */
	private String creationTs;
	/**
	 * BigDecimal keeps scale, so 100.5 and 100.50 are not equal by equals but compare as 0 with
	 * compareTo.
	 */
	private BigDecimal txnIndividualAmt;
	private String txnType;
	private String payeeUserId;
	private String payeeMobile;
	private String payerUserId;
	private String payerMobile;
	private String payerPaymentAddress;
	private String payeePaymentAddress;
	/**
	 * ACCEPTED, DECLINED or SPAM; null when never set.
	 */
	private MandateAuthStatus authStatus;
	/**
	 * Stored by reference, so changes made to the Mandate after setMandate show through this
	 * object.
	 */
	private Mandate mandate;
	private String txnId;
	private String curruency;
	public String getCustRef() {
		return custRef;
	}
	public String getRefId() {
		return refId;
	}
	public String getUmn() {
		return umn;
	}
	public String getCreationTs() {
		return creationTs;
	}
	public BigDecimal getTxnIndividualAmt() {
		return txnIndividualAmt;
	}
	public String getTxnType() {
		return txnType;
	}
	public String getPayeeUserId() {
		return payeeUserId;
	}
	public String getPayeeMobile() {
		return payeeMobile;
	}
	public String getPayerUserId() {
		return payerUserId;
	}
	public String getPayerMobile() {
		return payerMobile;
	}
	public String getPayerPaymentAddress() {
		return payerPaymentAddress;
	}
	public String getPayeePaymentAddress() {
		return payeePaymentAddress;
	}
	public MandateAuthStatus getAuthStatus() {
		return authStatus;
	}
	public Mandate getMandate() {
		return mandate;
	}
	public String getTxnId() {
		return txnId;
	}
	public String getCurruency() {
		return curruency;
	}
	public void setCustRef(String custRef) {
		this.custRef = custRef;
	}
	public void setRefId(String refId) {
		this.refId = refId;
	}
	public void setUmn(String umn) {
		this.umn = umn;
	}
	public void setCreationTs(String creationTs) {
		this.creationTs = creationTs;
	}
	public void setTxnIndividualAmt(BigDecimal txnIndividualAmt) {
		this.txnIndividualAmt = txnIndividualAmt;
	}
	public void setTxnType(String txnType) {
		this.txnType = txnType;
	}
	public void setPayeeUserId(String payeeUserId) {
		this.payeeUserId = payeeUserId;
	}
	public void setPayeeMobile(String payeeMobile) {
		this.payeeMobile = payeeMobile;
	}
	public void setPayerUserId(String payerUserId) {
		this.payerUserId = payerUserId;
	}
	public void setPayerMobile(String payerMobile) {
		this.payerMobile = payerMobile;
	}
	public void setPayerPaymentAddress(String payerPaymentAddress) {
		this.payerPaymentAddress = payerPaymentAddress;
	}
	public void setPayeePaymentAddress(String payeePaymentAddress) {
		this.payeePaymentAddress = payeePaymentAddress;
	}
	public void setAuthStatus(MandateAuthStatus authStatus) {
		this.authStatus = authStatus;
	}
	public void setMandate(Mandate mandate) {
		this.mandate = mandate;
	}
	public void setTxnId(String txnId) {
		this.txnId = txnId;
	}
	public void setCurruency(String curruency) {
		this.curruency = curruency;
	}
}
