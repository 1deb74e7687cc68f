/*
 * Holds the values captured by sendKeySMSDualSim while READ_PHONE_STATE is requested. When the
 * permission is granted, it calls sendKeySmsDualSim with them, with androidId in the deviceId
 * position, then answers the callback. A denial sends no reply, so the JavaScript caller gets
 * neither success nor error for that request.
 */
package com.veldetra.plugin.JavaScriptInterface;

import android.telephony.TelephonyManager;

import unnamed.PermissionCallback;

import static com.veldetra.plugin.JavaScriptInterface.IDBIJavascriptInterface.sendKeySmsDualSim;

class SendKeySmsPermissionListener implements PermissionCallback {
	private final ActionRunnable runner;
	private final TelephonyManager telephonyManager;
	private final String smsKeyword;
	private final String custId;
	private final String androidId;
	private final String subId;

	SendKeySmsPermissionListener(ActionRunnable runner, TelephonyManager telephonyManager, String smsKeyword, String custId, String androidId, String subId) {
		this.runner = runner;
		this.telephonyManager = telephonyManager;
		this.smsKeyword = smsKeyword;
		this.custId = custId;
		this.androidId = androidId;
		this.subId = subId;
	}

	@Override
	public void onPermissionGranted() {
		sendKeySmsDualSim(this.runner.plugin, this.telephonyManager, this.smsKeyword, this.custId, this.androidId, this.subId);
		this.runner.callback.success("Success Fully Executed sendKeySMSDualSim 1");
	}

	@Override
	public void onPermissionDenied() {
	}
}
