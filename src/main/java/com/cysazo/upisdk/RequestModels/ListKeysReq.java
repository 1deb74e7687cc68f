/*
 * Holds seqNo alone, exposed through a getter with no matching setter.
 */
package com.cysazo.upisdk.RequestModels;

public class ListKeysReq {

    private String seqNo;

    public String getSeqNo() {
        return seqNo;
    }
}
