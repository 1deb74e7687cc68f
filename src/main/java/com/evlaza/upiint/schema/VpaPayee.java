/*
 * Holds one payee entry: its own id, the beneficiary id and name, a payment address and a status,
 * with public fields and plain accessors.
 */
package com.evlaza.upiint.schema;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * Serializable with no declared serialVersionUID, so the JVM derives one from the class shape.
 * Adding, removing or renaming fields changes that value, and previously serialized instances then
 * fail to deserialize.
 */
public class VpaPayee implements Serializable
{
    public BigInteger beneficiaryId;
    public String beneficiaryName;
    public BigInteger id;
    public String paymentAddress;
    public String status;

    public BigInteger getBeneficiaryId() {
        return beneficiaryId;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public BigInteger getId() {
        return id;
    }

    public String getPaymentAddress() {
        return paymentAddress;
    }

    public String getStatus() {
        return status;
    }

    public void setBeneficiaryId(BigInteger beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public void setId(BigInteger id) {
        this.id = id;
    }

    public void setPaymentAddress(String paymentAddress) {
        this.paymentAddress = paymentAddress;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
