/*
 * Carries a single seqNo String with a getter and no way to set it.
 */
package com.cysazo.upisdk.RequestModels;

public class ComplaintReasonsReq {

    private String seqNo;

    public String getSeqNo() {
        return seqNo;
    }
}
