/*
 * One field, seqNo, readable through getSeqNo and set nowhere in this class.
 */
package com.cysazo.upisdk.RequestModels;

public class ListBeneficiaryReq {

    private String seqNo;

    public String getSeqNo() {
        return seqNo;
    }
}
