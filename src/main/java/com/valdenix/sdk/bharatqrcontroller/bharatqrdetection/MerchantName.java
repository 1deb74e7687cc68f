/*
 * Network name constants; QRParsedData.merchantNetwork starts as npciNetwork.
 */
package com.valdenix.sdk.bharatqrcontroller.bharatqrdetection;

public interface MerchantName {
    String visaNetwork = "VISA";
    String mastercardNetwork = "MASTERCARD";
    String npciNetwork = "NPCI";
}
