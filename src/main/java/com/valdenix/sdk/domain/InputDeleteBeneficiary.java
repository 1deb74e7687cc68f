package com.valdenix.sdk.domain;

/**
 * InputDeleteBeneficiary as the SDK and its callers use it.
 */
public class InputDeleteBeneficiary {

    private String beneficiaryId;

    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    public void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }
}
