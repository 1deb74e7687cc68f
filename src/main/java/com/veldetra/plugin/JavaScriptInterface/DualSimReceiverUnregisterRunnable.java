/*
 * Runs seven seconds after a successful dual-SIM send. It reports status 0 to the page's
 * setSMSStatus, then unregisters the plugin's current dualSimReceiver. It clears that field, so a
 * later run skips the unregister.
 */
package com.veldetra.plugin.JavaScriptInterface;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.jalvovik.IDBI.IDBICordovaActivity;

class DualSimReceiverUnregisterRunnable implements Runnable {
	private final DualSimSmsReceiver receiver;
	private final Context context;

	DualSimReceiverUnregisterRunnable(DualSimSmsReceiver receiver, Context context) {
		this.receiver = receiver;
		this.context = context;
	}

	@Override
	public void run() {
		IDBICordovaActivity.getInstance().loadUrl("javascript:setSMSStatus(0) ");
		BroadcastReceiver regReceiver = this.receiver.sendRunnable.runner.plugin.dualSimReceiver;
		if (regReceiver != null) {
			this.context.unregisterReceiver(regReceiver);
			this.receiver.sendRunnable.runner.plugin.dualSimReceiver = null;
		}
	}
}
