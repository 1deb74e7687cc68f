/*
 * Request of one read-only String, seqNo, which reads as null when unset.
 */
package com.cysazo.upisdk.RequestModels;

public class GetTokenReq {

    private String seqNo;

    public String getSeqNo() {
        return seqNo;
    }
}
