package com.evlaza.upiint.schema;

/**
 * ContactDetails as the SDK and its callers use it.
 */
public class ContactDetails {
}
