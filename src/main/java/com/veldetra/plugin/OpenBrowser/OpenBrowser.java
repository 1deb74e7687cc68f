/*
 * Implements a Cordova plugin that opens URLLoaderActivity for three action names and reports what
 * that activity returns. For a matched action, execute copies every key/value pair of each JSON
 * object in args into Intent extras as strings and tags the intent with the action name. It then
 * starts the activity for a result, with this plugin registered as the result callback.
 * onActivityResult forwards the returned "urlData" extra to the saved callbackContext on result
 * code 1001, and sends an error for any other code. Because the field holds only the latest call's
 * context, a second call made before the activity returns changes which JavaScript callback gets
 * the answer.
 */
package com.veldetra.plugin.OpenBrowser;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenBrowser extends CordovaPlugin {

	/**
	 * Written by each execute branch and read later in onActivityResult, so it must be set before
	 * the activity is started.
	 */
	public CallbackContext callbackContext;
	
	@SuppressLint("LongLogTag") @Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackResponseContext) throws JSONException {
		// A null action counts as handled, yet the callback is never answered.
		if (action == null) return true;
        try {
            // Matching ignores case, so "OPENEXTERNALURL" takes this branch.
            if (action.equalsIgnoreCase("openExternalURL")) {
                try {
                    this.callbackContext = callbackResponseContext;
                    Intent i = new Intent(cordova.getActivity(), URLLoaderActivity.class);
                    // Objects are copied in order, and a key in a later object replaces the same
                    // key from an earlier one, because putExtra overwrites.
                    for (int j = 0; j < args.length(); j++) {
                        JSONObject obj = null;
                        obj = args.getJSONObject(j);
                        for (int k = 0; k < obj.names().length(); k++) {
                            String key = obj.names().getString(k);
                            i.putExtra(key, obj.getString(key));
                        }
                    }
                    // Added after the copy loop, so an "action" key passed in args is always
                    // overwritten with the branch's own name.
                    i.putExtra("action","openExternalURL");
                    // Without this registration the result would go to another handler instead of
                    // this plugin's onActivityResult.
                    cordova.setActivityResultCallback(this);
                    (cordova.getActivity()).startActivityForResult(i, 10);
                    return true;
                } catch (Exception i) {
                    Log.e("OpenBrowser::execute:i : ", i.toString());
                    // Failures while building or launching the intent go to the JavaScript error
                    // callback, and true is still returned because the call was answered.
                    callbackResponseContext.error(i.toString());
                    return true;
                }
            } else if (action.equalsIgnoreCase("OpenExternalURLWithMultipleWindow")){
                try {
                    this.callbackContext = callbackResponseContext;
                    Intent i = new Intent(cordova.getActivity(), URLLoaderActivity.class);
                    for (int j = 0; j < args.length(); j++) {
                        JSONObject obj = null;
                        obj = args.getJSONObject(j);
                        for (int k = 0; k < obj.names().length(); k++) {
                            String key = obj.names().getString(k);
                            i.putExtra(key, obj.getString(key));
                        }
                    }
                    i.putExtra("action","OpenExternalURLWithMultipleWindow");
                    cordova.setActivityResultCallback(this);
                    (cordova.getActivity()).startActivityForResult(i, 10);
                    return true;
                } catch (Exception i) {
                   callbackResponseContext.error(i.toString());
                   return true;
                }
            } else if (action.equalsIgnoreCase("openLocalHTMLFileAndLoadJs")) {
                try {
                    this.callbackContext = callbackResponseContext;
                    Intent i = new Intent(cordova.getActivity(), URLLoaderActivity.class);
                    for (int j = 0; j < args.length(); j++) {
                        JSONObject obj = null;
                        obj = args.getJSONObject(j);
                        for (int k = 0; k < obj.names().length(); k++) {
                            String key = obj.names().getString(k);
                            i.putExtra(key, obj.getString(key));
                        }
                    }
                    i.putExtra("action","openLocalHTMLFileAndLoadJs");
                    cordova.setActivityResultCallback(this);
                    (cordova.getActivity()).startActivityForResult(i, 10);
                    return true;
                } catch (Exception i) {
                    Log.e("OpenBrowser::execute:i : ", i.toString());
                    callbackResponseContext.error(i.toString());
                    return true;
                }
            }
		} catch (Exception e) {
			Log.e("OpenBrowser::execute : ", e.toString());
			// Returning false makes Cordova treat the call as an invalid action.
			return false;
		}
		// Any action name not matched above also returns false.
		return false;
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // 1001 is the code URLLoaderActivity sets when navigation reaches its stop prefix, and
            // this check ignores the request code. A cancel, such as the user closing the page,
            // arrives as another code and is reported as ERROR with no message.
            if (resultCode == 1001) {
                // If a 1001 result carries no intent, nothing is sent and the JavaScript callback
                // stays pending.
                if (data == null) return;
                // This is the URL text after the stop prefix. For example, prefix "cb:done?" and
                // URL "cb:done?id=7" give "id=7".
                String urlData = data.getExtras().get("urlData").toString();
                PluginResult result = new PluginResult(PluginResult.Status.OK, urlData);
                callbackContext.sendPluginResult(result);
            } else {
                PluginResult result = new PluginResult(PluginResult.Status.ERROR);
                callbackContext.sendPluginResult(result);
            }
        } catch (Exception e) {
            // Errors such as a missing "urlData" extra are only logged, and the callback receives
            // nothing.
            Log.e("OpenBrowser::oAR:", e.toString());
        }
    }
}
