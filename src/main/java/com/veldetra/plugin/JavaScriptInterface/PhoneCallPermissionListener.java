/*
 * Completes the Phonecall action once CALL_PHONE is granted. It dials args[0].mobileno directly
 * with ACTION_CALL from the plugin's activity and reports success. A denial is answered with the
 * success string "PermissionDenied". A missing mobileno throws JSONException to the caller.
 */
package com.veldetra.plugin.JavaScriptInterface;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONException;

import unnamed.PermissionCallback;

class PhoneCallPermissionListener implements PermissionCallback {
	private final ActionRunnable runner;

	PhoneCallPermissionListener(ActionRunnable runner) {
		this.runner = runner;
	}

	@SuppressLint("MissingPermission")
	@Override
	public void onPermissionGranted() throws JSONException {
		Intent callIntent = new Intent(Intent.ACTION_CALL);
		callIntent.setData(Uri.parse("tel:" + this.runner.args.getJSONObject(0).getString("mobileno")));
		this.runner.plugin.cordova.getActivity().startActivity(callIntent);
		this.runner.callback.success("Success Fully Executed Phone call");
	}

	@Override
	public void onPermissionDenied() {
		this.runner.callback.success("PermissionDenied");
	}
}
