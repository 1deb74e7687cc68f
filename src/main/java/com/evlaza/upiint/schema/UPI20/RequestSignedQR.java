/*
 * Carries a public key string and QR data. The fields are public, so the getters return whatever
 * was last written, either directly or through the setters.
 */
package com.evlaza.upiint.schema.UPI20;

public class RequestSignedQR {
    public String publicKey;
    public String qrData;

    public String getPublicKey() {
        return publicKey;
    }

    public String getQrData() {
        return qrData;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setQrData(String qrData) {
        this.qrData = qrData;
    }
}
