/*
 * Collects the inputs for a pay request: source account, payer, one or more payees, transaction
 * identifiers and listener callbacks. Payees are added by changing the list that getPayees
 * returns, because the list has no setter. The object does no validation, so any combination of
 * values, including nulls, can be stored.
 */
package com.valdenix.sdk.domain;

import com.evlaza.upiint.schema.CredAllowed;
import com.evlaza.upiint.schema.IStateListener;
import com.evlaza.upiint.schema.InitiationMode;
import com.evlaza.upiint.schema.IntermediateResultListener;
import java.util.ArrayList;
import java.util.List;

/**
 * InPayRequest as the SDK and its callers use it.
 */
public class InPayRequest {

    private String bankAcNumber;
    private String bank_name;
    private CredAllowed credAllowed;
    private IStateListener iStateListener;
    private InitiationMode initiationMode;
    private IntermediateResultListener intermediateResultListener;
    /**
     * A primitive double, so an unset minimum reads as 0.0 rather than null, and callers cannot
     * tell an unset value from an explicit zero.
     */
    private double minAmount;
    private String note;
    private String payeeMcc;
    /**
     * Created empty with the object, so getPayees returns a non-null list on a new instance; the
     * returned list is the field itself, and additions through it change this request directly.
     */
    private List<UpiPayee> payees = new ArrayList<>();
    private UpiPayer payer;
    private boolean preapproved;
    private String refId;
    /**
     * Only a getter exists for this field and nothing here assigns it, so it reads as null on a
     * new instance.
     */
    private String txnId;
    private String txn_type;
    private String validUpto;

    public String getBankAcNumber() {
        return bankAcNumber;
    }

    public void setBankAcNumber(String bankAcNumber) {
        this.bankAcNumber = bankAcNumber;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public CredAllowed getCredAllowed() {
        return credAllowed;
    }

    public void setCredAllowed(CredAllowed credAllowed) {
        this.credAllowed = credAllowed;
    }

    public IStateListener getiStateListener() {
        return iStateListener;
    }

    public void setiStateListener(IStateListener iStateListener) {
        this.iStateListener = iStateListener;
    }

    public InitiationMode getInitiationMode() {
        return initiationMode;
    }

    public void setInitiationMode(InitiationMode initiationMode) {
        this.initiationMode = initiationMode;
    }

    public IntermediateResultListener getIntermediateResultListener() {
        return intermediateResultListener;
    }

    public void setIntermediateResultListener(IntermediateResultListener intermediateResultListener) {
        this.intermediateResultListener = intermediateResultListener;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getPayeeMcc() {
        return payeeMcc;
    }

    public void setPayeeMcc(String payeeMcc) {
        this.payeeMcc = payeeMcc;
    }

    /**
     * Returns the list object itself rather than a copy, and this is the only way to add payees;
     * for example, getPayees().add(p) followed by getPayees().size() gives 1 on a fresh request.
     */
    public List<UpiPayee> getPayees() {
        return payees;
    }

    public UpiPayer getPayer() {
        return payer;
    }

    public void setPayer(UpiPayer payer) {
        this.payer = payer;
    }

    public boolean isPreapproved() {
        return preapproved;
    }

    public void setPreapproved(boolean preapproved) {
        this.preapproved = preapproved;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getTxnId() {
        return txnId;
    }

    public String getTxn_type() {
        return txn_type;
    }

    public void setTxn_type(String txn_type) {
        this.txn_type = txn_type;
    }

    public String getValidUpto() {
        return validUpto;
    }

    public void setValidUpto(String validUpto) {
        this.validUpto = validUpto;
    }
}
