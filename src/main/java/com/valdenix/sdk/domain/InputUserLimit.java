/*
 * Carries a handler string, a TransactionType and a user id for a user limit check, each stored by
 * its setter and returned unchanged by its getter.
 */
package com.valdenix.sdk.domain;

import com.evlaza.upiint.schema.TransactionType;

/**
 * This is input object form user limit chec API.
 */
public class InputUserLimit {
    private String handler;

    /**
     * Uses the same schema TransactionType as InputServiceCharge, so one set of values serves both
     * requests.
     */
    private TransactionType type;

    private String userId;

    public String getHandler() {
        return handler;
    }

    public TransactionType getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }

    public void setType(TransactionType type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
