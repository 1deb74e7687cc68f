/*
 * Runnable that NetworkPlugin.execute posts to the UI thread. For the "checkNetworkStatus" action,
 * it installs a PermissionCallback and starts BaseActivity with the "LOCATION_PERMISSION" extra
 * set to true. Any other action does nothing, so that call's callback is never answered.
 */
package com.veldetra.plugin.NetworkPlugin;

import android.content.Intent;

import org.apache.cordova.CallbackContext;

import unnamed.Logger;

public class PermissionRequestTask implements Runnable {
    public final NetworkPlugin     plugin;
    public final String            action;
    public final CallbackContext callbackContext;

    public PermissionRequestTask(NetworkPlugin plugin, String action, CallbackContext callbackContext) {
        this.plugin          = plugin;
        this.action          = action;
        this.callbackContext = callbackContext;
    }

    @Override
    public void run() {
        if (action != null && action.equalsIgnoreCase("checkNetworkStatus")) {
            try {
                // permissionListener is assigned through the class, so a newer request replaces
                // the listener of an earlier one.
                BaseActivity.permissionListener = new PermissionCallback(this);
                Intent intent = new Intent(plugin.cordova.getActivity(), BaseActivity.class);
                intent.putExtra("LOCATION_PERMISSION", true);
                plugin.cordova.getActivity().startActivity(intent);
            }catch (Exception e){
                // A failure is only logged, and the JavaScript callback gets no result.
                Logger.error("LoadBase64PDFPlugin::execute:i : ", e.toString());
            }
        }
    }
}
