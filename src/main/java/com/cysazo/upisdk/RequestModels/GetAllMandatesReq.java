/*
 * Read-only request of four Strings, mandateMode, mandateRefNo, seqNo and va, with getters only;
 * unset fields read as null.
 */
package com.cysazo.upisdk.RequestModels;

public class GetAllMandatesReq {

    private String mandateMode;
    private String mandateRefNo;
    private String seqNo;
    private String va;

    public String getMandateMode() {
        return mandateMode;
    }

    public String getMandateRefNo() {
        return mandateRefNo;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public String getVa() {
        return va;
    }
}
