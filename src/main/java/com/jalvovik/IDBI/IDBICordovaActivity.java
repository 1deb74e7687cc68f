/*
 * Hosts the hybrid web app in a Cordova activity and gates its start-up behind device checks.
 * onCreate runs a root check, then an asynchronous integrity check, starts the web framework and
 * runs an emulator check; each failing check shows an alert themed by the stored "themeType"
 * preference and finishes the activity. onStart and onStop bind and unbind a root-detection
 * service whose connection callback can also finish the activity, and onResume repeats the root
 * and developer-setting checks. A malicious-app path (fetchMaliciousAppData, sendMaliciousReport,
 * reportMaliciousApps) matches a server list against installed packages, fires
 * "onDetectMaliciousApp" to the web layer after a delay and calls initWebFramework. The flags
 * initialized and paused limit which later paths may still call initWebFramework, and the static
 * instance and webFramework fields are shared with the JavaScript bridge.
 */
package com.jalvovik.IDBI;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.veldetra.plugin.JavaScriptInterface.IDBIJavascriptInterface;
import com.veldetra.plugin.SelectAndCropImage.SelectAndCropImage;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.security.ProviderInstaller;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.worklight.androidgap.api.WL;
import com.worklight.androidgap.api.WLInitWebFrameworkListener;
import com.worklight.androidgap.api.WLInitWebFrameworkResult;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.cordova.CordovaActivity;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MiriType;
import unnamed.Logger;
import rootcheck.RootChecker;
import unnamed.ThemeUtil;
import unnamed.AppValidator;
import unnamed.IntegrityChecker;
import unnamed.PreferenceHelper;
import unnamed.WebFramework;
import unnamed.AppEntry;
import unnamed.AppUtil;
import unnamed.MaliciousDataResponse;
import unnamed.DialogUtils;
import unnamed.ApiConfig;
import unnamed.JsBridge;
import unnamed.DrawerHelper;

/**
 * As a WLInitWebFrameworkListener it receives the framework start result in
 * onInitWebFrameworkComplete; as a ProviderInstallListener it receives the outcome of the
 * installIfNeededAsync call made in onCreate.
 */
