/*
 * Runs on the UI thread for RSAPlugin.execute. For the deviceInfo action it installs a
 * DeviceInfoPermissionCallback as BaseActivity's static callback and then launches BaseActivity
 * with the PERMISSION flag. Any other action does nothing, so that Cordova call never gets a
 * reply.
 */
package com.veldetra.plugin.RSAPlugin;

import android.content.Intent;

import org.apache.cordova.CallbackContext;

public class DeviceInfoRunnable implements Runnable{

    public final RSAPlugin plugin;
    public final String action;
    public final CallbackContext callbackContext;

    @Override
    public void run() {

        if (action != null && action.equalsIgnoreCase("deviceInfo")) {

            // Must be assigned before startActivity, because BaseActivity.onCreate reads this
            // static field.
            BaseActivity.permissionCallback = new DeviceInfoPermissionCallback(this);

            Intent intent = new Intent(plugin.cordova.getActivity(), BaseActivity.class);
            intent.putExtra("PERMISSION", true);
            plugin.cordova.getActivity().startActivity(intent);

        }

    }

    public DeviceInfoRunnable(RSAPlugin plugin,String action,CallbackContext callbackContext){

        this.plugin = plugin;
        this.action = action;
        this.callbackContext = callbackContext;
    }


}
