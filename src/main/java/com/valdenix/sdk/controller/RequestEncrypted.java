/*
 * Holds a single process-wide mutable flag that defaults to true.
 */
package com.valdenix.sdk.controller;

public class RequestEncrypted {
    public static boolean encryptionEnabled = true;
}
