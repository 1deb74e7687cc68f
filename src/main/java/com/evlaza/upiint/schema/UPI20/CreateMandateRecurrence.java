package com.evlaza.upiint.schema.UPI20;

/**
 * CreateMandateRecurrence as the SDK and its callers use it.
 */
public class CreateMandateRecurrence {
}
