/*
 * A lazily created, process-wide singleton holding the common library, a context, an initialized
 * flag and a user id. getInstance creates it on first use without synchronization.
 */
package com.valdenix.sdk.controller;

import android.content.Context;

import com.valdenix.sdk.CommonLibrary;

public class UPIPayPersistentData {
    public static UPIPayPersistentData instance;
    public CommonLibrary commonLibrary = null;
    public Boolean initialized = false;
    public Context context = null;
    public String UserId = "";
    private UPIPayPersistentData() {
    }
    public static UPIPayPersistentData getInstance() {
        if (instance == null) {
            instance = new UPIPayPersistentData();
        }
        return instance;
    }
    /**
     * Clears the initialized flag, context and common library but leaves UserId as it was.
     */
    public void reset() {
        initialized = false;
        if (context != null) {
            context = null;
        }
        if (commonLibrary != null) {
            commonLibrary = null;
        }

    }
}
