/*
 * Only seqNo, readable but never assigned by code in this class.
 */
package com.cysazo.upisdk.RequestModels;

public class GetProfileIdReq {

    private String seqNo;

    public String getSeqNo() {
        return seqNo;
    }
}
