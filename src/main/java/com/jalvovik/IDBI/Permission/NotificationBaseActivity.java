/*
 * Same flow as BaseActivity, but the permission is always POST_NOTIFICATIONS. onCreate stores the
 * instance statically, then NotificationPlugin requests the permission on it. The result callback
 * passes grant or denial to NotificationPlugin's listener, which answers the saved callback, and
 * then finishes the activity.
 */
package com.jalvovik.IDBI.Permission;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.apache.cordova.CordovaActivity;

public class NotificationBaseActivity extends CordovaActivity {
    public static CordovaActivity notificationBaseActivity;
    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before the request call below, because requestNotificationPermission
        // dereferences this field.
        notificationBaseActivity = this;

        try {
            // Portrait is locked only before API 26; any exception is ignored so that the
            // permission request is still made.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                NotificationBaseActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception ignored) {

        }
        NotificationPlugin.requestNotificationPermission(Manifest.permission.POST_NOTIFICATIONS);
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] perm, int[] result) {

        // Only the first grant result is checked; an empty result array is reported as a denial.
        if (result.length > 0
                && result[0] == PackageManager.PERMISSION_GRANTED) {
            NotificationPlugin.notificationPermissionHandler.onPermissionGranted();
            this.finish();
        } else {
            NotificationPlugin.notificationPermissionHandler.onPermissionDenied();
            this.finish();
        }
    }
}
