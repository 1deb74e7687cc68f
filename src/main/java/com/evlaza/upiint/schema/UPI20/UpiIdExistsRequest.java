package com.evlaza.upiint.schema.UPI20;

/**
 * UpiIdExistsRequest as the SDK and its callers use it.
 */
public class UpiIdExistsRequest {
}
