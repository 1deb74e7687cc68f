package com.valdenix.sdk.errors;

/**
 * Thrown by the SDK entry points when a request is refused before it is sent.
 */
public class UPISDKException extends Exception {

    private final SDKErrorCodes errorCode;

    public UPISDKException(SDKErrorCodes errorCode) {
        super(errorCode.name());
        this.errorCode = errorCode;
    }

    public SDKErrorCodes getErrorCode() {
        return errorCode;
    }
}
