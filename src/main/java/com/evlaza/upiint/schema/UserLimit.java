/*
 * Holds one user's spending limits and running volumes for daily, weekly and monthly periods,
 * along with fields recording who created and updated the record and when. Every field is a public
 * String with a matching JavaBean getter and setter, so values can be written directly or through
 * the accessors, and bean-based mappers see one property per field. Nothing here parses,
 * range-checks or defaults a value, so every field stays null until it is set.
 */
package com.evlaza.upiint.schema;

public class UserLimit {
    public String createdBy;
    /**
     * Timestamps are stored exactly as given, with no format enforced.
     */
    public String creationTs;
    /**
     * Limits and volumes are plain text, so a caller comparing dailyVol against dailyLimit must
     * parse both into numbers itself. Comparing the strings directly orders them character by
     * character, so "900" sorts after "1000".
     */
    public String dailyLimit;
    public String dailyVol;
    public String handler;
    public String monthlyLimit;
    public String monthlyVol;
    public String status;
    public String updateTs;
    public String updatedBy;
    public String userId;
    public String userType;
    public String uuid;
    public String weeklyLimit;
    public String weeklyVol;

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreationTs() {
        return creationTs;
    }

    public String getDailyLimit() {
        return dailyLimit;
    }

    public String getDailyVol() {
        return dailyVol;
    }

    public String getHandler() {
        return handler;
    }

    public String getMonthlyLimit() {
        return monthlyLimit;
    }

    public String getMonthlyVol() {
        return monthlyVol;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdateTs() {
        return updateTs;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public String getUuid() {
        return uuid;
    }

    public String getWeeklyLimit() {
        return weeklyLimit;
    }

    public String getWeeklyVol() {
        return weeklyVol;
    }

    /**
     * Setters assign the argument without copying or checks, so passing null clears the field.
     */
    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreationTs(String creationTs) {
        this.creationTs = creationTs;
    }

    public void setDailyLimit(String dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    public void setDailyVol(String dailyVol) {
        this.dailyVol = dailyVol;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }

    public void setMonthlyLimit(String monthlyLimit) {
        this.monthlyLimit = monthlyLimit;
    }

    public void setMonthlyVol(String monthlyVol) {
        this.monthlyVol = monthlyVol;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdateTs(String updateTs) {
        this.updateTs = updateTs;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWeeklyLimit(String weeklyLimit) {
        this.weeklyLimit = weeklyLimit;
    }

    public void setWeeklyVol(String weeklyVol) {
        this.weeklyVol = weeklyVol;
    }
}
