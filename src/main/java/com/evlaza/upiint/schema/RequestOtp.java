/*
 * Mutable holder of nine public fields: accNo, cardDigit and expDate strings, an operation string,
 * DeviceDetails, a note, a Payer, and two separate ids, otpTxnId and paymentTxnId. Every getter
 * and setter reads or writes its field unchanged. There are no defaults and no validation, so each
 * field is null until it is set.
 */
package com.evlaza.upiint.schema;

public class RequestOtp {

	public String accNo;
	
	public String cardDigit;
	
	public String expDate;
	
    public String operation;
    
    public DeviceDetails deviceDetails;
    
    public String note;
    
    /**
     * Separate from paymentTxnId; nothing here links, compares or copies the two.
     */
    public String otpTxnId;
    
    public Payer payer;
    
    public String paymentTxnId;

	public String getAccNo() {
		return accNo;
	}

	public String getCardDigit() {
		return cardDigit;
	}

	public DeviceDetails getDeviceDetails() {
		return deviceDetails;
	}

	public String getExpDate() {
		return expDate;
	}

	public String getNote() {
		return note;
	}

	public String getOperation() {
		return operation;
	}

	public String getOtpTxnId() {
		return otpTxnId;
	}

	public Payer getPayer() {
		return payer;
	}

	public String getPaymentTxnId() {
		return paymentTxnId;
	}

	public void setAccNo(String accNo) {
		this.accNo = accNo;
	}

	public void setCardDigit(String cardDigit) {
		this.cardDigit = cardDigit;
	}

	public void setDeviceDetails(DeviceDetails deviceDetails) {
		this.deviceDetails = deviceDetails;
	}

	public void setExpDate(String expDate) {
		this.expDate = expDate;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public void setOtpTxnId(String otpTxnId) {
		this.otpTxnId = otpTxnId;
	}

	public void setPayer(Payer payer) {
		this.payer = payer;
	}

	public void setPaymentTxnId(String paymentTxnId) {
		this.paymentTxnId = paymentTxnId;
	}
}
