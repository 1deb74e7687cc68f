package cordova.plugin.base64pdfmanager;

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
 * Activity that exists only to run the storage permission flow. It finishes itself before it
 * notifies the listener, except when the retry dialog is shown.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Request code used for the storage permission request and the
     * listener that is notified of its result.
     */
    public static final int STORAGE_REQUEST_CODE = 4880;
    /**
     * Static so that a listener set before startActivity can reach the new activity instance,
     * which reads it in onCreate. It holds one request at a time, and a newer request replaces an
     * older one.
     */
    public static PermissionListener pendingCallback;

    /**
     * Check for storage permission is explicitly granted or not
     *
     * @param onPermissionListener
     */
    public void checkStoragePermission(PermissionListener onPermissionListener) {

        try {
            // With no listener there is nobody to report to, so the activity just closes.
            if (onPermissionListener == null) {
                finish();
                return;
            }

            // store callback fn in a temporary variable and then request permission
            pendingCallback = onPermissionListener;
            requestStoragePermission(pendingCallback);

        } catch (Exception e) {
            Logger.error("BaseActivity::checkIfSTORAGEPermissionAcquired : ", e.toString());
        }
    }

    /**
     * Check for storage permission is explicitly granted or not
     *
     * @return boolean
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final boolean hasStoragePermission() {

        int readPermission;
        int writePermission;

        try {
            readPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            // Both read and write must be granted. If either one is missing, the result is false.
            if (readPermission != PackageManager.PERMISSION_GRANTED || writePermission != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        } catch (Exception e) {
            // An exception here is only logged, and the method then returns true.
            Logger.error("BA::cIUGP : ", e.toString());
        }

        return true;
    }


    /**
     * Checks whether the storage permissions are granted by the user or not.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final boolean hasStoragePermissionGranted() {
        // Same check as hasStoragePermission.
        int readPermission;
        int writePermission;

        try {
            readPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (readPermission != PackageManager.PERMISSION_GRANTED || writePermission != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        } catch (Exception e) {
            Logger.error("BA::cIUGP : ", e.toString());
        }

        return true;
    }

	/**
     * It requests(asks) user for storage permission, if not granted.
     * Otherwise the listener is notified right away.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final void requestStoragePermission(PermissionListener onPermissionListener) {

        if (onPermissionListener == null) return;

        try {
            // The request is asynchronous. Its result arrives in onRequestPermissionsResult under
            // STORAGE_REQUEST_CODE.
            if (!hasStoragePermission()) {

                requestPermissions(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                        }, STORAGE_REQUEST_CODE);
            } else {
                // The activity finishes before the listener runs, so the listener must not rely on
                // this activity staying alive.
                if (pendingCallback == onPermissionListener) pendingCallback = null;
                finish();
                onPermissionListener.onPermissionGranted();
            }
        } catch (Exception e) {
            Logger.error("requestStoragePermission : ", e.toString());
            // Any failure while requesting is reported to the listener as a denial.
            if (pendingCallback == onPermissionListener) pendingCallback = null;
            finish();
            onPermissionListener.onPermissionDenied();
        }
    }

    /**
     * method to instantiate alertDialog
     * @param message
     * @param positiveClickListener
     * @param negativeClickListener
     */
    public final void showPermissionDialog(String message, DialogInterface.OnClickListener positiveClickListener, DialogInterface.OnClickListener negativeClickListener) {

        new AlertDialog.Builder(BaseActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", positiveClickListener)
                .setNegativeButton("Cancel", negativeClickListener)
                .create()
                .show();
    }

    /**
     * This function overrides onCreate function of the Activity.
     * If the intent asks for the storage permission, it checks the permission
     * for the pending listener.
     *
     * @param savedInstanceState stores the current state of activity
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        boolean checkStoragePermission;

        if (bundle != null) {
            // ActionRunner sets this extra. A missing key reads as false, and then no permission
            // flow starts.
            checkStoragePermission = bundle.getBoolean("STORAGE_PERMISSION");
            if (checkStoragePermission) {
                checkStoragePermission(pendingCallback);
            }
        }

    }


    /**
     * This function overrides onRequestPermissionsResult function which takes
     * request code ;permissions from the user and grantResults.
     * <p>
     * For the storage request code it checks if the grantResults
     * is not null and it's length is greater than 0, then if the result is granted.
     * if its the case then it notifies success.
     * in other case it notifies the error.
     * <p>
     * In case user has rejected the permission it shows him the dialog
     * with an explanation why this permission is required.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        try {
            // With no pending listener, every result is ignored, including results for other
            // request codes.
            if (pendingCallback != null) {

                if (requestCode == STORAGE_REQUEST_CODE) {

                    // Only grantResults[0] is checked. It belongs to WRITE_EXTERNAL_STORAGE, the
                    // first permission in the request array.
                    if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        PermissionListener callback = pendingCallback;
                        pendingCallback = null;
                        finish();
                        callback.onPermissionGranted();
                    } else if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {

                        // On denial, OK asks again with the same code, so this method runs again.
                        // Cancel reports the denial.
                        showPermissionDialog(
                                "Acme Finance requires access to this permission",
                                new DialogInterface.OnClickListener() {
                                    @TargetApi(Build.VERSION_CODES.M)
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        requestPermissions(new String[]{
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.READ_EXTERNAL_STORAGE
                                        }, STORAGE_REQUEST_CODE);
                                    }
                                },
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        PermissionListener callback = pendingCallback;
                                        pendingCallback = null;
                                        finish();
                                        callback.onPermissionDenied();
                                    }
                                });

                    } else {
                        // An empty grantResults, for example from an interrupted request, is
                        // reported as not invoked.
                        PermissionListener callback = pendingCallback;
                        pendingCallback = null;
                        finish();
                        callback.onPermissionNotInvoked();
                    }

                } else {
                    // Other request codes go to the default handling.
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
        catch (Exception e)
        {
            Logger.error("Error ::onRequestPermissionsResult : ", e.toString());
        }
    }
}
