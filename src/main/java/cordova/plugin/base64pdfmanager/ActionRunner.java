/*
 * Runs one plugin call, chosen by a case-insensitive action name, and reads its parameters from
 * the first argument as a JSON object. It then hands them to the plugin's PDF or profile-image
 * methods. On Android Q and later a PDF is saved and opened at once. On older versions the call is
 * parked in BaseActivity.pendingCallback as a PermissionCallback, and BaseActivity is launched to
 * get storage permission; that permission result later finishes the save. Failures caught here go
 * back through the call's CallbackContext as errors.
 */
package cordova.plugin.base64pdfmanager;

import android.content.Intent;
import android.os.Build;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.json.JSONObject;

import unnamed.Logger;

/**
 * This class runs the requested plugin action on the UI thread
 */
public class ActionRunner implements Runnable {

    /**
     * The plugin and callback context are public so a PermissionCallback can still reach them
     * after the permission flow returns.
     */
    public final LoadBase64PDFPlugin plugin;
    public final String action;
    public final CordovaArgs args;
    public final CallbackContext callbackContext;

    /** Constructor initializes variables */
    public ActionRunner(LoadBase64PDFPlugin loadBase64PDFPlugin, String action, CordovaArgs args, CallbackContext callbackContext) {
        this.plugin = loadBase64PDFPlugin;
        this.action = action;
        this.args = args;
        this.callbackContext = callbackContext;
    }

    /**
     * Implements Runnable interface
     */
    @Override
    public void run() {
        String base64data;
        String fileName;
        int SDK_INT;
        JSONObject jsonObject = null;

        if (action != null) {
            if (action.equalsIgnoreCase("loadPDF")) {
                SDK_INT = Build.VERSION.SDK_INT;
                // From API 29 the PDF goes to app-private storage without asking for storage
                // permission.
                if (SDK_INT >= Build.VERSION_CODES.Q) {
                    try {
                        jsonObject = args.getJSONObject(0);
                        base64data = jsonObject.getString("base64data");
                        fileName = jsonObject.getString("fileName");

                        // savePdf returns false both when writing fails and when no viewer could
                        // be started, and both cases become the ERROR_PDF_READ error.
                        if (plugin.savePdf(fileName, base64data)) {
                            LoadBase64PDFPlugin.notifySuccess(plugin, callbackContext);
                        } else {
                            LoadBase64PDFPlugin.notifyError(plugin, "ERROR_PDF_READ", callbackContext);
                        }

                    } catch (Exception e) {
                        // An exception in this branch is reported to JavaScript as an error.
                        callbackContext.error(e.toString());
                    }

                } else {
                    try {
                        jsonObject = args.getJSONObject(0);
                        base64data = jsonObject.getString("base64data");
                        fileName = jsonObject.getString("fileName");
                        Logger.debug(LoadBase64PDFPlugin.class.getSimpleName(), "PDF path: 16842794");

                        // storage permission is requested first, the PDF is saved once it is granted
                        BaseActivity.pendingCallback = new PermissionCallback(
                                  ActionRunner.this,
                                  fileName,
                                  base64data
                        );

                        // The listener must be stored before the activity starts, because
                        // BaseActivity.onCreate reads pendingCallback and finishes at once when it
                        // is null.
                        Intent intent = new Intent(plugin.cordova.getActivity(), BaseActivity.class);
                        // Without this extra set to true, BaseActivity.onCreate does not start the
                        // permission check.
                        intent.putExtra("STORAGE_PERMISSION", true);
                        plugin.cordova.getActivity().startActivity(intent);

                    } catch (Exception e) {
                        Logger.error("LoadBase64PDFPlugin::execute:i : ", e.toString());
                        callbackContext.error(e.toString());
                    }
                }
            } else if (action.equalsIgnoreCase("saveProfileImage")) {

                try {
                    jsonObject = args.getJSONObject(0);
                    base64data = jsonObject.getString("profilepicture");
                    // The ".jpg" suffix is added here, so a filename of "avatar" is stored and
                    // later looked up as "avatar.jpg".
                    fileName = jsonObject.getString("filename") + ".jpg";
                    plugin.saveProfileImage(base64data, fileName, callbackContext);
                } catch (Exception e) {
                    // Exceptions here are logged and sent back as an error result.
                    Logger.debug("saveImage", e.toString());
                    callbackContext.error(e.toString());
                }

            } else if (action.equalsIgnoreCase("getProfileImage")) {
                try {
                    jsonObject = args.getJSONObject(0);
                    fileName = jsonObject.getString("filename") + ".jpg";
                    // The whole JSON object is passed on so getProfileImage can read an optional
                    // "uri".
                    plugin.getProfileImage(fileName, callbackContext, jsonObject);
                } catch (Exception e) {
                    Logger.debug("getProfileImage:", e.toString());
                    callbackContext.error(e.toString());
                }
            }
        }
    }
}
