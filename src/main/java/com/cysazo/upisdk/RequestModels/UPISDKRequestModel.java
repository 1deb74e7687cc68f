/*
 * Describes a request envelope whose fields Gson maps to JSON keys through SerializedName. data,
 * appId, flowName, reqCode and token are set and read through accessors. requestId, service,
 * encryptedKey, oaepHashingAlgorithm, iv, encryptedData, clientInfo and optionalParam are set only
 * by the single constructor and have no getters. An instance built in code therefore takes the
 * second group at construction and can receive the first group afterwards through setters.
 */
package com.cysazo.upisdk.RequestModels;

import com.google.gson.annotations.SerializedName;

public class UPISDKRequestModel {

    public String getAppId() {
        return appId;
    }

    public String getData() {
        return data;
    }

    public String getFlowName() {
        return flowName;
    }

    public String getReqCode() {
        return reqCode;
    }

    public String getToken() {
        return token;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }

    public void setReqCode(String reqCode) {
        this.reqCode = reqCode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @SerializedName("data")
    private String data;

    @SerializedName("appId")
    private String appId;

    @SerializedName("flowName")
    private String flowName;

    @SerializedName("reqCode")
    private String reqCode;

    @SerializedName("token")
    private String token;

    @SerializedName("requestId")
    private String requestId;

    /**
     * Sets only the eight envelope fields; data, appId, flowName, reqCode and token stay null
     * until their setters run. All eight parameters are Strings, so passing two of them in the
     * wrong order still compiles and silently fills the wrong JSON keys.
     */
    public UPISDKRequestModel(String requestId, String service, String encryptedKey, String oaepHashingAlgorithm, String iv, String encryptedData, String clientInfo, String optionalParam) {
        this.requestId = requestId;
        this.service = service;
        this.encryptedKey = encryptedKey;
        this.oaepHashingAlgorithm = oaepHashingAlgorithm;
        this.iv = iv;
        this.encryptedData = encryptedData;
        this.clientInfo = clientInfo;
        this.optionalParam = optionalParam;
    }

    @SerializedName("service")
    private String service;

    @SerializedName("encryptedKey")
    private String encryptedKey;

    @SerializedName("oaepHashingAlgorithm")
    private String oaepHashingAlgorithm;

    @SerializedName("iv")
    private String iv;

    @SerializedName("encryptedData")
    private String encryptedData;

    @SerializedName("clientInfo")
    private String clientInfo;

    @SerializedName("optionalParam")
    private String optionalParam;

    @Override
    public String toString() {
        // Prints the eight constructor-set fields in constructor order. data, appId, flowName,
        // reqCode and token do not appear, so their values can only be checked through their
        // getters.
        return "UltraSDKRequestModel{" +
                "requestId='" + requestId + '\'' +
                ", service='" + service + '\'' +
                ", encryptedKey='" + encryptedKey + '\'' +
                ", oaepHashingAlgorithm='" + oaepHashingAlgorithm + '\'' +
                ", iv='" + iv + '\'' +
                ", encryptedData='" + encryptedData + '\'' +
                ", clientInfo='" + clientInfo + '\'' +
                ", optionalParam='" + optionalParam + '\'' +
                '}';
    }
}
