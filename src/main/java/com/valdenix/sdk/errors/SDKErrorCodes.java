package com.valdenix.sdk.errors;

/**
 * Error codes the SDK reports; callers pass name() on as the error code.
 */
public enum SDKErrorCodes {
    ERR00000,
    ERR00005,
    ERR00009,
    ERR00022,
    ERR00023,
    ERR00024,
    ERR00030,
    ERR00048,
    ERR00068,
    ERR00095,
    ERR00096,
    ERR00097,
    ERR00098,
    ERR00100,
    ERR00101,
    ERR00102,
    ERR00103,
    ERR00104,
    ERR00105,
    ERR00106,
    ERR00113,
    ERR00206,
    ERR00207,
    ERR00208,
    ERR00209,
    ERR00210,
    ERR00211,
    ERR00213
}
