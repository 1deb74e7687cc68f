/*
 * Just seqNo with a getter; no setter or constructor assigns it.
 */
package com.cysazo.upisdk.RequestModels;

public class ListAccountProviderReq {

    private String seqNo;

    public String getSeqNo() {
        return seqNo;
    }
}
