/*
 * Finishes detectRemoteSharing on the main thread. With more than one display, it records each
 * display under its id and sets isScreenRecordingDetected to true. It then sends the result object
 * to the page's detectRemoteSharing function and to the callback.
 */
package com.veldetra.plugin.JavaScriptInterface;

import android.view.Display;

import com.jalvovik.IDBI.IDBICordovaActivity;

import org.json.JSONObject;

import unnamed.Logger;

class DetectRemoteSharingRunnable implements Runnable {
	private final ActionRunnable runner;
	private final Display[] displays;
	private final JSONObject result;

	DetectRemoteSharingRunnable(ActionRunnable runner, Display[] displays, JSONObject result) {
		this.runner = runner;
		this.displays = displays;
		this.result = result;
	}

	@Override
	public void run() {
		Display[] dd = this.displays;
		// With one display, the default result with false is sent unchanged. Example: displays
		// with ids 0 and 2 add keys "0" and "2" and set the flag to true.
		if (dd.length > 1) {
			try {
				for (Display d : dd) {
					Logger.logDebug("aaaaaa", d + "");
					this.result.put(d.getDisplayId() + "", d);
				}
				this.result.put("isScreenRecordingDetected", true);
			} catch (Exception ex) {
				Logger.logDebug("DMP::execute:i : ", ex.toString());
				this.runner.callback.error("ERROR in displays :: " + ex.toString());
			}
		}
		IDBICordovaActivity.getInstance().loadUrl("javascript:detectRemoteSharing(" + this.result.toString() + ")");
		this.runner.callback.success("SuccessFully Executed detectRemoteSharing : " + this.result.toString());
	}
}
