/*
 * Cordova plugin that shares a QR code image, sent from JavaScript as Base64, to other apps.
 * execute posts a PermissionShareRunnable to the UI thread; once BaseExtStActivity reports write
 * access, PermissionShareCallback calls shareAfterPermission, which reads the arguments, decodes
 * the image and opens the system share chooser through shareBitmap. Every send helper here posts
 * its callback reply to the UI thread.
 */
package com.veldetra.plugin.ShareQrCodePlugin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DialogUtils;

public class ShareQrCodePlugin extends CordovaPlugin {
    public CallbackContext callbackContext;

    /**
     * Returns null instead of throwing: malformed Base64 or a null string is caught, and
     * BitmapFactory returns null for bytes it cannot decode. The caller does not check for null,
     * so a bad image later fails inside shareBitmap.
     */
    public final Bitmap decodeBase64ToBitmap(String base64Image) {
        Bitmap decodedByte = null;
        try {
            byte[] decodeString = Base64.decode(base64Image.getBytes(), Base64.DEFAULT);
            decodedByte = BitmapFactory.decodeByteArray(decodeString, 0, decodeString.length);
        } catch (Exception e) {
            e.toString();
        }

        return decodedByte;
    }
    /**
     * Returns true once the permission runnable is posted. handleShareRequest answers the callback
     * only when the request arguments cannot be read.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callback) {
        this.callbackContext = callback;
        boolean flag = false;
        try {
            // Only posting the runnable can fail here; permission and share errors are reported
            // later through the callbacks, not through this return value.
            cordova.getActivity().runOnUiThread(new PermissionShareRunnable(this, callback, action, args));
            flag = true;
        } catch (Exception e) {
            sendError("IBCP::execute : " + e.toString(), callback);
        }
        return flag;
    }

    /**
     * Saves the bitmap into the shared MediaStore images collection titled Title and shares that
     * content URI with body as the text. Any exception, including a null bitmap or a missing
     * target package, shows the same App not Installed toast and sends nothing back to JavaScript.
     */
    public void shareBitmap(String app, Bitmap b, Context context, String body) {
        final String appName = app;
        final Bitmap bit = b;

        final Context cntx = context;
        final String bdy = body;
        PackageManager packManager = cntx.getPackageManager();
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bit.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            String path = MediaStore.Images.Media.insertImage(cntx.getContentResolver(), bit, "Title", null);
            Uri imageUri = Uri.parse(path);
            // Throws NameNotFoundException when the fixed package is not installed, which stops
            // the share; the chooser itself is not restricted to that package.
            packManager.getPackageInfo(appName, PackageManager.GET_META_DATA);
            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("image/*");
            waIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            waIntent.putExtra(Intent.EXTRA_TEXT, bdy);
            cntx.startActivity(Intent.createChooser(waIntent, "Share with"));
        } catch (Exception e) {
            DialogUtils.showToast(cntx, "App not Installed");
        }

    }
    /**
     * args[0] must be an object with "base64" and "imageName". imageName becomes the share text. A
     * missing key throws JSONException, which is sent back as an error.
     */
    public final void handleShareRequest(JSONArray args, CallbackContext callback) {

        try {
            JSONObject actionData = args.getJSONObject(0);
            String qrCodeBase64 = actionData.getString("base64");
            String qrCodeName = actionData.getString("imageName");


            Context currentContext = this.cordova.getActivity();
            Bitmap b = decodeBase64ToBitmap(qrCodeBase64);
            shareBitmap("com.example.bankapp", b, currentContext, qrCodeName);

        }
        catch (Exception e){
            sendError("IBCP::handleShareRequest : " + e.toString(), callback);
        }

    }

    /**
     * Static bridges that let PermissionShareCallback reach these instance methods; errors still
     * go out on the UI thread through sendError.
     */
    public static void notifyPermissionError(ShareQrCodePlugin plugin,
                                             String message, CallbackContext callback) {
        plugin.sendError(message, callback);
    }

    public static void shareAfterPermission(ShareQrCodePlugin shareQrCodePlugin, JSONArray args, CallbackContext callback) {
        shareQrCodePlugin.handleShareRequest(args, callback);

    }

    /**
     * Each helper posts its reply as a UI-thread task, so callers on any thread can use it and the
     * reply is sent after the current UI work finishes.
     */
    public final void sendError(final String message, final CallbackContext callback) {
        this.cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.error(message);
            }
        });
    }

    public final void sendJsonError(final JSONObject jerr, final CallbackContext callback) {
        this.cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.error(jerr);
            }
        });
    }

    public final void sendSuccess(final String message, final CallbackContext callback) {
        this.cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.success(message);
            }
        });
    }

    public final void sendJsonSuccess(final JSONObject jmessage, final CallbackContext callback) {
        this.cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.success(jmessage);
            }
        });
    }
}
