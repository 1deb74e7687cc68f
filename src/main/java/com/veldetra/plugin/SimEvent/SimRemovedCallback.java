/*
 * Handles the permission outcome for isSimRemoved. Not-invoked and denied outcomes report fixed
 * error codes, and a grant runs the ownership check.
 */
package com.veldetra.plugin.SimEvent;

import unnamed.PermissionCallback;

public class SimRemovedCallback implements PermissionCallback {

    public final PermissionRunnable runnable;

    public SimRemovedCallback(PermissionRunnable runnable) {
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
        try {
            SimEvent.runCheckOwnership(runnable.simEvent, runnable.callbackContext, runnable.args);
        } catch (Exception e) {
            // Any exception from the check becomes the call's error, reported as e.toString(),
            // which includes the exception class name.
            SimEvent.reportError(runnable.simEvent, e.toString(), runnable.callbackContext);
        }
    }
}
