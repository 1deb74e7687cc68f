/*
 * Gathers one user's profile into a single object: contact and address fields, status, default
 * VPA, maximum pay limit, last login, the aggrCode and mrchCode values, a clToken with its
 * registration date, and nested Device and Identity objects. Every field is public with a JavaBean
 * getter and setter. None is checked or defaulted, so any of them may be null.
 */
package com.evlaza.upiint.schema;

import java.math.BigDecimal;
import java.util.Date;

public class UserView {
    public String aggrCode;
    public String clToken;
    /**
     * Held as a mutable java.util.Date, and the getter and setter pass the same reference through.
     * A caller that changes the returned Date therefore changes this view too.
     */
    public Date clTokenRegistrationDate;
    public String defaultVpa;
    /**
     * Nested objects are held by reference, so setDevice and setIdentity share the caller's
     * instances.
     */
    public Device device;
    public Identity identity;
    /**
     * The last login time stays as text while the token date is a Date, so the two times need
     * different handling when compared.
     */
    public String lastLoginTs;
    public String mrchCode;
    public String userAddress;
    public String userEmail;
    public String userId;
    /**
     * BigDecimal keeps the limit exact. Compare it with compareTo, because equals also compares
     * scale, so 100 and 100.00 are not equal.
     */
    public BigDecimal userMaxPayLimit;
    public String userMobile;
    public String userName;
    public String userStatus;

    public String getAggrCode() {
        return aggrCode;
    }

    public String getClToken() {
        return clToken;
    }

    public Date getClTokenRegistrationDate() {
        return clTokenRegistrationDate;
    }

    public String getDefaultVpa() {
        return defaultVpa;
    }

    public Device getDevice() {
        return device;
    }

    public Identity getIdentity() {
        return identity;
    }

    public String getLastLoginTs() {
        return lastLoginTs;
    }

    public String getMrchCode() {
        return mrchCode;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserId() {
        return userId;
    }

    public BigDecimal getUserMaxPayLimit() {
        return userMaxPayLimit;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setAggrCode(String aggrCode) {
        this.aggrCode = aggrCode;
    }

    public void setClToken(String clToken) {
        this.clToken = clToken;
    }

    public void setClTokenRegistrationDate(Date clTokenRegistrationDate) {
        this.clTokenRegistrationDate = clTokenRegistrationDate;
    }

    public void setDefaultVpa(String defaultVpa) {
        this.defaultVpa = defaultVpa;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public void setLastLoginTs(String lastLoginTs) {
        this.lastLoginTs = lastLoginTs;
    }

    public void setMrchCode(String mrchCode) {
        this.mrchCode = mrchCode;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserMaxPayLimit(BigDecimal userMaxPayLimit) {
        this.userMaxPayLimit = userMaxPayLimit;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }
}
