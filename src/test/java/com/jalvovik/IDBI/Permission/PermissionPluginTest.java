/*
 * Exercises the permission and notification plug-ins through the Cordova PluginManager of an app
 * started by PluginHarness. When a permission is already granted, the reply comes straight back.
 * Otherwise the plug-in starts a separate permission activity. `ask` builds that activity by hand,
 * feeds it the user's answer and collects the reply sent back through the bridge. Replies carry
 * the PluginResult status ordinal and a JSON-encoded message.
 */
package com.jalvovik.IDBI.Permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.jalvovik.IDBI.PluginHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** PermissionPlugin and NotificationPlugin through the started IDBICordovaActivity's PluginManager. */
@RunWith(RobolectricTestRunner.class)
public class PermissionPluginTest {

    /** Runs the action, then plays the permission activity it starts and the user's answer. */
    static List<PluginHarness.Reply> ask(PluginHarness h, String feature, String action, int answer, String permission) {
        // nanoTime keeps callback ids distinct from each other and from the harness's own numbered
        // ids.
        String id = feature + System.nanoTime();
        // Executed directly rather than through `h.exec`, because the reply only comes after the
        // permission activity answers, and `exec` would wait for it first.
        h.appView().getPluginManager().exec(feature, action, id, "[]");
        h.idle();
        Intent started = shadowOf(h.activity).getNextStartedActivity();
        // The started component's name selects which host activity is built to handle the request.
        Class<? extends Activity> host = started.getComponent().getClassName().endsWith("NotificationBaseActivity")
                ? NotificationBaseActivity.class : BaseActivity.class;
        Activity asking = Robolectric.buildActivity(host, started).setup().get();
        // The activity must request exactly this one permission, and its request code is passed
        // back unchanged.
        assertArrayEquals(new String[]{permission}, shadowOf(asking).getLastRequestedPermission().requestedPermissions);
        asking.onRequestPermissionsResult(shadowOf(asking).getLastRequestedPermission().requestCode, new String[]{permission}, new int[]{answer});
        assertTrue(asking.isFinishing());
        return h.replies(id);
    }

    @Test
    public void grantedPermissionExists() {
        PluginHarness h = PluginHarness.start();
        shadowOf(h.activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        // The message is the bridge's JSON encoding of a string, so it keeps its quotes.
        assertEquals("\"Permission Exists\"", h.exec("PermissionPlugin", "CAMERA", "[]").message);
    }

    @Test
    public void missingPermissionIsAskedForAndTheAnswerReported() {
        PluginHarness h = PluginHarness.start();

        PluginHarness.Reply granted = ask(h, "PermissionPlugin", "camera", PackageManager.PERMISSION_GRANTED, Manifest.permission.CAMERA).get(0);
        // Status 1 is OK in the PluginResult status ordinals.
        assertEquals(1, granted.status);
        assertEquals("\"Permission Granted\"", granted.message);

        PluginHarness.Reply denied = ask(h, "PermissionPlugin", "READ_CONTACTS", PackageManager.PERMISSION_DENIED, Manifest.permission.READ_CONTACTS).get(0);
        // Status 9 is ERROR in the PluginResult status ordinals.
        assertEquals(9, denied.status);
        assertEquals("\"Permission Denied\"", denied.message);
    }

    @Test
    public void notificationPermissionIsAskedForOnce() {
        PluginHarness h = PluginHarness.start();

        assertEquals("\"Permission Granted\"", ask(h, "NotificationPlugin", "askNotification", PackageManager.PERMISSION_GRANTED, Manifest.permission.POST_NOTIFICATIONS).get(0).message);
        // The answer passed to the activity does not grant the permission in the shadowed
        // application, so the test grants it before asking again.
        shadowOf(h.activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertEquals("\"Permission Exists\"", h.exec("NotificationPlugin", "askNotification", "[]").message);
    }
}
