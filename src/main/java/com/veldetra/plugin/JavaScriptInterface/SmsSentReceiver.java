/*
 * Receives the SMS_SENT broadcast for a single-SIM send and turns its result code into feedback.
 * On success it shows a "message sent" dialog styled by the saved themeType. It then schedules
 * SmsReceiverUnregisterRunnable seven seconds later, which reports status 0 and unregisters the
 * receiver. Known SmsManager errors report setSMSStatus codes 1 to 4 and unregister at once.
 */
package com.veldetra.plugin.JavaScriptInterface;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.telephony.SmsManager;

import com.jalvovik.IDBI.IDBICordovaActivity;
import com.jalvovik.IDBI.R;

import unnamed.PreferenceHelper;
import unnamed.DialogUtils;

class SmsSentReceiver extends BroadcastReceiver {
	public final SendSmsRunnable sendRunnable;

	SmsSentReceiver(SendSmsRunnable sendRunnable) {
		this.sendRunnable = sendRunnable;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		switch (getResultCode()) {
			case Activity.RESULT_OK:
				PreferenceHelper.initialize(context);
				String themeType = PreferenceHelper.getPreference(context, "themeType");
				// The saved themeType picks the dialog helper: "Dark" uses DialogUtils.showError,
				// any other value showSuccess, both with the strMsgSent text.
				if (themeType.equalsIgnoreCase("Dark")) {
					DialogUtils.showError(context, context.getString(R.string.strMsgSent));
				} else {
					DialogUtils.showSuccess(context, context.getString(R.string.strMsgSent));
				}
				// onReceive runs on the main thread for a receiver registered without a handler,
				// so this 7000 ms delay runs on the main looper.
				new Handler().postDelayed(new SmsReceiverUnregisterRunnable(this, context), 7000);
				return;
			// Each listed error reports one status and unregisters right away. Example: a send
			// with the radio off gives setSMSStatus(2). An unlisted result code leaves the
			// receiver registered and reports nothing.
			case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
				IDBICordovaActivity.getInstance().loadUrl("javascript:setSMSStatus( 1 );");
				context.unregisterReceiver(this);
				return;
			case SmsManager.RESULT_ERROR_RADIO_OFF:
				IDBICordovaActivity.getInstance().loadUrl("javascript:setSMSStatus( 2 );");
				context.unregisterReceiver(this);
				return;
			case SmsManager.RESULT_ERROR_NULL_PDU:
				IDBICordovaActivity.getInstance().loadUrl("javascript:setSMSStatus( 3 );");
				context.unregisterReceiver(this);
				return;
			case SmsManager.RESULT_ERROR_NO_SERVICE:
				IDBICordovaActivity.getInstance().loadUrl("javascript:setSMSStatus( 4 );");
				context.unregisterReceiver(this);
				return;
		}
	}
}
