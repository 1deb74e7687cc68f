/*
 * Bundles the inputs for an international AD request: an action, bank account details, allowed
 * credentials, a start and end date, owner and transaction ids, the payer and a state listener
 * from the schema package. It only stores these values; nothing here validates a field or checks
 * one field against another.
 */
package com.valdenix.sdk.domain;

import com.evlaza.upiint.schema.CredAllowed;
import com.evlaza.upiint.schema.IStateListener;

public class InternationalADRequest {

    private String action;

    /**
     * Starts as an empty string rather than null, as bank_name does, so a getter called before any
     * setter returns an empty string.
     */
    private String bankAcNumber = "";

    private String bank_name = "";

    private CredAllowed credAllowed;

    /**
     * Public as well as having accessors, so callers may assign it directly; payer, payerAddress
     * and startDate are likewise public, while the other fields change only through setters.
     */
    public String endDate;

    /**
     * Keeps the listener reference that is passed in; its accessors are spelled getiStateListener
     * and setiStateListener.
     */
    private IStateListener iStateListener;


    private String ownerId;

    public UpiPayer payer;

    public String payerAddress;

    /**
     * Both dates are plain strings, with no format check and no check that startDate comes before
     * endDate.
     */
    public String startDate;

    private String txnId;

    public String getAction() {
        return action;
    }

    public String getBankAcNumber() {
        return bankAcNumber;
    }

    public String getBank_name() {
        return bank_name;
    }

    public CredAllowed getCredAllowed() {
        return credAllowed;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public UpiPayer getPayer() {
        return payer;
    }

    public String getPayerAddress() {
        return payerAddress;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTxnId() {
        return txnId;
    }

    public IStateListener getiStateListener() {
        return iStateListener;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBankAcNumber(String bankAcNumber) {
        this.bankAcNumber = bankAcNumber;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setCredAllowed(CredAllowed credAllowed) {
        this.credAllowed = credAllowed;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setPayer(UpiPayer payer) {
        this.payer = payer;
    }

    public void setPayerAddress(String payerAddress) {
        this.payerAddress = payerAddress;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public void setiStateListener(IStateListener iStateListener) {
        this.iStateListener = iStateListener;
    }
}
