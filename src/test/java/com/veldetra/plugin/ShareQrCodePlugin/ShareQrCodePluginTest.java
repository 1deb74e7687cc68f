/*
 * Checks ShareQrCodePlugin's shareQrCode action, which saves a base64 image through MediaStore and
 * shares it, in three cases: a particular package installed, that package missing, and storage
 * permission refused. Each test runs the action, then BaseExtStActivity, which holds the storage
 * permission check. All three send the same argument from args(): a 40 by 40 PNG named My QR.
 */
package com.veldetra.plugin.ShareQrCodePlugin;

import static com.veldetra.plugin.FilesTestKit.pngBase64;
import static com.veldetra.plugin.FilesTestKit.reply;
import static com.veldetra.plugin.FilesTestKit.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.jalvovik.IDBI.PluginHarness;
import com.veldetra.plugin.FilesTestKit;
import com.veldetra.plugin.FilesTestKit.MediaStoreProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareQrCodePluginTest {

    private static String args() throws Exception {
        // The image name also becomes the share text, as the first test checks.
        return new JSONArray().put(new JSONObject().put("base64", pngBase64(40, 40)).put("imageName", "My QR")).toString();
    }

    @Test
    public void shareQrCodeStoresTheImageAndOffersItToShare() throws Exception {
        PluginHarness h = FilesTestKit.start();
        MediaStoreProvider media = MediaStoreProvider.install();
        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.bankapp";
        // Installing a package with this name lets the plugin go ahead with the share; the second
        // test shows its absence ends in a toast instead.
        shadowOf(h.activity.getPackageManager()).installPackage(app);
        // Granting storage lets BaseExtStActivity skip the permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        h.execAll("ShareQrCodePlugin", "shareQrCode", args(), 0);
        startNext(h, BaseExtStActivity.class);

        // The real share intent sits inside the chooser under EXTRA_INTENT.
        Intent share = shadowOf(h.activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("My QR", share.getStringExtra(Intent.EXTRA_TEXT));
        Uri stored = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // A non-empty file behind the shared Uri shows the image was written before it was
        // offered.
        assertTrue(media.files.get(stored).length() > 0);
    }

    @Test
    public void withoutTheBankAppInstalledItSaysSo() throws Exception {
        PluginHarness h = FilesTestKit.start();
        // Only the missing package differs from the first test.
        MediaStoreProvider.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        h.execAll("ShareQrCodePlugin", "shareQrCode", args(), 0);
        startNext(h, BaseExtStActivity.class);

        assertEquals("App not Installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedStorageIsReportedAsDenied() throws Exception {
        PluginHarness h = FilesTestKit.start();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        h.execAll("ShareQrCodePlugin", "shareQrCode", args(), 0);
        BaseExtStActivity screen = startNext(h, BaseExtStActivity.class);

        // Answering BaseExtStActivity's storage request as denied brings up a dialog whose
        // negative button sends the error reply.
        screen.onRequestPermissionsResult(BaseExtStActivity.STORAGE_PERMISSION_REQUEST_CODE,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        PluginHarness.Reply r = reply(h, "ShareQrCodePlugin1");
        assertEquals(9, r.status);
        assertEquals("\"PERMISSION_DENINED\"", r.message);
    }
}
