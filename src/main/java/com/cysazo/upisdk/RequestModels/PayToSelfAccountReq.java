/*
 * Extends the virtual-address request with payeeAccount and payeeIfsc, both plain strings stored
 * unchanged; every other field, and the lower-casing in setPayeeVa, comes from the parent.
 */
package com.cysazo.upisdk.RequestModels;

public class PayToSelfAccountReq extends PayToVirtualAccountReq {

    private String payeeAccount;
    private String payeeIfsc;

    public String getPayeeAccount() {
        return payeeAccount;
    }

    public String getPayeeIfsc() {
        return payeeIfsc;
    }

    public void setPayeeAccount(String payeeAccount) {
        this.payeeAccount = payeeAccount;
    }

    public void setPayeeIfsc(String payeeIfsc) {
        this.payeeIfsc = payeeIfsc;
    }
}
