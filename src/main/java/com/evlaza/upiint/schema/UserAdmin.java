package com.evlaza.upiint.schema;

/**
 * UserAdmin as the SDK and its callers use it.
 */
public class UserAdmin {
}
