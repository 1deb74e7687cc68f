package com.valdenix.sdk.domain;

/**
 * InputNotification as the SDK and its callers use it.
 */
public class InputNotification {
}
