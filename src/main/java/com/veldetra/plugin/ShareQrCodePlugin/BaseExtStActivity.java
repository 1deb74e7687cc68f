/*
 * Screen that asks for write access to external storage on behalf of whoever stored a
 * PermissionCallback in the static field and started it with EXTERNAL_STORAGE_PERMISSION set to
 * true. onCreate passes that callback on; if access is already held the activity finishes and
 * onGranted runs, otherwise the system prompt appears and onRequestPermissionsResult maps the
 * answer to onGranted, a retry dialog that can end in onDenied, or onNotInvoked. In every path
 * that reaches the callback, finish is called before the callback method runs.
 */
package com.veldetra.plugin.ShareQrCodePlugin;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;

import unnamed.PermissionCallback;

public class BaseExtStActivity extends Activity {
    public static final int STORAGE_PERMISSION_REQUEST_CODE = 4889;

    /**
     * Static so the caller can set it before startActivity; it outlives the activity and is
     * replaced by the next caller.
     */
    public static PermissionCallback permissionCallback;


    /**
     * With no callback there is no one to report to, so the activity simply closes.
     */
    public void handlePermissionCallback(PermissionCallback b) {

        try {
            if (b == null) {
                finish();
            } else {
                permissionCallback = b;
                requestStoragePermission(permissionCallback);
            }
        } catch (Exception e) {

        }

    }


    /**
     * Checks first, so access already held ends the activity with onGranted and no prompt; an
     * exception while requesting is reported as onDenied.
     */
    @TargetApi(23)
    public final void requestStoragePermission(PermissionCallback b) {
        if (b == null)
            return;
        try {

            if (!hasStoragePermission()) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        STORAGE_PERMISSION_REQUEST_CODE);
            } else {
                finish();
                b.onGranted();
            }

        } catch (Exception e) {
            finish();
            b.onDenied();
        }

    }


    /**
     * Not cancelable, so the user must choose OK or Cancel; tapping outside does not dismiss it.
     */
    public final void showMessageDialog(String message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        new AlertDialog.Builder(BaseExtStActivity.this)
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
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getBoolean returns false when the extra is absent, and then the activity stays open
            // without requesting anything.
            boolean status = bundle.getBoolean("EXTERNAL_STORAGE_PERMISSION");
            if (status) {
                handlePermissionCallback(permissionCallback);
            }
        }
    }

    /**
     * Back is ignored so the screen can end only through one of the permission outcomes that
     * notify the callback.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        try {
            if (permissionCallback != null) {
                if (requestCode == STORAGE_PERMISSION_REQUEST_CODE) {
                    // Only the first result is checked, since a single permission is requested.
                    if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        finish();
                        permissionCallback.onGranted();

                    } else if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {

                        // On denial an explanation appears; OK repeats the request with the same
                        // code so the answer returns here again, and Cancel finishes with
                        // onDenied.
                        showMessageDialog("App requires access to this permission", new DialogInterface.OnClickListener() {
                                    @TargetApi(23)
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST_CODE);
                                    }
                                }
                                , new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                        permissionCallback.onDenied();
                                    }
                                });
                    } else {
                        // An empty or missing grantResults array, which the system delivers when
                        // the request is interrupted, is reported as onNotInvoked.
                        finish();
                        permissionCallback.onNotInvoked();
                    }
                } else {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        } catch (Exception e) {
        }


    }

    /**
     * A failure of the check itself counts as granted; only an explicit not-granted answer returns
     * false.
     */
    @TargetApi(23)
    public final boolean hasStoragePermission() {
        try {

            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }

        } catch (Exception e) {
        }
        return true;
    }
}
