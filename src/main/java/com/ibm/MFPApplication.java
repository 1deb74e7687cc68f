/*
 * Sets up the app process. On creation it first registers lifecycle callbacks that mark activity
 * windows as secure, then starts the Worklight client, logger and analytics with network and
 * lifecycle device events, and parses the Cordova config.xml into configParser. hasSplashScreen
 * reads that parsed plugin list, so it works only after onCreate has finished.
 */
package com.ibm;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.WindowManager;

import com.worklight.androidgap.api.WL;
import com.worklight.common.Logger;
import com.worklight.common.WLAnalytics;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.PluginEntry;

import java.util.ArrayList;

public class MFPApplication extends Application {
    public ConfigXmlParser configParser;

    /**
     * Scans the plugin entries parsed from config.xml and returns true as soon as one uses the
     * Cordova SplashScreen class, false if none does.
     */
    @SuppressWarnings("unused")
    public Boolean hasSplashScreen() {
        ArrayList<PluginEntry> plugins = configParser.getPluginEntries();
        for (PluginEntry thisPlugin : plugins) {
            if (thisPlugin.pluginClass.equals("org.apache.cordova.splashscreen.SplashScreen"))
                return true;
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered before the SDK setup, so every activity created after this point is covered.
        disableScreenCapture();
        try {
            WL.createInstance(this);
            Logger.setContext(this);
            WLAnalytics.init(this);
            WLAnalytics.addDeviceEventListener(WLAnalytics.DeviceEvent.NETWORK);
            WLAnalytics.addDeviceEventListener(WLAnalytics.DeviceEvent.LIFECYCLE);
            configParser = new ConfigXmlParser();
            configParser.parse(this);
        } catch (Exception e) {
            // Initialization failures stop start-up
            throw new RuntimeException(e);
        }
    }

     /**
      * FLAG_SECURE keeps window content out of screenshots, screen recordings and non-secure
      * displays; it is set at creation and set again on resume, pause and stop.
      */
     public final void disableScreenCapture() {
         registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
             @Override
             public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                 activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
             }

             @Override
             public void onActivityResumed(Activity activity) {
                 // Forbid capturing screen (or from recent apps)
                 activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
             }

             @Override
             public void onActivityPaused(Activity activity) {
                 activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
             }

             @Override
             public void onActivityStopped(Activity activity) {
                 activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
             }

             // Start, save-state and destroy need no action, since the flag set at creation stays
             // on the window.
             @Override
             public void onActivityStarted(Activity activity) {

             }

             @Override
             public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

             }

             @Override
             public void onActivityDestroyed(Activity activity) {

             }
         });
     }
}
