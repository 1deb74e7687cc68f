/*
 * Runs on the main looper for getDeviceDetails. It loads javascript:setDeviceDetails(...) with the
 * details JSON and then echoes that JSON after the success message.
 */
package com.veldetra.plugin.JavaScriptInterface;

import com.jalvovik.IDBI.IDBICordovaActivity;

import org.json.JSONObject;

class DeviceDetailsRunnable implements Runnable {
	private final ActionRunnable runner;
	private final JSONObject details;

	DeviceDetailsRunnable(ActionRunnable runner, JSONObject details) {
		this.runner = runner;
		this.details = details;
	}

	@Override
	public void run() {
		IDBICordovaActivity.getInstance().loadUrl("javascript:setDeviceDetails(" + this.details.toString() + ")");
		this.runner.callback.success("Success Fully Executed getDeviceDetails" + this.details.toString());
	}
}
