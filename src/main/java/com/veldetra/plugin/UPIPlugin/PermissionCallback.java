/*
 * Turns the outcome of the SMS permission prompt started by SmsPermissionRunnable into a plugin
 * result. A refusal or an unasked prompt sends an error string, and a grant replays the original
 * action.
 */
package com.veldetra.plugin.UPIPlugin;

import unnamed.PermissionListener;

class PermissionCallback implements PermissionListener {

    private final SmsPermissionRunnable runnable;

    PermissionCallback(SmsPermissionRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onPermissionNotInvoked() {
        UPIPlugin.accessSendError(runnable.plugin, "PERMISSION_NOT_INVOKED",
                runnable.callbackContext);
    }

    @Override
    public void onPermissionDenied() {
        UPIPlugin.accessSendError(runnable.plugin, "PERMISSION DENIED",
                runnable.callbackContext);
    }

    @Override
    public void onPermissionGranted() {
        // The action, args and callback context were captured before the prompt, so the replay
        // answers the original caller.
        UPIPlugin.accessHandleAction(runnable.plugin, runnable.action,
                runnable.args, runnable.callbackContext);

    }
}
