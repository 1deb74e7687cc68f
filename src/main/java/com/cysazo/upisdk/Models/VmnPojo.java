/*
 * Pairs an operator name with a mobile number. Both are set in the constructor and can be replaced
 * later through setters, with no check on either value.
 */
package com.cysazo.upisdk.Models;

public class VmnPojo {

    private String operatorName;
    private String mobileNo;

    public VmnPojo(String operatorName, String mobileNo) {
        this.operatorName = operatorName;
        this.mobileNo = mobileNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }
}
