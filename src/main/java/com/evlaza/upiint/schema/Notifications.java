package com.evlaza.upiint.schema;

/**
 * Notifications as the SDK and its callers use it.
 */
public class Notifications {
}
