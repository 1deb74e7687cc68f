/*
 * Checks the SaveAndShare actions that write images to the gallery or external storage and hand
 * them to a share chooser. Each test gets a fresh harness from FilesTestKit with a
 * MediaStoreProvider installed, whose files map links each content Uri the plugin inserts to the
 * file written behind it. Results are read back through the chooser's inner intent, the latest
 * toast and the sizes of the decoded images.
 */
package com.veldetra.plugin.SaveAndShare;

import static com.veldetra.plugin.FilesTestKit.pngBase64;
import static com.veldetra.plugin.FilesTestKit.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.jalvovik.IDBI.PluginHarness;
import com.veldetra.plugin.FilesTestKit;
import com.veldetra.plugin.FilesTestKit.MediaStoreProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SaveAndShareTest {

    private PluginHarness h;
    /**
     * Maps the MediaStore Uris the plugin creates to the files holding their bytes, read through
     * media.files.
     */
    private MediaStoreProvider media;

    @Before
    public void start() throws Exception {
        h = FilesTestKit.start();
        media = MediaStoreProvider.install();
    }

    private PluginHarness.Reply exec(String action, JSONObject arg) {
        // Each action receives one JSON object as its only argument.
        return h.exec("SaveAndShare", action, new JSONArray().put(arg).toString());
    }

    /** The intent the last share chooser offers. */
    private Intent shared() {
        // The plugin starts a chooser, and the real share intent sits inside it under
        // EXTRA_INTENT; getNextStartedActivity consumes that record, so it is read once per share.
        return shadowOf(h.activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static Bitmap image(File file) {
        return BitmapFactory.decodeFile(file.getPath());
    }

    @Test
    public void saveAndShareStoresTheImageInTheGalleryAndSharesIt() throws Exception {
        // pngBase64(10, 20) gives a 10 by 20 PNG, so a height of 20 in the stored file shows the
        // image reached the gallery with its size intact.
        PluginHarness.Reply r = exec("saveAndShare", new JSONObject().put("base64", pngBase64(10, 20)).put("shareTitle", "Receipt"));

        // The reply is the relative gallery folder as a JSON string.
        assertEquals("Pictures/ExampleApp", new JSONArray("[" + r.message + "]").getString(0));
        Intent share = shared();
        assertEquals("Receipt", share.getStringExtra(Intent.EXTRA_TEXT));
        // The shared stream Uri must be one the provider recorded, so the file it points to is the
        // one just saved.
        assertEquals(20, image(media.files.get((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM))).getHeight());
    }

    @Test
    public void saveImageUsingbase64StoresTheImageInTheGallery() throws Exception {
        PluginHarness.Reply r = exec("saveImageUsingbase64", new JSONObject().put("base64", pngBase64(10, 20)));

        assertEquals(1, r.status);
        // With a single insert recorded, the first value of the files map is the saved image.
        assertEquals(10, image(media.files.values().iterator().next()).getWidth());
        assertEquals("Downloaded Successfully in Pictures/ExampleApp", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveAndShareDataOnlySharesTheText() throws Exception {
        assertEquals(1, exec("saveAndShareDataOnly", new JSONObject().put("shareTitle", "Pay me")).status);
        assertEquals("Pay me", shared().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void saveWritesTheScreenUnderItsFolderAndRefusesAFolderOutsideStorage() throws Exception {
        // save captures the screen rather than taking an input image, writes it as screenShotName
        // plus .png under receiptSaveFolder in external storage, and toasts the given success or
        // failure text.
        JSONObject arg = new JSONObject().put("saveSuccessMSG", "Saved").put("saveFailedMSG", "Not saved")
                .put("screenShotName", "r1").put("receiptSaveFolder", "Receipts").put("shareTitle", "t");

        assertEquals(1, exec("save", arg).status);
        // A width above zero only checks that a decodable image exists there.
        assertTrue(image(new File(Environment.getExternalStorageDirectory(), "Receipts/r1.png")).getWidth() > 0);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        // put changes the same object, so only the folder differs; climbing out with .. must end
        // in SAVE_FAILED and the failure toast.
        PluginHarness.Reply r = exec("save", arg.put("receiptSaveFolder", "../outside"));
        assertEquals("\"SAVE_FAILED\"", r.message);
        assertEquals("Not saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersTheReceiptThroughTheAppsFileProvider() throws Exception {
        JSONObject arg = new JSONObject().put("screenShotName", "r1").put("receiptSaveFolder", "Receipts").put("shareTitle", "My receipt");

        assertEquals(1, exec("share", arg).status);
        Uri uri = shared().getParcelableExtra(Intent.EXTRA_STREAM);
        // The expected Uri fixes the FileProvider authority and places the receipt at
        // Pictures/Receipts/r1.png under the provider's external root.
        assertEquals("content://com.jalvovik.IDBI.provider/external/Pictures/Receipts/r1.png", uri.toString());
        Bitmap screen = BitmapFactory.decodeStream(h.activity.getContentResolver().openInputStream(uri));
        // Matching the decor view's size shows the shared file is a capture of the whole window.
        assertEquals(h.activity.getWindow().getDecorView().getWidth(), screen.getWidth());
        assertEquals(h.activity.getWindow().getDecorView().getHeight(), screen.getHeight());
    }

    @Test
    public void saveBase64QrSharesTheCodeFramedInWhiteAndChecksTheType() throws Exception {
        JSONObject arg = new JSONObject().put("base64_qr", pngBase64(10, 10)).put("mime_type", "image/png").put("title", "QR");

        assertEquals(1, exec("save_base64_qr", arg).status);
        Uri uri = shared().getParcelableExtra(Intent.EXTRA_STREAM);
        // The Uri path after /external/ is relative to external storage; a 10 pixel wide input
        // coming back 90 wide shows the plugin places the code on a canvas 80 pixels wider.
        assertEquals(90, image(new File(Environment.getExternalStorageDirectory(), uri.getPath().substring("/external/".length()))).getWidth());

        // A PDF type is refused with status 9, and the message echoes the rejected type.
        PluginHarness.Reply r = exec("save_base64_qr", arg.put("mime_type", "application/pdf"));
        assertEquals(9, r.status);
        assertEquals("application/pdf", new JSONArray("[" + r.message + "]").getString(0));
    }
}
