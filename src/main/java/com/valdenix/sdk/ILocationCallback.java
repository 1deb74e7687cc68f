package com.valdenix.sdk;

/**
 * Told each location fix GPSTracker gets.
 */
public interface ILocationCallback {

    void onLocationUpdate(double latitude, double longitude);
}
