/*
 * Read-only request for initiating a mandate collect: fourteen String fields with getters and no
 * setters or constructor. Values can only be filled by reflection such as JSON deserialization and
 * otherwise read as null.
 */
package com.cysazo.upisdk.RequestModels;

public class InitiateMandatecollectReq {

    private String accRefNo;
    /**
     * amount and retryCount are text, not numbers: a value such as "10.50" is returned exactly as
     * stored, with no parsing or range check.
     */
    private String amount;
    private String initiationMode;
    private String mandateSeqNumber;
    private String mcc;
    private String note;
    private String payeeType;
    private String payeeVa;
    private String payerVa;
    private String purpose;
    private String retryCount;
    private String seqNo;
    /**
     * shareToPayee is a String flag; which spellings it accepts is not checked here.
     */
    private String shareToPayee;
    private String umn;

    public String getAccRefNo() {
        return accRefNo;
    }

    public String getAmount() {
        return amount;
    }

    public String getInitiationMode() {
        return initiationMode;
    }

    public String getMandateSeqNumber() {
        return mandateSeqNumber;
    }

    public String getMcc() {
        return mcc;
    }

    public String getNote() {
        return note;
    }

    public String getPayeeType() {
        return payeeType;
    }

    public String getPayeeVa() {
        return payeeVa;
    }

    public String getPayerVa() {
        return payerVa;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getRetryCount() {
        return retryCount;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public String getShareToPayee() {
        return shareToPayee;
    }

    public String getUmn() {
        return umn;
    }
}
