package com.cysazo.upisdk.RequestModels;

/**
 * Adds payeeAccount and payeeIfsc to the virtual-account request.
 */
public class PayToSelfAccountReq extends PayToVirtualAccountReq {

    private String initiationMode;
    private String payeeAccount;
    private String payeeIfsc;
    private String purpose;

    @Override
    public String getInitiationMode() {
        return initiationMode;
    }

    public String getPayeeAccount() {
        return payeeAccount;
    }

    public String getPayeeIfsc() {
        return payeeIfsc;
    }

    @Override
    public String getPurpose() {
        return purpose;
    }

    /**
     * initiationMode and purpose live in this class's own fields, so the parent's fields stay
     * null; getter and setter must be overridden together.
     */
    @Override
    public void setInitiationMode(String initiationMode) {
        this.initiationMode = initiationMode;
    }

    public void setPayeeAccount(String payeeAccount) {
        this.payeeAccount = payeeAccount;
    }

    public void setPayeeIfsc(String payeeIfsc) {
        this.payeeIfsc = payeeIfsc;
    }

    @Override
    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }
}
