package com.evlaza.upiint.schema;

/**
 * ResponseSetCre as the SDK and its callers use it.
 */
public class ResponseSetCre {
}
