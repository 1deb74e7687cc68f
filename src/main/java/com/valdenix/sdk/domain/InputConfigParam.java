package com.valdenix.sdk.domain;

/**
 * This is input object for the config param api.
 */
public class InputConfigParam {

    /**
     * Defaults to empty, so the getter returns non-null unless it is set to null.
     */
    private String authorization_id = "";

    public String getAuthorization_id() {
        return authorization_id;
    }

    public void setAuthorization_id(String authorization_id) {
        this.authorization_id = authorization_id;
    }
}
