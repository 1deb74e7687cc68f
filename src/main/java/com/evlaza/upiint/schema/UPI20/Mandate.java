/*
 * Serializable bean describing one mandate: text fields for parties, accounts, ids and status,
 * plus nested MandateAmount, MandateRecurrence and MandateValidity objects and Y/N-style enums.
 * State lives only in the fields, each set and read through a matching accessor with no validation
 * or cross-field checks, so keeping, for example, payer and payee details consistent is up to
 * whoever fills it. Reference fields start null and the three booleans start false.
 */
package com.evlaza.upiint.schema.UPI20;

import java.io.Serializable;

/**
 * Suppresses every compiler warning for the class, so warnings introduced by later edits will not
 * show either.
 */
@SuppressWarnings("ALL")
public class Mandate  implements Serializable{

	/**
	 * PAYEE or PAYER, and null until set.
	 */
	private MandateInitiatedBy initiatedBy;

	/**
	 * This one field backs both getSelfInitiated and isSelfInitiated, so the two always agree, and
	 * tools that look for either getter name find the same value.
	 */
	private boolean selfInitiated;

	/**
	 * Y or N; MandateRevokableType.fromValue accepts only those exact, case-sensitive names.
	 */
	private MandateRevokableType revokeable;

	private MandateBlockFundType blockFund;

	/**
	 * Held as text, so any ordering done on it is lexical: "10" sorts before "9".
	 */
	private String sequenceNo;

	private boolean shouldRenderShowInvoice;

	private String purposeCode;

	private String orgTxnId;

	/**
	 * Nested MandateRecurrence: a pattern such as MONTHLY plus a MandateRule that may be left
	 * null.
	 */
	private MandateRecurrence recurrence;

	private String initiationMode;

	/**
	 * Free text rather than an enum, so no set of allowed statuses is enforced here.
	 */
	private String status;

	private String umn;

	private String upiErrCd;

	/**
	 * Stored as text; MandateShareToPayeeType.fromValue can turn "Y", "N" or "AFTER" into that
	 * enum and throws IllegalArgumentException on anything else.
	 */
	private String shareToPayee;

	/**
	 * When validity is non-null, serialising a Mandate also needs MandateValidity to be
	 * serializable, or ObjectOutputStream throws NotSerializableException.
	 */
	private MandateValidity validity;

	private String refId;

	private String note;

	private String ts;

	private String txnId;

	/**
	 * Nested MandateAmount: a MAX or EXACT rule plus the amount as a String, so any numeric check
	 * needs parsing first.
	 */
	private MandateAmount amount;

	private String type;

	/**
	 * Count kept as text; incrementing it means parsing, so "3" becomes 4 and must be written back
	 * as "4" with setSuccessCount.
	 */
	private String successCount;

	private String refUrl;

	/**
	 * Held as text, so no date format is checked here and string comparison orders it lexically.
	 */
	private String nextTxnDate;

	private String payeeBnkAccNo;

	private String payerVpa;

	private String payerBnkAccNo;

	private String payeeVpa;

	private String payeeMcc ;

	private String payeeName;

	private String payerName;

	private String name;

	private String accNumber;

	private String payerIfsc;

	private String payeeIfsc;

	private String accIfsc;

	private String uuid;

	public String getAccIfsc() {
		return accIfsc;
	}

	public String getAccNumber() {
		return accNumber;
	}

	public MandateAmount getAmount() {
		return amount;
	}

	public MandateBlockFundType getBlockFund() {
		return blockFund;
	}

	public MandateInitiatedBy getInitiatedBy() {
		return initiatedBy;
	}

	public String getInitiationMode() {
		return initiationMode;
	}

	public String getName() {
		return name;
	}

	public String getNextTxnDate() {
		return nextTxnDate;
	}

	public String getNote() {
		return note;
	}

	public String getOrgTxnId() {
		return orgTxnId;
	}

	public String getPayeeBnkAccNo() {
		return payeeBnkAccNo;
	}

	public String getPayeeIfsc() {
		return payeeIfsc;
	}

	public String getPayeeMcc() {
		return payeeMcc;
	}

	public String getPayeeName() {
		return payeeName;
	}

	public String getPayeeVpa() {
		return payeeVpa;
	}

	public String getPayerBnkAccNo() {
		return payerBnkAccNo;
	}

	public String getPayerIfsc() {
		return payerIfsc;
	}

	public String getPayerName() {
		return payerName;
	}

	public String getPayerVpa() {
		return payerVpa;
	}

	public String getPurposeCode() {
		return purposeCode;
	}

	public MandateRecurrence getRecurrence() {
		return recurrence;
	}

