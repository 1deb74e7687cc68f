package com.evlaza.upiint.schema;

/**
 * Qr as the SDK and its callers use it.
 */
public class Qr {
}
