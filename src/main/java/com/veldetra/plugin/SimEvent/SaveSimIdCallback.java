/*
 * Handles the permission outcome for saveSimId. A prompt that was not invoked or was denied
 * reports a fixed error code through SimEvent.reportError. A grant runs the save with the original
 * call's plugin, context and arguments.
 */
package com.veldetra.plugin.SimEvent;

import unnamed.PermissionCallback;

public class SaveSimIdCallback implements PermissionCallback {

    public final PermissionRunnable runnable;

    public SaveSimIdCallback(PermissionRunnable runnable) {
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
        SimEvent.runSaveSimDetails(runnable.simEvent, runnable.callbackContext, runnable.args);
    }
}
