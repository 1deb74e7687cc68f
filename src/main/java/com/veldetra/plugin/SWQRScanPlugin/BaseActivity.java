/*
 * Runs the camera permission request for a plug-in that starts it with the CAMERA_PERMISSION
 * extra, reporting through the static permissionCallback set beforehand. onCreate hands that
 * callback to requestCameraPermission, which reports a grant at once or asks the system.
 * onRequestPermissionsResult then reports a grant, reports a result with no usable answer as not
 * invoked, or on a refusal shows a dialog that can ask again. The activity calls finish() before
 * each report.
 */
package com.veldetra.plugin.SWQRScanPlugin;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.Logger;
import unnamed.PermissionCallback;

/**
 * Asks for CAMERA and reports through the static permissionCallback, finishing before each call
 * (the camera twin of CameraIntent.BaseActivityImage).
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Results under any other code are passed to the superclass and not reported.
     */
    public static final int PERMISSION_REQUEST_CODE = 4882;

    /**
     * Set by the plug-in before it starts this activity; onCreate reads it.
     */
    public static PermissionCallback permissionCallback;

    /**
     * If the check throws, the exception is logged and the permission counts as granted.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final boolean isCameraPermissionGranted() {
        try {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        } catch (Exception exp) {
            Logger.error("BA::cIUGP : ", exp.toString());
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final void requestCameraPermission(PermissionCallback callback) {
        // Without a callback the activity just closes, with no request made.
        if (callback == null) {
            finish();
            return;
        }
        try {
            // Already granted: finish and report at once, with no system prompt.
            if (!isCameraPermissionGranted()) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
            } else {
                finish();
                callback.onGranted();
            }
        } catch (Exception exp) {
            // A failing check or request is reported as a denial after finish().
            Logger.error("requestCameraPermission : ", exp.toString());
            finish();
            callback.onDenied();
        }
    }

    public final void showPermissionDialog(String message, OnClickListener okListener, OnClickListener cancelListener) {
        // Not cancelable, so the user has to pick OK or Cancel, and each choice leads to one of
        // the two listeners.
        new AlertDialog.Builder(BaseActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", cancelListener)
                .setCancelable(false)
                .create()
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getIntent().getExtras();
        // Without the extra nothing is requested and the activity stays open.
        if (b != null && b.getBoolean("CAMERA_PERMISSION"))
            requestCameraPermission(permissionCallback);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            // With no callback set, the result is dropped and the activity is not finished.
            if (permissionCallback == null) {
                return;
            }
            if (requestCode != PERMISSION_REQUEST_CODE) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            } else if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                finish();
                permissionCallback.onGranted();
            } else if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // OK asks again; Cancel finishes and reports the denial.
                showPermissionDialog("App requires access to the camera", new OnClickListener() {
                            @TargetApi(Build.VERSION_CODES.M)
                            public void onClick(DialogInterface dialog, int which) {
                                // Asks again with the same code, so the new result comes back
                                // through this method; the loop repeats until a grant or Cancel.
                                requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
                            }
                        },
                        new OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                                permissionCallback.onDenied();
                            }
                        });
            } else {
                // An interrupted request comes back with no results.
                finish();
                permissionCallback.onNotInvoked();
            }
        } catch (Exception exp) {
            // Exceptions raised directly here, including from a grant or not-invoked callback, are
            // only logged; the dialog listeners run later, outside this try.
            Logger.error("Error ::onRequestPermissionsResult : ", exp.toString());
        }
    }
}
