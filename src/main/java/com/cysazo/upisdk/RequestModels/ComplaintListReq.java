/*
 * Request holding only seqNo, readable through a getter; there is no setter.
 */
package com.cysazo.upisdk.RequestModels;

public class ComplaintListReq {

    private String seqNo;

    public String getSeqNo() {
        return seqNo;
    }
}
