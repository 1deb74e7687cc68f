/*
 * Cordova plugin that reports whether the device has a secure lock screen and can ask the user to
 * confirm their credential on the system screen. The authenticateDeviceLock path stores its
 * callback in a field and registers for activity results, so onActivityResult can later map the
 * result code to a reply for that caller. Every reply is a JSON object built by sendResult with an
 * isSuccess flag and a code string.
 */
package com.veldetra.plugin.AccessDeviceLockScreen;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccessDeviceLockScreen extends CordovaPlugin {

	public static final String ACTION_GET_PASSWORD = "GetPassword";
	public static final String KEYGUARD_SERVICE = "keyguard";
	/**
	 * Set by each authenticateDeviceLock call and read in onActivityResult; a newer request
	 * replaces the callback of an earlier one still waiting.
	 */
	public CallbackContext callbackContext;
	public final int REQUEST_CODE = 100;

	public AccessDeviceLockScreen() {}

	public final boolean isDeviceSecure() {

		KeyguardManager km = (KeyguardManager) this.webView.getContext().getSystemService(KEYGUARD_SERVICE);

		return km.isDeviceSecure();
	}

	/**
	 * Replies through callback.success even when isSuccess is false, so failures reach the
	 * JavaScript success handler and must be read from the flag. For example, ("FATAL_ERROR",
	 * false) sends {"isSuccess":false,"errorCode":"FATAL_ERROR"}. A null callback returns null and
	 * sends nothing.
	 */
	public final JSONObject sendResult(String data, boolean isSuccess,
								  CallbackContext callback) {

		JSONObject result = new JSONObject();
		try {
			if (callback == null) {
				return null;
			}
			result.put("isSuccess", isSuccess);

			if (isSuccess)
				result.put("data", data);
			else
				result.put("errorCode", data);

		} catch (Exception exp) {

		}

		callback.success(result);

		return result;
	}

	@Override
	public boolean execute(String action, JSONArray args,

						   CallbackContext callbackContext) throws JSONException {

		if ("checkIfDeviceLockSet".equals(action)) {


			try {

				// Both outcomes are successful replies; only the data string tells them apart.
				if (this.isDeviceSecure()) 			sendResult("DEVICE_LOCK_AVAILABLE", true, callbackContext);
				else  sendResult("DEVICE_LOCK_NOT_AVAILABLE", true, callbackContext);


			} catch (Exception e) {
				e.printStackTrace();
				sendResult("FATAL_ERROR", false, callbackContext);
			}

			return true;

		} else if ("authenticateDeviceLock".equals(action)) {

			String Title = "";
			String Description = "";

			try {


				// Title and description are optional; with no arguments or missing keys, both stay
				// empty strings.
				if ((args != null) && (args.length() > 0)) {


					JSONObject authData = args.getJSONObject(0);

					String _t = authData.has("title") ? authData.getString("title") : "", _d = authData.has("description") ? authData.getString("description") : "";

					Title = _t;
					Description = _d;

				}


				if (this.isDeviceSecure()) {
					KeyguardManager km = (KeyguardManager) this.webView.getContext().getSystemService(KEYGUARD_SERVICE);
					Intent i = km.createConfirmDeviceCredentialIntent(Title, Description);
					((Activity) this.webView.getContext()).startActivityForResult(i, REQUEST_CODE);
					// Storing the context and registering this plugin lets the confirm screen's
					// result for REQUEST_CODE reach onActivityResult.
					this.callbackContext = callbackContext;
					cordova.setActivityResultCallback(this);

				} else {
					// Unlike checkIfDeviceLockSet, a missing lock is reported here as a failure.
					sendResult("DEVICE_LOCK_NOT_AVAILABLE", false, callbackContext);
				}
			} catch (Exception exp) {
				sendResult("FATAL_ERROR", false, callbackContext);

			}

			return true;
		}

		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {

		super.onActivityResult(requestCode, resultCode, intent);
		// Any result code other than OK or CANCELED is reported as UNKNOWN_ACTION.
		if (requestCode == REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				sendResult("AUTH_SUCCESS", true, this.callbackContext);
			} else if (resultCode == Activity.RESULT_CANCELED) {
				sendResult("AUTH_USER_CANCEL", false, this.callbackContext);
			} else {
				sendResult("UNKNOWN_ACTION", false, this.callbackContext);
			}
		}
	}

	@Override
	public void initialize(CordovaInterface cordova, CordovaWebView webView) {
		super.initialize(cordova, webView);
	}
}
