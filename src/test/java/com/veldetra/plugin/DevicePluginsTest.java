/*
 * Robolectric tests for four device plug-ins, each run on a harness started fresh in @Before and
 * called through the web view's PluginManager. Calls that answer at once go through h.exec and
 * read the reply message. The lock-screen flow waits on the system confirm screen, so it sends
 * with DeviceTestKit.send, answers the started screen with receiveResult, and collects the reply
 * by callback id. Lock replies are JSON objects with isSuccess plus data or errorCode; the other
 * plug-ins reply with plain strings, which text unwraps.
 */
package com.veldetra.plugin;

import static com.veldetra.plugin.DeviceTestKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.webkit.WebView;

import com.jalvovik.IDBI.PluginHarness;
import com.jalvovik.IDBI.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.PreferenceHelper;

/** AccessDeviceLockScreen, CacheClear, FCMTokenPlugin and PlaySound. */
@RunWith(RobolectricTestRunner.class)
public class DevicePluginsTest {
    /**
     * Set anew by start before each test, so each test begins from its own started activity.
     */
    private PluginHarness h;

    @Before
    public void start() {
        h = PluginHarness.start();
    }

    /**
     * Runs a lock-screen action at once, with a title argument, and parses the reply message as a
     * JSON object.
     */
    private JSONObject lock(String action) throws Exception {
        return new JSONObject(h.exec("AccessDeviceLockScreen", action, "[{\"title\":\"Unlock\"}]").message);
    }

    @Test
    public void deviceLockIsReportedAndConfirmed() throws Exception {
        // Before the keyguard is marked secure, both actions report DEVICE_LOCK_NOT_AVAILABLE:
        // checkIfDeviceLockSet puts it in data, while authenticateDeviceLock puts it in errorCode.
        assertEquals("DEVICE_LOCK_NOT_AVAILABLE", lock("checkIfDeviceLockSet").getString("data"));
        assertEquals("DEVICE_LOCK_NOT_AVAILABLE", lock("authenticateDeviceLock").getString("errorCode"));
        shadowOf(h.activity.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        assertEquals("DEVICE_LOCK_AVAILABLE", lock("checkIfDeviceLockSet").getString("data"));

        // With a secure lock, authenticate opens the system credential screen for a result and
        // replies only when that result arrives, so the call is sent without waiting.
        String id = send(h, "AccessDeviceLockScreen", "authenticateDeviceLock", "[{\"title\":\"Unlock\"}]");
        Intent confirm = shadowOf(h.activity).getNextStartedActivityForResult().intent;
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, confirm.getAction());
        shadowOf(h.activity).receiveResult(confirm, Activity.RESULT_OK, new Intent());
        // Matching the whole string also pins the key order: isSuccess first, then data.
        assertEquals("{\"isSuccess\":true,\"data\":\"AUTH_SUCCESS\"}", reply(h, id).message);
        // The system's confirm screen usually answers OK with no data.
        id = send(h, "AccessDeviceLockScreen", "authenticateDeviceLock", "[{\"title\":\"Unlock\"}]");
        shadowOf(h.activity).receiveResult(shadowOf(h.activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals("{\"isSuccess\":true,\"data\":\"AUTH_SUCCESS\"}", reply(h, id).message);

        // An empty argument array still opens the confirm screen. Cancelling it yields
        // AUTH_USER_CANCEL with isSuccess false.
        id = send(h, "AccessDeviceLockScreen", "authenticateDeviceLock", "[]");
        shadowOf(h.activity).receiveResult(shadowOf(h.activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("{\"isSuccess\":false,\"errorCode\":\"AUTH_USER_CANCEL\"}", reply(h, id).message);
    }

    @Test
    public void cacheClearAnswersThenClearsTheWebViewCache() throws Exception {
        // The reply text is matched verbatim, spelling included, and the web view's cache must
        // also have been cleared by the same call.
        assertEquals("CacheClear EXcuted Successfully", text(h.exec("CacheClear", "task", "[]")));
        assertTrue(shadowOf((WebView) h.appView().getView()).wasClearCacheCalled());
    }

    @Test
    public void fcmTokenIsTheStoredTokenOnceThereIsOne() throws Exception {
        // With no fcm_token preference stored, the plug-in answers a fixed message. Once one is
        // stored, it answers the token itself.
        assertEquals("Token is not generated", text(h.exec("FCMTokenPlugin", "fcmToken", "[]")));
        PreferenceHelper.putString(h.activity, "fcm_token", "fcm-token-1");
        assertEquals("fcm-token-1", text(h.exec("FCMTokenPlugin", "fcmToken", "[]")));
    }

    @Test
    public void playSoundPlaysTheBundledSound() throws Exception {
        // Robolectric decodes no audio: it is told the bundled file's length, as a player would read it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + h.activity.getPackageName() + "/" + R.raw.upi_mogo),
                new ShadowMediaPlayer.MediaInfo(200, 0));
        // The bundled raw resource is registered with a 200 ms duration and no preparation delay,
        // so the shadow player can prepare it and the plug-in replies success.
        assertEquals("success", text(h.exec("PlaySound", "playSound", "[]")));
    }
}
