package com.evlaza.upiint.schema;

/**
 * SecurityQuestion as the SDK and its callers use it.
 */
public class SecurityQuestion {
}
