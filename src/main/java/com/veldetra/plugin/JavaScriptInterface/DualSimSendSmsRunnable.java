/*
 * Sends the prepared SMS text through a chosen SIM subscription, on the UI thread. It creates a
 * DualSimSmsReceiver and registers it for SMS_SENT. It then calls DualSimManager.sendSms with sent
 * and delivered PendingIntents, args[0].mobileNo and args[0].SubId. Before it runs, plugin.smsText
 * must hold text from setSMSData or sendKeySMSDualSim, and plugin.dualSimManager must exist from
 * checkDualSIM; without that manager the send throws and the catch answers "Not Executed".
 */
package com.veldetra.plugin.JavaScriptInterface;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.jalvovik.IDBI.IDBICordovaActivity;

import org.json.JSONObject;

import unnamed.Logger;

import static com.veldetra.plugin.JavaScriptInterface.IDBIJavascriptInterface.getAppContext;

class DualSimSendSmsRunnable implements Runnable {
	public final ActionRunnable runner;

	DualSimSendSmsRunnable(ActionRunnable runner) {
		this.runner = runner;
	}

	@SuppressLint("LongLogTag")
	@Override
	public void run() {
		// Tracks registration so the catch unregisters only a receiver that was actually
		// registered; unregistering one that never was throws IllegalArgumentException.
		boolean registered = false;
		try {
			this.runner.plugin.dualSimReceiver = new DualSimSmsReceiver(this);
			// A null or blank smsText sends nothing, and this runnable then adds no reply of its
			// own.
			if (this.runner.plugin.smsText != null && !this.runner.plugin.smsText.trim().equalsIgnoreCase("")) {
				// Both intents carry only an action. Request code 0 and FLAG_IMMUTABLE are enough
				// because the platform reports the outcome as the broadcast's result code.
				PendingIntent sentIntent = PendingIntent.getBroadcast(getAppContext(this.runner.plugin), 0, new Intent("SMS_SENT"), PendingIntent.FLAG_IMMUTABLE);
				PendingIntent deliverIntent = PendingIntent.getBroadcast(getAppContext(this.runner.plugin), 0, new Intent("SMS_DELIVERED"), PendingIntent.FLAG_IMMUTABLE);

				// Not exported, so only broadcasts from this app, such as sentIntent above, reach
				// the receiver.
				ContextCompat.registerReceiver(IDBICordovaActivity.getInstance(), this.runner.plugin.dualSimReceiver, new IntentFilter("SMS_SENT"), ContextCompat.RECEIVER_NOT_EXPORTED);
				registered = true;
				Logger.logDebug("Dual Sim", this.runner.plugin.smsText + "");
				JSONObject obj = this.runner.args.getJSONObject(0);
				String mobileNo = obj.getString("mobileNo");
				String subId = obj.getString("SubId");
				this.runner.plugin.dualSimManager.sendSms(mobileNo, this.runner.plugin.smsText, sentIntent, deliverIntent, subId);

				this.runner.callback.success("SuccessFully Executed sendSMSdualsim 1: ");
			}
		} catch (Exception e) {
			Logger.logDebug("Error Occured in ISDKUtils::sendSMS : ", e.toString());
			if (registered) {
				IDBICordovaActivity.getInstance().unregisterReceiver(this.runner.plugin.dualSimReceiver);
			}
			this.runner.callback.success("Not Executed sendSMSdualsim 1: ");
		}
	}
}
