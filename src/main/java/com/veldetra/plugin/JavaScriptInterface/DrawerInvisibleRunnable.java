/*
 * Hides the drawer view held by DrawerHelper on the main thread. It first keeps a reference in the
 * plugin's static drawerImage and sets its image to gray. Any exception, such as a null view, goes
 * back as a callback error.
 */
package com.veldetra.plugin.JavaScriptInterface;

import android.view.View;

import com.jalvovik.IDBI.R;

import unnamed.DrawerHelper;
import unnamed.Logger;

class DrawerInvisibleRunnable implements Runnable {
	private final ActionRunnable runner;

	DrawerInvisibleRunnable(ActionRunnable runner) {
		this.runner = runner;
	}

	@Override
	public void run() {
		try {
			IDBIJavascriptInterface.drawerImage = DrawerHelper.drawerView;
			IDBIJavascriptInterface.drawerImage.setImageResource(R.color.gray);
			DrawerHelper.drawerView.setVisibility(View.GONE);
			this.runner.callback.success("SuccessFully Executed drawerInvisible");
		} catch (Exception ex) {
			this.runner.callback.error("error" + ex.toString());
			Logger.logDebug("::", ex.toString());
		}
	}
}
