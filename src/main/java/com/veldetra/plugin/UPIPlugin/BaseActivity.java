package com.veldetra.plugin.UPIPlugin;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import unnamed.Logger;
import unnamed.PermissionListener;

/**
 * Activity that only runs the SMS and phone-state permission request UPIPlugin needs before any
 * action (device binding sends an SMS from the chosen SIM). It finishes before it tells the
 * listener.
 */
public class BaseActivity extends AppCompatActivity {

    public static final int PERMISSION_REQUEST_CODE = 4881;
    public static final String[] PERMISSIONS = {Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE};
    /**
     * Set by the plug-in before it starts this activity. A newer request replaces an older one.
     */
    public static PermissionListener permissionListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null || !bundle.getBoolean("SMS_PERMISSION") || permissionListener == null) {
            finish();
            return;
        }
        if (granted()) {
            finish();
            permissionListener.onPermissionGranted();
        } else {
            requestPermissions(PERMISSIONS, PERMISSION_REQUEST_CODE);
        }
    }

    public final boolean granted() {
        for (String permission : PERMISSIONS) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            if (requestCode != PERMISSION_REQUEST_CODE || permissionListener == null) {
                return;
            }
            finish();
            if (grantResults.length == 0) {
                permissionListener.onPermissionNotInvoked();
            } else if (granted()) {
                permissionListener.onPermissionGranted();
            } else {
                permissionListener.onPermissionDenied();
            }
        } catch (Exception e) {
            Logger.error("UPIPlugin BaseActivity::onRequestPermissionsResult : ", e.toString());
        }
    }
}
