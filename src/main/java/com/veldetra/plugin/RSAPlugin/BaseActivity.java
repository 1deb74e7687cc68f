/*
 * Runs a two-step permission gate for whatever callback is stored in the static
 * permissionCallback. When the activity is launched with a true PERMISSION extra, it requests
 * phone-state and fine-location permissions if either is missing, then checks that device location
 * is switched on. Dialogs offer the location or app settings screens when location is off or
 * permissions were refused. The final paths finish the activity and then call one of onGranted,
 * onDenied or onNotInvoked. Because the callback is static, it must be assigned before the
 * activity starts, and a newer request replaces it.
 */
package com.veldetra.plugin.RSAPlugin;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import unnamed.Logger;
import unnamed.PermissionCallback;

/**
 * Requests phone state and fine location permissions, checks that location
 * is switched on and reports the outcome to the static permission callback.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Shared by all instances. DeviceInfoRunnable assigns it before starting this activity, and
     * the dialog listeners read it when clicked.
     */
    public static PermissionCallback permissionCallback;

    /**
     * Lets onRequestPermissionsResult tell its own request apart; results with any other code go
     * to the superclass.
     */
    public static final int PERMISSION_REQUEST_CODE = 4880;

    /**
     * Returns true when location is switched off. From API 28 it asks LocationManager directly.
     * Below that it reads the secure LOCATION_MODE setting, and if that setting is missing it
     * reports location as enabled.
     */
    public final boolean isLocationDisabled() {

        LocationManager lm = (LocationManager)this.getSystemService(Context.LOCATION_SERVICE);

        if (Build.VERSION.SDK_INT >= 28) {
            return !lm.isLocationEnabled();
        } else {
            int locationMode = Settings.Secure.LOCATION_MODE_OFF;
            try {
                locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
                return locationMode == Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                Logger.log("BaseActivity::", e.toString());
                return false;
            }
        }

    }

    public void checkPermissionCallback(PermissionCallback permissionCallback) {
        try {
            // With no callback, no outcome could be reported, so the activity just closes.
            if(permissionCallback == null) {
                finish();
                return;
            }

            this.permissionCallback = permissionCallback;
            requestPermissionsIfNeeded(this.permissionCallback);
        } catch (Exception ex) {
            Logger.log("BaseActivity::checkIfSTORAGEPermissionAcquired : ", ex.toString());
        }
    }


    /**
     * Returns false if either permission is not granted. If a check throws, the exception is
     * logged and the true value of flag is returned.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final boolean hasRequiredPermissions() {

        boolean flag = true;

        try {

            int read_phone_state = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            int location = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);

            if (read_phone_state != PackageManager.PERMISSION_GRANTED) {
                return false;
            }

            if (location != PackageManager.PERMISSION_GRANTED) {
                return false;
            }

        } catch (Exception ex1) {
            Logger.log("BA::cIUGP : ", ex1.toString());
        }

        return flag;
    }

    /**
     * When either permission is missing, it requests both and leaves the outcome to
     * onRequestPermissionsResult. Otherwise it goes straight to the location check and ends with a
     * callback. Any exception finishes the activity and reports onDenied.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final void requestPermissionsIfNeeded(PermissionCallback permissionCallback) {

        if(permissionCallback == null) return;

        try {

            if (!hasRequiredPermissions()) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION
                }, PERMISSION_REQUEST_CODE);
            } else {
                if (isLocationDisabled()) {

                    showDialog("App requires hardware location permission.",
                            new DialogInterface.OnClickListener() {
                                @TargetApi(Build.VERSION_CODES.M)
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(intent);
                                    finish();
                                    // Reports onNotInvoked rather than onGranted, because the user
                                    // was sent to settings and this activity ends without waiting
                                    // for the result.
                                    BaseActivity.permissionCallback.onNotInvoked();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                    BaseActivity.permissionCallback.onDenied();
                                }
                            }, "GO SETTINGS");

                } else {
                    finish();
                    // finish runs before the callback, so the callback's work starts while this
                    // activity is closing.
                    permissionCallback.onGranted();
                }
            }
        }catch (Exception ex){
            Logger.log("requestCameraPermission : ", ex.toString());
            finish();
            permissionCallback.onDenied();
        }

    }

    /**
     * Builds a dialog with a caller-named positive button and a Cancel negative button. Dismissing
     * it with back or an outside touch is routed to negListener as if Cancel were pressed, so
     * cancel and deny take the same path.
     */
    public final void showDialog(String message,DialogInterface.OnClickListener posListener,
                            final DialogInterface.OnClickListener negListener,String posBtn){
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(posBtn, posListener)
                .setNegativeButton(android.R.string.cancel, negListener)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (negListener != null) {
                            negListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    }
                })
                .create()
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Only a launch with PERMISSION set to true starts the flow; any other launch leaves the
        // activity open with nothing to report.
        if (bundle != null && bundle.getBoolean("PERMISSION")) {
            checkPermissionCallback(permissionCallback);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        try {

            // Without a callback the result is dropped and the activity stays open.
            if (permissionCallback == null) return;

            if(requestCode != PERMISSION_REQUEST_CODE){
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
            }

            // Both results must be granted, in request order: index 0 is phone state and index 1
            // is fine location.
            if (grantResults != null && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                if (isLocationDisabled()) {
                    showDialog("App requires hardware location permission.",
                            new DialogInterface.OnClickListener() {
                                @TargetApi(Build.VERSION_CODES.M)
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(intent);
                                    finish();
                                    permissionCallback.onNotInvoked();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                    permissionCallback.onDenied();
                                }
                            }, "GO SETTINGS");

                } else {
                    finish();
                    permissionCallback.onGranted();
                }

            } else {

                // shouldShowRequestPermissionRationale returns false after a permanent refusal, so
                // in that case only the app settings screen can grant access. If it is true for
                // either permission, the user is offered another request.
                boolean showRationale =
                        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE);


                if (!showRationale) {

                    showDialog("App requires access to this permission",new DialogInterface.OnClickListener() {
                        @TargetApi(Build.VERSION_CODES.M)
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens this app's page in system settings, addressed by a package:
                            // uri built from the package name.
                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                            finish();
                            permissionCallback.onNotInvoked();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            permissionCallback.onDenied();
                        }
                    }, "GO SETTINGS");

                } else {

                    showDialog("App requires access to this permission",new DialogInterface.OnClickListener() {
                        @TargetApi(Build.VERSION_CODES.M)
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Asks again with the same request code, so the answer comes back
                            // through this method while the activity stays open.
                            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.ACCESS_FINE_LOCATION
                            }, PERMISSION_REQUEST_CODE);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            permissionCallback.onDenied();
                        }
                    }, "OK");
                }
            }
        }catch (Exception e){
            Logger.log("Error ::onRequestPermissionsResult : ",e.toString());
        }
    }
}
