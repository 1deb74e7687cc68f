/*
 * Handles the permission outcome for isSimSwipe. Not-invoked and denied outcomes report fixed
 * error codes, and a grant runs the customer match check.
 */
package com.veldetra.plugin.SimEvent;

import unnamed.PermissionCallback;

public class SimSwipeCallback implements PermissionCallback {

    public final PermissionRunnable runnable;

    public SimSwipeCallback(PermissionRunnable runnable) {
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
            SimEvent.runCheckCustomerMatch(runnable.simEvent, runnable.callbackContext, runnable.args);
        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text "null" instead of
            // passing null to reportError.
            SimEvent.reportError(runnable.simEvent, String.valueOf(e.getMessage()), runnable.callbackContext);
        }
    }
}
