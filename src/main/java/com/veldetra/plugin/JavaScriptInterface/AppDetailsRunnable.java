/*
 * Runs on the main looper for getAppDetails. It passes the details JSON to the page by loading a
 * javascript:setAppDetails(...) URL, then repeats the same JSON in the callback's success text.
 */
package com.veldetra.plugin.JavaScriptInterface;

import com.jalvovik.IDBI.IDBICordovaActivity;

import org.json.JSONObject;

class AppDetailsRunnable implements Runnable {
	private final ActionRunnable runner;
	private final JSONObject details;

	AppDetailsRunnable(ActionRunnable runner, JSONObject details) {
		this.runner = runner;
		this.details = details;
	}

	@Override
	public void run() {
		IDBICordovaActivity.getInstance().loadUrl("javascript:setAppDetails(" + this.details.toString() + ")");
		this.runner.callback.success("SuccessFully Executed setLocalLanguage 1 : " + this.details.toString());
	}
}
