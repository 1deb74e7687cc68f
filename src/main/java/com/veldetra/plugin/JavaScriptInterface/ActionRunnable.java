/*
 * Runs one JavaScript plugin action on the UI thread. The constructor captures the plugin, the
 * action name, the Cordova callback and the argument array. run() compares the name, ignoring
 * case, against each supported action in turn. Each branch answers the callback directly, or
 * passes the work to one of four kinds of handler: a small Runnable posted to the main looper, a
 * permission listener stored in IDBICordovaActivity.webFramework, the plugin's own
 * pendingCallback, or a Play Core update task whose listeners call the two static helpers at the
 * end. Most failures inside a branch are logged and answered with an "ERROR"-style success string
 * rather than callback.error.
 */
package com.veldetra.plugin.JavaScriptInterface;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.display.DisplayManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.Display;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.jalvovik.IDBI.IDBICordovaActivity;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DualSimManager;
import unnamed.Logger;

import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static com.veldetra.plugin.JavaScriptInterface.IDBIJavascriptInterface.PHONE_CALL_REQUEST_CODE;
import static com.veldetra.plugin.JavaScriptInterface.IDBIJavascriptInterface.SMS_PERMISSION_REQUEST_CODE;
import static com.veldetra.plugin.JavaScriptInterface.IDBIJavascriptInterface.applyThemeFromJs;
import static com.veldetra.plugin.JavaScriptInterface.IDBIJavascriptInterface.checkAdbEnabled;
import static com.veldetra.plugin.JavaScriptInterface.IDBIJavascriptInterface.checkDevelopmentSettings;
import static com.veldetra.plugin.JavaScriptInterface.IDBIJavascriptInterface.getAppContext;
import static com.veldetra.plugin.JavaScriptInterface.IDBIJavascriptInterface.sendKeySmsDualSim;
import static com.veldetra.plugin.JavaScriptInterface.IDBIJavascriptInterface.setAppContext;
import static com.veldetra.plugin.JavaScriptInterface.IDBIJavascriptInterface.triggerMaliciousCheck;

/**
 * Keeps the four values that the helper Runnables and permission listeners read back through this
 * object; the fields are public so those classes can reach runner.plugin, runner.args and
 * runner.callback.
 */
class ActionRunnable implements Runnable {
    public final IDBIJavascriptInterface plugin;
    public final String actionName;
    public final CallbackContext callback;
    public final JSONArray args;

    public ActionRunnable(IDBIJavascriptInterface plugin, String actionName, CallbackContext callback, JSONArray args) {
        this.plugin = plugin;
        this.actionName = actionName;
        this.callback = callback;
        this.args = args;
    }

