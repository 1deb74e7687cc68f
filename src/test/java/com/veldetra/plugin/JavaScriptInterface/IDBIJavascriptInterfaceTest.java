/*
 * Robolectric tests that drive the IDBIJavascriptInterface plug-in as the page does. Each test
 * starts the app through PluginHarness and calls actions on the web view's PluginManager. It uses
 * h.exec for a reply at once, or send when the reply waits on a permission answer. The plug-in
 * answers in two ways: by its callback reply, and by javascript:fn(json) URLs loaded into the web
 * view, which jsArg finds and parses. Device state is set through Robolectric shadows, covering
 * permissions, SIM subscriptions, SMS, displays, settings and installed packages. answer delivers
 * permission results, and idleFor on the main looper runs delayed handlers.
 */
package com.veldetra.plugin.JavaScriptInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;

import com.google.android.play.core.install.model.AppUpdateType;
import com.jalvovik.IDBI.IDBICordovaActivity;
import com.jalvovik.IDBI.PluginHarness;
import com.jalvovik.IDBI.server.MaliciousAppsServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ApiConfig;
import unnamed.DrawerHelper;
import unnamed.PreferenceHelper;

/** IDBIJavascriptInterface's actions, run through the started IDBICordovaActivity's PluginManager. */
@RunWith(RobolectricTestRunner.class)
public class IDBIJavascriptInterfaceTest {
    /**
     * The feature name that every call in this class goes to.
     */
    static final String F = "IDBIJavascriptInterface";

    /** Runs an action that may answer later (or never); returns its callback id. */
    static String send(PluginHarness h, String action, String args) {
        // The nano-time suffix keeps callback ids apart when a test sends the same action twice,
        // so replies(id) holds only this call's answers.
        String id = action + System.nanoTime();
        h.appView().getPluginManager().exec(F, action, id, args);
        // Idling runs the main-thread work the call posted, such as a permission request, before
        // the test inspects it.
        h.idle();
        return id;
    }

    /** The JSON argument of the last javascript:fn(...) call the page got. */
    static JSONObject jsArg(PluginHarness h, String fn) throws Exception {
        String url = null;
        // Every loaded URL is scanned and the last match is kept, so a test that triggers the same
        // function twice reads the newest argument.
        for (String u : h.loadedUrls()) {
            if (u.startsWith("javascript:" + fn + "(")) {
                url = u;
            }
        }
        assertNotNull(fn + " called in " + h.loadedUrls(), url);
        // The argument is everything between the first ( and the last ), e.g.
        // javascript:setDeviceDetails({...}) gives {...}. It must parse as a JSON object.
        return new JSONObject(url.substring(url.indexOf('(') + 1, url.lastIndexOf(')')));
    }

    /** What the bank does with the SMS: AES/CBC under SHA-256 of KEY, IV in front (CryptoUtils.encrypt). */
    static String decrypt(String base64, String key) throws Exception {
        byte[] in = java.util.Base64.getDecoder().decode(base64);
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The AES key is 32 bytes, the SHA-256 digest of the key string's UTF-8 bytes, and the IV
        // is taken from the first 16 input bytes.
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(
                java.security.MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8")), "AES"),
                new javax.crypto.spec.IvParameterSpec(in, 0, 16));
        // Decryption starts after the IV, at offset 16, and covers the remaining length minus 16
        // bytes; doFinal strips the PKCS5 padding.
        return new String(cipher.doFinal(in, 16, in.length - 16), "UTF-8");
    }

    static void grant(PluginHarness h, String permission) {
        // Granting through the application shadow makes permission checks made by the activity see
        // the permission as already held.
        shadowOf(h.activity.getApplication()).grantPermissions(permission);
    }

