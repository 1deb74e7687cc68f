package com.valdenix.sdk.domain;

/**
 * CheckTransactionRequest as the SDK and its callers use it.
 */
public class CheckTransactionRequest {
}
