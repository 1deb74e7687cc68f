/*
 * Activity that obtains only the camera permission and reports the outcome through its own static
 * PermissionListener. pendingCallback must be set before launch; onCreate starts the check when
 * the CAMERA_PERMISSION extra is true. requestCameraPermission reports granted at once, or asks
 * the system. onRequestPermissionsResult reads only the first grant result: granted finishes and
 * notifies, denied shows a retry dialog, and anything else reports not-invoked.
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

public class BaseActivityImage extends AppCompatActivity {
    public static final int PERMISSION_REQUEST_CODE = 4881;

    /**
     * Static so it can be set before launch and read by the dialog listeners; shared by every
     * instance of this class and never cleared here.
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
            requestCameraPermission(pendingCallback);

        } catch (Exception exp) {
            Logger.error("BaseActivity::checkIfSTORAGEPermissionAcquired : ", exp.toString());
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final boolean isCameraPermissionGranted() {
        try {
            int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        } catch (Exception exp) {
            Logger.error("BA::cIUGP : ", exp.toString());
        }

        return true;
    }
    @TargetApi(Build.VERSION_CODES.M)
    public final boolean checkCameraPermission() {
        try {
            int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);

            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        } catch (Exception exp) {
            Logger.error("BA::cIUGP : ", exp.toString());
        }

        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final void requestCameraPermission(PermissionListener callback) {
        if (callback == null)
            return;
        try {
            if (!isCameraPermissionGranted()) {
                // A one-element request, so grantResults[0] is the camera result in
                // onRequestPermissionsResult.
                requestPermissions(new String[]{
                        Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
            } else {
                finish();
                callback.onPermissionGranted();
            }

        } catch (Exception exp) {
            Logger.error("requestStoragePermission : ", exp.toString());
            // Any failure while checking or requesting is reported as a denial.
            finish();
            callback.onPermissionDenied();
        }
    }


    public final void showPermissionDialog(String message, OnClickListener okListener, OnClickListener cancelListener) {
        android.app.AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivityImage.this);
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

        // An absent key reads as false, so no check starts without the flag.
        if (b != null && b.getBoolean("CAMERA_PERMISSION"))
            startPermissionCheck(pendingCallback);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            if (pendingCallback != null) {
                // Other request codes go to the default handling with no report to the listener.
                if (requestCode != PERMISSION_REQUEST_CODE)
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                else if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    finish();
                    pendingCallback.onPermissionGranted();
                } else if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    // The dialog cannot be dismissed: OK requests the camera again and re-enters
                    // this method, while Cancel finishes the activity and reports a denial.
                    showPermissionDialog("Acme requires access to this permission", new OnClickListener() {
                                @TargetApi(23) //android.os.Build.VERSION_CODES.M
                                public void onClick(DialogInterface dialog, int which) {
                                    requestPermissions(new String[]{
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

                    // Null or empty results, given when the request is interrupted, are reported
                    // as not invoked.
                    finish();
                    pendingCallback.onPermissionNotInvoked();
                }
            }
        } catch (Exception exp) {
            // Exceptions, including those from listener methods, are logged and not rethrown.
            Logger.error("Error ::onRequestPermissionsResult : ", exp.toString());
        }
    }
}
