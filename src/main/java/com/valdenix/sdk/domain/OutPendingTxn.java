package com.valdenix.sdk.domain;

/**
 * OutPendingTxn as the SDK and its callers use it.
 */
public class OutPendingTxn {
}
