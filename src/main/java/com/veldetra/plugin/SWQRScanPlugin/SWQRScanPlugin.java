/*
 * Cordova plugin for scanning and generating QR codes. Each scan action stores a
 * PermissionCallback in BaseActivity's static field and starts that activity with the
 * CAMERA_PERMISSION extra. When permission is granted, the plugin launches
 * ContinuousCaptureActivity for a result, and onActivityResult passes the scanned data to
 * sendScanResult. sendScanResult shapes its reply according to the action stored by execute.
 * "shareQr" instead encodes its argument as a 512x512 QR image and returns it as Base64 PNG. The
 * action and callbackContext fields and the static callback are replaced on each execute call, so
 * a second request before a scan finishes takes over the first one's reply.
 */
package com.veldetra.plugin.SWQRScanPlugin;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.Base64;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.jalvovik.IDBI.ContinuousCaptureActivity;
import com.jalvovik.IDBI.R;

import java.io.ByteArrayOutputStream;
import java.util.Hashtable;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;
import unnamed.PermissionCallback;

public class SWQRScanPlugin extends CordovaPlugin {

    /**
     * The last action passed to execute; sendScanResult reads it when the scan returns, so it
     * decides the reply format.
     */
    public String action = "";
    /**
     * onActivityResult has no other route to the JS caller, so the pending scan is answered
     * through this field.
     */
    public CallbackContext callbackContext;

    /**
     * Filled from the first argument when permission is granted for scanMandate or scanMandate1;
     * this class does not read it anywhere else.
     */
    public String mandateData = "";

