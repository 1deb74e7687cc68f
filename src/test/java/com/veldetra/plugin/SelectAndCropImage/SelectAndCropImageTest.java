/*
 * Checks that SelectAndCropImage's Gallery and Camera actions each end in a cropped image answered
 * as base64 JPEG. Both paths share one order: grant the camera, run the action, let BaseActivity
 * start a picker or camera for result, answer it with an image, then run the CropImageActivity the
 * app starts next and pass its result back before reading the reply. The crop keeps the source
 * size here, so the decoded width or height ties the reply to the image that went in.
 */
package com.veldetra.plugin.SelectAndCropImage;

import static com.veldetra.plugin.FilesTestKit.pngBase64;
import static com.veldetra.plugin.FilesTestKit.reply;
import static com.veldetra.plugin.FilesTestKit.startNext;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.jalvovik.IDBI.PluginHarness;
import com.veldetra.plugin.FilesTestKit;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SelectAndCropImageTest {

    /** Grants the camera, runs the action and returns the picker or camera it started for result. */
    private static ShadowActivity.IntentForResult begin(PluginHarness h, String action) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Both actions take no arguments.
        h.execAll("SelectAndCropImage", action, "[]", 0);
        startNext(h, BaseActivity.class);
        return shadowOf(h.activity).getNextStartedActivityForResult();
    }

    /** Runs the crop screen the app started and answers with the cropped image's size. */
    private static Bitmap cropAndReply(PluginHarness h) throws Exception {
        ShadowActivity.IntentForResult crop = shadowOf(h.activity).getNextStartedActivityForResult();
        // Only create() runs on the crop screen; its result code and data are then read straight
        // from its shadow.
        CropImageActivity screen = Robolectric.buildActivity(CropImageActivity.class, crop.intent).create().get();
        shadowOf(h.activity).receiveResult(crop.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // The crop's result makes the plugin answer the first callback of this harness.
        PluginHarness.Reply r = reply(h, "SelectAndCropImage1");
        assertEquals(1, r.status);
        // The message is a JSON string, parsed through a bracket-wrapped array, holding the base64
        // JPEG bytes.
        byte[] jpeg = Base64.decode(new JSONArray("[" + r.message + "]").getString(0), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    @Test
    public void galleryPickIsCroppedAndAnsweredAsBase64Jpeg() throws Exception {
        PluginHarness h = FilesTestKit.start();
        // The picked image lives in the app's cache dir so a file Uri to it can be opened.
        File picked = new File(h.activity.getCacheDir(), "picked.png");
        Files.write(picked.toPath(), Base64.decode(pngBase64(30, 20), Base64.DEFAULT));

        ShadowActivity.IntentForResult pick = begin(h, "Gallery");
        // The gallery path must ask with ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // RESULT_OK with a file Uri as the data acts as the user picking that file.
        shadowOf(h.activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        assertEquals(30, cropAndReply(h).getWidth());
    }

    @Test
    public void cameraPhotoIsCroppedAndAnsweredAsBase64Jpeg() throws Exception {
        PluginHarness h = FilesTestKit.start();

        ShadowActivity.IntentForResult capture = begin(h, "Camera");
        // The camera intent carries the Uri the photo must be written to; the test writes a 16 by
        // 24 PNG there itself.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = h.activity.getContentResolver().openOutputStream(output)) {
            out.write(Base64.decode(pngBase64(16, 24), Base64.DEFAULT));
        }
        // The camera result carries no data intent, so the plugin has to read the photo from the
        // EXTRA_OUTPUT Uri.
        shadowOf(h.activity).receiveResult(capture.intent, Activity.RESULT_OK, null);

        // A height of 24 ties the reply to the photo written above.
        assertEquals(24, cropAndReply(h).getHeight());
    }
}
