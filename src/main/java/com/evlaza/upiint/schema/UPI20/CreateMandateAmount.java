package com.evlaza.upiint.schema.UPI20;

/**
 * CreateMandateAmount as the SDK and its callers use it.
 */
public class CreateMandateAmount {
}
