/*
 * Carries an owner id and a schedule id as strings for deleting a schedule; both start null and
 * are only stored and returned, never checked.
 */
package com.valdenix.sdk.domain;

/**
 * This is delete schedule input object.
 */
public class InputDeleteSchedule {
    private String ownerId;
    private String schdId;

    public String getOwnerId() {
        return ownerId;
    }

    public String getSchdId() {
        return schdId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setSchdId(String schdId) {
        this.schdId = schdId;
    }
}