    @Test
    public void upiLaunchIntentIsHandedToThePage() throws Exception {
        PluginHarness h = PluginHarness.start();
        // The UPI link is set as the activity's intent after start, so getSelectUPIStatus reads it
        // from there. The %20 in pn decodes to the space in Corner Shop.
        h.activity.setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay?pa=shop@idbi&pn=Corner%20Shop&am=10.50&cu=INR&tr=T1")));

        assertEquals("\"Success Fully Executed getSelectUPIStatus\"", h.exec(F, "getSelectUPIStatus", "[]").message);
        // Idling lets any posted work reach the web view before jsArg looks for setUpiDetails.
        h.idle();
        JSONObject upi = jsArg(h, "setUpiDetails");
        assertEquals("shop@idbi", upi.getString("PAYEE_ADDRESS"));
        assertEquals("Corner Shop", upi.getString("PAYEE_NAME"));
        assertEquals("10.50", upi.getString("AMOUNT"));
        // Handling the link also leaves the IntentRegistrationActivity component disabled in the
        // package manager.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, h.activity.getPackageManager().getComponentEnabledSetting(
                new ComponentName(h.activity, "com.jalvovik.IDBI.IntentRegistrationActivity")));
    }

    @Test
    public void drawerInvisibleHidesTheDrawerHandle() {
        PluginHarness h = PluginHarness.start();
        // drawerView is a static field. Checking that its root view is this activity's decor view
        // ties it to the window of this run.
        ImageView handle = DrawerHelper.drawerView;
        assertEquals(h.activity.getWindow().getDecorView(), handle.getRootView());
        assertEquals(View.VISIBLE, handle.getVisibility());

        assertEquals("\"SuccessFully Executed drawerInvisible\"", h.exec(F, "drawerInvisible", "[]").message);
        assertEquals(View.GONE, handle.getVisibility());
    }

    @Test
    public void deviceDetailsGoToThePage() throws Exception {
        PluginHarness h = PluginHarness.start();

        // Status 1 is Cordova's PluginResult OK; the details themselves reach the page as the
        // setDeviceDetails argument.
        assertEquals(1, h.exec(F, "getDeviceDetails", "[]").status);
        JSONObject details = jsArg(h, "setDeviceDetails");
        assertEquals(Build.MODEL, details.getString("device_model"));
        // DeviceId must equal the ANDROID_ID secure setting read the same way.
        assertEquals(Settings.Secure.getString(h.activity.getContentResolver(), Settings.Secure.ANDROID_ID), details.getString("DeviceId"));
    }

    @Test
    public void smsDataCarriesTheEncryptedCustomerAndIsSentBySms() throws Exception {
        PluginHarness h = PluginHarness.start();
        grant(h, Manifest.permission.READ_PHONE_STATE);

        // The reply comes at once because READ_PHONE_STATE was granted above.
        assertEquals("\"Success Fully Executed setSMSData 2\"", h.exec(F, "setSMSData", "[{\"smsKeyWord\":\"IDBIREG\",\"custId\":\"88123\"}]").message);
        h.idle();
        JSONObject data = jsArg(h, "setSMSData");
        String smsText = data.getString("SMSTEXT");
        // SMSTEXT is the keyword, a space, then Base64 ciphertext, so substring(8) skips the 8
        // characters of "IDBIREG ".
        assertTrue(smsText, smsText.startsWith("IDBIREG "));
        // The plain text is the custId and the page's DeviceId joined by a bar, e.g. 88123|
        // followed by the DeviceId, encrypted under the KEY handed to the page.
        assertEquals("88123|" + data.getString("DeviceId"), decrypt(smsText.substring(8), data.getString("KEY")));

        assertEquals(1, h.exec(F, "sendSMS", "[{\"mobileNo\":\"9220000001\"}]").status);
        // sendSMS got only a number, yet the text sent equals the SMSTEXT built by setSMSData, so
        // setSMSData must run first.
        assertEquals("9220000001", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals(smsText, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
        // Sent again before the radio answered: each send's receiver is removed on its own.
        assertEquals(1, h.exec(F, "sendSMS", "[{\"mobileNo\":\"9220000001\"}]").status);
        // The radio reports the SMS sent: the user is told, and 7 s later the page learns status 0.
        h.activity.sendOrderedBroadcast(new Intent("SMS_SENT"), null, null, null, Activity.RESULT_OK, null, null);
        // Idling delivers the ordered broadcast, carrying RESULT_OK, to the receivers the sendSMS
        // calls registered.
        h.idle();
        assertEquals("Message sent", ShadowToast.getTextOfLatestToast());
        // Advancing the main looper's clock by 7 s runs the delayed report. The expected URL ends
        // in a space, and it must match exactly.
        shadowOf(Looper.getMainLooper()).idleFor(7, TimeUnit.SECONDS);
        assertTrue(h.loadedUrls().toString(), h.loadedUrls().contains("javascript:setSMSStatus(0) "));
    }

    /** The user's answer to the activity's permission request, delivered as the system does. */
    static void answer(PluginHarness h, int requestCode, String permission, int result) {
        // The permission names and results travel in the extras that Activity reads when it
        // dispatches a permission result.
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{permission})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result});
        // dispatchRequestPermissionsResult is not public, so it is called by reflection,
        // delivering the answer for requestCode through the activity's own dispatch path.
        ReflectionHelpers.callInstanceMethod(Activity.class, h.activity, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, requestCode), ReflectionHelpers.ClassParameter.from(Intent.class, data));
    }

    @Test
    public void smsDataWaitsForThePhoneStatePermission() {
        PluginHarness h = PluginHarness.start();

        String denied = send(h, "setSMSData", "[{\"smsKeyWord\":\"IDBIREG\",\"custId\":\"1\"}]");
        // Without the permission, the action requests READ_PHONE_STATE with request code 2002.
        assertEquals(2002, shadowOf(h.activity).getLastRequestedPermission().requestCode);
        answer(h, 2002, Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_DENIED);
        // A denial answers the pending callback with the PERMISSION DENIED message. The second
        // send reuses code 2002 and gets the success reply once the permission is granted.
        assertEquals("\"PERMISSION DENIED Executed setSMSData\"", h.replies(denied).get(0).message);

        String granted = send(h, "setSMSData", "[{\"smsKeyWord\":\"IDBIREG\",\"custId\":\"1\"}]");
        answer(h, 2002, Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
        assertEquals("\"Success Fully Executed setSMSData 1\"", h.replies(granted).get(0).message);
    }

    @Test
    public void phoneCallIsPlacedOnceCallPermissionIsGranted() {
        PluginHarness h = PluginHarness.start();

        // The action is spelled Phonecall; its reply waits for the CALL_PHONE answer.
        String id = send(h, "Phonecall", "[{\"mobileno\":\"18002001947\"}]");
        assertEquals(IDBIJavascriptInterface.PHONE_CALL_REQUEST_CODE, shadowOf(h.activity).getLastRequestedPermission().requestCode);
        answer(h, IDBIJavascriptInterface.PHONE_CALL_REQUEST_CODE, Manifest.permission.CALL_PHONE, PackageManager.PERMISSION_GRANTED);

        assertEquals("\"Success Fully Executed Phone call\"", h.replies(id).get(0).message);
        // Once the permission is granted, an ACTION_CALL intent for tel: plus the number is
        // started directly.
        Intent call = shadowOf(h.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:18002001947", call.getDataString());
    }

    static SubscriptionInfo sim(int id, int slot, String carrier) {
        // Builds a card with a subscription id, a zero-based slot index and a carrier name, as
        // SubscriptionManager reports it.
        return ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder()
                .setId(id).setSimSlotIndex(slot).setCarrierName(carrier).buildSubscriptionInfo();
    }

    @Test
    public void dualSimListsTheCardsAndSendsThroughTheChosenOne() throws Exception {
        PluginHarness h = PluginHarness.start();
        grant(h, Manifest.permission.READ_PHONE_STATE);
        SubscriptionManager subscriptions = h.activity.getSystemService(SubscriptionManager.class);
        // A phone count of 2 gives the handset two slots; whether it counts as dual SIM then
        // depends on how many subscriptions are active.
        shadowOf(h.activity.getSystemService(TelephonyManager.class)).setPhoneCount(2);

        shadowOf(subscriptions).setActiveSubscriptionInfoList(Arrays.asList(sim(1, 0, "Jio")));
        // checkDualSIM's message is a JSON string holding a JSON object. It is wrapped as {"m":
        // ...} to unquote it, then parsed again. One active card gives isDualSim N.
        assertEquals("N", new JSONObject(new JSONObject("{\"m\":" + h.exec(F, "checkDualSIM", "[]").message + "}").getString("m")).getString("isDualSim"));

        shadowOf(subscriptions).setActiveSubscriptionInfoList(Arrays.asList(sim(1, 0, "Jio"), sim(2, 1, "Airtel")));
        JSONObject sims = new JSONObject(new JSONObject("{\"m\":" + h.exec(F, "checkDualSIM", "[]").message + "}").getString("m"));
        assertEquals("Y", sims.getString("isDualSim"));
        // SIM2 is the second card's carrier, and SubId2, read below, is its subscription id.
        assertEquals("Airtel", sims.getString("SIM2"));

        // The chosen subid 2 is passed through unchanged into the page's setSMSData argument.
        h.exec(F, "sendKeySMSDualSim", "[{\"smsKeyWord\":\"IDBIREG\",\"custId\":\"5\",\"subid\":\"2\"}]");
        h.idle();
        assertEquals("2", jsArg(h, "setSMSData").getString("subid"));
        // The SMS must go out through the SmsManager for the subscription named by SubId2, here 2,
        // not the default one.
        assertEquals("\"SuccessFully Executed sendSMSdualsim 1: \"", h.exec(F, "sendSMSdualsim", "[{\"mobileNo\":\"9220000002\",\"SubId\":\"" + sims.getString("SubId2") + "\"}]").message);
        assertEquals("9220000002", shadowOf(SmsManager.getSmsManagerForSubscriptionId(2)).getLastSentTextMessageParams().getDestinationAddress());
        // The radio is off: the page learns status 2.
        h.activity.sendOrderedBroadcast(new Intent("SMS_SENT"), null, null, null, SmsManager.RESULT_ERROR_RADIO_OFF, null, null);
        h.idle();
        // The dual-SIM path reports status in its own form, with spaces and a semicolon, and
        // RESULT_ERROR_RADIO_OFF maps to 2.
        assertTrue(h.loadedUrls().toString(), h.loadedUrls().contains("javascript:setSMSStatus( 2 );"));
    }

    @Test
    public void openAppLaunchesAnInstalledAppOnly() {
        PluginHarness h = PluginHarness.start();
        PackageInfo upiApp = new PackageInfo();
        upiApp.packageName = "com.upi.app";
        // The app is installed with a main activity that has a launcher filter, so a launch intent
        // resolves for it.
        shadowOf(h.activity.getPackageManager()).installPackage(upiApp);
        ComponentName main = new ComponentName("com.upi.app", "com.upi.app.Main");
        shadowOf(h.activity.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(h.activity.getPackageManager()).addIntentFilterForActivity(main, launcher);

        // The reply is 0 for a package with no launchable activity, and 1 when the main activity
        // of the installed package is started.
        assertEquals("0", h.exec(F, "openApp", "[{\"packageName\":\"com.absent.app\"}]").message);
        assertEquals("1", h.exec(F, "openApp", "[{\"packageName\":\"com.upi.app\"}]").message);
        assertEquals(main, shadowOf(h.activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void localLanguageChangesTheActivityLocale() {
        PluginHarness h = PluginHarness.start();

        // The locale change lands in the activity's own resources configuration.
        assertEquals(1, h.exec(F, "setLocalLanguage", "[{\"langCode\":\"hi\"}]").status);
        assertEquals("hi", h.activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void appDetailsAndVersion() throws Exception {
        PluginHarness h = PluginHarness.start();

        assertEquals(1, h.exec(F, "getAppDetails", "[]").status);
        // The app reports versionName 3.8 and versionCode 106. getAppVersion returns them as a
        // JSON object serialised into a string, hence the escaped quotes.
        assertEquals("3.8", jsArg(h, "setAppDetails").getString("versionName"));
        assertEquals("\"{\\\"versionName\\\":\\\"3.8\\\",\\\"versionCode\\\":106}\"", h.exec(F, "getAppVersion", "[]").message);
    }

    @Test
    public void savedCustomerIdGoesWithTheMaliciousAppCheck() throws Exception {
        // The malicious-app list comes from a local server. Its URL is written to ApiConfig before
        // start, so the app queries it.
        MaliciousAppsServer server = new MaliciousAppsServer();
        try {
            server.harmfulApps.put("com.remote.control", "Remote Control");
            // One listed app is installed and one is not, so the event must name only the
            // installed one.
            server.harmfulApps.put("com.not.installed", "Absent");
            ApiConfig.maliciousAppsUrl = server.url();
            PluginHarness h = PluginHarness.start();
            PackageInfo installed = new PackageInfo();
            installed.packageName = "com.remote.control";
            installed.applicationInfo = new android.content.pm.ApplicationInfo();
            installed.applicationInfo.packageName = "com.remote.control";
            shadowOf(h.activity.getPackageManager()).installPackage(installed);

            // The customer id is saved first. The last request the server records must carry it as
            // customerId.
            assertEquals("\"saveCustomerId Success\"", h.exec(F, "saveCustomerId", "[{\"custId\":\"88123\"}]").message);
            assertEquals("88123", PreferenceHelper.getString(h.activity, "customerId"));
            assertEquals("\"getMaliciousApps Success\"", h.exec(F, "getMaliciousApps", "[]").message);

            // The result arrives later, so the test waits until the onDetectMaliciousApp call is
            // loaded.
            assertTrue(h.waitFor(() -> h.loadedUrls().stream().anyMatch(u -> u.startsWith("javascript:onDetectMaliciousApp("))));
            assertEquals("88123", server.requests.get(server.requests.size() - 1).get("customerId"));
            String event = h.loadedUrls().stream().filter(u -> u.startsWith("javascript:onDetectMaliciousApp(")).findFirst().get();
            // The first argument is a JSON string mapping each installed listed app's name to its
            // package; the second is Y.
            assertTrue(event, event.startsWith("javascript:onDetectMaliciousApp(\"{\\\"Remote Control\\\":\\\"com.remote.control\\\"}\",\"Y\","));
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop();
        }
    }

    /** A phone setting: Android keeps it in Global and answers the code's Secure reads from there. */
    static void setting(PluginHarness h, String key, int value) {
        Settings.Global.putInt(h.activity.getContentResolver(), key, value);
        Settings.Secure.putInt(h.activity.getContentResolver(), key, value);
    }

    @Test
    public void developerOptionCheckAnswersTrueOnlyWithOptionsAndAdbOff() {
        PluginHarness h = PluginHarness.start();

        // With both settings unset, the check answers "true". ADB on, or developer options on,
        // each turn it to "false".
        assertEquals("\"true\"", h.exec(F, "checkDeveloperOption", "[]").message);
        setting(h, Settings.Global.ADB_ENABLED, 1);
        assertEquals("\"false\"", h.exec(F, "checkDeveloperOption", "[]").message);
        setting(h, Settings.Global.ADB_ENABLED, 0);
        setting(h, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        assertEquals("\"false\"", h.exec(F, "checkDeveloperOption", "[]").message);
    }

    @Test
    public void remoteSharingIsReportedWhenASecondDisplayIsOn() throws Exception {
        PluginHarness h = PluginHarness.start();

        h.exec(F, "detectRemoteSharing", "[]");
        // With only the default display the page hears false. After a second display is added, the
        // next call reports true, and jsArg reads the newer of the two calls.
        assertEquals(false, jsArg(h, "detectRemoteSharing").getBoolean("isScreenRecordingDetected"));
        ShadowDisplayManager.addDisplay("w480dp-h800dp");
        h.exec(F, "detectRemoteSharing", "[]");
        assertEquals(true, jsArg(h, "detectRemoteSharing").getBoolean("isScreenRecordingDetected"));
    }

    @Test
    public void darkThemeIsStoredAndApplied() {
        PluginHarness h = PluginHarness.start();

        // The theme arrives as a bare string argument. Dark is stored under themeType and makes
        // the status bar opaque black, 0xFF000000.
        send(h, "getTheme", "[\"Dark\"]");
        assertEquals("Dark", PreferenceHelper.getString(h.activity, "themeType"));
        assertEquals(0xFF000000, h.activity.getWindow().getStatusBarColor());
    }

    @Test
    public void appUpdateCheckAsksOnlyForAnImmediateUpdate() {
        PluginHarness h = PluginHarness.start();

        assertEquals("\"1\"", h.exec(F, "appUpdateCheck", "[]").message);
        // No update, or a FLEXIBLE one, both answer "1". Only an IMMEDIATE update to 107, one
        // above versionCode 106, answers "0".
        PluginHarness.PlayStore.updates.setUpdateAvailable(107, AppUpdateType.FLEXIBLE);
        assertEquals("\"1\"", h.exec(F, "appUpdateCheck", "[]").message);
        PluginHarness.PlayStore.updates.setUpdateAvailable(107, AppUpdateType.IMMEDIATE);
        assertEquals("\"0\"", h.exec(F, "appUpdateCheck", "[]").message);
    }

    @Test
    public void shortcutLaunchFiresOnShortcut() {
        PluginHarness h = PluginHarness.start();

        // The shortcut key arrives as an extra on a new intent delivered to the running activity.
        h.activity.onNewIntent(new Intent(h.activity, IDBICordovaActivity.class).putExtra("shortcutkey", "balance"));
        // The page hears of the shortcut only after a delay, so the main looper's clock is moved
        // on 3 s before idling.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        h.idle();
        assertTrue(h.loadedUrls().toString(), h.loadedUrls().contains("javascript:onShortcut(\"balance\")"));
    }
}