    /**
     * The matrix size is read back from the BitMatrix, so the loops follow whatever size the
     * writer returns.
     */
    public static Bitmap generateQrBitmap(String text) throws WriterException {
        Hashtable<EncodeHintType, ErrorCorrectionLevel> hintMap = new Hashtable<>();
        hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H); // H = 30% damage

        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        BitMatrix bitMatrix = qrCodeWriter.encode(text, BarcodeFormat.QR_CODE, 512, 512, hintMap);

        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        // RGB_565 takes two bytes per pixel and has no alpha channel, so a 512x512 image is
        // 524,288 bytes, enough for black-and-white modules.
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Set modules are drawn black and all others white.
                bmp.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bmp;
    }

    /**
     * A null msg or upiMsg leaves its key out, so two nulls give an empty object; null is returned
     * only if a put throws.
     */
    public final JSONObject buildErrorJson(final String msg, final String upiMsg) {
        JSONObject errorObject = null;
        try {
            errorObject = new JSONObject();

            if (msg != null) {
                errorObject.put("error", msg);
            }

            if (upiMsg != null) {
                errorObject.put("upiError", upiMsg);
            }
        } catch (Exception ex) {
            Logger.log("UPIPLUGIN::", ex.toString());
            return null;
        }
        return errorObject;
    }

    @Override
    @SuppressLint("ObsoleteSdkInt")
    public boolean execute(String action, CordovaArgs args, final CallbackContext callbackContext) throws JSONException {
        try {
            this.action = action;
            this.callbackContext = callbackContext;

            if (action != null) {
                if (action.equalsIgnoreCase("scanQRCode")) {
                    try {
                        // A static field holds only one pending callback, so each scan request
                        // replaces any earlier one before BaseActivity is started.
                        BaseActivity.permissionCallback = new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                startScanning();
                            }

                            @Override
                            public void onDenied() {
                                deliverError(SWQRScanPlugin.this, "PERMISSION DENIED", callbackContext);
                            }

                            @Override
                            public void onNotInvoked() {
                                deliverError(SWQRScanPlugin.this, "PERMISSION_NOT_INVOKED", callbackContext);
                            }
                        };
                        Intent permissionIntent = new Intent(cordova.getActivity(), BaseActivity.class);
                        permissionIntent.putExtra("CAMERA_PERMISSION", true);
                        cordova.getActivity().startActivity(permissionIntent);
                    } catch (Exception e) {
                        Logger.log("SWQRScanPlugin::execute : ", e.toString());
                    }

                } else if (action.equalsIgnoreCase("scanMandate")) {
                    try {
                        BaseActivity.permissionCallback = new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                try {
                                    // The argument is read only after permission is granted; if it
                                    // is missing, the exception is logged and no scan starts.
                                    mandateData = args.getString(0);
                                    startScanning();
                                } catch (JSONException e) {
                                    Logger.log("SWQRCODESCANPLUGIN::", e.toString());
                                }

                            }

                            @Override
                            public void onDenied() {
                                deliverError(SWQRScanPlugin.this, "PERMISSION DENIED", callbackContext);
                            }

                            @Override
                            public void onNotInvoked() {
                                deliverError(SWQRScanPlugin.this, "PERMISSION_NOT_INVOKED", callbackContext);
                            }
                        };
                        Intent permissionIntent = new Intent(cordova.getActivity(), BaseActivity.class);
                        permissionIntent.putExtra("CAMERA_PERMISSION", true);
                        cordova.getActivity().startActivity(permissionIntent);
                    } catch (Exception e) {
                        Logger.log("SWQRScanPlugin::execute : ", e.toString());
                    }
                } else if (action.equalsIgnoreCase("scanMandate1")) {
                    try {
                        BaseActivity.permissionCallback = new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                try {
                                    mandateData = args.getString(0);
                                    startScanning();
                                } catch (JSONException e) {
                                    Logger.log("SWQRScanPlugin", e.toString());
                                }

                            }

                            @Override
                            public void onDenied() {
                                deliverError(SWQRScanPlugin.this, "PERMISSION DENIED", callbackContext);
                            }

                            @Override
                            public void onNotInvoked() {
                                deliverError(SWQRScanPlugin.this, "PERMISSION_NOT_INVOKED", callbackContext);
                            }
                        };
                        Intent permissionIntent = new Intent(cordova.getActivity(), BaseActivity.class);
                        permissionIntent.putExtra("CAMERA_PERMISSION", true);
                        cordova.getActivity().startActivity(permissionIntent);
                    } catch (Exception e) {
                        Logger.log("SWQRScanPlugin::execute : ", e.toString());
                    }
                } else if (action.equalsIgnoreCase("shareQr")) {
                    // A missing argument throws here, and the outer catch logs it without sending
                    // a callback.
                    Bitmap bitmap = generateQrBitmap(args.getString(0));
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value of 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();

                    // NO_WRAP produces a single Base64 line with no line breaks.
                    callbackContext.success(Base64.encodeToString(byteArray, Base64.NO_WRAP));
                }
            }

            return true;
        } catch (Exception e) {
            Logger.log("SWQRScanPlugin::execute : ", e.toString());
        }
        // Both paths return true, so Cordova treats every action as handled and errors reach JS
        // only through callbacks.
        return true;
    }

    /**
     * The search for the end delimiter starts after the start delimiter, so equal delimiters work:
     * "|x|" with "|" and "|" gives "x", and "a[xy]b" with "[" and "]" gives "xy"; if either
     * delimiter is absent, the whole input comes back unchanged.
     */
    public String extractBetween(String input, String startDelimiter, String endDelimiter) {
        try {
            int start = input.indexOf(startDelimiter);
            if (start != -1) {
                int end = input.indexOf(endDelimiter, start + startDelimiter.length());
                if (end != -1) {
                    return input.substring(start + startDelimiter.length(), end);
                }
            }
        } catch (Exception e) {
            Logger.log("SWQRSCanPlugin", e.toString());
        }
        return input;
    }

    /**
     * A static forwarder that lets the anonymous callbacks pass the outer instance to
     * sendErrorMessage.
     */
    public static void deliverError(SWQRScanPlugin plugin, String s, CallbackContext callbackContext) {
        plugin.sendErrorMessage(s, callbackContext);
    }

    public void startScanning() {

        // The scanner is always started from the UI thread, whichever thread delivers the
        // permission result.
        cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                launchScanner();
            }
        });

    }

    public void launchScanner() {
        try {
            Intent scanIntent = new Intent(cordova.getActivity(), ContinuousCaptureActivity.class);
            // Results are routed to this plugin's onActivityResult only if this is registered
            // before the activity starts; request code 100 is not checked on return.
            cordova.setActivityResultCallback(this);
            cordova.getActivity().startActivityForResult(scanIntent, 100);
        } catch (Exception e) {
            Logger.log("KMBUtils::launchScanQRCodeActivity : ", e.toString());
        }
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        try {
            // Extras are checked in order: TypeAndPay, finishAll, restart, then the default raw
            // scan result.
            if (resultCode == ContinuousCaptureActivity.RESULT_SCANNED) {

                if (data.hasExtra("TypeAndPay")) {
                    sendScanResult(callbackContext, data.getExtras().getString("TypeAndPay"));
                } else if (data.hasExtra("finishAll")) {
                    sendScanResult(callbackContext, data.getExtras().getString("finish"));

                    // The Cordova activity's own result is set to 200 on this path and on the
                    // not-scanned path.
                    cordova.getActivity().setResult(200);
                } else if (data.hasExtra("restart")) {
                    // The scanner is relaunched without answering, so the same callbackContext
                    // receives the next scan.
                    launchScanner();
                } else {
                    if (data.getExtras().getString("source").equals("Scan")) {
                        // The sound plays only when the source is "Scan".
                        MediaPlayer mediaPlayer = MediaPlayer.create(cordova.getActivity(), R.raw.upi_mogo);
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // Releasing the player once playback completes frees it without
                                // keeping a reference.
                                mp.release();
                            }
                        });
                        mediaPlayer.start();
                    }

                    // The raw text and its source are sent as a JSON string, which sendScanResult
                    // nests under "qrCodeString", giving for example
                    // {"qrCodeString":"{\"scanData\":\"...\",\"source\":\"Scan\"}"}.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("scanData", data.getExtras().getString("rawResult"));
                    jsonObject.put("source", data.getExtras().getString("source"));
                    sendScanResult(callbackContext, jsonObject.toString());
                }

            } else {
                // Any other result code, including a cancel, is reported as "QR Code NOT SCANNED".
                cordova.getActivity().setResult(200);
                sendErrorMessage("QR Code NOT SCANNED", callbackContext);
            }
        } catch (Exception ex) {
            Logger.log("KMBUtils::onActivityResult : ", ex.toString());
        }
    }

    /**
     * The error callback is posted to the Cordova activity's UI thread.
     */
    public final void sendErrorMessage(final String msg, final CallbackContext callbackContext) {
        cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callbackContext.error(msg);
            }
        });

    }


    public final void sendErrorJson(final JSONObject msg, final CallbackContext callbackContext) {
        cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callbackContext.error(msg);
            }
        });

    }

    /**
     * Delivers the scanned result to the callback, depending on the current action.
     *
     * @param status the scanned QR content
     */
    public final void sendScanResult(final CallbackContext callbackContext, final String status) {
        cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("qrCodeString", status);

                    // scanMandate gets the raw string as success, scanMandate1 gets no reply, and
                    // every other action gets an OK PluginResult holding {"qrCodeString": status}.
                    if (action.equalsIgnoreCase("scanMandate")) {
                        Logger.log("collectRequest::finalResult", "QRfinalResult==" + status);

                        callbackContext.success(status);
                    } else if (!action.equalsIgnoreCase("scanMandate1")) {
                        PluginResult mPlugin = new PluginResult(PluginResult.Status.OK, jsonObject);
                        callbackContext.sendPluginResult(mPlugin);
                    }
                } catch (Exception ex) {
                    // A JSON failure while building the reply becomes an error callback instead.
                    deliverError(SWQRScanPlugin.this, ex.toString(), callbackContext);
                }
            }
        });
    }
}
