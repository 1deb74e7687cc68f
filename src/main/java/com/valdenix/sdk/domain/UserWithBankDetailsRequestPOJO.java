package com.valdenix.sdk.domain;

/**
 * UserWithBankDetailsRequestPOJO as the SDK and its callers use it.
 */
public class UserWithBankDetailsRequestPOJO {
}
