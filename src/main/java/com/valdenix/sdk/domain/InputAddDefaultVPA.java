/*
 * Gathers a user's profile for creating a default VPA: name, mobile, email, address, identity
 * documents, a pay limit and a passphrase. Every field has a matching getter and setter, and none
 * of them validates or changes its value.
 */
package com.valdenix.sdk.domain;

import com.evlaza.upiint.schema.Identity;
import java.util.ArrayList;
import java.util.List;

/**
 * InputAddDefaultVPA as the SDK and its callers use it.
 */
public class InputAddDefaultVPA {

    private String cutomerRefId;
    private String idNumber;
    /**
     * Starts as an empty list, so getIdentities returns a non-null list on a new instance;
     * setIdentities puts the caller's list in by reference, possibly null, and later changes to
     * that list show through here.
     */
    private List<Identity> identities = new ArrayList<>();
    private String passphrase;
    private String userAddress;
    private String userEmail;
    /**
     * Kept as a String, so the limit is not parsed here; a value like 5000 and a malformed one are
     * stored in the same way.
     */
    private String userMaxPayLimit;
    private String userMobile;
    private String userName;
    private String userVpa;

    public String getCutomerRefId() {
        return cutomerRefId;
    }

    public void setCutomerRefId(String cutomerRefId) {
        this.cutomerRefId = cutomerRefId;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public List<Identity> getIdentities() {
        return identities;
    }

    public void setIdentities(List<Identity> identities) {
        this.identities = identities;
    }

    public String getPassphrase() {
        return passphrase;
    }

    public void setPassphrase(String passphrase) {
        this.passphrase = passphrase;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserMaxPayLimit() {
        return userMaxPayLimit;
    }

    public void setUserMaxPayLimit(String userMaxPayLimit) {
        this.userMaxPayLimit = userMaxPayLimit;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserVpa() {
        return userVpa;
    }

    public void setUserVpa(String userVpa) {
        this.userVpa = userVpa;
    }
}
