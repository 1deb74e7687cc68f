/*
 * Uses the same accessor names as RequestSignedQR, but getPublicKey and setPublicKey read and
 * write the field key, and getQrData and setQrData use urlString.
 */
package com.evlaza.upiint.schema.UPI20;

public class RequestValidateSignedQR {
    public String key;
    public String urlString;

    public String getPublicKey() {
        return key;
    }

    public String getQrData() {
        return urlString;
    }

    public void setPublicKey(String key) {
        this.key = key;
    }

    public void setQrData(String urlString) {
        this.urlString = urlString;
    }
}
