/*
 * Groups the canonicalization method, the reference and the signature method that make up a
 * signature's signed part; getters and setters only store and return references, and Signature
 * holds one instance.
 */
package com.cysazo.upisdk.Models;

public class SignedInfo {
    private CanonicalizationMethod canonicalizationMethod;
    /**
     * Despite the name, this holds a whole Reference object, not a URI string; the URI itself is
     * read through getReferenceURI().getUri(), which throws NullPointerException if no Reference
     * was set.
     */
    private Reference referenceURI;
    private SignatureMethod signatureMethod;

    public CanonicalizationMethod getCanonicalizationMethod() {
        return canonicalizationMethod;
    }

    public Reference getReferenceURI() {
        return referenceURI;
    }

    public SignatureMethod getSignatureMethod() {
        return signatureMethod;
    }

    public void setCanonicalizationMethod(CanonicalizationMethod canonicalizationMethod) {
        this.canonicalizationMethod = canonicalizationMethod;
    }

    public void setReferenceURI(Reference referenceURI) {
        this.referenceURI = referenceURI;
    }

    public void setSignatureMethod(SignatureMethod signatureMethod) {
        this.signatureMethod = signatureMethod;
    }
}
