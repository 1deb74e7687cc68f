/*
 * Describes a payment awaiting authorization: payer and payee addresses, amount, allowed
 * credentials, a listener and three status flags. Amount, currency, payee MCC, payee name and
 * payee payment address have only setters, so values written into them cannot be read back through
 * this class's public methods.
 */
package com.valdenix.sdk.domain;

import com.evlaza.upiint.schema.CredAllowed;
import com.evlaza.upiint.schema.IStateListener;
import java.math.BigDecimal;

/**
 * InPaymentAuthorization as the SDK and its callers use it.
 */
public class InPaymentAuthorization {

    private String accountNickName;
    /**
     * Held as BigDecimal, so a value such as 10.50 keeps its exact scale; the setter stores the
     * reference as given, with no rounding or null check.
     */
    private BigDecimal amount;
    /**
     * Starts false, as do preApproved and spam; each flag changes only through its own setter, and
     * nothing here links one flag to another.
     */
    private boolean authorized;
    private CredAllowed credAllowed;
    private String currency;
    private IStateListener iStateListener;
    private String payeeMcc;
    private String payeeName;
    private String payeePaymentAddress;
    private String paymentAddress;
    private boolean preApproved;
    private boolean spam;
    /**
     * Unlike the payee fields, this can be both read and written, so it is the identifier a caller
     * can recover from an instance.
     */
    private String txnId;

    public String getAccountNickName() {
        return accountNickName;
    }

    public void setAccountNickName(String accountNickName) {
        this.accountNickName = accountNickName;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }

    public CredAllowed getCredAllowed() {
        return credAllowed;
    }

    public void setCredAllowed(CredAllowed credAllowed) {
        this.credAllowed = credAllowed;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public IStateListener getiStateListener() {
        return iStateListener;
    }

    public void setiStateListener(IStateListener iStateListener) {
        this.iStateListener = iStateListener;
    }

    public void setPayeeMcc(String payeeMcc) {
        this.payeeMcc = payeeMcc;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public void setPayeePaymentAddress(String payeePaymentAddress) {
        this.payeePaymentAddress = payeePaymentAddress;
    }

    public String getPaymentAddress() {
        return paymentAddress;
    }

    public void setPaymentAddress(String paymentAddress) {
        this.paymentAddress = paymentAddress;
    }

    public boolean isPreApproved() {
        return preApproved;
    }

    public void setPreApproved(boolean preApproved) {
        this.preApproved = preApproved;
    }

    public boolean isSpam() {
        return spam;
    }

    public void setSpam(boolean spam) {
        this.spam = spam;
    }

    public String getTxnId() {
        return txnId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }
}
