/*
 * Receives the outcome of the location permission request made by PermissionRequestTask. A denied
 * or not-invoked request sends an error string to the task's callback through
 * NetworkPlugin.reportError.
 */
package com.veldetra.plugin.NetworkPlugin;

import unnamed.PermissionListener;

public class PermissionCallback implements PermissionListener {

    public final PermissionRequestTask requestTask;

    public PermissionCallback(PermissionRequestTask requestTask) {
        this.requestTask = requestTask;
    }

    @Override
    public void onPermissionNotInvoked() {
      NetworkPlugin.reportError(requestTask.plugin, "PERMISSION_NOT_INVOKED", requestTask.callbackContext);
    }

    @Override
    public void onPermissionDenied() {
      NetworkPlugin.reportError(requestTask.plugin, "PERMISSION_DENINED",  requestTask.callbackContext);
    }

    @Override
    public void onPermissionGranted() {
        // On grant, the network and GPS check runs on the plugin's current Cordova activity.
        requestTask.plugin.checkLocationAndNetwork(requestTask.plugin.cordova.getActivity(),requestTask.callbackContext);
    }

}
