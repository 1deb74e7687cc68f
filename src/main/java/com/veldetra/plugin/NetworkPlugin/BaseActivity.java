package com.veldetra.plugin.NetworkPlugin;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import unnamed.Logger;
import unnamed.PermissionListener;

/**
 * Activity that exists only to run the location permission flow for NetworkPlugin. It finishes itself
 * before it notifies the callback, except while the retry dialog is shown.
 */
public class BaseActivity extends AppCompatActivity {

    public static final int PERMISSION_REQUEST_CODE = 4880;
    /**
     * Set by the plugin before it starts this activity. A newer request replaces an older one.
     */
    public static PermissionListener permissionListener;

    public void checkPermissionCallback(PermissionListener callback) {
        try {
            if (callback == null) {
                finish();
                return;
            }
            permissionListener = callback;
            requestPermissionIfNeeded(permissionListener);
        } catch (Exception e) {
            Logger.error("BaseActivity::checkPermissionCallback : ", e.toString());
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final boolean hasRequiredPermission() {
        return checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final void requestPermissionIfNeeded(PermissionListener callback) {
        try {
            if (!hasRequiredPermission()) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);
            } else {
                finish();
                callback.onPermissionGranted();
            }
        } catch (Exception e) {
            Logger.error("requestPermission : ", e.toString());
            finish();
            callback.onPermissionDenied();
        }
    }

    public final void showPermissionDialog(String message, DialogInterface.OnClickListener positiveClickListener, DialogInterface.OnClickListener negativeClickListener) {
        new AlertDialog.Builder(BaseActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", positiveClickListener)
                .setNegativeButton("Cancel", negativeClickListener)
                .create()
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.getBoolean("LOCATION_PERMISSION")) {
            checkPermissionCallback(permissionListener);
        }
    }

    /**
     * A grant runs the callback; a refusal shows a dialog whose OK asks again and whose Cancel
     * reports the denial; an empty result (an interrupted request) is reported as not invoked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            if (permissionListener == null) return;
            if (requestCode != PERMISSION_REQUEST_CODE) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
            }
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                finish();
                permissionListener.onPermissionGranted();
            } else if (grantResults != null && grantResults.length > 0) {
                showPermissionDialog("App requires access to this permission",
                        new DialogInterface.OnClickListener() {
                            @TargetApi(Build.VERSION_CODES.M)
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                                permissionListener.onPermissionDenied();
                            }
                        });
            } else {
                finish();
                permissionListener.onPermissionNotInvoked();
            }
        } catch (Exception e) {
            Logger.error("Error ::onRequestPermissionsResult : ", e.toString());
        }
    }
}
