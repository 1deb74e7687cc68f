/*
 * Runs a storage-permission flow for an activity and reports the outcome to a PermissionListener
 * kept in a static field. When started with the boolean extra "STORAGE_PERMISSION", onCreate
 * passes that static listener to checkStoragePermission, which stores it and hands it to
 * requestStoragePermission. That method either reports an existing grant or raises the system
 * prompt. The prompt's answer arrives in onRequestPermissionsResult, which reports a grant, shows
 * a retry dialog on denial, or reports that no answer came. Each reported outcome is preceded by
 * finish(), so the activity closes as the listener is told.
 */
package com.veldetra.plugin.SaveAndShare;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.Logger;
import unnamed.PermissionListener;

public class BaseActivity extends AppCompatActivity {

    /**
     * Tags the prompt raised here so onRequestPermissionsResult can tell it apart from other
     * requests, which it passes to the superclass.
     */
    public static final int STORAGE_REQUEST_CODE = 0x1311;
    /**
     * Static, so a listener set before the activity starts is still found by onCreate and by the
     * later result callback; all instances share this one listener.
     */
    public static PermissionListener storageCallback;

    public void checkStoragePermission(PermissionListener callback) {

        try {
            // With no listener there is nobody to report to, so the activity closes without
            // prompting.
            if (callback == null) {
                finish();
                return;
            }

            storageCallback = callback;
            requestStoragePermission(storageCallback);
        } catch (Exception e) {
            Logger.error("BaseActivity::checkIfSTORAGEPermissionAcquired : ", e.toString());
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final boolean hasStoragePermissions() {

        try {
            int readPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            // Both read and write must be granted; if either is missing the method returns false.
            if (readPermission != PackageManager.PERMISSION_GRANTED || writePermission != PackageManager.PERMISSION_GRANTED) {
                return false;
            }

        } catch (Exception e) {
            // An exception is logged and the method falls through to return true.
            Logger.error("BA::cIUGP : ", e.toString());
        }

        return true;
    }

    /**
     * Performs the same two checks as hasStoragePermissions and likewise returns true when an
     * exception is caught.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final boolean checkStoragePermissions() {

        try {
            int readPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (readPermission != PackageManager.PERMISSION_GRANTED || writePermission != PackageManager.PERMISSION_GRANTED) {
                return false;
            }

        } catch (Exception e) {
            Logger.error("BA::cIUGP : ", e.toString());
        }

        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final void requestStoragePermission(PermissionListener callback) {

        // A null listener returns at once without finishing the activity, unlike
        // checkStoragePermission.
        if (callback == null) return;

        try {
            boolean hasPermissions = hasStoragePermissions();

            if (!hasPermissions) {
                // Write is listed first, so grantResults[0] in onRequestPermissionsResult holds
                // the write result.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_REQUEST_CODE);
            } else {
                finish();
                callback.onPermissionGranted();
            }
        } catch (Exception e) {
            Logger.error("requestStoragePermission : ", e.toString());

            // Any failure while checking or prompting closes the activity and reports a denial.
            finish();
            callback.onPermissionDenied();
        }
    }

    // "OK" runs okListener, or closes the activity when none is given; "Cancel" runs negativeListener.
    public final void showMessageDialog(String message, DialogInterface.OnClickListener okListener,
                                        DialogInterface.OnClickListener negativeListener) {
        // Because setCancelable(false) is set below, back or an outside tap cannot dismiss the
        // dialog, so one of the two buttons must be pressed.
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK", new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (okListener != null) {
                            okListener.onClick(dialog, which);
                            return;
                        }
                        finish();

                    }
                })
                .setNegativeButton("Cancel", negativeListener)
                .setCancelable(false)
                .create()
                .show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are null when the intent carries none, and then no permission flow starts.
        Bundle extras = getIntent().getExtras();

        if (extras != null && extras.getBoolean("STORAGE_PERMISSION")) {
            // Passes the static listener, so it must already be set when the activity is launched;
            // if it is still null, checkStoragePermission finishes the activity.
            checkStoragePermission(storageCallback);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        try {
            switch (requestCode) {
                case STORAGE_REQUEST_CODE:
                    if (storageCallback == null) {
                        break;
                    }

                    // Only the first result is read; with the request order WRITE, READ, a granted
                    // write and a denied read still count as granted.
                    if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        finish();
                        storageCallback.onPermissionGranted();
                    } else if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        // On denial the dialog's OK asks again and Cancel reports the denial to
                        // storageCallback.
                        showMessageDialog("Sample Wallet app requires permission to access photos and media on your device for this feature. Please go to app settings on your device and provide permission to this app",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    @TargetApi(Build.VERSION_CODES.M)
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Re-raising the prompt with the same code routes the next
                                        // answer back into this method, so the cycle repeats until
                                        // a grant or Cancel.
                                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_REQUEST_CODE);

                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                        storageCallback.onPermissionDenied();
                                    }
                                });

                    } else {
                        // Reached when grantResults is null or empty, as when the prompt is
                        // interrupted, so the listener gets onPermissionNotInvoked instead of a
                        // grant or denial.
                        finish();
                        storageCallback.onPermissionNotInvoked();
                    }
                    break;

                default:
                    super.onRequestPermissionsResult(requestCode, permissions,
                            grantResults);
            }
        } catch (Exception e) {
            // Any exception raised here, including one thrown by a listener, is logged and not
            // rethrown.
            Logger.error("Error ::onRequestPermissionsResult : ", e.toString());
        }
    }
}
