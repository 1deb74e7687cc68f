package com.valdenix.sdk.domain;

/**
 * OutPayRequest as the SDK and its callers use it.
 */
public class OutPayRequest {

    private String status;
    private String txnId;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }
}
