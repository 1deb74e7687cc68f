/*
 * Receives Cordova calls and hands each one to an ActionRunner on the UI thread. That runner calls
 * back into this class either to write a decoded PDF into app-private storage and open it in a
 * viewer, or to save and read profile images as JPEG. On Android Q and later, images go through
 * MediaStore, and the last inserted content URI is kept in the static savedUri, which
 * getProfileImage reuses when no "uri" is supplied. Older versions read and write files at the
 * external storage root. File names from JavaScript pass through resolveInside, and results return
 * through sendSuccess and sendError.
 */
package cordova.plugin.base64pdfmanager;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;

/**
 * Cordova plugin that opens base64 encoded PDFs and saves or loads profile images.
 */
public class LoadBase64PDFPlugin extends CordovaPlugin {

    /**
     * Shared by all plugin calls: saveProfileImage sets it to the newest inserted image, and
     * getProfileImage overwrites it when given a "uri". Without a uri, a read therefore depends on
     * a save having run first in this process.
     */
    public static Uri savedUri = null;

    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) throws JSONException {

        // true only means the work was queued; the real result reaches JavaScript later through
        // callbackContext. false is returned only if posting the runnable throws.
        try {
            cordova.getActivity().runOnUiThread(new ActionRunner(LoadBase64PDFPlugin.this, action, args, callbackContext));
            return true;
        } catch (Exception e) {
            Logger.error("LoadBase64PDFPlugin::execute : ", e.toString());
        }

        return false;
    }

    /**
     * Rejects names that escape baseDir by comparing canonical paths. With base
     * /data/app/files/pdfs, "doc.pdf" resolves to /data/app/files/pdfs/doc.pdf and passes, while
     * "../doc.pdf" resolves to /data/app/files/doc.pdf and throws IOException.
     */
    private static File resolveInside(File baseDir, String name) throws IOException {
        File file = new File(baseDir, name);
        String basePath = baseDir.getCanonicalPath();
        // The trailing separator keeps a sibling such as /data/app/files/pdfs2 from passing the
        // prefix test against /data/app/files/pdfs.
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        if (!file.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Invalid file name: " + name);
        }
        return file;
    }

    public final ContentValues createImageContentValues(String imageName) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName);
        return values;
    }

    /**
     * Re-encodes as JPEG at quality 80, so the returned base64 differs from the bytes saved at
     * quality 100. Base64.DEFAULT also inserts line breaks every 76 characters.
     */
    public final String encodeBitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    public void getProfileImage(String fileName, CallbackContext callbackContext, JSONObject jsonObject) {
        try {
            String encodedImage = null;
            String uri = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                // A supplied "uri" replaces savedUri for this and later calls.
                if (jsonObject.has("uri")) {
                    uri = jsonObject.getString("uri");
                    savedUri = Uri.parse(uri);
                }

                ContentValues values = createImageContentValues(fileName);
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                values.put(MediaStore.MediaColumns.IS_PENDING, true);
                InputStream stream = null;
                Bitmap myBitmap = null;

                ContentResolver contentResolver = cordova.getActivity().getContentResolver();
                // If the stream cannot be opened, or the content is not an image, the exception
                // lands in the outer catch and JavaScript receives "fail".
                stream = contentResolver.openInputStream(savedUri);
                try {
                    myBitmap = BitmapFactory.decodeStream(stream);
                } finally {
                    stream.close();
                }

                System.out.println("Base64 : " + encodeBitmapToBase64(myBitmap));
                encodedImage = encodeBitmapToBase64(myBitmap);
                callbackContext.success(encodedImage);

            } else {
                 // Below Q the image is read from the external storage root by file name, which
                 // matches where saveProfileImage writes it.
                 File myDir = Environment.getExternalStorageDirectory();
                 File file = resolveInside(myDir, fileName);
                 Bitmap bm = BitmapFactory.decodeFile(file.getPath());
                encodedImage = encodeBitmapToBase64(bm);
                callbackContext.success(encodedImage);
            }

        } catch (Exception e) {
            Logger.debug("getProfileImage", e.toString());
            sendError("fail", callbackContext);
        }
    }

    /**
     * A null stream is skipped silently. Otherwise the stream is always closed, and a failed
     * compression or close is rethrown unchecked so the caller's catch sees it.
     */
    public final void writeBitmapToStream(Bitmap bitmap, OutputStream stream) {
        try {
            if (stream != null) {
                try {
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)) {
                        throw new IOException("Bitmap compression failed");
                    }
                } finally {
                    stream.close();
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    public boolean savePdf(String fileName, String base64data) {
        try {
            // Malformed base64 throws IllegalArgumentException, which the outer catch turns into a
            // false result.
            byte[] pdfAsBytes = Base64.decode(base64data.toString(), Base64.DEFAULT);

            File gpxfolder = new File(cordova.getActivity().getFilesDir(), "/pdfs");

            // mkdir creates only the last level, which is enough because getFilesDir already
            // exists.
            if (!gpxfolder.exists()) {
                gpxfolder.mkdir();
            }

            File outFile = resolveInside(gpxfolder, fileName);
            // An existing file with the same name is overwritten.
            FileOutputStream pdfoutFile = new FileOutputStream(outFile);
            try {
                pdfoutFile.write(pdfAsBytes);
            } finally {
                pdfoutFile.close();
            }

            try {
                // The authority is the package name plus ".provider", which must match the
                // FileProvider declared for the app. The read grant lets the external viewer open
                // the private file.
                Intent intentShareFile = new Intent(Intent.ACTION_VIEW, FileProvider.getUriForFile(cordova.getActivity(), cordova.getActivity().getApplicationContext().getPackageName() + ".provider", outFile));
                intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                cordova.getActivity().startActivity(intentShareFile);

                // true is returned only after a viewer activity has started. A device with no PDF
                // viewer therefore yields false even though the file was written.
                return true;

            } catch (Exception e) {
                Log.e("LBPF:savePDF : ", e.toString());
            }
        } catch (Exception e) {
            Log.e("LBPF:savePDF : ", e.toString());
        }

        return false;
    }

    /**
     * Cordova method for saving image in base64 string in mobile storage
     *
     * @param base64Str       {@link String}
     * @param imagename       {@link String}
     * @param callbackContext {@link CallbackContext}
     */
    public void saveProfileImage(String base64Str, String imagename, CallbackContext callbackContext) throws IOException {

        byte[] decodedBytes = Base64.decode(base64Str, Base64.DEFAULT);

        // decodeByteArray returns null for bytes that are not an image, and writing that null
        // bitmap then fails in the steps below.
        Bitmap decodedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            ContentValues values = createImageContentValues(imagename);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            values.put(MediaStore.MediaColumns.IS_PENDING, true);

            // IS_PENDING hides the entry from other apps until the bytes are written; the update
            // below clears the flag to publish it.
            savedUri = cordova.getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            // When insert returns null, an error is sent.
            if (savedUri != null) {
                try {
                    writeBitmapToStream(decodedBitmap, cordova.getActivity().getContentResolver().openOutputStream(savedUri));
                    values.put(MediaStore.MediaColumns.IS_PENDING, false);
                    cordova.getActivity().getContentResolver().update(savedUri, values, null, null);
                } catch (Exception e) {
                    Logger.debug("saveProfileImage", e.toString());
                    sendError("fail", callbackContext);
                    return;
                }

                JSONObject jsonObject = new JSONObject();
                try {
                    // The success payload is a JSON string holding the new content URI under
                    // "uri", which can be passed back to getProfileImage.
                    jsonObject.put("uri", savedUri);
                } catch (Exception e) {
                }
                callbackContext.success(jsonObject.toString());
            } else {
                sendError("fail", callbackContext);
            }

        } else {

            // Below Q the JPEG is written straight into the external storage root under the given
            // name.
            File myDir = Environment.getExternalStorageDirectory();

            if (!myDir.exists()) {
                myDir.mkdir();
            }

            File file = resolveInside(myDir, imagename);
            FileOutputStream out = new FileOutputStream(file);
            try {
                decodedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }

            // Unlike the Q path, success here carries no payload.
            sendSuccess(callbackContext);
        }
    }


    /**
     * Notifies callback success
     *
     * @param loadBase64PDFPlugin {@link LoadBase64PDFPlugin}
     * @param callbackContext     {@link CallbackContext}
     */
    public static void notifySuccess(LoadBase64PDFPlugin loadBase64PDFPlugin, CallbackContext callbackContext) {
        loadBase64PDFPlugin.sendSuccess(callbackContext);
    }

    /**
     * Notifies callback error
     *
     * @param loadBase64PDFPlugin {@link LoadBase64PDFPlugin}
     * @param error               {@link String}
     * @param callbackContext     {@link CallbackContext}
     */
    public static void notifyError(LoadBase64PDFPlugin loadBase64PDFPlugin, String error, CallbackContext callbackContext) {
        loadBase64PDFPlugin.sendError(error, callbackContext);
    }


    /**
     * Sends error back to javascript
     *
     * @param error           {@link String}
     * @param callbackContext {@link CallbackContext}
     */
    public final void sendError(final String error, final CallbackContext callbackContext) {
        // runOnUiThread runs the callback at once when already on the UI thread, as it is when
        // called from ActionRunner.
        cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callbackContext.error(error);
            }
        });
    }

    /**
     * Sends success signal back to javascript
     *
     * @param callbackContext {@link CallbackContext}
     */
    public final void sendSuccess(final CallbackContext callbackContext) {
        cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An OK result with no message, so the JavaScript success handler receives no
                    // value.
                    PluginResult successResult = new PluginResult(PluginResult.Status.OK);
                    callbackContext.sendPluginResult(successResult);
                } catch (Exception exp) {
                    Logger.error("exception::successCallback : ", exp.toString());
                }
            }
        });
    }
}
