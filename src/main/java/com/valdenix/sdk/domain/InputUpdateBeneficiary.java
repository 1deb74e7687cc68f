/*
 * Holds the fields for updating a beneficiary: its id, a name and a maximum limit, each passed
 * straight through its setter and getter.
 */
package com.valdenix.sdk.domain;

import java.math.BigDecimal;

/**
 * This is update beneficiary input object.
 */
public class InputUpdateBeneficiary {
    private String beneficiaryId;
    private String beneficiaryName;
    /**
     * BigDecimal keeps the limit exact in decimal, so a value such as 0.10 is not rounded the way
     * a double would round it; the field reads null until set.
     */
    private BigDecimal maxLimit;

    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public BigDecimal getMaxLimit() {
        return maxLimit;
    }

    public void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public void setMaxLimit(BigDecimal maxLimit) {
        this.maxLimit = maxLimit;
    }
}