    @Override
    public void run() {
        // A null action does nothing and leaves the callback unanswered, because equalsIgnoreCase
        // below would otherwise throw.
        if (actionName == null) return;
        // Stores the current activity as the plugin's appContext before any branch calls
        // getAppContext, which just returns that field.
        setAppContext(plugin, this.plugin.cordova.getActivity());
        // The branches are separate if statements, not else-if chains. Every action name differs
        // from the others even when case is ignored, so at most one branch matches.
        if (actionName.equalsIgnoreCase("getSelectUPIStatus")) {
            try {
                // Reads the intent that launched the host activity. handleUpiIntent posts its
                // query values to the page, and success is sent only when an intent exists, so a
                // null intent leaves the callback unanswered.
                Intent intentObj = IDBICordovaActivity.getInstance().getIntent();
                if (intentObj != null) {
                    this.plugin.handleUpiIntent(intentObj);
                    this.callback.success("Success Fully Executed getSelectUPIStatus");
                }
            } catch (Exception ex) {
                Logger.logDebug("DMP::execute:i : ", ex.toString());
            }
        }
        if (actionName.equalsIgnoreCase("drawerInvisible")) {
            try {
                // Drawer views must be changed on the main thread, so hiding the drawer is posted
                // to the activity's main looper; DrawerInvisibleRunnable answers the callback.
                new Handler(this.plugin.cordova.getActivity().getMainLooper()).post(new DrawerInvisibleRunnable(this));
            } catch (Exception ex) {
                Logger.logDebug("DMP::execute:i : ", ex.toString());
            }
        }
        if (actionName.equalsIgnoreCase("Phonecall")) {
            try {
                // The listener holds this runner, so a later permission result can dial
                // args[0].mobileno. On the normal path this branch itself sends no reply.
                IDBICordovaActivity.webFramework = new PhoneCallPermissionListener(this);
                // PHONE_CALL_REQUEST_CODE (1001) sets this request apart from the READ_PHONE_STATE
                // requests, which use SMS_PERMISSION_REQUEST_CODE (2002).
                ActivityCompat.requestPermissions(IDBICordovaActivity.getInstance(), new String[]{CALL_PHONE}, PHONE_CALL_REQUEST_CODE);
            } catch (Exception ex) {
                Logger.logDebug("DMP::execute:i : ", ex.toString());
                this.callback.success("ERROR");
            }
        }
        if (actionName.equalsIgnoreCase("getDeviceDetails")) {
            try {
                String deviceId = "";
                // ANDROID_ID serves as the device identifier and fills both the IMEI and DeviceId
                // keys below.
                deviceId = android.provider.Settings.Secure.getString(getAppContext(plugin).getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID);

                TelephonyManager telephonyManager = (TelephonyManager) getAppContext(plugin).getSystemService(Context.TELEPHONY_SERVICE);
                WifiManager wifiManager = (WifiManager) IDBICordovaActivity.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wInfo = wifiManager.getConnectionInfo();

                String macAddress = wInfo.getMacAddress();
                String deviceModelName = Build.MODEL;
                String androidVersion = Build.VERSION.RELEASE;
                String manufacturer = Build.MANUFACTURER;

                final JSONObject details = new JSONObject();
                try {
                    details.put("IMEI", deviceId);
                    details.put("DeviceId", deviceId);
                    details.put("MacAddress", macAddress);
                    details.put("device_model", deviceModelName);
                    details.put("android_version", androidVersion);
                    details.put("manufacturer", manufacturer);

                    // Posted to the main looper because DeviceDetailsRunnable calls loadUrl on the
                    // WebView. It sends the details both to the page's setDeviceDetails function
                    // and in the callback text.
                    new Handler(Looper.getMainLooper()).post(new DeviceDetailsRunnable(this, details));
                } catch (JSONException exception) {
                    this.callback.success("ERROR 1 ");
                }

            } catch (Exception ex) {
                Logger.logDebug("DMP::execute:i : ", ex.toString());
                this.callback.success("ERROR");
            }
        }
        if (actionName.equalsIgnoreCase("setSMSData")) {
            try {
                String deviceId = android.provider.Settings.Secure.getString(getAppContext(plugin).getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID);
                TelephonyManager telephonyManager = (TelephonyManager) getAppContext(plugin).getSystemService(Context.TELEPHONY_SERVICE);
                // args[0] must be an object holding smsKeyWord and custId. A missing key throws
                // JSONException, which the catch only logs, so the callback gets no reply.
                JSONObject obj = args.getJSONObject(0);
                String smsKeyword = obj.getString("smsKeyWord");
                String custId = obj.getString("custId");
                int permissionCheck;

                // READ_PHONE_STATE is checked because setSmsData may call
                // TelephonyManager.getDeviceId on Android 9 and below.
                permissionCheck = ContextCompat.checkSelfPermission(plugin.cordova.getActivity(), READ_PHONE_STATE);

                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    // Without the permission the work waits: the listener keeps the captured
                    // values and runs setSmsData once the permission is granted.
                    IDBICordovaActivity.webFramework = new SetSmsDataPermissionListener(this, telephonyManager, deviceId, smsKeyword, custId);
                    ActivityCompat.requestPermissions(IDBICordovaActivity.getInstance(), new String[]{READ_PHONE_STATE}, SMS_PERMISSION_REQUEST_CODE);
                } else {
                    // When the permission is already held, setSmsData builds the SMS text, stores
                    // it and pushes it to the page, and then the callback reports success.
                    plugin.setSmsData(telephonyManager, deviceId, smsKeyword, custId);
                    this.callback.success("Success Fully Executed setSMSData 2");
                }

            } catch (Exception ex) {
                Logger.logDebug("DMP::execute:i : ", ex.toString());
            }

        }

