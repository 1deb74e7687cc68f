/*
 * Holds a channel customer ID and verification data for one request. Both are plain Strings with
 * accessors and no validation.
 */
package com.cysazo.upisdk.RequestModels;

public class BindDeviceReq {
    private String channelCustomerId;
    private String verificationData;

    public String getChannelCustomerId() {
        return channelCustomerId;
    }

    public String getVerificationData() {
        return verificationData;
    }

    public void setChannelCustomerId(String channelCustomerId) {
        this.channelCustomerId = channelCustomerId;
    }

    public void setVerificationData(String verificationData) {
        this.verificationData = verificationData;
    }

    /**
     * Prints both fields in full, with each value in single quotes. For example, ID "42" and unset
     * data give BindDeviceReq{channelCustomerId='42', verificationData='null'}.
     */
    @Override
    public String toString() {
        return "BindDeviceReq{" +
                "channelCustomerId='" + channelCustomerId + '\'' +
                ", verificationData='" + verificationData + '\'' +
                '}';
    }
}
