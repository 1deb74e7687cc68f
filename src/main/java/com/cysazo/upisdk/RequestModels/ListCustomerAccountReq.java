/*
 * Request pairing seqNo with va; both have getters only and read null when unset.
 */
package com.cysazo.upisdk.RequestModels;

public class ListCustomerAccountReq {

    private String seqNo;
    private String va;

    public String getSeqNo() {
        return seqNo;
    }

    public String getVa() {
        return va;
    }
}
