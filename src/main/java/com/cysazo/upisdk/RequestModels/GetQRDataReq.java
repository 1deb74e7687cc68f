/*
 * Request pairing content with seqNo, both read-only through getters and null when unset.
 */
package com.cysazo.upisdk.RequestModels;

public class GetQRDataReq {

    private String content;
    private String seqNo;

    public String getContent() {
        return content;
    }

    public String getSeqNo() {
        return seqNo;
    }
}
