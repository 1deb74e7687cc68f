/*
 * Sends the prepared plugin.smsText as one message through the default SIM to args[0].mobileNo, on
 * the UI thread. It registers a new SmsSentReceiver for SMS_SENT before sending, so the receiver
 * exists before the platform broadcasts the result. The callback reports success even when smsText
 * is blank and nothing is sent; an exception is reported through callback.error.
 */
package com.veldetra.plugin.JavaScriptInterface;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;

import androidx.core.content.ContextCompat;

import com.jalvovik.IDBI.IDBICordovaActivity;

import unnamed.Logger;

import static com.veldetra.plugin.JavaScriptInterface.IDBIJavascriptInterface.getAppContext;

class SendSmsRunnable implements Runnable {
	public final ActionRunnable runner;

	SendSmsRunnable(ActionRunnable runner) {
		this.runner = runner;
	}

	@SuppressLint("LongLogTag")
	@Override
	public void run() {
		try {
			this.runner.plugin.smsSentReceiver = new SmsSentReceiver(this);
			// A null or blank smsText skips the send but still reaches the success reply below.
			if (this.runner.plugin.smsText != null && !this.runner.plugin.smsText.trim().equalsIgnoreCase("")) {
				// Both PendingIntents carry only an action, with request code 0 and
				// FLAG_IMMUTABLE. The platform reports the outcome as the SMS_SENT broadcast's
				// result code.
				PendingIntent sentIntent = PendingIntent.getBroadcast(getAppContext(this.runner.plugin), 0, new Intent("SMS_SENT"), PendingIntent.FLAG_IMMUTABLE);
				PendingIntent deliverIntent = PendingIntent.getBroadcast(getAppContext(this.runner.plugin), 0, new Intent("SMS_DELIVERED"), PendingIntent.FLAG_IMMUTABLE);

				// Not exported, so only broadcasts from this app, such as sentIntent above, reach
				// the receiver.
				ContextCompat.registerReceiver(IDBICordovaActivity.getInstance(), this.runner.plugin.smsSentReceiver, new IntentFilter("SMS_SENT"), ContextCompat.RECEIVER_NOT_EXPORTED);

				SmsManager smsManager = SmsManager.getDefault();
				Logger.logDebug("Single Sim", this.runner.plugin.smsText + "");
				smsManager.sendTextMessage(this.runner.args.getJSONObject(0).getString("mobileNo"), null, this.runner.plugin.smsText, sentIntent, deliverIntent);
			}
			this.runner.callback.success("SuccessFully Executed sendSMS 1:");
		} catch (Exception e) {
			Logger.logDebug("Error Occured in ISDKUtils::sendSMS : ", e.toString());
			this.runner.callback.error("Error Occured in sendSMS : " + e.toString());
		}
	}
}
