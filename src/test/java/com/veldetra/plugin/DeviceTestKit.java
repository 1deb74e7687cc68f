package com.veldetra.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.jalvovik.IDBI.PluginHarness;

import org.json.JSONException;
import org.json.JSONTokener;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the device plug-ins' tests share: a call whose reply waits on a screen, that screen, a reply's text. */
public final class DeviceTestKit {
    private static int calls;

    /** Sends feature.action through the activity's PluginManager without waiting; returns the callback id. */
    public static String send(PluginHarness h, String feature, String action, String args) {
        String id = feature + "-device-" + (++calls);
        h.appView().getPluginManager().exec(feature, action, id, args);
        h.idle();
        return id;
    }

    /** The next screen of that class the app started. */
    public static Intent started(PluginHarness h, Class<? extends Activity> type) {
        Intent intent;
        do {
            intent = shadowOf(h.activity).getNextStartedActivity();
        } while (intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** Builds the next screen of that class the app started, through onResume. */
    public static <T extends Activity> T launch(PluginHarness h, Class<T> type) {
        return Robolectric.buildActivity(type, started(h, type)).setup().get();
    }

    /** The user refuses a permission screen's request and then cancels its retry dialog. */
    public static void refuse(Activity screen, int requestCode, String permission) {
        screen.onRequestPermissionsResult(requestCode, new String[]{permission}, new int[]{-1});
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    }

    /** The first reply to the callback, once it came. */
    public static PluginHarness.Reply reply(PluginHarness h, String id) {
        h.waitFor(() -> !h.replies(id).isEmpty());
        return h.replies(id).get(0);
    }

    /** The reply's message as the plug-in sent it (a string unquoted). */
    public static String text(PluginHarness.Reply r) throws JSONException {
        return String.valueOf(new JSONTokener(r.message).nextValue());
    }
}
