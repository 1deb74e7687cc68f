/*
 * Holds one reply from the server after Gson parses it. Each field is tied by @SerializedName to a
 * JSON key, and that key can differ from the Java name: "ct" fills encryptedPayload and "oha"
 * fills encryptionAlgo. The fields fall into four groups: an encrypted envelope (key, IV, data and
 * algorithm strings), transaction codes and result text, a request ID and service name, and two
 * nested objects of types QRCodeDetails and MobileAppData. The class has no logic beyond plain
 * accessors and toString. Gson leaves any key missing from the JSON at its default, so that field
 * stays null.
 */
package com.cysazo.upisdk.Models;

import com.google.gson.annotations.SerializedName;

public class UPISDKResponse {

    @SerializedName("keysXmlPayload")
    private String keysXmlPayload;
    /**
     * Filled from the JSON key "ct", not from a key named encryptedPayload. The field can be
     * renamed freely, but changing the annotation value stops this key from being read.
     */
    @SerializedName("ct")
    private String encryptedPayload;


    @SerializedName("encryptedData")
    private String encryptedData;
    @SerializedName("encryptedKey")
    private String encryptedKey;
    @SerializedName("oaepHashingAlgorithm")
    private String oaepHashingAlgorithm;
    @SerializedName("iv")
    private String iv;
    /**
     * Filled from the JSON key "oha". Two accessor pairs use this one field:
     * getEncryptionAlgo/setEncryptionAlgo and getEncryptionAlogo/setEncryptionAlogo. A value
     * written through either pair is read back through both.
     */
    @SerializedName("oha")
    private String encryptionAlgo;
    @SerializedName("clientInfo")
    private String clientInfo;
    @SerializedName("optionalParam")
    private String optionalParam;
    @SerializedName("qrDetails")
    private QRCodeDetails qrDetails;
    @SerializedName("response")
    private String response;
    @SerializedName("reqCode")
    private String reqCode;
    @SerializedName("messageType")
    private String messageType;
    @SerializedName("procCode")
    private String procCode;
    @SerializedName("actCode")
    private String actCode;
    /**
     * These keys start with a capital letter: "BankRRN", "SeqNo", "UpiTranlogId", "UserProfile",
     * "Success" and "MobileAppData". Gson matches keys case-sensitively, so the annotations must
     * keep this exact casing for the fields to be filled.
     */
    @SerializedName("BankRRN")
    private String bankRRN;
    @SerializedName("SeqNo")
    private String seqNo;
    @SerializedName("UpiTranlogId")
    private String upiTranlogId;
    @SerializedName("UserProfile")
    private String userProfile;
    @SerializedName("message")
    private String message;
    /**
     * Held as a String rather than a boolean, so any test of it is a string comparison. If the
     * JSON holds a boolean here, Gson stores its text form.
     */
    @SerializedName("Success")
    private String success;
    @SerializedName("MobileAppData")
    private MobileAppData mobileAppData;


    @SerializedName("requestId")
    private String requestId;

    @SerializedName("service")
    private String service;


    public String getKeysXmlPayload() {
        return keysXmlPayload;
    }

    public void setKeysXmlPayload(String keysXmlPayload) {
        this.keysXmlPayload = keysXmlPayload;
    }

    public String getEncryptedPayload() {
        return encryptedPayload;
    }

    public void setEncryptedPayload(String encryptedPayload) {
        this.encryptedPayload = encryptedPayload;
    }

    public String getEncryptedData() {
        return encryptedData;
    }

    public void setEncryptedData(String encryptedData) {
        this.encryptedData = encryptedData;
    }

    public String getEncryptedKey() {
        return encryptedKey;
    }

    public void setEncryptedKey(String encryptedKey) {
        this.encryptedKey = encryptedKey;
    }

    public String getOaepHashingAlgorithm() {
        return oaepHashingAlgorithm;
    }

    public void setOaepHashingAlgorithm(String oaepHashingAlgorithm) {
        this.oaepHashingAlgorithm = oaepHashingAlgorithm;
    }

    public String getIv() {
        return iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public String getEncryptionAlgo() {
        return encryptionAlgo;
    }

    public void setEncryptionAlgo(String encryptionAlgo) {
        this.encryptionAlgo = encryptionAlgo;
    }

    /**
     * Second accessor pair over encryptionAlgo. It reads and writes the same field as
     * getEncryptionAlgo/setEncryptionAlgo above, so both names must keep pointing at this one
     * field.
     */
    public String getEncryptionAlogo() {
        return encryptionAlgo;
    }

    public void setEncryptionAlogo(String encryptionAlgo) {
        this.encryptionAlgo = encryptionAlgo;
    }

    public String getClientInfo() {
        return clientInfo;
    }

    public void setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
    }

    public String getOptionalParam() {
        return optionalParam;
    }

    public void setOptionalParam(String optionalParam) {
        this.optionalParam = optionalParam;
    }

    public QRCodeDetails getQrDetails() {
        return qrDetails;
    }

    public void setQrDetails(QRCodeDetails qrDetails) {
        this.qrDetails = qrDetails;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getReqCode() {
        return reqCode;
    }

    public void setReqCode(String reqCode) {
        this.reqCode = reqCode;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getProcCode() {
        return procCode;
    }

    public void setProcCode(String procCode) {
        this.procCode = procCode;
    }

    public String getActCode() {
        return actCode;
    }

    public void setActCode(String actCode) {
        this.actCode = actCode;
    }

    public String getBankRRN() {
        return bankRRN;
    }

    public void setBankRRN(String bankRRN) {
        this.bankRRN = bankRRN;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public String getUpiTranlogId() {
        return upiTranlogId;
    }

    public void setUpiTranlogId(String upiTranlogId) {
        this.upiTranlogId = upiTranlogId;
    }

    public String getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(String userProfile) {
        this.userProfile = userProfile;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public MobileAppData getMobileAppData() {
        return mobileAppData;
    }

    public void setMobileAppData(MobileAppData mobileAppData) {
        this.mobileAppData = mobileAppData;
    }


    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    /**
     * Builds the text from most fields in a fixed order, starting with the label "USDKResponse{".
     * keysXmlPayload, encryptedPayload and encryptionAlgo are not included. Null string fields
     * print as 'null' inside quotes. mobileAppData and qrDetails print through their own toString,
     * and only qrDetails is wrapped in quotes.
     */
    @Override
    public String toString() {
        return "USDKResponse{" +
                "reqCode='" + reqCode + '\'' +
                ", messageType='" + messageType + '\'' +
                ", procCode='" + procCode + '\'' +
                ", actCode='" + actCode + '\'' +
                ", bankRRN='" + bankRRN + '\'' +
                ", seqNo='" + seqNo + '\'' +
                ", upiTranlogId='" + upiTranlogId + '\'' +
                ", userProfile='" + userProfile + '\'' +
                ", message='" + message + '\'' +
                ", response='" + response + '\'' +
                ", success='" + success + '\'' +
                ", mobileAppData=" + mobileAppData +
                ", requestId='" + requestId + '\'' +
                ", service='" + service + '\'' +
                ", encryptedKey='" + encryptedKey + '\'' +
                ", oaepHashingAlgorithm='" + oaepHashingAlgorithm + '\'' +
                ", iv='" + iv + '\'' +
                ", encryptedData='" + encryptedData + '\'' +
                ", clientInfo='" + clientInfo + '\'' +
                ", optionalParam='" + optionalParam + '\'' +
                ", qrDetails='" + qrDetails + '\'' +
                '}';
    }
}
