/*
 * Robolectric tests of RSAPlugin's deviceInfo action, covering the reply's JSON, the app's stored
 * preferences and the dialog shown when location is switched off. grantedWithLocation() is the
 * common path: fresh harness, phone-state and fine-location permissions granted, the location
 * switch set, deviceInfo executed, then the next started BaseActivity kept in the static field
 * screen. Each test then reads the reply filed under "RSAPlugin1"; the two location-off tests
 * first click a button on the latest AlertDialog.
 */
package com.veldetra.plugin.RSAPlugin;

import static com.veldetra.plugin.FilesTestKit.reply;
import static com.veldetra.plugin.FilesTestKit.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.os.Build;
import android.preference.PreferenceManager;

import com.jalvovik.IDBI.PluginHarness;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RSAPluginTest {

    /**
     * Static and overwritten by each grantedWithLocation() call, so it always refers to the
     * activity started in the current test.
     */
    private static BaseActivity screen;

    /**
     * on sets the device's location switch; false makes the plugin show the dialog the two
     * location-off tests click.
     */
    private static PluginHarness grantedWithLocation(boolean on) throws Exception {
        PluginHarness h = PluginHarness.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) h.activity.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(on);
        // The action takes no arguments; the harness runs it before the activity is started, so
        // the reply can depend on that activity.
        h.execAll("RSAPlugin", "deviceInfo", "[]", 0);
        screen = startNext(h, BaseActivity.class);
        return h;
    }

    @Test
    public void deviceInfoAnswersTheDevicesDetailsAsJson() throws Exception {
        PluginHarness h = grantedWithLocation(true);

        PluginHarness.Reply r = reply(h, "RSAPlugin1");

        // Status 1 is the success answer here, against 9 in the location-off tests.
        assertEquals(1, r.status);
        // The message is a JSON string literal whose content is itself JSON; wrapping it as "[" +
        // message + "]" lets JSONArray unquote it, e.g. "{\"DeviceModel\":...}" becomes
        // {"DeviceModel":...}, which is then parsed as an object.
        JSONObject info = new JSONObject(new JSONArray("[" + r.message + "]").getString(0));
        assertEquals(Build.MODEL, info.getString("DeviceModel"));
    }

    @Test
    public void deviceInfoKeepsTheAppsStoredSettings() throws Exception {
        // commit() writes synchronously, so "vpa" is stored before the harness starts and before
        // deviceInfo runs.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("vpa", "user@idbi").commit();
        PluginHarness h = grantedWithLocation(true);

        assertEquals(1, reply(h, "RSAPlugin1").status);
        // The same default preferences are read back after deviceInfo, showing the plugin left
        // this entry in place.
        assertEquals("user@idbi", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("vpa", null));
    }

    @Test
    public void locationSwitchedOffAndCancelledReportsDenied() throws Exception {
        PluginHarness h = grantedWithLocation(false);

        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // After the negative button the reply is already there without waiting, filed under the
        // same callback id.
        PluginHarness.Reply r = reply(h, "RSAPlugin1");
        assertEquals(9, r.status);
        // Compared raw, so the quotes belong to the JSON encoding of the string in the message.
        assertEquals("\"PERMISSION_DENINED\"", r.message);
        // Cancelling also finishes the activity that hosted the dialog.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void locationSwitchedOffSendsToSettingsAndReportsNotInvoked() throws Exception {
        PluginHarness h = grantedWithLocation(false);

        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        PluginHarness.Reply r = reply(h, "RSAPlugin1");
        // The positive button starts the location settings screen from the kept activity with
        // startActivity, not for a result, and the plugin still answers with an error.
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        assertEquals(9, r.status);
        assertEquals("\"PERMISSION_NOT_INVOKED\"", r.message);
    }
}
