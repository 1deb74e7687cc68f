/*
 * Exposes two Cordova actions for speech recognition. execute hops to the UI thread. There,
 * speechToText stores a permission callback in the static BaseActivity.storageCallback slot and
 * launches BaseActivity with the PERMISSION extra. On a grant, that callback replaces any earlier
 * recognizer with a new one and starts listening, and the first recognized phrase or an error
 * string goes back through that call's callback context. stopToListen asks the current recognizer
 * to stop. The recognizer field is shared across calls, so a later speechToText grant destroys the
 * recognizer an earlier call was using.
 */
package com.veldetra.plugin.SpeechToText;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;

import unnamed.SpeechPermissionCallback;

public class SpeechToText extends CordovaPlugin {

    /**
     * Null until the first grant, then holds the recognizer of the latest grant; stopToListen
     * reads it.
     */
    public SpeechRecognizer recognizer;
    /**
     * One intent is reused for every recognition; putExtra on each grant overwrites the same two
     * keys rather than adding entries.
     */
    public final Intent recognizeIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

    @Override
    public boolean execute(final String action, final CordovaArgs args, final CallbackContext callbackContext)
            throws JSONException {
        try {
            // SpeechRecognizer must be created and used on the main thread, so all work is posted
            // there, and execute returns before any result exists.
            cordova.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (action != null) {

                        // Names match case-insensitively; a null or unknown action posts no reply
                        // at all.
                        if (action.equalsIgnoreCase("speechToText")) {
                            try {
                                // Stored before BaseActivity starts so the permission outcome has
                                // a handler; a second speechToText before the prompt resolves
                                // overwrites it, and the first call then gets no reply.
                                BaseActivity.storageCallback = new SpeechPermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        try {
                                            // Destroying the previous recognizer first keeps at
                                            // most one live instance held by this field.
                                            if (recognizer != null) {
                                                recognizer.destroy();
                                            }
                                            recognizer = SpeechRecognizer
                                                    .createSpeechRecognizer(cordova.getActivity());
                                            recognizeIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "free_form");
                                            // The language follows the device default locale as a
                                            // language tag, for example "en-US".
                                            recognizeIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                                                    Locale.getDefault().toLanguageTag());
                                            recognizer.startListening(recognizeIntent);

                                            recognizer.setRecognitionListener(new RecognitionListener() {
                                                @Override
                                                public void onReadyForSpeech(Bundle params) {
                                                    Log.e("Streaming:", "onReadyForSpeech");
                                                }

                                                @Override
                                                public void onBeginningOfSpeech() {
                                                    Log.e("Streaming:", "onBeginningOfSpeech");
                                                }

                                                @Override
                                                public void onRmsChanged(float rmsdB) {
                                                    Log.e("MIC:", "onRmsChanged");
                                                }

                                                @Override
                                                public void onBufferReceived(byte[] buffer) {
                                                    Log.e("Streaming:", "onBufferReceived");
                                                }

                                                @Override
                                                public void onEndOfSpeech() {
                                                    Log.e("Streaming:", "onEndOfSpeech");
                                                }

                                                // The numeric error code is dropped; the caller
                                                // always receives the plain string "error".
                                                @Override
                                                public void onError(int error) {
                                                    Log.e("Streaming:", "onError");
                                                    callbackContext.error("error");
                                                }

                                                @Override
                                                public void onResults(Bundle results) {
                                                    try {
                                                        Log.e("Streaming:", "onResults");
                                                        // Only the top-ranked hypothesis is returned; a null
                                                        // or empty list throws inside the try, and the
                                                        // caller receives "exception".
                                                        ArrayList<String> matches = results
                                                                .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                                                        String text = matches.get(0);
                                                        callbackContext.success(text);
                                                    } catch (Exception e) {
                                                        callbackContext.error("exception");
                                                    }
                                                }

                                                @Override
                                                public void onPartialResults(Bundle partialResults) {
                                                    Log.e("Streaming:", "onPartialResults");
                                                }

                                                @Override
                                                public void onEvent(int eventType, Bundle params) {
                                                    Log.e("Streaming:", "onEvent");
                                                }
                                            });

                                        } catch (Exception e) {
                                            callbackContext.error("Exception");
                                        }
                                    }

                                    // Outcomes other than a grant end the call with the same fixed
                                    // codes the SIM callbacks use.
                                    @Override
                                    public void onNotInvoked() {
                                        callbackContext.error("PERMISSION_NOT_INVOKED");
                                    }

                                    @Override
                                    public void onDenied() {
                                        callbackContext.error("PERMISSION_DENINED");
                                    }
                                };
                                // Launched only after the callback is stored; a failure to build
                                // or start the activity is reported as "Exception".
                                Intent intent = new Intent(cordova.getActivity(), BaseActivity.class);
                                intent.putExtra("PERMISSION", true);
                                cordova.getActivity().startActivity(intent);
                            } catch (Exception e) {
                                callbackContext.error("Exception");
                            }
                        } else if (action.equalsIgnoreCase("stopToListen")) {
                            // Succeeds with "Stopped" whether or not a recognizer exists, so it
                            // can be called before any speechToText.
                            try {
                                if (recognizer != null) {
                                    // The recognizer is kept after stopping, so results already
                                    // captured can still reach the speechToText call through
                                    // onResults.
                                    recognizer.stopListening();
                                    callbackContext.success("Stopped");
                                } else {
                                    callbackContext.success("Stopped");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                callbackContext.error("Error");
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
        }

        // Returns true for every action, including unrecognized ones, so Cordova never reports an
        // invalid action; the outer catch only covers posting the runnable.
        return true;
    }
}
