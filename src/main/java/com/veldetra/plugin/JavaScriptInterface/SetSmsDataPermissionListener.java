/*
 * Holds the values captured by setSMSData while READ_PHONE_STATE is requested. When the permission
 * is granted it runs plugin.setSmsData with them and reports success. A denial is answered with a
 * success string that says the permission was denied, not with callback.error.
 */
package com.veldetra.plugin.JavaScriptInterface;

import android.telephony.TelephonyManager;

import unnamed.PermissionCallback;

class SetSmsDataPermissionListener implements PermissionCallback {
	private final ActionRunnable runner;
	private final TelephonyManager telephonyManager;
	private final String androidId;
	private final String smsKeyword;
	private final String custId;

	SetSmsDataPermissionListener(ActionRunnable runner, TelephonyManager telephonyManager, String androidId, String smsKeyword, String custId) {
		this.runner = runner;
		this.telephonyManager = telephonyManager;
		this.androidId = androidId;
		this.smsKeyword = smsKeyword;
		this.custId = custId;
	}

	@Override
	public void onPermissionGranted() {
		this.runner.plugin.setSmsData(this.telephonyManager, this.androidId, this.smsKeyword, this.custId);
		this.runner.callback.success("Success Fully Executed setSMSData 1");
	}

	@Override
	public void onPermissionDenied() {
		this.runner.callback.success("PERMISSION DENIED Executed setSMSData");
	}
}
