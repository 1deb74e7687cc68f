/*
 * Drives SettingsActivity's fingerprint-permission flow under Robolectric. askForPermission
 * installs a static AuthCallback that records each outcome as a word in a list. It then starts the
 * activity with FINGERPRINT_PERMISSION set to true, and the tests show this makes the activity
 * request USE_FINGERPRINT. Each test feeds onRequestPermissionsResult a result, then checks the
 * recorded outcomes and that the activity is finishing.
 */
package cordova.plugin.TouchIDPlugIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AuthCallback;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * JUnit creates a new test instance for each test, so this list starts empty every time. Its
     * toString gives the "[granted]" form the assertions compare against.
     */
    private final List<String> outcomes = new ArrayList<>();

    private SettingsActivity askForPermission() {
        // authCallback is a static field, so every test replaces it before the activity is built,
        // and outcomes from an earlier test's callback cannot reach this list.
        SettingsActivity.authCallback = new AuthCallback() {
            public void onPermissionGranted() { outcomes.add("granted"); }
            public void onPermissionCancelled() { outcomes.add("cancelled"); }
            public void onPermissionFailed() { outcomes.add("failed"); }
        };
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)
            .putExtra("FINGERPRINT_PERMISSION", true);
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    @Test
    public void grantedPermissionReportsGrantedAndCloses() {
        SettingsActivity activity = askForPermission();
        // The request the activity made on setup is read back from its shadow. Its permission
        // array is what the tests hand back to onRequestPermissionsResult.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.USE_FINGERPRINT, asked[0]);

        // The request code must be the activity's own FINGERPRINT_PERMISSION_REQUEST for the
        // result to be matched to this request.
        activity.onRequestPermissionsResult(SettingsActivity.FINGERPRINT_PERMISSION_REQUEST, asked,
            new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        assertEquals("[granted]", outcomes.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedPermissionAsksAgainOrCancels() {
        SettingsActivity activity = askForPermission();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;

        activity.onRequestPermissionsResult(SettingsActivity.FINGERPRINT_PERMISSION_REQUEST, asked,
            new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // A denial shows an alert dialog rather than reporting right away. The test presses its
        // negative button to choose cancelling.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs any work the click posted before the outcome is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("[cancelled]", outcomes.toString());
        assertTrue(activity.isFinishing());
    }
}
