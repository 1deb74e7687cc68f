/*
 * Obtains the device position from the network and GPS providers and forwards later fixes to an
 * ILocationCallback. The constructor calls getLocation at once; it checks which providers are
 * enabled, registers this object for updates and caches the last known fix. getLatitude and
 * getLongitude read that cached fix, while onLocationChanged only passes new fixes to the callback
 * and does not update it. stopUpdates ends the registrations made by getLocation. The class is
 * used as a plain object built with a Context, and onBind returns null.
 */
package com.valdenix.sdk.services;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;

import com.valdenix.sdk.ILocationCallback;
import com.valdenix.sdk.utils.CustomLogs;

public class GPSTracker extends Service implements LocationListener {
    /**
     * Supplies the LocationManager and hosts the settings dialog, so it must be able to show
     * dialogs and start activities.
     */
    public final Context context;

    // status of GPS provider
    public boolean gpsEnabled = false;

    // status of Network provider
    public boolean networkEnabled = false;

    // whether at least one of the GPS and Network providers is enabled
    public boolean hasProvider = false;

    // GPS coordinates
    public double latitude;
    public double longitude;

    /**
     * Updates are delivered at most every 60000 ms and only after a move of at least 10 m.
     */
    public static final long MIN_DISTANCE_METERS = 10;
    public static final long MIN_TIME_MS = 1000 * 60;

    public ILocationCallback callback;

    public LocationManager locationManager;
    /**
     * Set only by getLocation from getLastKnownLocation, so it stays null until a provider has a
     * cached fix.
     */
    public Location lastLocation;

    public GPSTracker(Context context, ILocationCallback callback) {
        this.context = context;
        this.callback = callback;
        getLocation();
    }

    /**
     * Refreshes the field from lastLocation; with no fix it returns the stored value, which is 0.0
     * unless a fix was read earlier.
     */
    public double getLatitude() {
        if (lastLocation != null) {
            latitude = lastLocation.getLatitude();
        }

        return latitude;
    }

    public Location getLocation() {
        try {
            locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);

            //Getting GPS status
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            //Getting Network status
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // With neither provider enabled, hasProvider keeps its value and the method returns
            // without registering for updates.
            if (gpsEnabled || networkEnabled) {
                //At least one provider is available
                hasProvider = true;
            } else {
                //No valid provider available
                return lastLocation;
            }

            // The network provider is tried first; its registration stays in place even when it
            // yields no last known fix.
            if (networkEnabled) {
                locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        MIN_TIME_MS,
                        MIN_DISTANCE_METERS, this);
                if (locationManager != null) {
                    this.lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (lastLocation != null) {
                        latitude = lastLocation.getLatitude();
                        longitude = lastLocation.getLongitude();
                    }
                }
            }
            //Get location using GPS Services
            if (gpsEnabled) {
                // GPS is registered only when the network gave no cached fix, so an instance may
                // hold one or two registrations.
                if (this.lastLocation == null) {
                    locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            MIN_TIME_MS,
                            MIN_DISTANCE_METERS, this);
                    if (locationManager != null) {
                        this.lastLocation = locationManager.getLastKnownLocation(LocationManager
                                .GPS_PROVIDER);
                        if (lastLocation != null) {
                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();
                        }

                    }
                }
            }
        } catch (Exception e) {
            // Errors, such as a SecurityException when location permission is missing, are only
            // logged, and the current lastLocation, possibly null, is returned.
            CustomLogs.logMessage("Error", e.getMessage());
        }
        return lastLocation;
    }

    /**
     * Stop using GPS listener
     * Calling this function will stop using GPS in your app
     */
    public void stopUpdates() {
        if (locationManager != null) {
            // Removes this listener from every provider it was registered with, network and GPS
            // alike.
            locationManager.removeUpdates(GPSTracker.this);
        }
    }

    public double getLongitude() {
        if (lastLocation != null) {
            longitude = lastLocation.getLongitude();
        }

        // return longitude
        return longitude;
    }

    /**
     * Function to show settings alert dialog
     * On pressing Settings button will lauch Settings Options
     */
    public void showSettingsAlert() {
        // Builds the dialog on the stored context: Settings opens the system location settings and
        // Cancel only closes the dialog.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        alertDialog.setTitle("GPS is settings");

        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");

        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                context.startActivity(intent);
            }
        });

        // On pressing Cancel button
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alertDialog.show();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Null fixes are skipped; each non-null fix goes to the callback with its coordinates,
        // leaving lastLocation, latitude and longitude unchanged.
        if (location != null) {
            callback.onLocationUpdate(location.getLatitude(), location.getLongitude());
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    /**
     * Reflects the provider check made by getLocation; the flag is only ever set to true, so it
     * does not follow later changes in provider state.
     */
    public boolean canGetLocation() {
        return this.hasProvider;
    }
}
