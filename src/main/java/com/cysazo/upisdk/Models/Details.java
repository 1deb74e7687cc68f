/*
 * Holds the decoded body of a response whose shape varies by request: Gson fills only the fields
 * whose JSON keys appear, so one instance may carry account lists, a mandate, dispute entries,
 * complaint references or the attributes of an earlier transaction while every other field stays
 * null. Gson writes the fields directly by reflection, so the setters play no part in
 * deserialization and serve only code that builds or edits an instance by hand. Every scalar is
 * kept as a String with no parsing or validation, and each list is held by reference as given.
 */
package com.cysazo.upisdk.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Details {
    /**
     * Gson reads either the "Dispute" or the "DisputeHist" key into this list and writes it back
     * under "Dispute"; if a payload carries both keys, the one read last replaces the other, so
     * the two are never merged.
     */
    @SerializedName(alternate = "DisputeHist", value = "Dispute")
    private List<Dispute> disputeInfos;
    @SerializedName("mandate")
    private Mandate mandate;
    /**
     * As with every list here, the element type decides which nested keys Gson reads; nested keys
     * with no matching field in that type are skipped silently.
     */
    @SerializedName("providers")
    private List<Providers> providers;
    @SerializedName("accounts")
    private List<Accounts> accounts;
    @SerializedName("pending")
    private List<PendingTransaction> pending;
    /**
     * This key and "complaint-ref-number" below bind two separate fields, so a payload carrying
     * one leaves the other null; callers need to read the getter that matches the key the response
     * uses.
     */
    @SerializedName("complaintRefNo")
    private String complaintRefNo;

    /**
     * The quoted keys fix the JSON names, so a Java field may be renamed freely, while the quoted
     * text must match the payload exactly, case and hyphens included.
     */
    @SerializedName("complaint-ref-number")
    private String complaintRefNumber;
    @SerializedName("original-txn-payerva")
    private String originalTxnPayerva;
    @SerializedName("original-txn-npcirc")
    private String resoriginalTxnNpcircult;
    @SerializedName("original-txn-payee-name")
    private String originalTxnPayeeName;
    /**
     * The amount stays a String exactly as received, e.g. "150.00" keeps its trailing zeros; any
     * arithmetic needs an explicit parse by the caller, which throws on a blank or malformed
     * value.
     */
    @SerializedName("original-txn-amount")
    private String originalTxnAmount;
    @SerializedName("original-txn-payer-account")
    private String originalTxnPayerAccount;
    @SerializedName("original-txn-response-code")
    private String originalTxnResponseCode;
    @SerializedName("original-txn-txnid")
    private String originalTxnTxnid;
    @SerializedName("original-txn-rrn")
    private String originalTxnRrn;
    @SerializedName("original-txn-payeeva")
    private String originalTxnPayeeva;
    @SerializedName("original-txn-payer-ifsc")
    private String originalTxnPayerIfsc;
    /**
     * Kept as unparsed text, so no date format is assumed here, unlike the Date field of
     * DisputeInfo.
     */
    @SerializedName("original-txn-date")
    private String originalTxnDate;
    @SerializedName("original-txn-payer-name")
    private String originalTxnPayerName;
    @SerializedName("original-txn-payee-mcc")
    private String originalTxnPayeeMcc;
    @SerializedName("original-txn-message")
    private String originalTxnMessage;
    /**
     * Lists such as this one are null, not empty, when the response omits the key; an explicit []
     * in the JSON yields an empty list instead.
     */
    @SerializedName("transaction_list")
    private List< TrnHistory > transactionHistory;

    @SerializedName("beneList")
    private List< Beneficiary > beneList;

    @SerializedName("reasons")
    private List<ReasonCodes> reasonCodeList;

    @SerializedName("complaintList")
    private List<ComplaintList> complaintList;



    /**
     * Every getter returns the stored reference itself, so adding to or removing from a returned
     * list changes this instance.
     */
    public List< Accounts > getAccounts( ) {
        return accounts;
    }

    public List< Beneficiary > getBeneList( ) {
        return beneList;
    }

    public List< ComplaintList> getComplaintList() {
        return complaintList;
    }

    public String getComplaintRefNo( ) {
        return complaintRefNo;
    }

    public String getComplaintRefNumber( ) {
        return complaintRefNumber;
    }

    public List< Dispute > getDisputeInfos( ) {
        return disputeInfos;
    }

    public Mandate getMandate( ) {
        return mandate;
    }

    public String getOriginalTxnAmount( ) {
        return originalTxnAmount;
    }

    public String getOriginalTxnDate( ) {
        return originalTxnDate;
    }

    public String getOriginalTxnMessage( ) {
        return originalTxnMessage;
    }

    public String getOriginalTxnPayeeMcc( ) {
        return originalTxnPayeeMcc;
    }

    public String getOriginalTxnPayeeName( ) {
        return originalTxnPayeeName;
    }

    public String getOriginalTxnPayeeva( ) {
        return originalTxnPayeeva;
    }

    public String getOriginalTxnPayerAccount( ) {
        return originalTxnPayerAccount;
    }

    public String getOriginalTxnPayerIfsc( ) {
        return originalTxnPayerIfsc;
    }

    public String getOriginalTxnPayerName( ) {
        return originalTxnPayerName;
    }

    public String getOriginalTxnPayerva( ) {
        return originalTxnPayerva;
    }

    public String getOriginalTxnResponseCode( ) {
        return originalTxnResponseCode;
    }

    public String getOriginalTxnRrn( ) {
        return originalTxnRrn;
    }

    public String getOriginalTxnTxnid( ) {
        return originalTxnTxnid;
    }

    public List< PendingTransaction > getPending( ) {
        return pending;
    }

    public List< Providers > getProviders( ) {
        return providers;
    }

    public List< ReasonCodes > getReasonCodeList() {
        return reasonCodeList;
    }

    public String getResoriginalTxnNpcircult( ) {
        return resoriginalTxnNpcircult;
    }

    public List< TrnHistory > getTransactionHistory( ) {
        return transactionHistory;
    }

    /**
     * Every setter stores the argument as is, with no copy and no null check; passing null clears
     * the field.
     */
    public void setAccounts( List< Accounts > accounts ) {
        this.accounts = accounts;
    }

    public void setBeneList( List< Beneficiary > beneList ) {
        this.beneList = beneList;
    }

    public void setComplaintList( List<ComplaintList> complaintList ) {
        this.complaintList = complaintList;
    }

    public void setComplaintRefNo( String complaintRefNo ) {
        this.complaintRefNo = complaintRefNo;
    }

    public void setComplaintRefNumber( String complaintRefNumber ) {
        this.complaintRefNumber = complaintRefNumber;
    }

    public void setDisputeInfos( List< Dispute > disputeInfos ) {
        this.disputeInfos = disputeInfos;
    }

    public void setMandate( Mandate mandate ) {
        this.mandate = mandate;
    }

    public void setOriginalTxnAmount( String originalTxnAmount ) {
        this.originalTxnAmount = originalTxnAmount;
    }

    public void setOriginalTxnDate( String originalTxnDate ) {
        this.originalTxnDate = originalTxnDate;
    }

    public void setOriginalTxnMessage( String originalTxnMessage ) {
        this.originalTxnMessage = originalTxnMessage;
    }

    public void setOriginalTxnPayeeMcc( String originalTxnPayeeMcc ) {
        this.originalTxnPayeeMcc = originalTxnPayeeMcc;
    }

    public void setOriginalTxnPayeeName( String originalTxnPayeeName ) {
        this.originalTxnPayeeName = originalTxnPayeeName;
    }

    public void setOriginalTxnPayeeva( String originalTxnPayeeva ) {
        this.originalTxnPayeeva = originalTxnPayeeva;
    }

    public void setOriginalTxnPayerAccount( String originalTxnPayerAccount ) {
        this.originalTxnPayerAccount = originalTxnPayerAccount;
    }

    public void setOriginalTxnPayerIfsc( String originalTxnPayerIfsc ) {
        this.originalTxnPayerIfsc = originalTxnPayerIfsc;
    }

    public void setOriginalTxnPayerName( String originalTxnPayerName ) {
        this.originalTxnPayerName = originalTxnPayerName;
    }

    public void setOriginalTxnPayerva( String originalTxnPayerva ) {
        this.originalTxnPayerva = originalTxnPayerva;
    }

    public void setOriginalTxnResponseCode( String originalTxnResponseCode ) {
        this.originalTxnResponseCode = originalTxnResponseCode;
    }

    public void setOriginalTxnRrn( String originalTxnRrn ) {
        this.originalTxnRrn = originalTxnRrn;
    }

    public void setOriginalTxnTxnid( String originalTxnTxnid ) {
        this.originalTxnTxnid = originalTxnTxnid;
    }

    public void setPending( List< PendingTransaction > pending ) {
        this.pending = pending;
    }

    public void setProviders( List< Providers > providers ) {
        this.providers = providers;
    }

    public void setReasonCodeList( List< ReasonCodes > reasonCodeList ) {
        this.reasonCodeList = reasonCodeList;
    }

    public void setResoriginalTxnNpcircult( String resoriginalTxnNpcircult ) {
        this.resoriginalTxnNpcircult = resoriginalTxnNpcircult;
    }

    public void setTransactionHistory( List< TrnHistory > transactionHistory ) {
        this.transactionHistory = transactionHistory;
    }

    /**
     * Prints the mandate and the provider, account and pending lists through their own toString,
     * plus the hyphen-keyed scalars; the disputes, complaintRefNo and the history, beneficiary,
     * reason and complaint lists are left out, so logging an instance never shows them.
     */
    @ Override
    public String toString() {
        // Scalars are appended without quotes, so a null field appears as the bare word null, e.g.
        // originalTxnAmount=null.
        return "Details{" +
                "mandate=" + mandate +
                ", providers=" + providers +
                ", accounts=" + accounts +
                ", pending=" + pending +
                ", complaintRefNumber=" + complaintRefNumber +
                ", originalTxnPayerva=" + originalTxnPayerva +
                ", resoriginalTxnNpcircult=" + resoriginalTxnNpcircult +
                ", originalTxnPayeeName=" + originalTxnPayeeName +
                ", originalTxnAmount=" + originalTxnAmount +
                ", originalTxnPayerAccount=" + originalTxnPayerAccount +
                ", originalTxnResponseCode=" + originalTxnResponseCode +
                ", originalTxnTxnid=" + originalTxnTxnid +
                ", originalTxnRrn=" + originalTxnRrn +
                ", originalTxnPayeeva=" + originalTxnPayeeva +
                ", originalTxnPayerIfsc=" + originalTxnPayerIfsc +
                ", originalTxnDate=" + originalTxnDate +
                ", originalTxnPayerName=" + originalTxnPayerName +
                ", originalTxnPayeeMcc=" + originalTxnPayeeMcc +
                '}';
    }
}
