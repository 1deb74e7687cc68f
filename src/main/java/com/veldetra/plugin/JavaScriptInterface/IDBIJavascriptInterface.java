/*
 * Cordova plugin entry point. execute records the action and callback, then queues an
 * ActionRunnable on the UI thread, which calls back into the helpers here. The plugin holds state
 * shared with those runnables: appContext, the generated smsText, the SMS receivers, the
 * DualSimManager, and pendingCallback. Other helpers do four jobs: build encrypted SMS payloads
 * and push them to the page; turn UPI intent data into JSON; apply a light or dark theme; and
 * fetch a server list of malicious apps, match it against installed packages and fire
 * onDetectMaliciousApp.
 */
package com.veldetra.plugin.JavaScriptInterface;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.jalvovik.IDBI.IDBICordovaActivity;
import com.jalvovik.IDBI.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppEntry;
import unnamed.JsBridge;
import unnamed.CryptoUtils;
import unnamed.DualSimManager;
import unnamed.Logger;
import unnamed.MaliciousDataResponse;
import unnamed.PreferenceHelper;
import unnamed.ApiConfig;

public class IDBIJavascriptInterface extends CordovaPlugin {
    /**
     * Set to the activity by ActionRunnable.run on every action. Helpers such as sendKeySms and
     * applyTheme read it without a null check, so they depend on an action having run first.
     */
    public Context appContext;
    /**
     * Holds the last text built by setSmsData or sendKeySms. The send runnables read it and send
     * nothing while it is blank.
     */
    public String smsText = "";
    /**
     * Receiver for single-SIM send results, replaced on every sendSMS.
     */
    public BroadcastReceiver smsSentReceiver;
    public DualSimManager dualSimManager;
    /**
     * Receiver for dual-SIM send results. DualSimReceiverUnregisterRunnable sets it back to null
     * after unregistering it.
     */
    public BroadcastReceiver dualSimReceiver;
    /**
     * Static, so it lives beyond any one plugin instance; DrawerInvisibleRunnable assigns it.
     */
    public static ImageView drawerImage;
    public static final int PHONE_CALL_REQUEST_CODE = 1001;
    public static final int SMS_PERMISSION_REQUEST_CODE = 2002;
    public ProgressDialog progressDialog;
    /**
     * Replaced on every execute call, so onResume's checkDeveloperOption answer goes to the most
     * recent callback.
     */
    public CallbackContext pendingCallback; // save callback context if needed
    /**
     * Set by onPause and by the button in the developer-settings alert. onResume requires it
     * before it can answer "false" for an enabled setting.
     */
    public boolean wasPaused = false;
    /**
     * Last action name passed to execute; it starts empty, and onResume reacts only when it equals
     * checkDeveloperOption.
     */
    public String action = "";
    /**
     * False while a malicious-app request is pending. The 15-second timer cancels the request only
     * if no response has set this flag.
     */
    public boolean maliciousCheckDone = false;
    public static boolean pendingFlag = false;
    /**
     * maliciousPackages and maliciousAppNames are filled in step by reportMaliciousApps: index i
     * in each list refers to the same matched app.
     */
    public ArrayList<String> maliciousPackages = new ArrayList<>();
    public ArrayList<String> maliciousAppNames = new ArrayList<>();
    /**
     * Created on first use and then reused, so repeated checks share one Volley queue.
     */
    private RequestQueue maliciousRequestQueue;
    /**
     * Shows an alert that cannot be dismissed by tapping outside. Its only button opens the system
     * developer settings, if an activity resolves that intent. The button also sets wasPaused so
     * the next onResume can report the setting's state.
     */
    public void showDeveloperOptionsAlert(String message) {
        try{
            new AlertDialog.Builder(cordova.getActivity())
                    .setTitle("Alert")
                    .setMessage(message)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Log.e("IDBI_STATE_CHECK","Showalert_IF");
                            dialog.dismiss();
                            Intent intent =  new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                            try {
                                if (intent.resolveActivity(cordova.getActivity().getPackageManager()) != null) {
                                    cordova.getActivity().startActivity(intent);
                                } else {
                                    Log.e("IDBIJavascriptInterface", "Activity not found for resolving ACTION_APPLICATION_DEVELOPMENT_SETTINGS");
                                }
                            }catch (Exception ignored){
                            }

                            wasPaused = true;
                        }
                    })
                    .setCancelable(false)
                    .show();
        }
        catch(Exception e){
            Log.e("Showalert : ",e.toString());
        }

    }
    /**
     * Returns true once the action is queued; the actual result reaches JavaScript later through
     * callbackContext. The action and callback are stored first so that onResume and the
     * checkDeveloperOption branch can use them.
     */
    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
        try {
            this.action = action;
            this.pendingCallback = callbackContext;
            cordova.getActivity().runOnUiThread(new ActionRunnable(this, action, callbackContext, args));
            return true;
        } catch (
                Exception e) {
            Logger.logDebug("DMP::execute : ", e.toString());
        }
        return false;
    }

    public void handleUpiIntent(Intent intent) {
        try {
            // Disable the intent registration entry point
            IDBICordovaActivity.getInstance().getApplicationContext().getPackageManager()
                    .setComponentEnabledSetting(new ComponentName(IDBICordovaActivity.getInstance().getPackageName(),
                                    IDBICordovaActivity.getInstance().getPackageName() + ".IntentRegistrationActivity"),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            // Each UPI query parameter maps to a named key. An absent parameter gives null, and
            // JSONObject.put with a null value leaves the key out. Example: "?pa=x&am=10" yields
            // only PAYEE_ADDRESS and AMOUNT.
            Uri data = intent.getData();
            if (data != null) {
                final JSONObject upiDetails = new JSONObject();
                upiDetails.put("PAYEE_ADDRESS", data.getQueryParameter("pa"));
                upiDetails.put("PAYEE_NAME", data.getQueryParameter("pn"));
                upiDetails.put("TRANSACTION_REFERENCE_ID", data.getQueryParameter("tr"));
                upiDetails.put("AMOUNT", data.getQueryParameter("am"));
                upiDetails.put("CURRENCY_CODE", data.getQueryParameter("cu"));
                upiDetails.put("TRANSACTION_ID", data.getQueryParameter("tid"));
                // Posted to the main looper because loadUrl must run on the UI thread. A missing
                // data URI, or any exception, sends null to setUpiDetails instead.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        IDBICordovaActivity.getInstance().loadUrl("javascript:setUpiDetails(" + toJavascriptUrlArgument(upiDetails) + ")");
                    }
                });
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        IDBICordovaActivity.getInstance().loadUrl("javascript:setUpiDetails(null)");
                    }
                });
            }
        } catch (Exception e) {
            Logger.logError("Exception:", e.toString());
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    IDBICordovaActivity.getInstance().loadUrl("javascript:setUpiDetails(null)");
                }
            });
        }
    }


    public static Context getAppContext(IDBIJavascriptInterface plugin) {
        return plugin.appContext;
    }

    private static String toJavascriptUrlArgument(JSONObject json) {
        // javascript: URLs are percent-decoded before they run, so '%' is encoded to keep the JSON text intact
        return json.toString().replace("%", "%25");
    }

    public static Context setAppContext(IDBIJavascriptInterface plugin, Context context) {
        return plugin.appContext = context;
    }

    /**
     * These static wrappers forward to private instance methods. ActionRunnable and the permission
     * listeners hold only the plugin reference, and can call those methods through them.
     */
    public static void sendKeySmsDualSim(IDBIJavascriptInterface plugin, TelephonyManager telephonyManager, String smsKeyWord, String custId, String deviceId, String SubId) {
        plugin.sendKeySms(telephonyManager, smsKeyWord, custId, deviceId, SubId);
    }

    public static boolean checkDevelopmentSettings(IDBIJavascriptInterface plugin) {
        return plugin.isDevelopmentSettingsEnabled();
    }

    public static boolean checkAdbEnabled(IDBIJavascriptInterface plugin) {
        return plugin.isAdbEnabled();
    }

    public static void triggerMaliciousCheck(IDBIJavascriptInterface plugin, Context context) {
        plugin.checkMaliciousApps(context);
    }

    public static void applyThemeFromJs(IDBIJavascriptInterface plugin, String theme) {
        plugin.applyTheme(theme);
    }

    public static void forwardReportMaliciousApps(IDBIJavascriptInterface plugin, ArrayList maliciousPackages, String maliciousValues, String MALICIOUSAPPCONSENT, String PACKAGELIST, String PACKAGELISTVERSION, String PACKAGELISTMATCH, String APPACTIVATIONCONSENT, String APPACTIVATIONVERSION, Context context) {
        plugin.reportMaliciousApps(maliciousPackages, maliciousValues, MALICIOUSAPPCONSENT, PACKAGELIST, PACKAGELISTVERSION, PACKAGELISTMATCH, APPACTIVATIONCONSENT, APPACTIVATIONVERSION, context);
    }


    /**
     * A missing setting counts as 0, so only a stored 1 means developer settings are enabled.
     */
    private boolean isDevelopmentSettingsEnabled() {
        return Settings.Secure.getInt(
                cordova.getActivity().getContentResolver(),
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1;
    }


    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
        super.onRequestPermissionResult(requestCode, permissions, grantResults);

    }


    /**
     * Saves themeType, which the SMS receivers read to choose a dialog style, then recolors the
     * system bars. "Dark" (any case) gives black status and navigation bars, light status icons
     * and DarkAppTheme. Any other value gives white bars, dark icons and AppTheme. setTheme on a
     * running activity only affects views inflated afterwards. Exceptions are swallowed.
     */
    private void applyTheme(String themeType) {
        try {

            PreferenceHelper.initialize(this.cordova.getContext());
            PreferenceHelper.setPreference(cordova.getContext(), "themeType", themeType);
            if (themeType.equalsIgnoreCase("Dark")) {
                // Uses appContext, which ActionRunnable.run sets before the getTheme branch calls
                // here.
                setStatusBarColor(appContext.getResources().getColor(R.color.black));
                setLightStatusBar(false);
                cordova.getActivity().getWindow().setNavigationBarColor(ContextCompat.getColor(this.cordova.getContext(), R.color.black));
                cordova.getActivity().setTheme(R.style.DarkAppTheme);
            } else {
                Window window = this.cordova.getActivity().getWindow();
                window.setStatusBarColor(appContext.getColor(R.color.white));
                window.setNavigationBarColor(ContextCompat.getColor(appContext, R.color.white));
                this.cordova.getActivity().setTheme(R.style.AppTheme);
                setLightStatusBar(true);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setStatusBarColor(int col) {
        Activity activity = this.cordova.getActivity();
        activity.getWindow().setStatusBarColor(col);
    }

    /**
     * Same rule as the developer-settings check: only an ADB setting of 1 counts as enabled.
     */
    private boolean isAdbEnabled() {
        return Settings.Secure.getInt(cordova.getActivity().getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
    }
    /**
     * Marks that the app left the foreground, for example to open settings, so the next onResume
     * treats its check as a return.
     */
    @Override
    public void onPause(boolean multitasking) {
        super.onPause(multitasking);
        wasPaused = true;
    }
    @Override
    public void onResume(boolean multitasking) {
        super.onResume(multitasking);
        // Repeats the developer-option check for the still-pending callback whenever the last
        // action was checkDeveloperOption. With wasPaused true: developer settings on gives
        // "false", ADB on gives "false", and both off gives "true". Example: with wasPaused false,
        // the first test fails and adbEnabled && wasPaused is false too, so the reply is "true".
        if (action.equalsIgnoreCase("checkDeveloperOption")) {
            boolean isDevEnabled = isDevelopmentSettingsEnabled();
            if (isDevEnabled && wasPaused) {
                pendingCallback.success("false");
            }
            else {
                boolean adbEnabled = isAdbEnabled();
                if (adbEnabled && wasPaused) {
                    boolean isDevEnabledAll = isDevelopmentSettingsEnabled();
                    if (isDevEnabledAll && wasPaused) {
                        pendingCallback.success("false");
                    }
                    else{
                        pendingCallback.success("false");
                      }
                }
                else{
                        pendingCallback.success("true");

                }
            }
        }
    }
    /**
     * Builds the key SMS. A key from CryptoUtils.randomKey(16) encrypts "custId|imei", and smsText
     * becomes keyword, a space, then the ciphertext. Example: custId "C1" and imei "A" encrypt
     * "C1|A". On Android 9 and below, imei is TelephonyManager.getDeviceId; on later versions it
     * is the passed ANDROID_ID. The text is stored, then sent to the page's setSMSData function
     * with IMEI, KEY, SMSTEXT, DeviceId and subid.
     */
    @SuppressLint("MissingPermission")
    private void sendKeySms(TelephonyManager telephonyManager, String smsKeyWord, String custId, String deviceId, String SubId) {
        String encryptKey = "";
        String imei = deviceId;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            imei = telephonyManager.getDeviceId();
        }

        encryptKey = CryptoUtils.randomKey(16);
        // Assigned before encrypting, so a failed encryption leaves the bare keyword rather than
        // an older text.
        smsText = smsKeyWord;
        try {
            String encryptStr = CryptoUtils.encrypt(custId + "|" + imei, encryptKey);
            smsText = smsKeyWord + " " + encryptStr;
            Logger.logDebug("smsText", "smsText   " + smsText);
        } catch (Exception e) {

        }

        // commit writes synchronously, so the stored text is saved before the page is told about
        // it.
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("com.jalvovik.IDBI", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("smsText", smsText);
        editor.commit();

        try {
            final JSONObject params = new JSONObject();
            params.put("IMEI", imei);
            params.put("KEY", encryptKey);
            params.put("SMSTEXT", smsText);
            params.put("DeviceId", deviceId);
            params.put("subid", SubId);

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    IDBICordovaActivity.getInstance().loadUrl("javascript:setSMSData(" + params.toString() + ")");
                }
            });


        } catch (Exception e) {

        }
    }

    /**
     * Same flow as sendKeySms without the subid key. The device id lookup is wrapped in a try: if
     * getDeviceId throws, the IMEI value falls back to "".
     */
    @SuppressLint("MissingPermission")
    public void setSmsData(TelephonyManager telephonyManager, String deviceId, String smsKeyword, String custId) {
        String diviceIdNo = "";
        try {
            if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.P) {
                diviceIdNo = telephonyManager.getDeviceId();
            } else {
                diviceIdNo = deviceId;
            }
        } catch (Exception e) {

        }
        final String deviceIdNo = diviceIdNo;
        String randomKey = CryptoUtils.randomKey(16);
        smsText = smsKeyword;
        try {
            String encryptStr = CryptoUtils.encrypt(custId + "|" + deviceIdNo, randomKey);
            smsText = smsKeyword + " " + encryptStr;
            Logger.logDebug("smsText", "smsText   " + smsText);
        } catch (Exception e) {

        }
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("com.jalvovik.IDBI", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("smsText", smsText);
        editor.commit();
        try {
            final JSONObject params = new JSONObject();
            params.put("IMEI", deviceIdNo);
            params.put("KEY", randomKey);
            params.put("SMSTEXT", smsText);
            params.put("DeviceId", deviceId);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    IDBICordovaActivity.getInstance().loadUrl("javascript:setSMSData(" + params.toString() + ")");
                }
            });
        } catch (JSONException e) {
        }
    }

    /**
     * setSystemUiVisibility replaces every visibility flag at once. Passing 0 clears the
     * light-status flag together with any others.
     */
    private void setLightStatusBar(boolean isLight) {
        View decor = this.cordova.getActivity().getWindow().getDecorView();
        if (isLight) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(0);
        }
    }

    /**
     * Without a connected active network, checkMaliciousApps does nothing and no event fires.
     */
    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    private void checkMaliciousApps(Context context) {
        // Sends a GET for the malicious-app list, keyed by ANDROID_ID and the saved customerId. A
        // response, if any, goes to reportMaliciousApps, which fires onDetectMaliciousApp. Errors,
        // timeouts and an offline device produce no event.
        if (isNetworkAvailable(context)) {
            try {
                String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                try {
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                        telephonyManager.getDeviceId();
                    }
                } catch (Exception e) {}

                PreferenceHelper.initialize(cordova.getActivity());
                // customerId comes from saveCustomerId; until one is saved, the query carries
                // whatever getPreference returns.
                String customerId = PreferenceHelper.getPreference(context, "customerId");
                String url = ApiConfig.maliciousAppsUrl + "?deviceId=" + deviceId + "&osType=android" + "&customerId=" + customerId;
                JsonObjectRequest request = new JsonObjectRequest(0, ApiConfig.maliciousAppsUrl + "?deviceId=" + deviceId + "&osType=android" + "&customerId=" + customerId, null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    maliciousCheckDone = true;
                                    // Three outcomes. MALICIOUSDATA with status "0" forwards the
                                    // server's app list with packageListMatch "false". Any other
                                    // status forwards nothing. A response without MALICIOUSDATA
                                    // forwards an empty list with packageListMatch "true".
                                    if (response.has("MALICIOUSDATA")) {
                                        Gson gson = new Gson();
                                        MaliciousDataResponse maliciousData = gson.fromJson(response.getString("MALICIOUSDATA").toString(), MaliciousDataResponse.class);
                                        if (maliciousData.getStatus().equals("0")) {
                                            String maliciousValues = response.getString("MALICIOUSVALUES");
                                            String maliciousAppConsent = response.getString("MALICIOUSAPPCONSENT");
                                            String updateConsentFlag = response.getString("UPDATECONSENTFLAG");
                                            String updateConsentVersion = response.getString("UPDATECONSENTVERSION");
                                            String appActivationConsent = response.getString("APPACTIVATIONCONSENT");
                                            String appActivationConsentVersion = response.getString("APPACTIVATIONCONSENTVERSION");
                                            forwardReportMaliciousApps(IDBIJavascriptInterface.this, maliciousData.getApps(), maliciousValues, maliciousAppConsent, updateConsentFlag, updateConsentVersion, "false", appActivationConsent, appActivationConsentVersion, context);
                                        }
                                    } else {
                                        maliciousCheckDone = true;
                                        ArrayList<String> maliciousValues = new ArrayList<>();
                                        forwardReportMaliciousApps(IDBIJavascriptInterface.this, maliciousValues, "", "", "", "", "true", "", "", context);
                                    }
                                } catch (Exception ignored) {

                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError responseErrorModel) {

                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };
                // Reset just before queuing. onResponse sets it true, so the timer below cancels
                // only a request still unanswered after 15000 ms. A cancelled Volley request calls
                // neither listener.
                maliciousCheckDone = false;
                if (maliciousRequestQueue == null) {
                    maliciousRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
                }
                maliciousRequestQueue.add(request);
                // new Handler() takes the calling thread's looper; ActionRunnable calls this
                // method on the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!maliciousCheckDone) {
                            request.cancel();
                        }
                    }
                }, 15000);
            } catch (Exception e) {
                Logger.logDebug("Get Malicious App Error :: ", e.toString());
            }
        }
    }

    /**
     * Matches the server's package list against the installed applications and reports the result
     * to JavaScript through onDetectMaliciousApp. The event fires in both branches; only the
     * detector JSON differs.
     */
    private void reportMaliciousApps(ArrayList<AppEntry> maliciousApps, String maliciousValues, String maliciousAppConsent, String updateConsentFlag, String updateConsentVersion, String packageListMatch, String appActivationConsent, String appActivationConsentVersion, Context context) {
        String packageListStatus = packageListMatch;
        // The status sent to the page is the opposite of packageListMatch for the literals that
        // checkMaliciousApps passes: "false" becomes "true" and "true" becomes "false".
        if (packageListMatch == "false") {
            packageListStatus = "true";
        } else {
            packageListStatus = "false";
        }
        List<ApplicationInfo> packages = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        ArrayList<AppEntry> installedApps = new ArrayList<>();
        maliciousPackages.clear();
        maliciousAppNames.clear();
        for (int i = 0; i < packages.size(); i++) {
            AppEntry object = new AppEntry();
            object.setPackageName(packages.get(i).packageName);
            installedApps.add(object);
        }
		// A server entry whose package is installed adds that package and the server's display
		// name at the same index. A package listed twice by the server is added twice.
		for (int i = 0; i < maliciousApps.size(); i++) {
			for (int j = 0; j < installedApps.size(); j++) {
				if (maliciousApps.get(i).getPackageName().equals(installedApps.get(j).getPackageName())) {
					maliciousPackages.add(installedApps.get(j).getPackageName());
					maliciousAppNames.add(maliciousApps.get(i).getName());
				}
			}
		}
		if (maliciousPackages.size() > 0) {
            JSONObject jsonDetector = new JSONObject();
            JSONObject obj2 = new JSONObject();
            try {
                obj2.put("MALICIOUSVALUES", maliciousValues);
                obj2.put("MALICIOUSAPPCONSENT", maliciousAppConsent);
                obj2.put("UPDATECONSENTFLAG", updateConsentFlag);
                obj2.put("UPDATECONSENTVERSION", updateConsentVersion);
                obj2.put("APPACTIVATIONCONSENT", appActivationConsent);
                obj2.put("APPACTIVATIONCONSENTVERSION", appActivationConsentVersion);
				// Keys are app names, so two matches with the same name keep only the last
				// package. Example: {"AppX":"com.x"}.
				for (int i = 0; i < maliciousPackages.size(); i++) {
					jsonDetector.put(maliciousAppNames.get(i), maliciousPackages.get(i));
				}
            } catch (JSONException exception) {
            }
            JsBridge.fireEventWithArgs("onDetectMaliciousApp", jsonDetector.toString(), maliciousAppConsent, maliciousValues, updateConsentFlag, updateConsentVersion, packageListStatus, appActivationConsent, appActivationConsentVersion);
            } 
        else {
            // With no installed match, the event still fires, carrying "{}" as the detector JSON.
            JSONObject jsonDetector = new JSONObject();
            JSONObject obj2 = new JSONObject();
            try {
                obj2.put("MALICIOUSVALUES", maliciousApps);
                obj2.put("MALICIOUSAPPCONSENT", maliciousAppConsent);
                obj2.put("UPDATECONSENTFLAG", updateConsentFlag);
                obj2.put("UPDATECONSENTVERSION", updateConsentVersion);
                obj2.put("APPACTIVATIONCONSENT", appActivationConsent);
                obj2.put("APPACTIVATIONCONSENTVERSION", appActivationConsentVersion);
            } catch (JSONException exception) {
            }
            JsBridge.fireEventWithArgs("onDetectMaliciousApp", jsonDetector.toString(), maliciousAppConsent, maliciousValues, updateConsentFlag, updateConsentVersion, packageListStatus, appActivationConsent, appActivationConsentVersion);
    }
    }
}
