/*
 * Holds one signature reference: a DigestMethod object, a digest value string, a Transforms object
 * and a uri string, each read and stored without checks. SignedInfo holds one of these in its
 * referenceURI field.
 */
package com.cysazo.upisdk.Models;

public class Reference {
    private DigestMethod digestMethod;
    /**
     * Kept as a string; nothing here computes it or compares it with any data.
     */
    private String digestValue;
    private Transforms transforms;
    /**
     * The uri string lives here, not in SignedInfo, whose referenceURI field holds this whole
     * object.
     */
    private String uri;

    public DigestMethod getDigestMethod() {
        return digestMethod;
    }

    public String getDigestValue() {
        return digestValue;
    }

    public Transforms getTransforms() {
        return transforms;
    }

    public String getUri() {
        return uri;
    }

    public void setDigestMethod(DigestMethod digestMethod) {
        this.digestMethod = digestMethod;
    }

    public void setDigestValue(String digestValue) {
        this.digestValue = digestValue;
    }

    public void setTransforms(Transforms transforms) {
        this.transforms = transforms;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
