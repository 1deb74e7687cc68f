/*
 * Mutable holder for one payment: a payer, a list of payees, transaction ids, two XML calendar
 * timestamps, amounts, status and type strings, and two listener objects that travel with the
 * request. Every field is public, and each getter and setter reads or writes its field with no
 * checks, so callers may use either path. Only the payee list has logic of its own: getPayees
 * creates it empty on first access.
 */
package com.evlaza.upiint.schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

public class PaymentRequest
{
	/**
	 * Null until getPayees or setPayees runs, so code that reads the field directly must allow for
	 * null; getPayees never returns null.
	 */
	public List<Payee> payees;

	public Payer payer;
	
	public String txnId;
	
	public XMLGregorianCalendar creationTs;
	
	public XMLGregorianCalendar updateTs;
	
	public	CredAllowed credAllowed;
	
	public	String mcc;
	public	String payeeMcc;
	
	public	String txnStatus;
	
	/**
	 * Stored as a double with no rounding or range check, so any value is kept exactly as given.
	 */
	public	double txnTotalamt;
	
	public	String txnType;
	
	public	String ownerId;
	
	public String refId;
	
	public String refUrl;
	
	public String validupto;
	
	public String note;
	
	public ChannelType channelCode;
	
	public double minAmount;

	public String bank_name;
	
	public Gst gst;
	
	public International international;
	
	public	String reqValTxnId;
	
	public	String initiationMode;
	
	/**
	 * The listeners are held on the request itself, so anyone who holds the request can reach
	 * them; no method here calls them.
	 */
	public	IStateListener iStateListener;
	
	public	IntermediateResultListener	intermediateResultListener;	
	
	/**
	 * Creates and stores an empty ArrayList on the first call, so later calls return the same list
	 * and items added through it stay on the request.
	 */
	public List<Payee>	getPayees(){
		if (payees == null) {
			payees = new ArrayList<Payee>();
		}
		return payees;
	}

	public String getBank_name() {
		return bank_name;
	}
	
	public ChannelType getChannelCode() {
		return channelCode;
	}
	
	public XMLGregorianCalendar getCreationTs() {
		return creationTs;
	}

	public CredAllowed getCredAllowed() {
		return credAllowed;
	}

	public Gst getGst() {
		return gst;
	}
	
	/**
	 * This getter and its setter keep the field's lowercase i after get and set.
	 */
	public IStateListener getiStateListener() {
		return iStateListener;
	}

	public IntermediateResultListener getIntermediateResultListener() {
		return intermediateResultListener;
	}

	public String getInitiationMode() {
		return initiationMode;
	}
	
	public International getInternational() {
		return international;
	}
	
	public String getMcc() {
		return mcc;
	}

	public double getMinAmount() {
		return minAmount;
	}

	public String getNote() {
		return note;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public String getPayeeMcc() {
		return payeeMcc;
	}

	public Payer getPayer() {
		return payer;
	}

	public String getRefId() {
		return refId;
	}

	public String getRefUrl() {
		return refUrl;
	}

	public String getReqValTxnId() {
		return reqValTxnId;
	}
	
	public String getTxnId() {
		return txnId;
	}

	public String getTxnStatus() {
		return txnStatus;
	}

	public double getTxnTotalamt() {
		return txnTotalamt;
	}

	public String getTxnType() {
		return txnType;
	}

	public XMLGregorianCalendar getUpdateTs() {
		return updateTs;
	}

	public String getValidupto() {
		return validupto;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public void setChannelCode(ChannelType channelCode) {
		this.channelCode = channelCode;
	}

	public void setCreationTs(XMLGregorianCalendar creationTs) {
		this.creationTs = creationTs;
	}

	public void setCredAllowed(CredAllowed credAllowed) {
		this.credAllowed = credAllowed;
	}

	public void setGst(Gst gst) {
		this.gst = gst;
	}

	public void setiStateListener(IStateListener iStateListener) {
		this.iStateListener = iStateListener;
	}

	public void setIntermediateResultListener(IntermediateResultListener intermediateResultListener) {
		this.intermediateResultListener = intermediateResultListener;
	}

	public void setInitiationMode(String initiationMode) {
		this.initiationMode = initiationMode;
	}

	public void setInternational(International international) {
		this.international = international;
	}

	public void setMcc(String mcc) {
		this.mcc = mcc;
	}

	public void setMinAmount(double minAmount) {
		this.minAmount = minAmount;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public void setPayeeMcc(String payeeMcc) {
		this.payeeMcc = payeeMcc;
	}

	/**
	 * Replaces the reference outright and keeps the caller's list rather than a copy; passing null
	 * makes the next getPayees call build a new empty list.
	 */
	public void setPayees(List<Payee> payees){
		this.payees = payees;
	}
	
	
	public void setPayer(Payer payer) {
		this.payer = payer;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public void setRefUrl(String refUrl) {
		this.refUrl = refUrl;
	}

	public void setReqValTxnId(String reqValTxnId) {
		this.reqValTxnId = reqValTxnId;
	}

	public void setTxnId(String txnId) {
		this.txnId = txnId;
	}

	public void setTxnStatus(String txnStatus) {
		this.txnStatus = txnStatus;
	}

	public void setTxnTotalamt(double txnTotalamt) {
		this.txnTotalamt = txnTotalamt;
	}

	public void setTxnType(String txnType) {
		this.txnType = txnType;
	}

	public void setUpdateTs(XMLGregorianCalendar updateTs) {
		this.updateTs = updateTs;
	}
	
	public void setValidupto(String validupto) {
		this.validupto = validupto;
	}
}
