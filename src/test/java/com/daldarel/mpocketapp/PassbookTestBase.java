/*
 * Shared base for the passbook tests: before each test it sets up an unrooted device, starts a
 * fresh bank server with one customer, and points the app's HTTPS traffic at it; after the test it
 * stops the server. Helpers start activities through Robolectric and poll the main looper, because
 * server replies arrive from background threads. Other helpers read and dismiss dialogs, take the
 * next started intent, and write preferences as a completed registration leaves them. `main()`
 * chains these steps to reach the drawer screen.
 */
package com.daldarel.mpocketapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.daldarel.mpocketapp.server.BankServer;
import com.jalvovik.IDBI.PluginHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import javax.net.ssl.HttpsURLConnection;

import unnamed.AesCipher;
import unnamed.AppConstants;
import unnamed.CryptoUtil;
import unnamed.KeyProvider;

/**
 * Presents a real, unrooted phone, starts the bank's stand-in server and points the app at it;
 * helpers to drive screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class PassbookTestBase {

    /**
     * Shared by the server customer, the OTP intent extras and the preferences that `registered()`
     * writes, so all three must stay in step.
     */
    public static final String CUST_ID = "CUST10001", MOBILE = "919876543210", PIN = "5831";
    public BankServer server;
    public BankServer.Customer customer;

    @Before
    public void startServer() throws Exception {
        PluginHarness.presentPhone();
        server = new BankServer().start(0);
        customer = server.addCustomer(CUST_ID, MOBILE, "Asha Verma", "SBA", "CAA");
        // The server's address reaches the app only through this system property, which is cleared
        // again after each test.
        System.setProperty("mpocket.server", server.address());
        // Every HttpsURLConnection opened afterwards uses the server's client SSL context, and
        // each test replaces it with its own server's context.
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientContext().getSocketFactory());
        // Reset before each test, since a test may change the language.
        AppConstants.languageCode = "en";
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("mpocket.server");
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
    }

    /** Prefs as SetPin leaves them: mobile, id, name and PIN under the app's fixed key. */
    public void registered() throws Exception {
        KeyProvider keys = new KeyProvider();
        // Builds the same key from the two KeyProvider parts and the fixed third part, so the app
        // can decrypt these values.
        AesCipher cipher = new AesCipher(CryptoUtil.combine(keys.getFirstPart(), keys.getSecondPart(), "123"));
        prefs().edit().putString("test1", cipher.encrypt(MOBILE)).putString("test2", cipher.encrypt(CUST_ID))
                .putString("custName", cipher.encrypt("Asha Verma")).putString("PAM", cipher.encrypt(PIN))
                .putString("loginstatus", "yes").commit();
        // The server must hold the same PIN, or login with PIN is rejected.
        customer.pin = PIN;
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // `setup()` runs the activity through its creation lifecycle before it is returned.
        return controller.setup().get();
    }

    /** Starts SplashActivity and runs its root and version checks until it shows a dialog or starts a screen. */
    public static SplashActivity splash() throws Exception {
        SplashActivity splash = start(SplashActivity.class, null);
        // Because && binds before ||, the wait ends on a started activity, or on a showing dialog
        // that is not the splash's progress dialog.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog() != splash.progressDialog.dialog && ShadowDialog.getLatestDialog().isShowing());
        return splash;
    }

    /** Runs the main looper until the condition holds (background requests post back to it). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 20 seconds. Each pass idles the looper first, and the 20 ms sleep gives
        // the server and background threads time to reply.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    public static Dialog waitForDialog() throws Exception {
        // Also requires a message view, so a progress dialog without one is not taken for the
        // expected dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        return ShadowDialog.getLatestDialog();
    }

    public static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    public static void ok(Dialog dialog) {
        // button1 is the positive button; the idle runs whatever its click posts.
        dialog.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent next(Activity activity) {
        // Removes the intent from the queue, unlike `peekNextStartedActivity`, so a later call
        // sees the following one.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Logs in through LoginActivity and opens the drawer screen it leads to. */
    public Main_Navigation_Drawer_Activity main() throws Exception {
        registered();
        LoginActivity login = start(LoginActivity.class, null);
        login.mpinEditText.setText(PIN);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Robolectric never launches started activities, so the login's intent is consumed and the
        // drawer screen is built directly.
        next(login);
        return start(Main_Navigation_Drawer_Activity.class, null);
    }

    public static ListView listOf(Main_Navigation_Drawer_Activity main, int id) throws Exception {
        waitFor(() -> main.findViewById(id) != null && ((ListView) main.findViewById(id)).getAdapter() != null);
        ListView list = main.findViewById(id);
        // Without a measure and layout pass the list creates no row views; 4000 pixels of height
        // lets most rows be built at once.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list;
    }
}
