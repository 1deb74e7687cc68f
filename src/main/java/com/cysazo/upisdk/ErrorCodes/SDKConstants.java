/*
 * Names the SDK's credential types and flow identifiers, each constant carrying the string that
 * getSDKConstant() returns.
 */
package com.cysazo.upisdk.ErrorCodes;

public enum SDKConstants {
    SENDING_SMS_CANCELLED("SENDING_SMS_CANCELLED"),
    PIN("PIN"),
    MPIN("MPIN"),
    ATMPIN("ATMPIN"),
    AADHAAR("AADHAAR"),
    CARDDETAILS("CARDDETAILS"),
    OTP("OTP"),
    NMPIN("NMPIN"),
    CHANGE_MPIN_FLOW("CHANGE_MPIN_FLOW"),
    /**
     * The carried string differs from the constant name here and in RESET_MPIN_FLOW:
     * CREATE_VPA_FLOW yields "CREATE_VPA". Compare against getSDKConstant(), not name().
     */
    CREATE_VPA_FLOW("CREATE_VPA"),
    RESET_MPIN_FLOW("RESET_MPIN"),
    CHECK_BALANCE_FLOW("CHECK_BALANCE_FLOW"),
    MANAGE_MANDATE_FLOW("MANAGE_MANDATE_FLOW"),
    PAY_TO_SELF("PAY_TO_SELF"),
    PAYMENTS_FLOW("PAYMENTS_FLOW"),
    MANAGE_INTERNATIONAL_TRANSACTION_FLOW("MANAGE_INTERNATIONAL_TRANSACTION_FLOW");

    private final String sdkConstant;

    SDKConstants(String sdkConstant){
        this.sdkConstant = sdkConstant;
    }

    public String getSDKConstant() {
        return sdkConstant;
    }
}
