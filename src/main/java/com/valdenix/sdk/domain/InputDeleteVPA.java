/*
 * Groups the inputs for deleting a VPA: a customer reference id, a numeric VPAID and the vpa
 * string itself, each kept unchanged between its setter and getter.
 */
package com.valdenix.sdk.domain;

import java.math.BigInteger;

/**
 * This is user input object to delete api.
 */
public class InputDeleteVPA {
    private String customerRefId;
    /**
     * A BigInteger lets an id of any length fit without overflow; it reads null until setVPAID is
     * called.
     */
    private BigInteger VPAID;
    private String vpa;

    public String getCustomerRefId() {
        return customerRefId;
    }

    public BigInteger getVPAID() {
        return VPAID;
    }

    public String getVpa() {
        return vpa;
    }

    public void setCustomerRefId(String customerRefId) {
        this.customerRefId = customerRefId;
    }

    public void setVPAID(BigInteger VPAID) {
        this.VPAID = VPAID;
    }

    public void setVpa(String vpa) {
        this.vpa = vpa;
    }
}
