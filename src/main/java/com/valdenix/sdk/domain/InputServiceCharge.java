/*
 * Collects the inputs for a service charge lookup: payer and payee VPAs, the amount, and a
 * TransactionType from the evlaza schema package.
 */
package com.valdenix.sdk.domain;

import com.evlaza.upiint.schema.TransactionType;

/**
 * This is input object for get service charge.
 */
public class InputServiceCharge {

    private String payeeVpa;

    private String payerVpa;

    /**
     * The amount is kept as a string, so no parsing or range check happens here and any format
     * rule is up to the code that reads it.
     */
    private String txnAmount;

    /**
     * Typed as the schema's TransactionType, so only values of that type can be stored.
     */
    private TransactionType txnType;

    public String getPayeeVpa() {
        return payeeVpa;
    }

    public String getPayerVpa() {
        return payerVpa;
    }

    public String getTxnAmount() {
        return txnAmount;
    }

    public TransactionType getTxnType() {
        return txnType;
    }

    public void setPayeeVpa(String payeeVpa) {
        this.payeeVpa = payeeVpa;
    }

    public void setPayerVpa(String payerVpa) {
        this.payerVpa = payerVpa;
    }

    public void setTxnAmount(String txnAmount) {
        this.txnAmount = txnAmount;
    }

    public void setTxnType(TransactionType txnType) {
        this.txnType = txnType;
    }

}