        if (actionName.equalsIgnoreCase("sendKeySMSDualSim")) {
            try {
                String deviceId = android.provider.Settings.Secure.getString(getAppContext(plugin).getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

                TelephonyManager telephonyManager = (TelephonyManager) getAppContext(plugin).getSystemService(Context.TELEPHONY_SERVICE);
                // args[0] holds subid (lower case here, unlike the SubId key that sendSMSdualsim
                // reads), smsKeyWord and custId.
                JSONObject obj = args.getJSONObject(0);
                String SubId = obj.getString("subid");
                String smsKeyWord = obj.getString("smsKeyWord");
                String custId = obj.getString("custId");
                int permissionCheck;

                // Same permission gate as setSMSData. It checks against appContext, which run()
                // set to the same activity.
                permissionCheck = ContextCompat.checkSelfPermission(getAppContext(plugin), READ_PHONE_STATE);

                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    // On this waiting path, SendKeySmsPermissionListener later calls
                    // sendKeySmsDualSim with these same captured values, with ANDROID_ID in the
                    // deviceId position.
                    IDBICordovaActivity.webFramework = new SendKeySmsPermissionListener(this, telephonyManager, smsKeyWord, custId, deviceId, SubId);
                    ActivityCompat.requestPermissions(IDBICordovaActivity.getInstance(), new String[]{READ_PHONE_STATE}, SMS_PERMISSION_REQUEST_CODE);
                } else {
                    sendKeySmsDualSim(plugin, telephonyManager, smsKeyWord, custId, deviceId, SubId);
                    this.callback.success("Success Fully Executed sendKeySMSDualSim 2");
                }
            } catch (Exception ex) {
                Logger.logDebug("DMP::execute:i : ", ex.toString());
            }
        }

        if (actionName.equalsIgnoreCase("checkDualSIM")) {
            try {
                JSONObject dualSimStatus = new JSONObject();
                try {
                    // A new DualSimManager replaces the plugin's field on each call.
                    // DualSimSendSmsRunnable sends through this instance, so checkDualSIM must run
                    // before sendSMSdualsim.
                    plugin.dualSimManager = new DualSimManager(getAppContext(plugin));
                    boolean isSupport = plugin.dualSimManager.supportsSubscriptions();
                    // isDualSim is "Y" only when subscriptions are supported, the manager reports
                    // dual SIM, and the SIM count is above 1; every other case gets "N" with the
                    // same toJson payload. Example: supported, isDualSim() true, getSimCount() 1
                    // gives "N".
                    if (isSupport) {
                        if (plugin.dualSimManager.isDualSim() && plugin.dualSimManager.getSimCount() > 1) {
                            dualSimStatus = plugin.dualSimManager.toJson();
                            dualSimStatus.put("isDualSim", "Y");
                        } else {
                            dualSimStatus = plugin.dualSimManager.toJson();
                            dualSimStatus.put("isDualSim", "N");
                        }
                    } else {
                        dualSimStatus = plugin.dualSimManager.toJson();
                        dualSimStatus.put("isDualSim", "N");
                    }

                    this.callback.success(dualSimStatus.toString());

                } catch (Exception dual) {
                    Logger.logDebug("####", dual.toString());
                }
                // If DualSimManager setup throws before any assignment, dualSimStatus is still the
                // empty object created above, and the page receives "{}".
                this.callback.success(dualSimStatus.toString());
            } catch (Exception ex) {
                Logger.logDebug("DMP::execute:i : ", ex.toString());
            }
        }
        if (actionName.equalsIgnoreCase("sendSMS")) {
            try {
                // SendSmsRunnable answers the callback itself after trying the send.
                IDBICordovaActivity.getInstance().runOnUiThread(new SendSmsRunnable(this));
            } catch (Exception ex) {
                Logger.logDebug("DMP::execute:i : ", ex.toString());
            }
        }
        if (actionName.equalsIgnoreCase("sendSMSdualsim")) {
            try {
                IDBICordovaActivity.getInstance().runOnUiThread(new DualSimSendSmsRunnable(this));
                // Success is reported as soon as the send is queued, before DualSimSendSmsRunnable
                // runs.
                this.callback.success("SuccessFully Executed sendSMSdualsim 2 : ");
            } catch (Exception ex) {
                Logger.logDebug("DMP::execute:i : ", ex.toString());
                this.callback.success("ERROR");
            }
        }

