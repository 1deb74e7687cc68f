/*
 * Cordova entry point that obtains one runtime permission, selected by the action string. execute
 * stores the callback statically and checks the permission PermissionMapper gives for that action.
 * If it is not granted, execute starts BaseActivity with the action as the "permission" extra. The
 * activity then calls requestPermission, which installs a listener that resolves the stored
 * callback and requests the mapped permission on the activity. A permission that is already
 * granted succeeds immediately with "Permission Exists".
 */
package com.jalvovik.IDBI.Permission;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

import unnamed.PermissionMapper;
import unnamed.PermissionResultListener;

public class PermissionPlugin extends CordovaPlugin {

    public static PermissionResultListener permissionHandler;
    /**
     * Set by execute before BaseActivity starts; both listener methods read it when the result
     * arrives.
     */
    public static CallbackContext permissionCallbackContext;

    @TargetApi(23)
    public static void requestPermission(String per) {
        //create handler
        permissionHandler = new PermissionResultListener() {
            @Override
            public boolean onPermissionDenied() {
                permissionCallbackContext.error("Permission Denied");
                return true;
            }

            @SuppressLint("MissingPermission")
            @Override
            public boolean onPermissionGranted() {
                permissionCallbackContext.success("Permission Granted");
                return true;
            }
        };
        //request permission
        BaseActivity.baseActivity.requestPermissions(new String[]{PermissionMapper.toPermission(per)}, 1);
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        permissionCallbackContext = callbackContext;
        try {
            // The action, not args, selects the permission; any exception from the mapping or the
            // check reaches the catch below and is sent to the callback.
            if (ContextCompat.checkSelfPermission(cordova.getActivity(), PermissionMapper.toPermission(action)) != PackageManager.PERMISSION_GRANTED) {
                Intent baseActivity = new Intent(cordova.getActivity(), BaseActivity.class);
                baseActivity.putExtra("permission", action);
                cordova.getActivity().startActivity(baseActivity);
            } else {
                callbackContext.success("Permission Exists");
            }
            return true;
        } catch (Exception e) {
            Log.e("", "" + e.toString());
            callbackContext.error(e.toString());
            return true;
        }
    }
}
