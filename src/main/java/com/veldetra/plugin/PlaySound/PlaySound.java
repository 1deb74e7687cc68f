/*
 * Cordova entry point that plays a bundled raw sound clip. For the playSound action it creates a
 * MediaPlayer on the UI thread, starts it, and releases it when playback completes. It answers
 * success right after starting, without waiting for the clip to end, and any other action gets an
 * error that names the action.
 */
package com.veldetra.plugin.PlaySound;

import android.media.MediaPlayer;
import android.util.Log;

import com.jalvovik.IDBI.R;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class PlaySound extends CordovaPlugin {

    /**
     * Static and overwritten by every call, while the Runnable below uses the method parameter
     * instead.
     */
    public static CallbackContext callbackContext;

    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
        try {
            this.callbackContext = callbackContext;

            cordova.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (action != null && action.equalsIgnoreCase("playSound")) {

                        MediaPlayer mp = MediaPlayer.create(cordova.getActivity(), R.raw.upi_mogo);
                        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer player) {
                                // Frees the player's resources once the clip ends; the local mp is
                                // not held anywhere else, so no later call can reuse it.
                                player.release();
                            }
                        });
                        mp.start();
                        callbackContext.success("success");

                    } else {
                        callbackContext.error("Invalid action: " + action);
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while posting the Runnable reach this block, not those raised
            // later inside run.
            Log.e("DMP::execute : ", e.toString());
            callbackContext.error("DMP::execute : " + e.toString());
            return false;
        }

        return true;
    }

}
