/*
 * Requests storage and camera permissions from the Android activity, closes the activity and
 * reports the outcome to a PermissionCallback. onCreate reads the static pendingCallback only when
 * the launching intent carries a true STORAGE_PERMISSION extra, so that field must hold a callback
 * before the activity starts. checkStoragePermission stores the callback and asks the system for
 * the three permissions only if one is missing. The system's answer returns through
 * onRequestPermissionsResult, which either reports onGranted or onDenied, or shows a dialog that
 * lets the user retry or give up with onError.
 */
package cordova.plugin.Html2pdf;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.Logger;
import unnamed.PermissionCallback;

public class BaseActivity extends AppCompatActivity {
    /**
     * Request code that links each requestPermissions call to its case in
     * onRequestPermissionsResult; other codes go to the superclass.
     */
    public static final int PERMISSION_STORAGE = 4881;
    /**
     * Static, so a callback assigned before the activity exists reaches onCreate and the result
     * handler; nothing here resets it, so a later launch without a new assignment reuses the old
     * callback.
     */
    public static PermissionCallback pendingCallback;



    /**
     * A null callback closes the activity at once, since no one could receive a result; otherwise
     * the callback is kept for onRequestPermissionsResult.
     */
    public void checkStoragePermission(PermissionCallback permissionCallback) {
        try {
            if (permissionCallback == null) {
                finish();
                return;
            }
            pendingCallback = permissionCallback;

            requestStoragePermission(pendingCallback);
        } catch (Exception e) {
            Logger.log("BaseActivity::checkIfSTORAGEPermissionAcquired : ", e.toString());
        }
    }

    @TargetApi(23)
    public final boolean hasRequiredPermissions() {
        try {
            int readStoragePermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int storagePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
            if (readStoragePermission != PackageManager.PERMISSION_GRANTED || storagePermission != PackageManager.PERMISSION_GRANTED
                    || cameraPermission != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        } catch (Exception e) {
            Logger.log("BA::cIUGP : ", e.toString());
        }
        return true;
    }

    /**
     * Performs the same three checks with the same results as hasRequiredPermissions, including
     * true after a logged exception.
     */
    @TargetApi(23)
    public final boolean hasAllRequiredPermissions() {
        try {
            int storagePermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int writeStoragePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
            if (storagePermission != PackageManager.PERMISSION_GRANTED || writeStoragePermission != PackageManager.PERMISSION_GRANTED
                    || cameraPermission != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        } catch (Exception e) {
            Logger.log("BA::cIUGP : ", e.toString());
        }
        return true;
    }


    @TargetApi(23)
    public final void requestStoragePermission(PermissionCallback permissionCallback) {
        if (permissionCallback == null) {
            return;
        }
        try {
            if (!hasRequiredPermissions()) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA,
                }, PERMISSION_STORAGE);
            } else {
                finish();
                permissionCallback.onGranted();

            }
        } catch (Exception e) {
            Logger.log("requestStoragePermission : ", e.toString());
            finish();
            permissionCallback.onError();
        }

    }
    /**
     * The OK and Cancel labels are fixed, and each listener is handed to the dialog unchanged.
     */
    public final void showPermissionRationale(String message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", cancelListener)
                .create()
                .show();
    }

    /**
     * An empty array yields true, so callers must check the length first, as
     * onRequestPermissionsResult does.
     */
    private static boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // Without a true extra, no request is made and the activity stays open.
        if (extras != null && extras.getBoolean("STORAGE_PERMISSION")) {
            checkStoragePermission(pendingCallback);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        try {
            // Results are ignored while no callback is stored, and the activity is not finished.
            if (pendingCallback != null) {
                switch (requestCode) {
                    case PERMISSION_STORAGE: {
                        // Every entry must be granted. An empty result, such as from an
                        // interrupted request, falls through to onDenied.
                        if (grantResults != null
                                && grantResults.length > 0
                                && allGranted(grantResults)) {

                            finish();
                            pendingCallback.onGranted();

                        } else if (grantResults != null && grantResults.length > 0) {
                            showPermissionRationale("Examplebank requires access to this permission",
                                    new DialogInterface.OnClickListener() {
                                        @TargetApi(23)
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                    ,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA,
                                            }, PERMISSION_STORAGE);

                                        }
                                    }, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                            pendingCallback.onError();

                                        }
                                    });
                        } else {
                            finish();
                            pendingCallback.onDenied();
                        }
                        break;
                    }

                    // Any other request code goes to the superclass, and no callback method is
                    // called.
                    default: {
                        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    }

                }
            }
        } catch (Exception e) {
            Logger.log("Error ::onRequestPermissionsResult : ", e.toString());
        }

    }

}
