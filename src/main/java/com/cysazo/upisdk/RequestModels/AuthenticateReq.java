/*
 * Holds three Strings for one request: a public key, an app signature and an app ID. Each has its
 * own accessor pair, none is checked, and each stays null until set.
 */
package com.cysazo.upisdk.RequestModels;

public class AuthenticateReq {

    private String publicKey;
    private String appSingature;
    private String appId;

    public String getAppId() {
        return appId;
    }

    public String getAppSingature() {
        return appSingature;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppSingature(String appSingature) {
        this.appSingature = appSingature;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }
}