	public String getRefId() {
		return refId;
	}

	public String getRefUrl() {
		return refUrl;
	}

	public MandateRevokableType getRevokeable() {
		return revokeable;
	}

	public boolean getSelfInitiated() {
		return selfInitiated;
	}

	public String getSequenceNo() {
		return sequenceNo;
	}

	public String getShareToPayee() {
		return shareToPayee;
	}

	public String getStatus() {
		return status;
	}

	public String getSuccessCount() {
		return successCount;
	}

	public String getTs() {
		return ts;
	}

	public String getTxnId() {
		return txnId;
	}

	public String getType() {
		return type;
	}

	public String getUmn() {
		return umn;
	}

	public String getUpiErrCd() {
		return upiErrCd;
	}

	public String getUuid() {
		return uuid;
	}

	public MandateValidity getValidity() {
		return validity;
	}

	public boolean isSelfInitiated() {
		return selfInitiated;
	}

	public boolean isShouldRenderShowInvoice() {
		return shouldRenderShowInvoice;
	}

	/**
	 * Reads verifiedMer, which is declared at the end of the class; it is false until
	 * setVerifiedMer(true) is called.
	 */
	public boolean isVerifiedMer() {
		return verifiedMer;
	}

	public void setAccIfsc(String accIfsc) {
		this.accIfsc = accIfsc;
	}

	public void setAccNumber(String accNumber) {
		this.accNumber = accNumber;
	}

	/**
	 * Stores the reference, not a copy, so later changes to the passed MandateAmount show through
	 * this Mandate.
	 */
	public void setAmount(MandateAmount amount) {
		this.amount = amount;
	}

	public void setBlockFund(MandateBlockFundType blockFund) {
		this.blockFund = blockFund;
	}

	public void setInitiatedBy(MandateInitiatedBy initiatedBy) {
		this.initiatedBy = initiatedBy;
	}

	public void setInitiationMode(String initiationMode) {
		this.initiationMode = initiationMode;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNextTxnDate(String nextTxnDate) {
		this.nextTxnDate = nextTxnDate;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setOrgTxnId(String orgTxnId) {
		this.orgTxnId = orgTxnId;
	}

	public void setPayeeBnkAccNo(String payeeBnkAccNo) {
		this.payeeBnkAccNo = payeeBnkAccNo;
	}

	public void setPayeeIfsc(String payeeIfsc) {
		this.payeeIfsc = payeeIfsc;
	}

	public void setPayeeMcc(String payeeMcc) {
		this.payeeMcc = payeeMcc;
	}

	public void setPayeeName(String payeeName) {
		this.payeeName = payeeName;
	}

	public void setPayeeVpa(String payeeVpa) {
		this.payeeVpa = payeeVpa;
	}

	public void setPayerBnkAccNo(String payerBnkAccNo) {
		this.payerBnkAccNo = payerBnkAccNo;
	}

	public void setPayerIfsc(String payerIfsc) {
		this.payerIfsc = payerIfsc;
	}

	public void setPayerName(String payerName) {
		this.payerName = payerName;
	}

	public void setPayerVpa(String payerVpa) {
		this.payerVpa = payerVpa;
	}

	public void setPurposeCode(String purposeCode) {
		this.purposeCode = purposeCode;
	}

	public void setRecurrence(MandateRecurrence recurrence) {
		this.recurrence = recurrence;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public void setRefUrl(String refUrl) {
		this.refUrl = refUrl;
	}

	public void setRevokeable(MandateRevokableType revokeable) {
		this.revokeable = revokeable;
	}

	public void setSelfInitiated(boolean selfInitiated) {
		this.selfInitiated = selfInitiated;
	}

	public void setSequenceNo(String sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	public void setShareToPayee(String shareToPayee) {
		this.shareToPayee = shareToPayee;
	}

	public void setShouldRenderShowInvoice(boolean shouldRenderShowInvoice) {
		this.shouldRenderShowInvoice = shouldRenderShowInvoice;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSuccessCount(String successCount) {
		this.successCount = successCount;
	}

	public void setTs(String ts) {
		this.ts = ts;
	}

	public void setTxnId(String txnId) {
		this.txnId = txnId;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUmn(String umn) {
		this.umn = umn;
	}

	public void setUpiErrCd(String upiErrCd) {
		this.upiErrCd = upiErrCd;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setValidity(MandateValidity validity) {
		this.validity = validity;
	}

	public void setVerifiedMer(boolean verifiedMer) {
		this.verifiedMer = verifiedMer;
	}

	/**
	 * Declared after the accessors, but Java field order does not affect this; as a primitive it
	 * defaults to false.
	 */
	private boolean verifiedMer;

}
