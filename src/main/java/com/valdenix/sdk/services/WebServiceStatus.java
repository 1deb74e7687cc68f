/*
 * Outcome codes; ServiceCallback.onFailure takes one alongside the error list.
 */
package com.valdenix.sdk.services;

public enum WebServiceStatus {
    SUCCESS,
    FAILURE,
    TIMEOUT;
}
