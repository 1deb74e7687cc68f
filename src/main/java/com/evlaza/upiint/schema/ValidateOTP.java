/*
 * Holds a customer id and the OTP text to check for it. otpNumber is a String, so any leading
 * zeros are kept.
 */
package com.evlaza.upiint.schema;

public class ValidateOTP {

    public String customerId;
    public String otpNumber;

    public String getCustomerId() {
        return customerId;
    }

    public String getOtpNumber() {
        return otpNumber;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setOtpNumber(String otpNumber) {
        this.otpNumber = otpNumber;
    }
}