        if (actionName.equalsIgnoreCase("openApp")) {
            try {
                PackageManager pm = IDBICordovaActivity.getInstance().getPackageManager();
                // args[0].packageName names the app to launch.
                JSONObject obj = args.getJSONObject(0);
                String packageName = obj.getString("packageName");
                try {
                    Intent launchIntentForPackage = pm.getLaunchIntentForPackage(packageName);
                    // The callback gets 0 when the package has no launcher intent and 1 after
                    // startActivity. The return ends run() here; no later branch could match this
                    // action anyway.
                    if (launchIntentForPackage == null) {
                        this.callback.success(0);
                        return;
                    }
                    launchIntentForPackage.addCategory(Intent.CATEGORY_LAUNCHER);
                    IDBICordovaActivity.getInstance().startActivity(launchIntentForPackage);
                    this.callback.success(1);
                } catch (Exception e) {
                    this.callback.success(0);
                }
            } catch (Exception ex) {
                Logger.logDebug("DMP::execute:i : ", ex.toString());
                this.callback.success("ERROR");
            }
        }
        if (actionName.equalsIgnoreCase("setLocalLanguage")) {
            try {
                // SetLocalLanguageRunnable reads args[0].langCode in its constructor, so a missing
                // key throws here and is answered with "ERROR" instead of queuing the runnable.
                IDBICordovaActivity.getInstance().runOnUiThread(new SetLocalLanguageRunnable(this));
                this.callback.success("SuccessFully Executed setLocalLanguage 2 : ");
            } catch (Exception ex) {
                Logger.logDebug("DMP::execute:i : ", ex.toString());
                this.callback.success("ERROR");
            }
        }
        if (actionName.equalsIgnoreCase("getAppDetails")) {
            try {
                JSONObject details = new JSONObject();
                // The version values are fixed literals here, not read from the package manager.
                details.put("versionName", "3.8");
                details.put("versionCode", 106);
                // AppDetailsRunnable also calls the page's setAppDetails function. getAppVersion
                // below only returns the same JSON through the callback.
                new Handler(this.plugin.cordova.getActivity().getMainLooper()).post(new AppDetailsRunnable(this, details));
            } catch (Exception ex) {
                Logger.logDebug("DMP::execute:i : ", ex.toString());
                this.callback.success("ERROR");
            }
        }
        if (actionName.equalsIgnoreCase("getAppVersion")) {
            try {
                JSONObject details = new JSONObject();
                details.put("versionName", "3.8");
                details.put("versionCode", 106);
                new Handler(this.plugin.cordova.getActivity().getMainLooper()).post(new ShowSuccessRunnable(this, details));
            } catch (Exception ex) {
                Logger.logDebug("DMP::execute:i : ", ex.toString());
                this.callback.success("ERROR");
            }
        }

