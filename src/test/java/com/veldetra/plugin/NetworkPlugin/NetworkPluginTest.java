/*
 * Robolectric tests of NetworkPlugin's checkNetworkStatus action, answered once BaseActivity has
 * been launched. Each test starts a fresh harness with fine location granted and the GPS provider
 * on. wifi() builds the Wi-Fi state: an active connection and one scan result carrying the given
 * capabilities. check() sends the action, launches the activity and returns the reply text, so the
 * action must be sent before the launch. The tests vary the access point's security, the GPS
 * switch and the permission answer, and assert the reply text or status each one gives.
 */
package com.veldetra.plugin.NetworkPlugin;

import static com.veldetra.plugin.DeviceTestKit.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.jalvovik.IDBI.PluginHarness;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NetworkPluginTest {
    /**
     * Replaced by start() before every test, so no plugin, activity or reply carries over between
     * tests.
     */
    private PluginHarness h;

    @Before
    public void start() {
        h = PluginHarness.start();
        // Granted up front so the permission request does not get in the way; only
        // refusedLocationPermissionIsReported revokes it to reach the denied path.
        shadowOf(h.activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        gps(true);
    }

    /**
     * Sets only the GPS provider; other location providers keep whatever state Robolectric gives
     * them.
     */
    private void gps(boolean on) {
        shadowOf(h.activity.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /** The phone is on a Wi-Fi network whose access point advertises these capabilities. */
    private void wifi(String capabilities) {
        // Arguments are detailed state CONNECTED, type TYPE_WIFI, subtype 0, available true and
        // state CONNECTED, so the active network reads as a connected Wi-Fi link.
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // NetworkInfo has no public setter for its type name, so the field is written by
        // reflection to make getTypeName() return "WIFI".
        ReflectionHelpers.setField(network, "mTypeName", "WIFI"); // what the system names the type
        shadowOf(h.activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(network);
        WifiManager wifi = h.activity.getApplicationContext().getSystemService(WifiManager.class);
        ScanResult ap = new ScanResult();
        ap.BSSID = "02:00:00:00:01:00";
        ap.capabilities = capabilities;
        // Exactly one scan result is offered, so the connected network can match only this access
        // point.
        shadowOf(wifi).setScanResults(Collections.singletonList(ap));
        WifiInfo current = ShadowWifiInfo.newInstance();
        // The connection's BSSID is copied from the scan result so the current connection and the
        // single scan result name the same access point.
        shadowOf(current).setBSSID(ap.BSSID);
        shadowOf(wifi).setConnectionInfo(current);
    }

    private String check() throws Exception {
        // The action takes no arguments, hence the empty JSON array; the returned id is needed
        // later to find the reply.
        String id = send(h, "NetworkPlugin", "checkNetworkStatus", "[]");
        launch(h, BaseActivity.class);
        return text(reply(h, id));
    }

    @Test
    public void securedWifiPassesAndOpenWifiFails() throws Exception {
        wifi("[WPA2-PSK-CCMP][ESS]");
        // A capabilities string with WPA2 must answer "sucess"; a second wifi() call then replaces
        // both the active network and the scan list.
        assertEquals("sucess", check());
        wifi("[ESS]");
        // "[ESS]" carries no security flags, and the reply is "error".
        assertEquals("error", check());
    }

    @Test
    public void gpsOffOpensLocationSettingsAndAnswersOnReturn() throws Exception {
        // WEP counts as secured here, so the only thing still blocking a "sucess" answer is the
        // GPS switch.
        wifi("[WEP][ESS]");
        gps(false);
        String id = send(h, "NetworkPlugin", "checkNetworkStatus", "[]");
        launch(h, BaseActivity.class);
        // With GPS off, launching the activity starts the location settings screen for a result
        // rather than answering at once.
        Intent settings = shadowOf(h.activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        gps(true);
        // GPS is switched on before the result arrives; even with RESULT_CANCELED the answer is
        // "sucess", so the outcome follows the provider state rather than the result code.
        shadowOf(h.activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals("sucess", text(reply(h, id)));
    }

    @Test
    public void refusedLocationPermissionIsReported() throws Exception {
        shadowOf(h.activity.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        String id = send(h, "NetworkPlugin", "checkNetworkStatus", "[]");
        // refuse answers the launched activity's permission request, matched by
        // BaseActivity.PERMISSION_REQUEST_CODE, with a refusal of fine location.
        refuse(launch(h, BaseActivity.class), BaseActivity.PERMISSION_REQUEST_CODE, Manifest.permission.ACCESS_FINE_LOCATION);
        PluginHarness.Reply r = reply(h, id);
        // A refusal is answered with status 9 and the text "PERMISSION_DENINED".
        assertEquals(9, r.status);
        assertEquals("PERMISSION_DENINED", text(r));
    }
}
