/*
 * Activity that obtains read storage, write storage and camera permissions and reports the outcome
 * through a static PermissionListener. pendingCallback must be set before the activity is started
 * with a true STORAGE_PERMISSION extra; onCreate then calls startPermissionCheck. That check
 * reports granted at once, or asks the system for all three permissions.
 * onRequestPermissionsResult then reports granted, offers a retry dialog, or reports not-invoked
 * when no results arrive. Each reported outcome finishes the activity before notifying the
 * listener.
 */
package com.veldetra.plugin.CameraIntent;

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
import unnamed.PermissionListener;

public class     BaseActivity extends AppCompatActivity {
    public static final int PERMISSION_REQUEST_CODE = 4881;

    /**
     * Static, so launching code can set it before this activity exists and the dialog listeners
     * can reach it; it is shared by all instances and never cleared here.
     */
    public static PermissionListener pendingCallback;

    public void startPermissionCheck(PermissionListener callback) {
        try {
            // With no listener to notify, the activity just closes.
            if (callback == null) {
                finish();
                return;
            }

            pendingCallback = callback;
            requestStoragePermission(pendingCallback);

        } catch (Exception exp) {
            Logger.error("BaseActivity::checkIfSTORAGEPermissionAcquired : ", exp.toString());
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final boolean areStoragePermissionsGranted() {
        try {
            int readPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);

            if (readPermission != PackageManager.PERMISSION_GRANTED ||
                    writePermission != PackageManager.PERMISSION_GRANTED ||
                    cameraPermission != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        } catch (Exception exp) {
            Logger.error("BA::cIUGP : ", exp.toString());
        }

        return true;
    }
    @TargetApi(Build.VERSION_CODES.M)
    public final boolean arePermissionsGranted() {
        try {
            int readPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);

            if (readPermission != PackageManager.PERMISSION_GRANTED ||
                    writePermission != PackageManager.PERMISSION_GRANTED ||
            cameraPermission != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        } catch (Exception exp) {
            Logger.error("BA::cIUGP : ", exp.toString());
        }

        return true;
    }



    @TargetApi(Build.VERSION_CODES.M)
    public final void requestStoragePermission(PermissionListener callback) {
        if (callback == null)
            return;
        try {
            if (!areStoragePermissionsGranted()) {
                // The answer arrives in onRequestPermissionsResult under PERMISSION_REQUEST_CODE,
                // with results in the order write, read, camera.
                requestPermissions(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
            } else {
                finish();
                callback.onPermissionGranted();
            }

        } catch (Exception exp) {
            // Any failure while checking or requesting is reported to the listener as a denial.
            Logger.error("requestStoragePermission : ", exp.toString());
            finish();
            callback.onPermissionDenied();
        }
    }


    public final void showPermissionDialog(String message, OnClickListener okListener, OnClickListener cancelListener) {
        android.app.AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
        builder.setMessage(message)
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

        // getBoolean gives false when the key is absent, so the check runs only when the flag is
        // explicitly true.
        if (b != null && b.getBoolean("STORAGE_PERMISSION"))
            startPermissionCheck(pendingCallback);

    }

    /**
     * Returns true for an empty array, so callers check that length is greater than 0 first. For
     * example, {0, -1, 0} returns false at the second entry, because PERMISSION_GRANTED is 0.
     */
    private static boolean allGranted(int[] results) {
        for (int r : results)
            if (r != PackageManager.PERMISSION_GRANTED)
                return false;
        return true;
    }

    /**
     * Nothing is reported while pendingCallback is null. Every entry of grantResults is examined;
     * all three permissions must be granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            if (pendingCallback != null) {
                if (requestCode != PERMISSION_REQUEST_CODE)
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                else if (grantResults != null && grantResults.length > 0 && allGranted(grantResults)) {
                    finish();
                    pendingCallback.onPermissionGranted();
                } else if (grantResults != null && grantResults.length > 0 && !allGranted(grantResults)) {
                    // The dialog cannot be dismissed, so the user must choose. OK asks for all
                    // three permissions again, which re-enters this method. Cancel finishes the
                    // activity and reports a denial.
                    showPermissionDialog("Acme requires access to this permission", new OnClickListener() {
                                @TargetApi(23) //android.os.Build.VERSION_CODES.M
                                public void onClick(DialogInterface dialog, int which) {

                                    requestPermissions(new String[]{
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
                                }
                            },
                            new OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                    pendingCallback.onPermissionDenied();
                                }
                            });
                } else {

                    // A null or empty grantResults, which the system gives when the request is
                    // interrupted, is reported as not invoked.
                    finish();
                    pendingCallback.onPermissionNotInvoked();
                }
            }
        } catch (Exception exp) {
            // Exceptions, including those thrown by listener methods, are logged and not rethrown.
            Logger.error("Error ::onRequestPermissionsResult : ", exp.toString());
        }
    }
}
