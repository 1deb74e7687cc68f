package com.valdenix.sdk.domain;

/**
 * InputSchedule as the SDK and its callers use it.
 */
public class InputSchedule {
}
