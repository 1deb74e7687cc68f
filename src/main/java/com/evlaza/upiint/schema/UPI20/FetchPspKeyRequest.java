/*
 * Single-field holder for a pspOrgId string. It is null until set and never checked.
 */
package com.evlaza.upiint.schema.UPI20;

public class FetchPspKeyRequest {
    private String pspOrgId;

    public String getPspOrgId() {
        return this.pspOrgId;
    }

    public void setPspOrgId(String value) {
        this.pspOrgId = value;
    }
}