        if (actionName.equalsIgnoreCase("saveCustomerId")) {
            try {
                JSONObject obj = args.getJSONObject(0);
                // The saved customerId is read back later by checkMaliciousApps and sent as a
                // query parameter.
                String customerId = obj.getString("custId");
                new Handler(this.plugin.cordova.getActivity().getMainLooper()).post(new SaveCustomerIdRunnable(this, customerId));
            } catch (Exception ex) {
                Logger.logDebug("DMP::execute:i : ", ex.toString());
                this.callback.success("saveCustomerId ERROR");
            }
        }
        if (actionName.equalsIgnoreCase("checkDeveloperOption")) {
            try {
                // Answers through plugin.pendingCallback, which execute set to this same callback.
                // The reply is "true" only when both developer settings and ADB are off; otherwise
                // it is "false". Example: developer settings off and ADB on gives "false".
                // onResume repeats the check for the same callback when the app comes back to the
                // foreground.
                boolean isDevEnabled = checkDevelopmentSettings(plugin);
                if (isDevEnabled) {
                    plugin.pendingCallback.success("false");
                } else {
                    boolean adbEnabled = checkAdbEnabled(plugin);
                    if (adbEnabled) {
                        boolean isDevEnabledAll = checkDevelopmentSettings(plugin);
                        if (isDevEnabledAll) {
                            plugin.pendingCallback.success("false");
                        } else {
                            plugin.pendingCallback.success("false");
                        }
                    } else {
                        plugin.pendingCallback.success("true");
                    }
                }
            } catch (Exception ex) {
                Logger.logDebug("DMP::execute:i : ", ex.toString());
                this.callback.success("ERROR");
            }
        }
        if (actionName.equalsIgnoreCase("getMaliciousApps")) {
            try {
                // The check is asynchronous. This reply only means the request was queued; results
                // arrive later through the onDetectMaliciousApp event.
                triggerMaliciousCheck(plugin, plugin.cordova.getActivity());
                this.callback.success("getMaliciousApps Success");
            } catch (Exception ex) {
                Logger.logDebug("DMP::execute:i : ", ex.toString());
                this.callback.success("getMaliciousApps ERROR");
            }
        }
        if (actionName.equalsIgnoreCase("detectRemoteSharing")) {
            try {
                JSONObject detectRemoteSharing = new JSONObject();
                // The default is false; DetectRemoteSharingRunnable switches it to true when more
                // than one display exists.
                detectRemoteSharing.put("isScreenRecordingDetected", false);
                Display[] displays;
                DisplayManager displayManager = (DisplayManager) plugin.cordova.getActivity().getSystemService(Context.DISPLAY_SERVICE);
                // getDisplays includes the built-in display, so a single entry is the normal case.
                displays = displayManager.getDisplays();
                new Handler(this.plugin.cordova.getActivity().getMainLooper()).post(new DetectRemoteSharingRunnable(this, displays, detectRemoteSharing));
            } catch (Exception ex) {
                Logger.logDebug("DMP::execute:i : ", ex.toString());
                this.callback.success("ERROR");
            }
        }
        if (actionName.equalsIgnoreCase("getTheme")) {
            try {
                // args[0] is the theme name as a plain string: "Dark" (any case) selects the dark
                // theme and any other value the light one. This branch sends no callback reply,
                // and a malformed argument is rethrown as RuntimeException.
                String theme = args.getString(0);
                applyThemeFromJs(plugin, theme);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }


        if (actionName.equalsIgnoreCase("appUpdateCheck")) {
            try {
                AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(plugin.cordova.getActivity());
                // The update query finishes asynchronously; whichever listener fires answers the
                // callback.
                appUpdateManager.getAppUpdateInfo()
                        .addOnFailureListener(e ->{
                            reportUpdateError(callback, e);
                        })
                        .addOnSuccessListener(appUpdateInfo -> {
                            reportUpdateAvailability(callback, appUpdateInfo);
                        });

            } catch (Exception ex) {
                callback.error(ex.toString());
            }
        }
    }

    /**
     * Reports a failed update query as a callback error carrying the exception message.
     */
    public static void reportUpdateError(CallbackContext callback, Exception e) {
        Logger.logDebug("AppUpdateManager", "addOnFailureListener" + e.getMessage());
        callback.error(e.getMessage());
    }

    /**
     * Returns "0" only when an update is available and may be installed with the IMMEDIATE flow.
     * Any other state, including an update allowed only as FLEXIBLE, returns "1".
     */
    public static void reportUpdateAvailability(CallbackContext callback, AppUpdateInfo info) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            callback.success("0");
        } else {
            callback.success("1");
        }
    }

}
