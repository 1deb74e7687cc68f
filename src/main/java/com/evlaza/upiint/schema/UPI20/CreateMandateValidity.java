package com.evlaza.upiint.schema.UPI20;

/**
 * CreateMandateValidity as the SDK and its callers use it.
 */
public class CreateMandateValidity {
}
