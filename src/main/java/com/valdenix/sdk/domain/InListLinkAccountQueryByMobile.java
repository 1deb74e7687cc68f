/*
 * Pairs an IFSC string with a mobile number as query input; both fields start as null and the
 * setters store values unchanged, with no format checks.
 */
package com.valdenix.sdk.domain;

/**
 * InListLinkAccountQueryByMobile as the SDK and its callers use it.
 */
public class InListLinkAccountQueryByMobile {

    private String ifsc;
    private String mobile_number;

    public String getIfsc() {
        return ifsc;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }
}
