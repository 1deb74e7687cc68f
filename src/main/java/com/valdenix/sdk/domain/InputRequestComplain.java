/*
 * Holds three string identifiers for raising a complaint on a transaction: the adjCode, a
 * transaction id and a UPI transaction id. It implements Serializable, so these three fields form
 * its serialized state, and all start null.
 */
package com.valdenix.sdk.domain;

import java.io.Serializable;

/**
 * This is input object for request complain api.
 */
public class InputRequestComplain implements Serializable {

    private String adjCode;

    private String txnId;

    private String upiTxnId;

    public String getAdjCode() {
        return adjCode;
    }

    public String getTxnId() {
        return txnId;
    }

    public String getUpiTxnId() {
        return upiTxnId;
    }

    public void setAdjCode(String adjCode) {
        this.adjCode = adjCode;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public void setUpiTxnId(String upiTxnId) {
        this.upiTxnId = upiTxnId;
    }
}
