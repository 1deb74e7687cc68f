/*
 * Tests LoadBase64PDFPlugin through a harness from FilesTestKit, sending each action a single JSON
 * object wrapped in an array. loadPDF must write the decoded bytes to filesDir/pdfs, open them
 * through a content URI and refuse a name containing "../". saveProfileImage must return a uri
 * that getProfileImage turns back into a base64 JPEG of the same size, and a changed uri must give
 * "fail".
 */
package cordova.plugin.base64pdfmanager;

import static com.veldetra.plugin.FilesTestKit.pngBase64;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.jalvovik.IDBI.PluginHarness;
import com.veldetra.plugin.FilesTestKit;
import com.veldetra.plugin.FilesTestKit.MediaStoreProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LoadBase64PDFPluginTest {

    /**
     * Wraps the argument as the only element of a JSON array, the form the harness passes as the
     * action's args.
     */
    private static PluginHarness.Reply exec(PluginHarness h, String action, JSONObject arg) {
        return h.exec("LoadBase64PDFPlugin", action, new JSONArray().put(arg).toString());
    }

    @Test
    public void loadPDFSavesThePdfAndOpensItInAViewer() throws Exception {
        PluginHarness h = FilesTestKit.start();
        String pdf = "%PDF-1.4 statement";
        // The PDF text is plain ASCII, so encoding it as US-ASCII and reading the file back the
        // same way must give the identical string.
        JSONObject arg = new JSONObject().put("base64data", Base64.encodeToString(pdf.getBytes(StandardCharsets.US_ASCII), Base64.DEFAULT))
                .put("fileName", "stmt.pdf");

        assertEquals(1, exec(h, "loadPDF", arg).status);
        Intent view = shadowOf(h.activity).getNextStartedActivity();
        // The viewer intent carries a content URI for the saved file, whose path maps to the pdfs
        // folder under filesDir.
        assertEquals("content://com.jalvovik.IDBI.provider/pdfs/stmt.pdf", view.getData().toString());
        assertEquals(pdf, new String(Files.readAllBytes(new File(h.activity.getFilesDir(), "pdfs/stmt.pdf").toPath()), StandardCharsets.US_ASCII));

        // JSONObject.put changes arg in place and returns it, so the same data is sent again with
        // only the file name changed, here to one that climbs out of the folder.
        PluginHarness.Reply r = exec(h, "loadPDF", arg.put("fileName", "../stmt.pdf"));
        assertEquals("\"ERROR_PDF_READ\"", r.message);
    }

    @Test
    public void aSavedProfileImageIsReadBackByItsUri() throws Exception {
        PluginHarness h = FilesTestKit.start();
        // Installs FilesTestKit's media-store provider before saving, so the image has somewhere
        // to go.
        MediaStoreProvider.install();

        // pngBase64(12, 8) supplies the image whose 12 by 8 size the checks below expect back.
        PluginHarness.Reply saved = exec(h, "saveProfileImage", new JSONObject().put("profilepicture", pngBase64(12, 8)).put("filename", "me"));
        // The reply message is a JSON string that holds a JSON object. Wrapping it in brackets and
        // parsing it as an array unescapes it, and then the uri is read from the object.
        String uri = new JSONObject(new JSONArray("[" + saved.message + "]").getString(0)).getString("uri");
        PluginHarness.Reply read = exec(h, "getProfileImage", new JSONObject().put("filename", "me").put("uri", uri));

        // The same unwrapping yields the base64 text of a JPEG. Decoding it as a bitmap proves the
        // width and height survived the save and read.
        byte[] jpeg = Base64.decode(new JSONArray("[" + read.message + "]").getString(0), Base64.DEFAULT);
        Bitmap image = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(12, image.getWidth());
        assertEquals(8, image.getHeight());

        // Appending "99" to the uri points at an entry that was never saved, so the read answers
        // the JSON string "fail".
        read = exec(h, "getProfileImage", new JSONObject().put("filename", "me").put("uri", uri + "99"));
        assertEquals("\"fail\"", read.message);
    }
}
