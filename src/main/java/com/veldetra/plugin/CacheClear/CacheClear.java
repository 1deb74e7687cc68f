/*
 * Cordova plugin whose "task" action clears the WebView cache. execute posts to the UI thread,
 * which replies with a success message and then calls clearWebViewCache. That method posts again,
 * clears the cache including its disk files, and sends OK or an error result on the same callback.
 */
package com.veldetra.plugin.CacheClear;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

public class CacheClear extends CordovaPlugin {
    /**
     * Runs the clear on the UI thread, where WebView methods must be called; any exception becomes
     * an ERROR result with a fixed message instead of escaping the runnable.
     */
    public void clearWebViewCache(final CallbackContext callbackContext){
        final CacheClear plugin = this;
        this.cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    plugin.webView.clearCache(true);
                    PluginResult pluginResult = new PluginResult(PluginResult.Status.OK);
                    // False closes the callback after this single result.
                    pluginResult.setKeepCallback(false);
                    callbackContext.sendPluginResult(pluginResult);
                } catch (Exception exception) {
                    PluginResult pluginResult = new PluginResult(PluginResult.Status.ERROR,  "Error while clearing webview cache.");
                    pluginResult.setKeepCallback(false);
                    callbackContext.sendPluginResult(pluginResult);
                }
            }
        });

    }
    @Override
    public boolean execute(final String action, JSONArray data, final CallbackContext callbackContext) throws JSONException {

        try{

            cordova.getActivity().runOnUiThread(new Runnable() {
                public void run() {

                    // The action name is matched ignoring case, so "TASK" also runs; a null action
                    // gets the error reply.
                    if (action != null && action.equalsIgnoreCase("task")) {
                        // The success message goes first: on the UI thread the cache is cleared at
                        // once, and the OK sent after it is dropped as a second reply.
                        callbackContext.success("CacheClear EXcuted Successfully");
                        clearWebViewCache(callbackContext);
                    } else {
                        callbackContext.error("Invalid action: " + action);
                    }
                }
            });
            // Returned for every action; actions other than "task" get an error reply.
            return true;
        }catch (Exception exception){
            // Reached only if posting the runnable throws; Cordova treats false as an unhandled
            // action.
            return false ;
        }

    }
}
