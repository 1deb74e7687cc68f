/*
 * Hosts a single runtime permission prompt for PermissionPlugin. onCreate stores the instance in a
 * static field, then asks the plugin to request the permission named by the "permission" intent
 * extra. The system's answer goes to the plugin's listener, which resolves the saved Cordova
 * callback, and the activity then finishes whether or not the permission was granted.
 */
package com.jalvovik.IDBI.Permission;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.apache.cordova.CordovaActivity;

public class BaseActivity extends CordovaActivity {
    /**
     * Assigned in onCreate before requestPermission runs, because that method calls
     * requestPermissions on this instance.
     */
    public static CordovaActivity baseActivity;
    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseActivity = this;

        try {
            // Portrait is locked only before Android 8.0 (API 26); anything thrown is swallowed so
            // the permission request still runs.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                BaseActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception ignored) {

        }
        PermissionPlugin.requestPermission(getIntent().getStringExtra("permission"));
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] perm, int[] result) {

        // Only the first grant result decides; an empty array, as when the request is interrupted,
        // counts as denied.
        if (result.length > 0
                && result[0] == PackageManager.PERMISSION_GRANTED) {
            PermissionPlugin.permissionHandler.onPermissionGranted();
            this.finish();
        } else {
            PermissionPlugin.permissionHandler.onPermissionDenied();
            this.finish();
        }
    }
}
