/*
 * Checks that GPS location is on and that the device has an acceptable network, and answers
 * JavaScript with the success strings "sucess" or "error". execute posts a PermissionRequestTask
 * to the UI thread, and once permission is granted, checkLocationAndNetwork runs. If GPS is off,
 * location settings open with request code 2001 and the callback is saved in the static
 * savedCallback. onActivityResult then re-checks, reopening settings until GPS is on. The
 * gpsEnabled field is shared state that checkGpsStatus writes and its callers read right after.
 */
package com.veldetra.plugin.NetworkPlugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONException;

import unnamed.Logger;

public class NetworkPlugin extends CordovaPlugin {
    public Activity     activity;
    public boolean           gpsEnabled = false;
    public ArrayList<String> entries    = new ArrayList<>();
    /**
     * Static, so every instance shares it; it holds the callback from the latest settings redirect
     * and is the one notifyError and notifySuccess answer.
     */
    public static CallbackContext savedCallback=null;

    /**
     * Sends "error" to the saved callback; if none was saved, the NullPointerException is caught
     * and dropped.
     */
    public static void notifyError()
    {
        try {
        savedCallback.success("error");
        }
        catch (Exception ex){
            ex.toString();
        }


    }

    @Override
    public boolean execute(final String action, CordovaArgs args, final CallbackContext callbackContext)
        throws JSONException {
        try {
            // The permission request and everything after it run on the UI thread; the action
            // filter lives in PermissionRequestTask, so any action returns true here.
            cordova.getActivity().runOnUiThread(new PermissionRequestTask(this, action, callbackContext));
            return true;
        }catch (Exception e){
            Logger.error("LoadBase64PDFPlugin::execute : ", e.toString() );
            return false;
        }
    }

    public void checkLocationAndNetwork(Activity activity, CallbackContext callbackContext) {

        // If checkGpsStatus throws, gpsEnabled keeps its previous value, because the exception is
        // swallowed there.
        checkGpsStatus(activity);
        if (gpsEnabled) {
            if (isNetworkConnected(activity)){
                callbackContext.success("sucess");
            }
            else {
                callbackContext.success("error");
            }
        } else {
            this.activity = activity;
            // The callback and activity are stored because the answer now comes from
            // onActivityResult, not from this call.
            savedCallback =callbackContext;
            // Registers this plugin so Cordova routes the settings screen's result to
            // onActivityResult below.
            cordova.setActivityResultCallback(this);
            activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 2001);
        }
    }

    public  void checkGpsStatus(Activity activity) {
        try {
            LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            // GPS counts as on only when the provider is both enabled and present in the device's
            // provider list.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && isGpsProviderAvailable(activity)) {
                Log.e("Sample", "gps is on ");
                gpsEnabled = true;
            } else {
                Log.e("Sample", "gps is off ");
                gpsEnabled = false;
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }


    /**
     * No active network gives false. Wi-Fi passes only if the connected access point is secured,
     * for example capabilities "[WPA2-PSK-CCMP][ESS]" give "WPA2" and true, while "[ESS]" gives
     * "NONE" and false. Mobile and any other type give true; isConnected only decides whether a
     * line is printed.
     */
    public final boolean isNetworkConnected(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null) {
            return false;
        }
        if (info.getTypeName().equalsIgnoreCase("WIFI")) {
            if (info.isConnected()) System.out.println("Connected to WiFi");
            // Only a secured Wi-Fi network is accepted
            String sec = getWifiSecurity(activity);
            return !sec.equals("NONE");
        } else if (info.getTypeName().equalsIgnoreCase("MOBILE")) {
            if (info.isConnected()) System.out.println("Connected to Mobile Data");
            return true;
        }
        return true;
    }

    /**
     * Finds the scan result whose BSSID is contained in the connected BSSID and classifies the
     * first match. If no scan result matches, including an empty scan list, the result is "NONE".
     */
    public  String getWifiSecurity(Activity activity) {
        WifiManager
            mainWifiObj = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> scanList = mainWifiObj.getScanResults();
        WifiInfo         currentWifi;

        currentWifi = mainWifiObj.getConnectionInfo();
        for (int i = 0; i < scanList.size(); i++) {
            for (ScanResult result : scanList) {
                if (currentWifi.getBSSID().contains(result.BSSID)) {
                    String capabilities = result.capabilities;

                    // The order matters: "WPA" is a substring of "WPA2" and "WPA3", so the more
                    // specific labels must be tested first.
                    if (capabilities.contains("WPA3")) {
                        return "WPA3";
                    } else if (capabilities.contains("WPA2")) {
                        return "WPA2";
                    } else if (capabilities.contains("WPA")) {
                        return "WPA";
                    } else if (capabilities.contains("WEP")) {
                        return "WEP";
                    } else {
                        return "NONE";
                    }
                }
            }
        }

        return "NONE";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only request code 2001 is handled, and the settings screen keeps reopening while GPS
        // stays off, so the saved callback is answered only once GPS is on.
        if (requestCode == 2001) {
            // Uses the activity stored in checkLocationAndNetwork, not the intent's data.
            checkGpsStatus(activity);
            if (gpsEnabled) {
                if (isNetworkConnected(activity)){
                    savedCallback.success("sucess");
                }
                else {
                    savedCallback.success("error");
                }
            } else {
                Intent intent2 = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                cordova.setActivityResultCallback(this);
                activity.startActivityForResult(intent2, 2001);
            }
        }
    }





  /**
   * Returns false when there is no LocationManager or no provider list, and otherwise reports
   * whether the GPS provider exists, whether or not it is enabled.
   */
  public static boolean isGpsProviderAvailable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }

        List<String> providers = lm.getAllProviders();
        if (providers == null) {
            return false;
        }

        return providers.contains(LocationManager.GPS_PROVIDER);
    }

  /**
   * Sends "sucess" to the saved callback; a missing callback throws and is caught.
   */
  public static void notifySuccess() {

    try {
      savedCallback.success("sucess");

    }

    catch (Exception ex) {
      ex.toString();
    }

  }


  /**
   * Static entry point used by PermissionCallback to report permission failures.
   */
  public static void reportError(NetworkPlugin plugin, String error, CallbackContext callbackContext) {
    plugin.sendError(error, callbackContext);
  }

  public final void sendError(final String error, final CallbackContext callbackContext) {
    cordova.getActivity().runOnUiThread(new Runnable() {
      public void run() {
        callbackContext.error(error);
      }
    });
  }

  /**
   * Posts an OK result with no payload, logging any exception from sending it.
   */
  public final void sendSuccess(final CallbackContext callbackContext) {
    cordova.getActivity().runOnUiThread(new Runnable() {
      public void run() {
        try {
          PluginResult pluginResult = new PluginResult(PluginResult.Status.OK);
          callbackContext.sendPluginResult(pluginResult);
        } catch (Exception ex) {
          Logger.error("exception::successCallback : ", ex.toString());
        }
      }
    });
  }
}
