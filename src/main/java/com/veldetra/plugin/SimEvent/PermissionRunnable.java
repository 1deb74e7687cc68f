/*
 * Defers one of five SIM actions until a runtime permission prompt resolves. run picks a callback
 * class by action name, stores it in the single static BaseActivity.storageCallback slot, then
 * launches BaseActivity with the PERMISSION extra. Each callback keeps this runnable so it can
 * later reach the plugin, the callback context and the arguments. Because the slot holds one
 * callback, starting a second action before the first prompt resolves replaces the earlier
 * callback. A null or unknown action name does nothing, and an exception while launching is
 * swallowed, so in those cases this class sends no reply.
 */
package com.veldetra.plugin.SimEvent;

import android.content.Intent;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;

public class PermissionRunnable implements Runnable {
    /**
     * Plugin instance; the callbacks use its cordova field for the activity and pass it to the
     * SimEvent helpers.
     */
    public final SimEvent simEvent;
    public final String actionName;
    /**
     * Context of the original JavaScript call; every success or error for this action goes through
     * it.
     */
    public final CallbackContext callbackContext;
    public final CordovaArgs args;

    // Each action stores its callback and opens BaseActivity with the PERMISSION flag set
    @Override
    public void run() {

        if (actionName != null) {

            // Names match case-insensitively, so "ISSIMDISABLE" selects this branch too.
            if (actionName.equalsIgnoreCase("isSimDisable")) {

                try {
                    // The callback is stored before startActivity, so the slot is already set when
                    // the activity is launched.
                    BaseActivity.storageCallback = new SimDisableCallback(this);
                    Intent intent = new Intent(simEvent.cordova.getActivity(), BaseActivity.class);
                    intent.putExtra("PERMISSION", true);
                    simEvent.cordova.getActivity().startActivity(intent);
                } catch (Exception e) {
                }
            } else if (actionName.equalsIgnoreCase("isSimSwipe")) {
                try {
                    BaseActivity.storageCallback = new SimSwipeCallback(this);
                    Intent intent = new Intent(simEvent.cordova.getActivity(), BaseActivity.class);
                    intent.putExtra("PERMISSION", true);
                    simEvent.cordova.getActivity().startActivity(intent);
                } catch (Exception e) {
                }
            } else if (actionName.equalsIgnoreCase("isSimRemoved")) {
                try {
                    BaseActivity.storageCallback = new SimRemovedCallback(this);
                    Intent intent = new Intent(simEvent.cordova.getActivity(), BaseActivity.class);
                    intent.putExtra("PERMISSION", true);
                    simEvent.cordova.getActivity().startActivity(intent);
                } catch (Exception e) {
                }
            } else if (actionName.equalsIgnoreCase("saveSimId")) {
                try {
                    BaseActivity.storageCallback = new SaveSimIdCallback(this);
                    Intent intent = new Intent(simEvent.cordova.getActivity(), BaseActivity.class);
                    intent.putExtra("PERMISSION", true);
                    simEvent.cordova.getActivity().startActivity(intent);
                } catch (Exception e) {
                }
            } else if (actionName.equalsIgnoreCase("getSimDetails")) {
                try {
                    BaseActivity.storageCallback = new SimDetailsCallback(this);
                    Intent intent = new Intent(simEvent.cordova.getActivity(), BaseActivity.class);
                    intent.putExtra("PERMISSION", true);
                    simEvent.cordova.getActivity().startActivity(intent);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * All four values are kept unchanged for the callbacks to read once the permission outcome is
     * known.
     */
    public PermissionRunnable(SimEvent simEvent, String actionName, CallbackContext callbackContext, CordovaArgs args) {
        this.simEvent = simEvent;
        this.actionName = actionName;
        this.callbackContext = callbackContext;
        this.args = args;
    }
}
