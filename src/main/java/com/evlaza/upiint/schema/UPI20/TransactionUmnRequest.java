package com.evlaza.upiint.schema.UPI20;

/**
 * TransactionUmnRequest as the SDK and its callers use it.
 */
public class TransactionUmnRequest {
}
