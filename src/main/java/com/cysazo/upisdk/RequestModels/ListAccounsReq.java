/*
 * Read-only request of eight String fields describing an account lookup, exposed through getters
 * only. With no setters or constructor, every field stays null unless filled by reflection.
 */
package com.cysazo.upisdk.RequestModels;

public class ListAccounsReq {

    /**
     * aadharrConsent is text, not a boolean, so consent is passed through in whatever form it was
     * stored.
     */
    private String aadharrConsent;
    private String accountNumber;
    private String accountProvider;
    private String ifsc;
    private String linkType;
    private String payerName;
    private String payerVPA;
    private String seqNo;

    public String getAadharrConsent() {
        return aadharrConsent;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountProvider() {
        return accountProvider;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getPayerName() {
        return payerName;
    }

    public String getPayerVPA() {
        return payerVPA;
    }

    public String getSeqNo() {
        return seqNo;
    }
}
