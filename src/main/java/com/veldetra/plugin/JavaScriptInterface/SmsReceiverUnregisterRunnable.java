/*
 * Runs seven seconds after a successful single-SIM send, posted by SmsSentReceiver. It reports
 * status 0 to the page's setSMSStatus and unregisters that receiver.
 */
package com.veldetra.plugin.JavaScriptInterface;

import android.content.Context;

import com.jalvovik.IDBI.IDBICordovaActivity;

class SmsReceiverUnregisterRunnable implements Runnable {
	private final SmsSentReceiver receiver;
	private final Context context;

	SmsReceiverUnregisterRunnable(SmsSentReceiver receiver, Context context) {
		this.receiver = receiver;
		this.context = context;
	}

	@Override
	public void run() {
		IDBICordovaActivity.getInstance().loadUrl("javascript:setSMSStatus(0) ");
		this.context.unregisterReceiver(this.receiver);
	}
}
