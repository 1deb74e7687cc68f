/*
 * Cordova entry point that opens a url in Activity_WebView. On the UI thread it checks that the
 * action is openurl and reads url and an optional title from the first argument object. It puts
 * both on an intent as extras and starts the activity. The JavaScript callback gets an error for a
 * wrong action, an empty argument array, or a first argument without a url, and gets success once
 * the activity has been started.
 */
package com.veldetra.plugin.OpenUrlPlugin;

import android.content.Intent;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenUrlPlugin extends CordovaPlugin {

    public String url = "";
    public String title = "";

    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
        try {
            // execute returns true as soon as the Runnable is queued, and the success or error
            // reply is sent later from the UI thread.
            cordova.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (action != null && action.equalsIgnoreCase("openurl")) {
                        // An empty array, for example [], is rejected before any element is read.
                        if (args != null && args.length() == 0) {
                            callbackContext.error("Invalid url");
                        } else {
                            try {
                                // Throws JSONException when element 0 is not an object or has no
                                // url key, which is reported as Invalid url.
                                JSONObject obj = args.getJSONObject(0);
                                url = obj.getString("url");
                                // Falls back to the title field, which keeps its value between
                                // calls, so a call without a title reuses the previous call's
                                // title.
                                title = obj.optString("title", title);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callbackContext.error("Invalid url");
                                return;
                            }
                            Intent intent = new Intent(cordova.getActivity(), Activity_WebView.class);
                            intent.putExtra("url", url);
                            intent.putExtra("title", title);
                            cordova.getActivity().startActivity(intent);
                            callbackContext.success("Success");
                        }
                    } else {
                        callbackContext.error("Invalid action");
                    }
                }
            });
        } catch (Exception e) {
            return false;
        }

        return true;
    }
}
