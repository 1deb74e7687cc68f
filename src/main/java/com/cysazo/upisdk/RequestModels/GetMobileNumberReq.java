/*
 * Single-field request: seqNo, exposed read-only and null unless filled by reflection.
 */
package com.cysazo.upisdk.RequestModels;

public class GetMobileNumberReq {

    private String seqNo;

    public String getSeqNo() {
        return seqNo;
    }
}
