/*
 * Links the permission gate to the device-info request. A grant calls fetchDeviceInfo on the
 * plugin, while a refusal or a trip to settings sends an error string to the Cordova callback held
 * by the runnable.
 */
package com.veldetra.plugin.RSAPlugin;

import unnamed.PermissionCallback;

public class DeviceInfoPermissionCallback implements PermissionCallback {

    public final DeviceInfoRunnable runnable;

    @Override
    public void onNotInvoked() {
        RSAPlugin.sendError(runnable.plugin,"PERMISSION_NOT_INVOKED",runnable.callbackContext);
    }

    @Override
    public void onDenied() {
        RSAPlugin.sendError(runnable.plugin,"PERMISSION_DENINED",runnable.callbackContext);
    }

    @Override
    public void onGranted() {
        runnable.plugin.fetchDeviceInfo(runnable.callbackContext);
    }

    public DeviceInfoPermissionCallback(DeviceInfoRunnable runnable){
        this.runnable = runnable;
    }

}
