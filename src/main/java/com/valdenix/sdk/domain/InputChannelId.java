package com.valdenix.sdk.domain;

/**
 * InputChannelId as the SDK and its callers use it.
 */
public class InputChannelId {

    private String apiKey;
    private String appId;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
