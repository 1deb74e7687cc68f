/*
 * Handles the permission outcome for isSimDisable. Not-invoked and denied outcomes report fixed
 * error codes, while a grant either answers at once or runs the availability check with the
 * original arguments.
 */
package com.veldetra.plugin.SimEvent;

import unnamed.PermissionCallback;

public class SimDisableCallback implements PermissionCallback {

    public final PermissionRunnable runnable;

    public SimDisableCallback(PermissionRunnable runnable) {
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
        // With airplane mode on, the call succeeds with the string "true" and runCheckAvailable is
        // never run.
        if (SimEvent.isAirplaneModeEnabled(runnable.simEvent.cordova.getActivity())) {
            runnable.callbackContext.success("true");
        } else {
            SimEvent.runCheckAvailable(runnable.simEvent, runnable.callbackContext, runnable.args);
        }
    }
}
