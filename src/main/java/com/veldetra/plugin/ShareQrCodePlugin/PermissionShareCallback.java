/*
 * Carries the storage-permission outcome back to the share plugin, using the plugin, callback,
 * action and arguments held by the PermissionShareRunnable that built it. A grant runs the share
 * only when the action is shareQrCode in any letter case, while denial or no answer sends an error
 * string to that call's callback.
 */
package com.veldetra.plugin.ShareQrCodePlugin;

import unnamed.PermissionCallback;

public class PermissionShareCallback implements PermissionCallback {
    public final PermissionShareRunnable runnable;

    @Override
    public void onGranted() {
        if (this.runnable.action.equalsIgnoreCase("shareQrCode")) {
            ShareQrCodePlugin.shareAfterPermission(this.runnable.plugin, this.runnable.array, this.runnable.callbackContext);
        }
    }

    public PermissionShareCallback(PermissionShareRunnable permissionShareRunnable) {
        this.runnable = permissionShareRunnable;
    }

    @Override
    public void onNotInvoked() {
        ShareQrCodePlugin.notifyPermissionError(this.runnable.plugin, "PERMISSION_NOT_INVOKED", this.runnable.callbackContext);
    }

    @Override
    public void onDenied() {
        ShareQrCodePlugin.notifyPermissionError(this.runnable.plugin, "PERMISSION_DENINED", this.runnable.callbackContext);
    }
}
