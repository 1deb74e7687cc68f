/*
 * Holds an app configuration record, reached through AuthenticateResp.getAppConfig(), with
 * identity, key, SMS and audit fields. It carries no annotations, so any JSON mapping depends on
 * the field names exactly as written. It is a plain mutable holder with no checks on any value.
 */
package com.cysazo.upisdk.Models;

import java.util.Date;

public class App {
    /**
     * Both dates are stored and returned as the same mutable Date instances that were passed in;
     * no copies are made here.
     */
    private Date createdDt;
    private Date updatedDt;

    private String appId;
    private String keyType;
    private String name;
    private String publicKey;
    private String updatedBy;
    private String appSignature;
    /**
     * The UA126 message in ErrorCodes refers to SmsTo or SmsKey being empty. Neither this field
     * nor smskey is checked for emptiness in this class.
     */
    private String smsTo;
    private String org;
    private String createdBy;
    private String keySeed;
    private String smskey;
    private String channelId;

    /**
     * Primitive ints default to 0 when never set, so a missing status or id cannot be told apart
     * from an explicit 0.
     */
    private int status;

    private int id;

    public String getAppId() {
        return appId;
    }

    public String getAppSignature() {
        return appSignature;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public Date getCreatedDt() {
        return createdDt;
    }

    public int getId() {
        return id;
    }

    public String getKeySeed() {
        return keySeed;
    }

    public String getKeyType() {
        return keyType;
    }

    public String getName() {
        return name;
    }

    public String getOrg() {
        return org;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getSmsTo() {
        return smsTo;
    }

    public String getSmskey() {
        return smskey;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public Date getUpdatedDt() {
        return updatedDt;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppSignature(String appSignature) {
        this.appSignature = appSignature;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDt(Date createdDt) {
        this.createdDt = createdDt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKeySeed(String keySeed) {
        this.keySeed = keySeed;
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setSmsTo(String smsTo) {
        this.smsTo = smsTo;
    }

    public void setSmskey(String smskey) {
        this.smskey = smskey;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUpdatedDt(Date updatedDt) {
        this.updatedDt = updatedDt;
    }
}
