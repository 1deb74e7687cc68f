/*
 * getBlobUrlScript yields a javascript: URL that, run in the page, fetches the blob and passes it
 * as a data URL to getBase64FromBlobData. That method decodes it, writes a file in Downloads, and
 * toasts the outcome on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.os.Environment;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The "Android" object of URLLoaderActivity's web view. A blob: download cannot go through
 * DownloadManager, so getBlobUrlScript reads the blob in the page and hands it back here as a
 * data URL, which is saved to the public Downloads folder.
 */
public class JavascriptBridge {

    public final Activity activity;

    public JavascriptBridge(Activity activity) {
        this.activity = activity;
    }

    public static String getBlobUrlScript(String blobUrl) {
        // The script calls the bridge as Android, so the object must be registered under that
        // name; a status other than 200 calls nothing, so no toast appears.
        return "javascript: var xhr = new XMLHttpRequest();"
                + "xhr.open('GET', '" + blobUrl + "', true);"
                + "xhr.responseType = 'blob';"
                + "xhr.onload = function(e) {"
                + "  if (this.status == 200) {"
                + "    var reader = new FileReader();"
                + "    reader.readAsDataURL(this.response);"
                + "    reader.onloadend = function() { Android.getBase64FromBlobData(reader.result); };"
                + "  }"
                + "};"
                + "xhr.send();";
    }

    @JavascriptInterface
    public void getBase64FromBlobData(String dataUrl) {
        try {
            // data:<mime>;base64,<data>
            String mime = dataUrl.substring(dataUrl.indexOf(':') + 1, dataUrl.indexOf(';'));
            // Example: data:text/plain;base64,... gives MIME text/plain and extension txt; an
            // unknown MIME yields null and a file name with no extension.
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
            byte[] bytes = Base64.decode(dataUrl.substring(dataUrl.indexOf(',') + 1), Base64.DEFAULT);
            // If the folder cannot be made, the write below throws and the catch reports failure.
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            dir.mkdirs();
            File file = new File(dir, "download_" + System.currentTimeMillis() + (ext == null ? "" : "." + ext));
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            // JavascriptInterface methods run off the UI thread, so the toasts are posted back
            // with runOnUiThread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.showToast(activity, "File downloaded");
                }
            });
        } catch (Exception e) {
            // A data URL without the expected ';', bad Base64 or a failed write all land here; the
            // error is logged and a failure toast is shown.
            Logger.error("JavascriptBridge::getBase64FromBlobData : ", e.toString());
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.showToast(activity, "Download failed");
                }
            });
        }
    }
}
