/*
 * Pairs a customer reference id with the VPA whose availability is to be checked; both are plain
 * strings that stay null until set.
 */
package com.valdenix.sdk.domain;

/**
 * This is input object for check availability.
 */
public class InputcheckVPAAvailability {
    private String customerRefId;
    private String userVPA;

    public String getCustomerRefId() {
        return customerRefId;
    }

    public String getUserVPA() {
        return userVPA;
    }

    public void setCustomerRefId(String customerRefId) {
        this.customerRefId = customerRefId;
    }

    public void setUserVPA(String userVPA) {
        this.userVPA = userVPA;
    }
}
