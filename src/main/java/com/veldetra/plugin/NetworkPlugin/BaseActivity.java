package com.veldetra.plugin.NetworkPlugin;

import android.Manifest;
import android.os.Bundle;

import unnamed.PermissionCallback;
import unnamed.PermissionListener;

/**
 * Activity that exists only to run the location permission flow for NetworkPlugin: SimEvent's
 * permission flow, asking for ACCESS_FINE_LOCATION and reporting to the plugin's PermissionListener.
 */
public class BaseActivity extends com.veldetra.plugin.SimEvent.BaseActivity {

    /**
     * Set by the plugin before it starts this activity. A newer request replaces an older one.
     */
    public static PermissionListener permissionListener;

    @Override
    protected String requiredPermission() {
        return Manifest.permission.ACCESS_FINE_LOCATION;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.getBoolean("LOCATION_PERMISSION")) {
            PermissionListener listener = permissionListener;
            storageCallback = listener == null ? null : new PermissionCallback() {
                @Override
                public void onGranted() {
                    listener.onPermissionGranted();
                }

                @Override
                public void onDenied() {
                    listener.onPermissionDenied();
                }

                @Override
                public void onNotInvoked() {
                    listener.onPermissionNotInvoked();
                }
            };
            getIntent().putExtra("PERMISSION", true);
        }
        super.onCreate(savedInstanceState);
    }
}
