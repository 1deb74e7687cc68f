/*
 * Handles the permission outcome for getSimDetails. Not-invoked and denied outcomes report fixed
 * error codes, while a grant fetches the details. Only the plugin and callback context are passed
 * on, because that helper takes no arguments.
 */
package com.veldetra.plugin.SimEvent;

import unnamed.PermissionCallback;

public class SimDetailsCallback implements PermissionCallback {

    public final PermissionRunnable runnable;

    public SimDetailsCallback(PermissionRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onNotInvoked() {
        SimEvent.reportError(runnable.simEvent, "PERMISSION_NOT_INVOKED", runnable.callbackContext);
    }

    @Override
    public void onDenied() {
        SimEvent.reportError(runnable.simEvent, "PERMISSION_DENINED", runnable.callbackContext);
    }

    @Override
    public void onGranted() {
        SimEvent.runGetSimDetails(runnable.simEvent, runnable.callbackContext);
    }
}
