package com.evlaza.upiint.schema.UPI20;

/**
 * VaeKey as the SDK and its callers use it.
 */
public class VaeKey {
}
