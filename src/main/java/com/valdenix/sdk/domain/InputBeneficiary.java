/*
 * Describes a beneficiary: name, type, payment address, bank account number with IFSC, aadhar_num,
 * a spending cap and a payee MCC.
 */
package com.valdenix.sdk.domain;

import java.math.BigDecimal;

/**
 * InputBeneficiary as the SDK and its callers use it.
 */
public class InputBeneficiary {

    private String aadhar_num;
    private String account_no;
    private String beneficiaryName;
    /**
     * Typed as BeneficiaryType rather than a string, so only values of that type are accepted; the
     * setter does not reject null.
     */
    private BeneficiaryType beneficiaryType;
    private String ifsc;
    /**
     * Like payeeMcc below, this has only a getter and nothing here assigns it, so both read as
     * null on a new instance.
     */
    private BigDecimal maxLimit;
    private String payeeMcc;
    private String paymentAddress;

    public String getAadhar_num() {
        return aadhar_num;
    }

    public void setAadhar_num(String aadhar_num) {
        this.aadhar_num = aadhar_num;
    }

    public String getAccount_no() {
        return account_no;
    }

    public void setAccount_no(String account_no) {
        this.account_no = account_no;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public BeneficiaryType getBeneficiaryType() {
        return beneficiaryType;
    }

    public void setBeneficiaryType(BeneficiaryType beneficiaryType) {
        this.beneficiaryType = beneficiaryType;
    }

    public String getIfsc() {
        return ifsc;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public BigDecimal getMaxLimit() {
        return maxLimit;
    }

    public String getPayeeMcc() {
        return payeeMcc;
    }

    public String getPaymentAddress() {
        return paymentAddress;
    }

    public void setPaymentAddress(String paymentAddress) {
        this.paymentAddress = paymentAddress;
    }
}