public class IDBICordovaActivity extends CordovaActivity implements WLInitWebFrameworkListener, ProviderInstaller.ProviderInstallListener {
    /**
     * Set by initWebFramework only after AppValidator passes, so it stays null when validation
     * fails before that point; getInstance and requestPhoneStatePermission read it.
     */
    public static IDBICordovaActivity instance;
    /**
     * Read only by onRequestPermissionsResult, which drops permission results while this is null.
     */
    public static WebFramework webFramework;
    public static final int REQUEST_CODE = 7777;
    /**
     * Set at the start of initWebFramework, before validation, so it holds this activity even when
     * validation then finishes it.
     */
    public static Activity currentActivity;
    public IDBIJavascriptInterface javascriptInterface;
    public Handler handler;
    /**
     * Created once and reused, so each showAlert call reconfigures the same builder and shows a
     * new dialog from it.
     */
    public AlertDialog.Builder alertBuilder;
    /**
     * Written only by checkGpsEnabled; an exception there leaves the previous value.
     */
    public boolean gpsEnabled = false;
    /**
     * Parallel to maliciousAppIds: entry i here is the installed package and entry i there is the
     * server name for it; both are cleared at the start of every report.
     */
    public ArrayList<String> maliciousPackages = new ArrayList<>();
    public ArrayList<String> maliciousAppIds = new ArrayList<>();
    public Boolean rootChecked = false;
    /**
     * Set by the response listener; the 15-second timer in fetchMaliciousAppData cancels the
     * request only while this is still false.
     */
    public boolean responseReceived = false;
    /**
     * Set true by onPause and by the "Go To Settings" button; onResume shows the developer-setting
     * alerts only when it is true. Nothing in this class sets it back to false, so after the first
     * pause every resume repeats those checks.
     */
    public boolean settingsPending = false;
    public boolean checkDone = false;
    /**
     * Final so that bindRootDetectionService and unbindRootService always pass the same connection
     * object to bind and unbind.
     */
    public final ServiceConnection rootServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e("Magisk Detector", "Inside onServiceConnected");
            try {
                // The binder is wrapped with the AIDL stub and queried for an int status; only
                // status 1 counts as rooted, and any other value leaves the activity running.
                if (IDBICordovaActivity.isRootStatus(IRemoteService.Stub.asInterface(service).getStatus())) {
                    // PreferenceHelper.init runs before each themed lookup; a theme value of
                    // "Dark" in any case picks the dark alert, and every other value the light
                    // one.
                    PreferenceHelper.init(IDBICordovaActivity.this);
                    if (PreferenceHelper.getString(IDBICordovaActivity.this, "themeType").equalsIgnoreCase("Dark")) {
                        DialogUtils.showDarkAlert(IDBICordovaActivity.this, "Device is rooted.");
                    } else {
                        DialogUtils.showLightAlert(IDBICordovaActivity.this, "Device is rooted.");
                    }
                    IDBICordovaActivity.this.finish();
                }
            } catch (RemoteException e) {
                // A failed remote call is only logged, so the activity keeps running as if the
                // device were not rooted.
                Log.e("Magisk Detector", "RemoteException", e);
            }
        }

        public void onServiceDisconnected(ComponentName name) {
            Log.e("Magisk Detector", "Inside onServiceDisconnected");
        }

        // Called when the service's onBind returns null; it is only logged, so no root status is
        // read on that path.
        public void onNullBinding(ComponentName name) {
            Log.e("Magisk Detector", "Inside onNullBinding");
        }
    };
    /**
     * Set at the very start of initWebFramework, so it is true even when validation then finishes
     * the activity.
     */
    public boolean initialized = false;
    /**
     * Set in onPause and never cleared in this class, so after the first pause the guarded
     * initWebFramework calls in onResume, fetchMaliciousAppData and reportMaliciousApps no longer
     * run.
     */
    public boolean paused = false;
    /**
     * Created lazily by fetchMaliciousAppData, reused by later calls, and stopped in onDestroy.
     */
    private RequestQueue maliciousRequestQueue;

    /**
     * Gives true only when the location service exists and lists a "gps" provider; a missing
     * service or null list gives false. This asks whether the provider exists, not whether it is
     * switched on.
     */
    public static boolean hasLocationProvider(Context mContext) {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        List<String> providers = locationManager.getAllProviders();
        if (providers == null) {
            return false;
        }
        return providers.contains("gps");
    }

    public final void logError() {
        Log.e("Magisk Detector", "Inside setError");
    }

    /**
     * Runs on every onStop; the field is final and non-null, so the check always passes and
     * unbindService is always called.
     */
    public void unbindRootService() {
        ServiceConnection serviceConnection = this.rootServiceConnection;
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        Log.e("Magisk Detector", "connection :: " + this.rootServiceConnection);
    }

    /**
     * The service intent is built on the application context while the binding is made on
     * mContext; BIND_AUTO_CREATE starts the service if it is not running. A false result is only
     * logged, and any exception from bindService is swallowed.
     */
    public void bindRootDetectionService(Context mContext) {
        try {
            Boolean isServiceBindSuccessful = Boolean.valueOf(mContext.bindService(new Intent(mContext.getApplicationContext(), RemoteService.class), this.rootServiceConnection, Context.BIND_AUTO_CREATE));
            Log.e("Magisk Detector", "bindRootDetectionService :: isServiceBindSuccessful :: " + isServiceBindSuccessful);
            if (!isServiceBindSuccessful.booleanValue()) {
                Log.e("Magisk Detector", "app hacked");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Paired with onStop, so the service is bound while the activity is visible and every start
     * re-runs the root status query in onServiceConnected.
     */
    public void onStart() {
        super.onStart();
        bindRootDetectionService(this);
    }

    public void onStop() {
        super.onStop();
        Log.e("Magisk Detector", "Inside onStop");
        unbindRootService();
    }

    /**
     * Shows a non-cancelable "Security Alert" whose single button opens the developer settings
     * screen; exceptions from building or showing the dialog are logged and swallowed.
     */
    public void showAlert(String message) {
        try {
            if (this.alertBuilder == null) {
                this.alertBuilder = new AlertDialog.Builder(this);
            }
            this.alertBuilder.setTitle("Security Alert").setMessage(message).setPositiveButton("Go To Settings", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Log.e("IDBI_STATE_CHECK", "Showalert_IF");
                    dialog.dismiss();
                    Intent intent = new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS");
                    try {
                        // Starts the settings screen only if some activity resolves the intent;
                        // otherwise it only logs, and any exception from the start is swallowed.
                        if (intent.resolveActivity(IDBICordovaActivity.this.getPackageManager()) != null) {
                            IDBICordovaActivity.this.startActivity(intent);
                        } else {
                            Log.e(CordovaActivity.TAG, "Activity not found for resolving ACTION_APPLICATION_DEVELOPMENT_SETTINGS");
                        }
                    } catch (Exception e) {
                    }
                    // Set even when the settings screen could not be opened, so the next onResume
                    // checks the developer settings again.
                    IDBICordovaActivity.this.settingsPending = true;
                }
            }).setCancelable(false).show();
        } catch (Exception e) {
            Log.e("Showalert : ", e.toString());
        }
    }

    /**
     * Order matters here: the flags and currentActivity are set first, validation can finish the
     * activity before anything starts, and WL.createInstance must run before WL.getInstance. The
     * start result arrives later in onInitWebFrameworkComplete.
     */
    public void initWebFramework() {
        this.initialized = true;
        AppUtil.tokenType = MiriType.MiriID;
        AppUtil.ready = false;
        currentActivity = this;
        // On failed validation the activity finishes without assigning instance or handler.
        if (!AppValidator.isValid(this)) {
            finish();
            return;
        }
        WL.createInstance(this);
        instance = this;
        WL.getInstance().initializeWebFramework(getApplicationContext(), this);
        this.handler = new Handler();
        Uri hasSMSPermissionURI = Uri.parse("content://sms");
        // Replays the launch intent through onNewIntent so that a "shortcutkey" extra on the first
        // launch also reaches the web layer after the 3-second delay.
        onNewIntent(getIntent());
    }

    /**
     * The emulator branch does not return after finish, so the developer checks below still run
     * and can show a second alert. Developer options being on takes precedence; USB debugging
     * alone gets the longer message.
     */
    public void checkDeviceSecurity() {
        try {
            if (emulatorCheck()) {
                PreferenceHelper.init(this);
                if (PreferenceHelper.getString(this, "themeType").equalsIgnoreCase("Dark")) {
                    DialogUtils.showDarkAlert(this, "DEVICE IS ROOTED WE CAN'T INSTALL APPLICATION ON THIS DEVICE");
                } else {
                    DialogUtils.showLightAlert(this, "DEVICE IS ROOTED WE CAN'T INSTALL APPLICATION ON THIS DEVICE");
                }
                finish();
            }
            if (isDeveloperOptionsEnabled()) {
                //Check Dveloper Option is enabled
                showAlert("PLEASE DISABLE DEVELOPER OPTION");
            } else if (isUsbDebuggingEnabled()) {
                //Check USB Debugging
                if (isDeveloperOptionsEnabled()) {
                    showAlert("PLEASE DISABLE DEVELOPER OPTION");
                } else {
                    showAlert("Please disable USB debugging, it's enabled inside developer options, if you're not able to find it please enable developer options first and then disable the USB debugging.");
                }
            }
        } catch (Exception e) {
            Log.e("PLEASE DISABLE USB DEBUGGING", e.toString());
        }
    }

    /**
     * Posts a fixed notification that reopens this activity with FLAG_ACTIVITY_CLEAR_TOP;
     * notification id 0 means each call replaces the previous one.
     */
    public void showNotification(Context context) {
        NotificationCompat.Builder builder;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Bitmap bitmap1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.groupl21);
        String myBody = "Body";
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(myBody);
        // From API 26 notifications need a channel: "IDBI1234" is created once with high
        // importance and vibration (skipped when it already exists) and is attached through
        // setChannelId, because the builder is constructed without one.
        if (Build.VERSION.SDK_INT >= 26) {
            if (notificationManager.getNotificationChannel("IDBI1234") == null) {
                NotificationChannel mChannel = new NotificationChannel("IDBI1234", "IDBI1234", NotificationManager.IMPORTANCE_HIGH);
                mChannel.enableVibration(true);
                mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                notificationManager.createNotificationChannel(mChannel);
            }
            builder = new NotificationCompat.Builder(context);
            Intent notificationIntent = new Intent(context, IDBICordovaActivity.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
            builder.setContentTitle("Title").setSmallIcon(R.drawable.notify_small_icon).setDefaults(NotificationCompat.DEFAULT_ALL).setAutoCancel(true).setColor(getResources().getColor(R.color.notify_color)).setLargeIcon(bitmap1).setContentIntent(intent).setContentText("Body").setChannelId("IDBI1234").setTicker("Ticker").setStyle(bigTextStyle).setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        } else {
            builder = new NotificationCompat.Builder(context);
            Intent resultIntent = new Intent(context, IDBICordovaActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_IMMUTABLE);
            builder.setContentTitle("Title").setSmallIcon(R.drawable.notify_small).setLargeIcon(bitmap1).setDefaults(NotificationCompat.DEFAULT_ALL).setAutoCancel(true).setContentIntent(contentIntent).setContentText("Body").setTicker("Ticker").setStyle(bigTextStyle).setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400}).setPriority(NotificationCompat.PRIORITY_HIGH);
        }
        notificationManager.notify(0, builder.build());
    }

    /**
     * Compresses at JPEG quality 100 and encodes with Base64 flag 0 (DEFAULT), which inserts line
     * breaks into long output; a null bitmap throws at compress.
     */
    public final String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0);
    }

    /**
     * Result by case: gps enabled with a gps provider listed gives true; otherwise network enabled
     * with a gps provider listed gives true; everything else gives false. For example, gps off,
     * network on and "gps" listed gives true, while a device that lists no "gps" provider always
     * gets false.
     */
    public void checkGpsEnabled(Activity activity) {
        try {
            LocationManager service = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

            if (service.isProviderEnabled("gps") && hasLocationProvider(activity)) {
                Log.e("Sample", "gps is on ");
                this.gpsEnabled = true;
            } else if (!service.isProviderEnabled("network") || !hasLocationProvider(activity)) {
                Log.e("Sample", "gps is off ");
                this.gpsEnabled = false;
            } else {
                Log.e("Sample", "gps is on ");
                this.gpsEnabled = true;
            }
        } catch (Exception e) {
            // Any exception, such as a null location service, is swallowed and gpsEnabled keeps
            // its previous value.
            e.getMessage();
        }
    }

    @SuppressLint({"MissingPermission"})
    public final void fetchMaliciousAppData() {
        // With no connected network the check is skipped and the web framework starts directly,
        // unless the activity has already been paused.
        if (isNetworkConnected()) {
            try {
                String android_id = Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                String deviceid = "";
                try {
                    if (Build.VERSION.SDK_INT <= 28) {
                        deviceid = tm.getDeviceId();
                    }
                } catch (Exception ex) {
                }


                PreferenceHelper.init(this);
                String customerId = PreferenceHelper.getString(this, "customerId");

                // Method 0 is a GET; the URL carries the Android ID, a fixed "osType=android" and
                // the stored customerId as query values.
                final JsonObjectRequest request = new JsonObjectRequest(0, ApiConfig.maliciousAppsUrl + "?deviceId=" + android_id + "&osType=android&customerId=" + customerId, (JSONObject) null, new Response.Listener<JSONObject>() {
                    public void onResponse(JSONObject response) {
                        try {
                            // Set first so the 15-second timer does not cancel a request that has
                            // already answered.
                            IDBICordovaActivity.this.responseReceived = true;
                            // With a MALICIOUSDATA key, only status "0" leads to a report, passing
                            // the server app list and flag "false"; any other status returns with
                            // no report and no initWebFramework call. Without the key an empty
                            // list is reported with flag "true". A missing companion key makes
                            // getString throw, and the swallowed exception means no report is
                            // made.
                            if (response.has("MALICIOUSDATA")) {
                                MaliciousDataResponse mz = new Gson().fromJson(response.getString("MALICIOUSDATA").toString(), MaliciousDataResponse.class);
                                if (mz.getStatus().equals("0")) {
                                    IDBICordovaActivity.sendMaliciousReport(IDBICordovaActivity.this, mz.getApps(), response.getString("MALICIOUSVALUES"), response.getString("MALICIOUSAPPCONSENT"), response.getString("UPDATECONSENTFLAG"), response.getString("UPDATECONSENTVERSION"), "false", response.getString("APPACTIVATIONCONSENT"), response.getString("APPACTIVATIONCONSENTVERSION"));
                                    return;
                                }
                                return;
                            }
                            IDBICordovaActivity.this.responseReceived = true;
                            ArrayList<AppEntry> datumArrayList = new ArrayList<>();
                            IDBICordovaActivity.sendMaliciousReport(IDBICordovaActivity.this, datumArrayList, "", "", "", "", "true", "", "");
                        } catch (Exception e) {
                        }
                    }
                }, new Response.ErrorListener() {
                    // On a network or server error the framework starts here, but only if the
                    // activity is not paused and not yet initialized.
                    public void onErrorResponse(VolleyError volleyError) {
                        if (!IDBICordovaActivity.this.paused && !IDBICordovaActivity.this.initialized) {
                            IDBICordovaActivity.this.initWebFramework();
                        }
                    }
                }) {
                    // Replaces Volley's default headers with a single Content-Type header.
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };
                if (this.maliciousRequestQueue == null) {
                    this.maliciousRequestQueue = Volley.newRequestQueue(this);
                }
                this.maliciousRequestQueue.add(request);
                // After 15000 ms an unanswered request is cancelled; Volley delivers no callback
                // for a cancelled request, so neither the report path nor the error path runs
                // after that.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (!IDBICordovaActivity.this.responseReceived) {
                            request.cancel();
                        }
                    }
                }, 15000);
            } catch (Exception e) {
            }
        } else if (!this.paused) {
            initWebFramework();
        }
    }


    /**
     * Builds the installed-package list, pairs every server entry whose package name is installed,
     * and fires "onDetectMaliciousApp" to the web layer after a delay. The status-0 path passes
     * noDataFlag "false" and fires activationFlag "true"; the no-data path passes "true" and fires
     * "false".
     */
    public final void reportMaliciousApps(final ArrayList<AppEntry> arrayList, final String maliciousValues, final String maliciousAppConsent, final String updateconsentFlag, final String updateConsentVersion, String noDataFlag, final String appActivationConsent, final String appActivationConsentVersion) {
        final String activationFlag = noDataFlag == "false" ? "true" : "false";
        List<ApplicationInfo> installedApps = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        ArrayList<AppEntry> apps = new ArrayList<>();
        for (int i = 0; i < installedApps.size(); i++) {
            AppEntry app = new AppEntry();
            app.setPackageName(installedApps.get(i).packageName);
            apps.add(app);
        }
        this.maliciousPackages.clear();
        this.maliciousAppIds.clear();

        // Nested match over server entries and installed apps; a match appends to both parallel
        // lists at the same index, so maliciousAppIds[i] always names maliciousPackages[i].
        for (int i = 0; i < arrayList.size(); i++) {
            for (int j = 0; j < apps.size(); j++) {
                if (arrayList.get(i).getPackageName().equals(apps.get(j).getPackageName())) {
                    this.maliciousPackages.add(apps.get(j).getPackageName());
                    this.maliciousAppIds.add(arrayList.get(i).getName());
                }
            }
        }

        if (this.maliciousPackages.size() > 0) {
            JSONObject data = new JSONObject();
            JSONObject regOptions = new JSONObject();
            try {
                regOptions.put("MALICIOUSVALUES", maliciousValues);
                regOptions.put("MALICIOUSAPPCONSENT", maliciousAppConsent);
                regOptions.put("UPDATECONSENTFLAG", updateconsentFlag);
                regOptions.put("UPDATECONSENTVERSION", updateConsentVersion);

                regOptions.put("APPACTIVATIONCONSENT", appActivationConsent);
                regOptions.put("APPACTIVATIONCONSENTVERSION", appActivationConsentVersion);
                // Keys are the server names and values the packages, for example {"n":"p"}. A name
                // that repeats in the server list overwrites the earlier key, because
                // JSONObject.put replaces it.
                for (int i2 = 0; i2 < this.maliciousPackages.size(); i2++) {
                    data.put(this.maliciousAppIds.get(i2), this.maliciousPackages.get(i2));
                }
            } catch (JSONException e) {
            }

            final String jsonall = data.toString();
            // The event is posted 5000 ms later on API 27 and below and 2500 ms later above that,
            // while initWebFramework below runs right away, so the event reaches the web layer
            // after start-up has begun.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    JsBridge.fireEventWithArgs("onDetectMaliciousApp", jsonall, maliciousAppConsent, maliciousValues, updateconsentFlag, updateConsentVersion, activationFlag, appActivationConsent, appActivationConsentVersion);
                }
            }, (Build.VERSION.SDK_INT <= 27) ? 5000 : 2500);
            if (!this.paused) {
                initWebFramework();
            }
        } else if (!this.paused) {
            JSONObject data2 = new JSONObject();
            JSONObject regOptions = new JSONObject();
            try {
                regOptions.put("MALICIOUSVALUES", arrayList);
                regOptions.put("MALICIOUSAPPCONSENT", maliciousAppConsent);
                regOptions.put("UPDATECONSENTFLAG", updateconsentFlag);
                regOptions.put("UPDATECONSENTVERSION", updateConsentVersion);
                regOptions.put("APPACTIVATIONCONSENT", appActivationConsent);
                regOptions.put("APPACTIVATIONCONSENTVERSION", appActivationConsentVersion);
            } catch (JSONException e2) {
            }

            // data2 never receives entries, so this event always carries "{}" as its first
            // argument.
            final String jsonall2 = data2.toString();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    JsBridge.fireEventWithArgs("onDetectMaliciousApp", jsonall2, maliciousAppConsent, maliciousValues, updateconsentFlag, updateConsentVersion, activationFlag, appActivationConsent, appActivationConsentVersion);
                }
            }, (Build.VERSION.SDK_INT <= 27) ? 5000 : 2500);
            initWebFramework();
        }
    }

    // Status 1 from the root detection service means su access was found
    public static boolean haveSuAccess(int status) {
        Log.e("Magisk Detector", "haveSU" + String.valueOf(status));
        return status == 1;
    }

    /**
     * Delegates to haveSuAccess, so only status 1 counts as rooted.
     */
    public static boolean isRootStatus(int status) {
        return haveSuAccess(status);
    }

    /**
     * Static bridge that lets the Volley listener call the instance method on the given activity;
     * the raw ArrayList is passed through without a type check.
     */
    public static void sendMaliciousReport(IDBICordovaActivity webViewActivity, ArrayList arrayData, String maliciousValues, String maliciousAppConsent, String updateConsentFlag, String updateConsentVersion, String flag, String appActivationConsent, String appActivationConsentVersion) {
        webViewActivity.reportMaliciousApps(arrayData, maliciousValues, maliciousAppConsent, updateConsentFlag, updateConsentVersion, flag, appActivationConsent, appActivationConsentVersion);
    }

    /**
     * Only crop results are handled; all other request codes go to the Cordova superclass alone.
     */
    @RequiresApi(api = 19)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String encodedBitmap;
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            // -1 is Activity.RESULT_OK: the cropped image is read from its URI, decoded,
            // re-encoded as base64 JPEG and handed to SelectAndCropImage.sendSuccess.
            if (resultCode == -1) {
                Uri resultUri = result.getUri();
                InputStream inputStream = null;
                try {
                    // A missing file is swallowed here and leaves inputStream null for the decode
                    // that follows.
                    inputStream = getContentResolver().openInputStream(resultUri);
                } catch (FileNotFoundException e) {
                }
                Bitmap selectedBitmap = BitmapFactory.decodeStream(inputStream);
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                    }
                }
                encodedBitmap = encodeBitmap(selectedBitmap);
                Logger.log("ENCODED CROPPED BASE 64", encodedBitmap);
                SelectAndCropImage.sendSuccess(encodedBitmap);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError();
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so it is in place before Cordova builds its
        // views.
        ThemeUtil.applyTheme(this);
        super.onCreate(savedInstanceState);
        Log.e("IDBI_STATE_CHECK", "onCreate");
        try {
            // Security-provider installation runs asynchronously and reports to
            // onProviderInstalled or onProviderInstallFailed; portrait is locked here only below
            // API 26, while onResume locks it on every version.
            ProviderInstaller.installIfNeededAsync(this, this);
            if (Build.VERSION.SDK_INT < 26) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception ex) {
            ex.toString();
        }
        try {
            this.rootChecked = true;
            try {
                // A rooted result returns right after finish, so on that path initWebFramework and
                // the emulator check below never run.
                if (RootChecker.isRooted(this)) {
                    PreferenceHelper.init(this);
                    if (PreferenceHelper.getString(this, "themeType").equalsIgnoreCase("Dark")) {
                        DialogUtils.showDarkAlert(this, "Device is rooted.");
                    } else {
                        DialogUtils.showLightAlert(this, "Device is rooted.");
                    }
                    finish();
                    return;
                } else {
                    // The integrity result arrives asynchronously, so initWebFramework below has
                    // usually already started before the callback can finish the activity.
                    IntegrityChecker.check(this, this, new IntegrityChecker.Callback() {
                        @Override
                        public void onResult(boolean basicIntegrity, boolean profileMatch) {
                            // The activity finishes unless both basicIntegrity and profileMatch are true.
                            // onError does nothing, so an error leaves the activity running.
                            if (!basicIntegrity || !profileMatch) {
                                PreferenceHelper.init(IDBICordovaActivity.this);
                                if (PreferenceHelper.getString(IDBICordovaActivity.this, "themeType").equalsIgnoreCase("Dark")) {
                                    DialogUtils.showDarkAlert(IDBICordovaActivity.this, "Device is rooted.");
                                } else {
                                    DialogUtils.showLightAlert(IDBICordovaActivity.this, "Device is rooted.");
                                }
                                IDBICordovaActivity.this.finish();
                            }
                        }

                        @Override
                        public void onError(int resultCode, String errorDescription) {
                        }
                    });
                }
            } catch (Exception ex) {
            }

            initWebFramework();
            // The emulator check runs after the framework has started, so a matching device has
            // its start-up cut short by finish.
            if (emulatorCheck()) {
                PreferenceHelper.init(this);
                if (PreferenceHelper.getString(this, "themeType").equalsIgnoreCase("Dark")) {
                    DialogUtils.showDarkAlert(this, "DEVICE IS ROOTED WE CAN'T INSTALL APPLICATION ON THIS DEVICE");
                } else {
                    DialogUtils.showLightAlert(this, "DEVICE IS ROOTED WE CAN'T INSTALL APPLICATION ON THIS DEVICE");
                }
                finish();
            }
        } catch (Exception ex2) {
            Log.e("SOMETHING WENT WRONG", ex2.toString());
        }


    }

    /**
     * The screen is the web view with the drawer handle over it; the web layer's drawerInvisible
     * hides the handle through DrawerHelper.
     */
    protected void createViews() {
        super.createViews();
        // The handle view is kept in the static DrawerHelper.drawerView so other code can reach it
        // after creation.
        DrawerHelper.drawerView = new ImageView(this);
        DrawerHelper.drawerView.setImageResource(R.drawable.drawer_handle);
        // WRAP_CONTENT with START|CENTER_VERTICAL places the handle at the leading edge, halfway
        // down, layered over the Cordova content.
        addContentView(DrawerHelper.drawerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    /**
     * A successful install needs no action, so start-up simply continues.
     */
    public void onProviderInstalled() {
    }

    /**
     * Any failure code ends the session after the themed alert; the recovery intent supplied by
     * Play services is not used.
     */
    public void onProviderInstallFailed(int v, Intent intent) {
        PreferenceHelper.init(this);
        if (PreferenceHelper.getString(this, "themeType").equalsIgnoreCase("Dark")) {
            DialogUtils.showDarkAlert(this, "Please update google play services");
        } else {
            DialogUtils.showLightAlert(this, "Please update google play services");
        }
        finish();
    }

    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent.
        setIntent(intent);
        // The runnable reads getIntent when it runs, not when it is posted, so if a second intent
        // arrives within the 3 seconds, both runnables fire the second intent's shortcut key.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (IDBICordovaActivity.this.getIntent() != null) {
                    if (IDBICordovaActivity.this.getIntent().getStringExtra("shortcutkey") != null) {
                        JsBridge.fireEvent("onShortcut", IDBICordovaActivity.this.getIntent().getStringExtra("shortcutkey"));
                    }
                }
            }
        }, 3000);
    }

    public void onPause() {
        super.onPause();
        // Marking settingsPending here makes every later resume re-check the developer settings,
        // for example after the user returns from the settings screen.
        this.paused = true;
        this.settingsPending = true;
    }

    public void onResume() {
        super.onResume();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Log.e("IDBI_STATE_CHECK", "onResume");
        // The root check runs again on every resume; a rooted device gets the themed alert and the
        // activity finishes before the developer checks.
        if (RootChecker.isRooted(this)) {
            PreferenceHelper.init(this);
            if (PreferenceHelper.getString(this, "themeType").equalsIgnoreCase("Dark")) {
                DialogUtils.showDarkAlert(this, "Device is rooted.");
            } else {
                DialogUtils.showLightAlert(this, "Device is rooted.");
            }
            finish();
            return;
        } else {
            // Developer options being on takes precedence over USB debugging, and both alerts are
            // shown only when settingsPending is true.
            if (isDeveloperOptionsEnabled() && this.settingsPending) {
                //Check Dveloper Option is enabled
                showAlert("PLEASE DISABLE DEVELOPER OPTION");
            } else if (isUsbDebuggingEnabled() && this.settingsPending) {
                //Check USB Debugging
                if (isDeveloperOptionsEnabled() && this.settingsPending) {
                    showAlert("PLEASE DISABLE DEVELOPER OPTION");
                } else {
                    showAlert("Please disable USB debugging, it's enabled inside developer options, if you're not able to find it please enable developer options first and then disable the USB debugging.");
                }
            }
        }

        // Because paused is never cleared, only a resume before the first pause can start the
        // framework here, and then only if onCreate did not already do so.
        if (!this.paused && !this.initialized) {
            initWebFramework();
        }
    }

    public void onDestroy() {
        super.onDestroy();
        if (this.maliciousRequestQueue != null) {
            // Stopping the queue halts its dispatch threads once the activity is gone.
            this.maliciousRequestQueue.stop();
        }
    }

    public void onInitWebFrameworkComplete(WLInitWebFrameworkResult wlInitWebFrameworkResult) {
        // On success the main HTML page path from WL is loaded into the Cordova web view; any
        // other status shows a blocking error dialog.
        if (wlInitWebFrameworkResult.getStatusCode() == WLInitWebFrameworkResult.SUCCESS) {
            super.loadUrl(WL.getInstance().getMainHtmlFilePath());
        } else {
            showInitError(wlInitWebFrameworkResult);
        }
    }

    /**
     * Returns null until initWebFramework has passed validation at least once.
     */
    public static IDBICordovaActivity getInstance() {
        return instance;
    }

    /**
     * Reuses SMS_PERMISSION_REQUEST_CODE so the result is routed through
     * onRequestPermissionsResult to webFramework.
     */
    public static void requestPhoneStatePermission() {
        ActivityCompat.requestPermissions(getInstance(), new String[]{"android.permission.READ_PHONE_STATE"}, IDBIJavascriptInterface.SMS_PERMISSION_REQUEST_CODE);
    }

    /**
     * The phone-state (2002) and phone-call (1001) requests answer the web layer's listener that
     * IDBIJavascriptInterface left in webFramework.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if ((requestCode == IDBIJavascriptInterface.SMS_PERMISSION_REQUEST_CODE || requestCode == IDBIJavascriptInterface.PHONE_CALL_REQUEST_CODE) && webFramework != null) {
            try {
                // An empty grantResults array, which a cancelled request produces, counts as
                // denied; only the first permission's result is checked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    webFramework.onPermissionGranted();
                } else {
                    webFramework.onPermissionDenied();
                }
            } catch (JSONException e) {
                Logger.logError("onRequestPermissionsResult", e.toString());
            }
        }
    }

    /**
     * Skips the superclass save when the bundle is null.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            super.onSaveInstanceState(outState);
        }
    }

    /**
     * Shows the framework's message in a non-cancelable dialog whose Close button finishes the
     * activity, so the user cannot continue past a failed start.
     */
    public final void showInitError(WLInitWebFrameworkResult initResult) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                IDBICordovaActivity.this.finish();
            }
        });
        alertDialogBuilder.setTitle(R.string.error);
        alertDialogBuilder.setMessage(initResult.getMessage());
        AlertDialog dialog = alertDialogBuilder.setCancelable(false).create();
        dialog.show();
    }

    // Returns true when the build properties look like an emulator
    public final boolean emulatorCheck() {
            // Checks run in a fixed order and the first hit returns true: brand and device both
            // starting "generic", fingerprint prefix "generic" or "unknown", hardware "goldfish"
            // or "ranchu", model substrings, a manufacturer name, then product substrings. False
            // comes back only when none match. For example, product "sdk_gphone64_arm64" contains
            // "sdk" and returns true.
            if (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) {
                return true;
            }
            String fingerprint = Build.FINGERPRINT;
            if (fingerprint.startsWith("generic")) {
                return true;
            }
            if (fingerprint.startsWith("unknown")) {
                return true;
            }
            String hardware = Build.HARDWARE;
            if (!hardware.contains("goldfish")) {
                if (!hardware.contains("ranchu")) {
                    String model = Build.MODEL;
                    if (!model.contains("google_sdk")) {
                        if (!model.contains("Emulator")) {
                            if (!model.contains("Android SDK built for x86")) {
                                if (Build.MANUFACTURER.contains("Genymotion")) {
                                    return true;
                                }
                                String product = Build.PRODUCT;
                                if (!product.contains("sdk_google")) {
                                    if (!product.contains("google_sdk")) {
                                        if (!product.contains("sdk")) {
                                            if (!product.contains("sdk_x86")) {
                                                if (!product.contains("sdk_gphone64_arm64")) {
                                                    if (!product.contains("vbox86p")) {
                                                        if (!product.contains("emulator")) {
                                                            if (!product.contains("simulator")) {
                                                                return false;
                                                            }
                                                        }
                                                    }
                                                    return true;
                                                }
                                                return true;
                                            }
                                            return true;
                                        }
                                        return true;
                                    }
                                    return true;
                                }
                                return true;
                            }
                            return true;
                        }
                        return true;
                    }
                    return true;
                }
                return true;
            }
            return true;
    }

    /**
     * Resolves a fixed host name; InetAddress.toString has the form "host/address" and is never
     * empty, so the result depends only on whether the lookup throws.
     */
    public boolean isInternetReachable() {
        try {
            if (((String) InetAddress.getByName("google.com").toString()).isEmpty()) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A null active network (no network at all) and a network that is not connected both give
     * false.
     */
    public final boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() == null || !cm.getActiveNetworkInfo().isConnected()) {
            return false;
        }
        return true;
    }

    /**
     * The secure setting defaults to 0 when it is absent; only a value of 1 counts as enabled.
     */
    public final boolean isDeveloperOptionsEnabled() {
        return Settings.Secure.getInt(getContentResolver(), Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1;
    }

    /**
     * The ADB setting likewise defaults to 0 when absent, and 1 means USB debugging is on.
     */
    public final boolean isUsbDebuggingEnabled() {
        return Settings.Secure.getInt(getContentResolver(), Settings.Secure.ADB_ENABLED, 0) == 1;
    }

    /**
     * The crop activity returns to onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE, where
     * the cropped image is encoded and handed to the web layer.
     */
    public void startImageCrop(Uri imageUri) {
        CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON).start(this);
    }

    /**
     * Finds the scan result whose BSSID appears in the connected network's BSSID and classifies
     * its capabilities string; no scan results or no connection gives "NONE".
     */
    public String getWifiSecurityType() {
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> mScanResults = wifi.getScanResults();
        WifiInfo mWifiInfo = wifi.getConnectionInfo();
        for (int i = 0; i < mScanResults.size(); i++) {
            for (ScanResult result : mScanResults) {
                // no BSSID when not connected to a network
                if (mWifiInfo.getBSSID() != null && mWifiInfo.getBSSID().contains(result.BSSID)) {
                    // Tests run strongest first so a string naming several schemes takes the first
                    // match: "[WPA2-PSK-CCMP][ESS]" gives "WPA2", "[WEP][ESS]" gives "WEP", and
                    // "[ESS]" gives "NONE".
                    String entry = result.capabilities;
                    if (entry.contains("WPA3")) {
                        return "WPA3";
                    }
                    if (entry.contains("WPA2")) {
                        return "WPA2";
                    }
                    if (entry.contains("WPA")) {
                        return "WPA";
                    }
                    if (entry.contains("WEP")) {
                        return "WEP";
                    }
                    if (entry.contains("WPA3")) {
                        return "WPA3";
                    }
                    return "NONE";
                }
            }
        }
        return "NONE";
    }
}
