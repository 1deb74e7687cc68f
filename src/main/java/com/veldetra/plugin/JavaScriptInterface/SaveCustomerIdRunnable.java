/*
 * Runs on the main looper for saveCustomerId. It stores the id under the "customerId" preference
 * through PreferenceHelper, using the plugin's appContext, then answers the callback.
 * checkMaliciousApps reads that preference later.
 */
package com.veldetra.plugin.JavaScriptInterface;

import unnamed.PreferenceHelper;

import static com.veldetra.plugin.JavaScriptInterface.IDBIJavascriptInterface.getAppContext;

class SaveCustomerIdRunnable implements Runnable {
	private final ActionRunnable runner;
	private final String customerId;

	SaveCustomerIdRunnable(ActionRunnable runner, String customerId) {
		this.runner = runner;
		this.customerId = customerId;
	}

	@Override
	public void run() {
		PreferenceHelper.initialize(getAppContext(this.runner.plugin));
		PreferenceHelper.setPreference(getAppContext(this.runner.plugin), "customerId", customerId);
		this.runner.callback.success("saveCustomerId Success");
	}
}
