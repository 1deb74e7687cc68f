package com.valdenix.sdk.errors;

/**
 * Thrown by a converter when its input lacks what the service request needs.
 */
public class ConversionException extends Exception {

    private final SDKErrorCodes errorCode;

    public ConversionException(SDKErrorCodes errorCode) {
        super(errorCode.name());
        this.errorCode = errorCode;
    }

    public SDKErrorCodes getErrorCode() {
        return errorCode;
    }
}
