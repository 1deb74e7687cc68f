package com.evlaza.upiint.schema;

/**
 * Fx as the SDK and its callers use it.
 */
public class Fx {
}
