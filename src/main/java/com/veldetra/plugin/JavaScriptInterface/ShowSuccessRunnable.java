/*
 * Returns the given JSON as the callback's success text; the getAppVersion action posts it to the
 * main looper.
 */
package com.veldetra.plugin.JavaScriptInterface;

import org.json.JSONObject;

class ShowSuccessRunnable implements Runnable {
	private final ActionRunnable runner;
	private final JSONObject result;

	ShowSuccessRunnable(ActionRunnable runner, JSONObject result) {
		this.runner = runner;
		this.result = result;
	}

	@Override
	public void run() {
		this.runner.callback.success(this.result.toString());
	}
}
