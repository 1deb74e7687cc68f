/*
 * Drives the SWQRScanPlugin actions through PluginHarness under Robolectric and checks the replies
 * the plugin sends back. shareQr is checked end to end by decoding the returned base64 PNG with
 * ZXing's QRCodeReader. The scan actions follow a fixed order: grant the camera, let the plugin's
 * BaseActivity start the capture screen for result, feed that screen a barcode or a back press,
 * then hand its result back to the host activity before reading the reply by callback id. In these
 * replies status 1 marks success and 9 an error.
 */
package com.veldetra.plugin.SWQRScanPlugin;

import static com.veldetra.plugin.FilesTestKit.reply;
import static com.veldetra.plugin.FilesTestKit.startNext;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jalvovik.IDBI.ContinuousCaptureActivity;
import com.jalvovik.IDBI.PluginHarness;
import com.journeyapps.barcodescanner.BarcodeResult;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SWQRScanPluginTest {

    @Test
    public void shareQrAnswersAPngQrCodeOfTheText() throws Exception {
        PluginHarness h = PluginHarness.start();
        String text = "upi://pay?pa=merchant@idbi&pn=Shop";

        // The text to encode is the only argument, wrapped in a JSON array as the action's
        // argument list.
        PluginHarness.Reply r = h.exec("SWQRScanPlugin", "shareQr", new JSONArray().put(text).toString());

        assertEquals(1, r.status);
        // The message is a JSON-encoded string, so wrapping it in brackets lets JSONArray parse it
        // and strip the quotes before the base64 is decoded.
        byte[] png = Base64.decode(new JSONArray("[" + r.message + "]").getString(0), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
        // getPixels fills one ARGB int per pixel, row by row, which is the layout
        // RGBLuminanceSource expects, so the array needs width times height entries.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // Decoding the image and comparing the text shows the PNG holds a readable QR code of
        // exactly the given text, not merely some image.
        assertEquals(text, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
    }

    /** Grants the camera, runs the scanner started for result, and hands its outcome back to the app. */
    private static ContinuousCaptureActivity scan(PluginHarness h, String action) {
        // Granting the camera first lets BaseActivity go straight to the scanner instead of asking
        // for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // One argument is passed: a JSON string holding an empty object.
        h.execAll("SWQRScanPlugin", action, "[\"{}\"]", 0);
        startNext(h, BaseActivity.class);
        // The scanner start is read from the host activity's record of activities started for
        // result, after BaseActivity has run.
        ShadowActivity.IntentForResult started = shadowOf(h.activity).getNextStartedActivityForResult();
        // setup() takes the capture screen through create, start and resume, so barcodeResult and
        // onBackPressed act on a live activity.
        return Robolectric.buildActivity(ContinuousCaptureActivity.class, started.intent).setup().get();
    }

    private static void returnScan(PluginHarness h, ContinuousCaptureActivity scanner) {
        // Passing the scanner's own intent lets the shadow match it to the pending request, so the
        // plugin sees the scanner's result code and data.
        shadowOf(h.activity).receiveResult(scanner.getIntent(), shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void scanQRCodeAnswersTheScannedCodeAndItsSource() throws Exception {
        PluginHarness h = PluginHarness.start();
        // Every media source gets an empty MediaInfo, so a media player the scanner prepares has
        // data under Robolectric instead of failing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ContinuousCaptureActivity scanner = scan(h, "scanQRCode");

        // Calling barcodeResult directly delivers a decoded QR result without camera frames; the
        // Result carries no raw bytes or points.
        scanner.barcodeResult(new BarcodeResult(new Result("upi://pay?pa=a@idbi", null, null, BarcodeFormat.QR_CODE), null));
        returnScan(h, scanner);

        // The first action sent in this harness is answered under SWQRScanPlugin1.
        PluginHarness.Reply r = reply(h, "SWQRScanPlugin1");
        assertEquals(1, r.status);
        // qrCodeString is itself JSON text, hence the second parse to reach scanData and source.
        JSONObject scanned = new JSONObject(new JSONObject(r.message).getString("qrCodeString"));
        assertEquals("upi://pay?pa=a@idbi", scanned.getString("scanData"));
        assertEquals("Scan", scanned.getString("source"));
    }

    @Test
    public void scanMandateAnswersTheRawResultAndACancelledScanIsAnError() throws Exception {
        PluginHarness h = PluginHarness.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ContinuousCaptureActivity scanner = scan(h, "scanMandate");
        scanner.barcodeResult(new BarcodeResult(new Result("upi://mandate?pa=a@idbi", null, null, BarcodeFormat.QR_CODE), null));
        returnScan(h, scanner);
        PluginHarness.Reply r = reply(h, "SWQRScanPlugin1");
        assertEquals(1, r.status);
        // scanMandate answers the scan object itself as a JSON string, without nesting it under
        // qrCodeString.
        assertEquals("upi://mandate?pa=a@idbi", new JSONObject(new JSONArray("[" + r.message + "]").getString(0)).getString("scanData"));

        // A second scan in the same harness is answered under the next callback id,
        // SWQRScanPlugin2.
        scanner = scan(h, "scanQRCode");
        // Backing out leaves no barcode in the result, which the plugin reports as status 9 with a
        // fixed message.
        scanner.onBackPressed();
        returnScan(h, scanner);
        r = reply(h, "SWQRScanPlugin2");
        assertEquals(9, r.status);
        assertEquals("\"QR Code NOT SCANNED\"", r.message);
    }

    @Test
    public void refusedCameraIsReportedAsDenied() {
        PluginHarness h = PluginHarness.start();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        h.execAll("SWQRScanPlugin", "scanQRCode", "[]", 0);
        BaseActivity screen = startNext(h, BaseActivity.class);

        // Answers BaseActivity's own permission request as denied; the plugin then shows a dialog
        // whose negative button leads to the PERMISSION DENIED reply.
        screen.onRequestPermissionsResult(BaseActivity.PERMISSION_REQUEST_CODE, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        PluginHarness.Reply r = reply(h, "SWQRScanPlugin1");
        assertEquals(9, r.status);
        assertEquals("\"PERMISSION DENIED\"", r.message);
    }
}
