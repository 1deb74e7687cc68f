/*
 * Single-field holder for a transaction reference id. The string is null until set and is stored
 * without checks.
 */
package com.evlaza.upiint.schema.UPI20;

public class CreateMandateTxnByRefIDRequest {
    private String txnReferenceId;

    public String getTxnReferenceId() {
        return this.txnReferenceId;
    }

    public void setTxnReferenceId(String value) {
        this.txnReferenceId = value;
    }
}
