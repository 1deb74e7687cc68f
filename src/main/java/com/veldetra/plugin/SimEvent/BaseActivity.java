/*
 * Runs one runtime permission request on behalf of a plug-in, and subclasses choose the permission
 * through requiredPermission. The plug-in stores a callback in storageCallback and starts the
 * activity with the PERMISSION extra. onCreate passes that callback to checkPermissionCallback,
 * which asks the system unless the permission is already held. The answer arrives in
 * onRequestPermissionsResult, which reports through the same static field, so the field must stay
 * set until the flow ends.
 */
package com.veldetra.plugin.SimEvent;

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
import unnamed.PermissionCallback;

/**
 * Activity that exists only to run the phone state permission flow for SimEvent. It finishes itself
 * before it notifies the callback, except while the retry dialog is shown.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Results under any other code go to the superclass and are not reported.
     */
    public static final int PERMISSION_REQUEST_CODE = 4880;
    /**
     * Set by the plugin before it starts this activity. A newer request replaces an older one.
     */
    public static PermissionCallback storageCallback;

    /**
     * A null callback closes the activity with no request made; otherwise the callback is stored
     * again so that onRequestPermissionsResult reports to this same one.
     */
    public void checkPermissionCallback(PermissionCallback callback) {
        try {
            if (callback == null) {
                finish();
                return;
            }
            storageCallback = callback;
            requestPermissionIfNeeded(storageCallback);
        } catch (Exception e) {
            Logger.error("BaseActivity::checkPermissionCallback : ", e.toString());
        }
    }

    /** The permission this flow asks for. */
    protected String requiredPermission() {
        // Overridden by SpeechToText with RECORD_AUDIO and by NetworkPlugin with
        // ACCESS_FINE_LOCATION; the check, the request and the retry all use it.
        return Manifest.permission.READ_PHONE_STATE;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final boolean hasRequiredPermission() {
        // Only a full grant of the chosen permission counts.
        return checkSelfPermission(requiredPermission()) == PackageManager.PERMISSION_GRANTED;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final void requestPermissionIfNeeded(PermissionCallback callback) {
        try {
            if (!hasRequiredPermission()) {
                requestPermissions(new String[]{requiredPermission()}, PERMISSION_REQUEST_CODE);
            } else {
                // Already held: the activity closes and the grant is reported with no system
                // prompt.
                finish();
                callback.onGranted();
            }
        } catch (Exception e) {
            Logger.error("requestPermission : ", e.toString());
            // A failure to check or request is reported as a denial.
            finish();
            callback.onDenied();
        }
    }

    public final void showPermissionDialog(String message, DialogInterface.OnClickListener positiveClickListener, DialogInterface.OnClickListener negativeClickListener) {
        // Not cancelable, so the user has to pick OK, which asks again, or Cancel, which reports a
        // denial.
        new AlertDialog.Builder(BaseActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", positiveClickListener)
                .setNegativeButton("Cancel", negativeClickListener)
                .setCancelable(false)
                .create()
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // Without the PERMISSION extra no request is made and the activity stays open;
        // NetworkPlugin puts this extra in the intent itself before calling up.
        if (bundle != null && bundle.getBoolean("PERMISSION")) {
            checkPermissionCallback(storageCallback);
        }
    }

    /**
     * A grant runs the callback; a refusal shows a dialog whose OK asks again and whose Cancel
     * reports the denial; an empty result (an interrupted request) is reported as not invoked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            // With no callback the result is ignored and the activity is left open.
            if (storageCallback == null) return;
            if (requestCode != PERMISSION_REQUEST_CODE) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
            }
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                finish();
                storageCallback.onGranted();
            } else if (grantResults != null && grantResults.length > 0) {
                showPermissionDialog("App requires access to this permission",
                        new DialogInterface.OnClickListener() {
                            @TargetApi(Build.VERSION_CODES.M)
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Asks again with the same code, so the next answer returns to
                                // this method.
                                requestPermissions(new String[]{requiredPermission()}, PERMISSION_REQUEST_CODE);
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                                storageCallback.onDenied();
                            }
                        });
            } else {
                finish();
                storageCallback.onNotInvoked();
            }
        } catch (Exception e) {
            // Exceptions from the callbacks called directly here are logged and swallowed; the
            // dialog listeners run later, outside this try.
            Logger.error("Error ::onRequestPermissionsResult : ", e.toString());
        }
    }
}
