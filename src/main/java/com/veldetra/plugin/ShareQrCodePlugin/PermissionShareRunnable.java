/*
 * Starts the storage permission flow for one plugin call from the UI thread: it keeps the call's
 * plugin, callback, action and arguments, and installs a PermissionShareCallback built from itself
 * into BaseExtStActivity's static field before launching that activity with
 * EXTERNAL_STORAGE_PERMISSION, so the callback is in place when the activity's onCreate reads it.
 */
package com.veldetra.plugin.ShareQrCodePlugin;

import android.content.Intent;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;

public class PermissionShareRunnable implements Runnable {
    public final ShareQrCodePlugin plugin;
    public final CallbackContext callbackContext;
    public final String action;
    public final JSONArray array;

    @Override
    public void run() {
        BaseExtStActivity.permissionCallback = new PermissionShareCallback(this);

        Intent i = new Intent(plugin.cordova.getActivity(), BaseExtStActivity.class);
        i.putExtra("EXTERNAL_STORAGE_PERMISSION", true);
        plugin.cordova.getActivity().startActivity(i);
    }

    public PermissionShareRunnable(ShareQrCodePlugin shareQrCodePlugin, CallbackContext callback, String action, JSONArray array) {
        this.plugin = shareQrCodePlugin;
        this.callbackContext = callback;
        this.action = action;
        this.array = array;
    }
}
