/*
 * Read-only request of six String fields for a beneficiary change, with getters and no setters.
 */
package com.cysazo.upisdk.RequestModels;

public class ManageBeneficiaryReq {

    private String accountNumber;
    /**
     * action is free text; no set of allowed actions is enforced in this class.
     */
    private String action;
    private String beneficiaryNickName;
    private String beneficiaryVPA;
    private String ifsc;
    private String seqNo;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAction() {
        return action;
    }

    public String getBeneficiaryNickName() {
        return beneficiaryNickName;
    }

    public String getBeneficiaryVPA() {
        return beneficiaryVPA;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getSeqNo() {
        return seqNo;
    }
}
