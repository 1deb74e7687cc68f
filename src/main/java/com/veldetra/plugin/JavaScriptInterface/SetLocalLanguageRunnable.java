/*
 * Applies a language chosen by the page. The constructor reads args[0].langCode at creation, so a
 * bad argument fails when ActionRunnable creates this runnable. run() sets the locale, for example
 * new Locale("en"), and applies it to the activity through LocaleHelper, then answers the
 * callback.
 */
package com.veldetra.plugin.JavaScriptInterface;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LocaleHelper;

class SetLocalLanguageRunnable implements Runnable {
	private final ActionRunnable runner;
	private JSONObject langObject;
	private final String langCode;

	SetLocalLanguageRunnable(ActionRunnable runner) throws JSONException {
		this.runner = runner;
		this.langObject = this.runner.args.getJSONObject(0);
		this.langCode = this.langObject.getString("langCode");
	}

	@Override
	public void run() {
		LocaleHelper.setLocale(new Locale(langCode));
		LocaleHelper.applyLocale(this.runner.plugin.cordova.getActivity());
		this.runner.callback.success("SuccessFully Executed setLocalLanguage 1 : ");
	}
}
