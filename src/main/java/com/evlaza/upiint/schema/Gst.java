package com.evlaza.upiint.schema;

/**
 * Gst as the SDK and its callers use it.
 */
public class Gst {
}
