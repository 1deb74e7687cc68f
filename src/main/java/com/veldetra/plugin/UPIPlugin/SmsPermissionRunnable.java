/*
 * Captures a plugin call that must wait for SMS permission, and when run opens BaseActivity with
 * the SMS_PERMISSION extra. PermissionCallback later replays the captured action and args.
 */
package com.veldetra.plugin.UPIPlugin;

import android.content.Intent;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;

class SmsPermissionRunnable implements Runnable {
    final CallbackContext callbackContext;
    final String action;
    final JSONArray args;
    final UPIPlugin plugin;

    SmsPermissionRunnable(UPIPlugin plugin,
                          CallbackContext callbackContext,
                          String action,
                          JSONArray args) {
        this.plugin = plugin;
        this.callbackContext = callbackContext;
        this.action = action;
        this.args = args;
    }
    @Override
    public void run() {
        // The listener is set before the activity starts. The field is static, so running another
        // of these replaces any listener still pending.
        BaseActivity.permissionListener = new PermissionCallback(this);
        Intent intent = new Intent(plugin.cordova.getActivity(), BaseActivity.class);
        intent.putExtra("SMS_PERMISSION", true);
        plugin.cordova.getActivity().startActivity(intent);
    }
}
