/*
 * Cordova entry point that obtains the POST_NOTIFICATIONS permission. execute saves the callback
 * in a static field and, when the permission is missing on Android 13 (API 33) or later, launches
 * NotificationBaseActivity. That activity calls requestNotificationPermission, which installs a
 * listener resolving the saved callback and asks the system for the permission. In every other
 * case the callback succeeds at once with "Permission Exists". The static fields link the plugin,
 * the activity and the listener, so a second call before the first result replaces the callback
 * that answer reaches.
 */
package com.jalvovik.IDBI.Permission;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

import unnamed.PermissionResultListener;

public class NotificationPlugin extends CordovaPlugin {
    /**
     * Replaced on every request; NotificationBaseActivity calls it with the system's result.
     */
    public static PermissionResultListener notificationPermissionHandler;
    public static CallbackContext notificationCallbackContext;

    @TargetApi(23)
    public static void requestNotificationPermission(String perm) {
        //create handler
        notificationPermissionHandler = new PermissionResultListener() {
            @Override
            public boolean onPermissionDenied() {
                notificationCallbackContext.error("Permission Denied");
                return true;
            }

            @SuppressLint("MissingPermission")
            @Override
            public boolean onPermissionGranted() {
                notificationCallbackContext.success("Permission Granted");
                return true;
            }
        };
        // No request is made below API 33; execute launches the activity only on API 33 or later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            //request permission
            NotificationBaseActivity.notificationBaseActivity.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1122);
        }
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        notificationCallbackContext = callbackContext;
        try {
            // Both conditions must hold. Before API 33, notification posting is not a runtime
            // permission, so those devices get "Permission Exists".
            if (ContextCompat.checkSelfPermission(cordova.getActivity(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
                    && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                Intent notificationActivity = new Intent(cordova.getActivity(), NotificationBaseActivity.class);
                notificationActivity.putExtra("permission", Manifest.permission.POST_NOTIFICATIONS);
                cordova.getActivity().startActivity(notificationActivity);
            } else
                callbackContext.success("Permission Exists");
            return true;
        } catch (Exception e) {
            Log.e("", "" + e.toString());
            callbackContext.error(e.toString());
            return true;
        }

    }
}
