/*
 * Groups a signature's key info, its value string and the SignedInfo block it goes with; nothing
 * here signs or verifies, it only stores the three references.
 */
package com.cysazo.upisdk.Models;

public class Signature {
    private KeyInfo keyInfo;
    /**
     * Kept as the string it was set to; no decoding or checking is done on it.
     */
    private  String signatureValue;
    private SignedInfo signedInfo;

    public KeyInfo getKeyInfo() {
        return keyInfo;
    }

    public String getSignatureValue() {
        return signatureValue;
    }

    public SignedInfo getSignedInfo() {
        return signedInfo;
    }

    public void setKeyInfo(KeyInfo keyInfo) {
        this.keyInfo = keyInfo;
    }

    public void setSignatureValue(String signatureValue) {
        this.signatureValue = signatureValue;
    }

    public void setSignedInfo(SignedInfo signedInfo) {
        this.signedInfo = signedInfo;
    }
}
