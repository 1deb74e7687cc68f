/*
 * Answers the "fcmToken" Cordova action by reading the stored "fcm_token" value through
 * PreferenceHelper on the UI thread and returning it to JavaScript. A non-empty value is sent as
 * an OK result, and an empty one sends the fixed text "Token is not generated" the same way. Both
 * results go through reportToken to sendResult, which posts again to the UI thread and keeps the
 * JavaScript callback registered. A lookup failure goes through reportError to sendError.
 */
package com.veldetra.plugin.FCMTokenPlugin;

import android.annotation.SuppressLint;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

import unnamed.PreferenceHelper;

public class FCMTokenPlugin extends CordovaPlugin  {
  public CallbackContext callbackContext;

    @Override
    public boolean execute(final String action, JSONArray args, final CallbackContext callbackContext)
        throws JSONException {
      // Each call overwrites this field, so it holds only the latest call's callback; the runnable
      // below uses the parameter instead.
      this.callbackContext  = callbackContext;

        try {
            cordova.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
          if (action != null && action.equalsIgnoreCase("fcmToken")) {
           PreferenceHelper.init(cordova.getActivity());
           try {
             String token = PreferenceHelper.getString(cordova.getActivity(), "fcm_token");
             // A null from the lookup would throw here and land in the catch below.
             if (!PreferenceHelper.getString(cordova.getActivity(), "fcm_token").equalsIgnoreCase("")) {
               reportToken(FCMTokenPlugin.this, token, callbackContext);

             } else {
               reportToken(FCMTokenPlugin.this, "Token is not generated", callbackContext);
             }
           } catch (Exception e) {
             reportError(FCMTokenPlugin.this, e.toString(), callbackContext);
             callbackContext.success("ERROR");
           }
         }

                }



            });

            // True is returned as soon as the runnable is posted, for any action, because the
            // action is checked only inside the runnable.
            return true;
        } catch (Exception e) {
            return false;
        }
    }


  /**
   * Static entry point that delegates to the given plugin's sendResult.
   */
  public static void reportToken(FCMTokenPlugin plugin, String token, CallbackContext callbackContext) {
   plugin.sendResult(token, callbackContext);
  }

  public static void reportError(FCMTokenPlugin plugin, String error, CallbackContext callbackContext) {
   plugin.sendError(error, callbackContext);
  }

  public final void sendError(final String error, final CallbackContext callbackContext) {
   cordova.getActivity().runOnUiThread(new Runnable() {
    public void run() {
     callbackContext.error(error);
    }
   });
  }

  public final void sendResult(final String result, final CallbackContext callbackContext) {
   cordova.getActivity().runOnUiThread(new Runnable() {
    @SuppressLint("LongLogTag")
    public void run() {
     try {
      PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, result);
      // Keeping the callback means JavaScript stays registered for further results on the same
      // callback id.
      pluginResult.setKeepCallback(true);
      callbackContext.sendPluginResult(pluginResult);
     } catch (Exception ex) {
     }
    }
   });
  }



}
