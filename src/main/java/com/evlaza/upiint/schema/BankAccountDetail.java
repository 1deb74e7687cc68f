package com.evlaza.upiint.schema;

/**
 * BankAccountDetail as the SDK and its callers use it.
 */
public class BankAccountDetail {
}
