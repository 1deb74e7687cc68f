/*
 * Lists six request categories, from general requests to mandate approval or rejection.
 */
package com.valdenix.sdk.services;

/**
 *  HMAC request policy type.
 */
public enum HmacGenerationPolicy {
    GENERAL,
    APP_REGISTRATION,
    PAYMENT,
    FORGET_PASSWORD,
    CREATE_MANDATE_REQUEST,
    MANDATE_APPROVE_REJECT
}
