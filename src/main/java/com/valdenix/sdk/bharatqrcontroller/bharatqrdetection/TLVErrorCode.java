/*
 * Fixed message strings for parse failures: a non-numeric length, a missing tag value, a wrong
 * prefix, or a failed CRC check.
 */
package com.valdenix.sdk.bharatqrcontroller.bharatqrdetection;

public interface TLVErrorCode {
    String lengthNotNumericError = "Error code - length value is not numeric";
    String tagNotFoundError = "Error code - Value for tag not found";
    String notBharatQrError = "This is not Bharat QR Code";
    String crcChecksumError = "CRC checksum doesn't validate";

}
