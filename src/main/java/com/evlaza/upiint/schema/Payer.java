/*
 * Describes one payer of a transaction: account number and type, IFSC, name, nickname, VPA, amount
 * with its currency, user id, an error code and captured credentials. TxnHistoryDetails keeps a
 * list of these.
 */
package com.evlaza.upiint.schema;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Payer as the SDK and its callers use it.
 */
public class Payer {

	public String bankAcNumber;
	public String bankAcType;
	/**
	 * Starts as an empty list, and there is no setter. getCreds() returns this same list, so
	 * callers fill it in place.
	 */
	public List<Cred> creds = new ArrayList<>();
	public String ifsc;
	public String name;
	public String payerAcNickName;
	public String payerAcVpa;
	/**
	 * BigDecimal keeps the amount exact, and the currency is held separately in payerAmtCurrency.
	 */
	public BigDecimal payerAmt;
	public String payerAmtCurrency;
	/**
	 * Stays null unless the setter is called.
	 */
	public String payerErrorCode;
	public String payerUserId;

	public String getBankAcNumber() {
		return bankAcNumber;
	}

	public void setBankAcNumber(String bankAcNumber) {
		this.bankAcNumber = bankAcNumber;
	}

	public void setBankAcType(String bankAcType) {
		this.bankAcType = bankAcType;
	}

	public List<Cred> getCreds() {
		return creds;
	}

	public void setIfsc(String ifsc) {
		this.ifsc = ifsc;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPayerAcNickName(String payerAcNickName) {
		this.payerAcNickName = payerAcNickName;
	}

	public void setPayerAcVpa(String payerAcVpa) {
		this.payerAcVpa = payerAcVpa;
	}

	public void setPayerAmt(BigDecimal payerAmt) {
		this.payerAmt = payerAmt;
	}

	public void setPayerAmtCurrency(String payerAmtCurrency) {
		this.payerAmtCurrency = payerAmtCurrency;
	}

	public String getPayerErrorCode() {
		return payerErrorCode;
	}

	public void setPayerErrorCode(String payerErrorCode) {
		this.payerErrorCode = payerErrorCode;
	}

	public void setPayerUserId(String payerUserId) {
		this.payerUserId = payerUserId;
	}
}
