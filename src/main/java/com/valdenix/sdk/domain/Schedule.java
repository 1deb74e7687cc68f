package com.valdenix.sdk.domain;

/**
 * Schedule as the SDK and its callers use it.
 */
public class Schedule {
}
