/*
 * Drives the speech-to-text plugin under Robolectric. Each test sends the speechToText action and
 * launches BaseActivity, then plays the recognizer's callbacks through the latest shadow
 * SpeechRecognizer and checks the plugin's reply. The microphone permission is granted before each
 * test, and one test denies it to reach the refusal path.
 */
package com.veldetra.plugin.SpeechToText;

import static com.veldetra.plugin.DeviceTestKit.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.speech.SpeechRecognizer;

import com.jalvovik.IDBI.PluginHarness;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SpeechToTextTest {
    private PluginHarness h;

    @Before
    public void start() {
        h = PluginHarness.start();
        // Granted up front so listening reaches the recognizer; the second test withdraws it to
        // check the refusal.
        shadowOf(h.activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    /**
     * The returned callback id is what later goes to reply() to fetch this call's answer, so
     * callers must keep it.
     */
    private String listen() {
        String id = send(h, "SpeechToText", "speechToText", "[]");
        launch(h, BaseActivity.class);
        return id;
    }

    @Test
    public void bestMatchIsTheAnswerAndListeningStops() throws Exception {
        String id = listen();
        Bundle results = new Bundle();
        // Two candidates in order; only the first, "check balance", is expected back as the
        // answer.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("check balance", "cheque balance")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        assertEquals("check balance", text(reply(h, id)));
        assertEquals("Stopped", text(h.exec("SpeechToText", "stopToListen", "[]")));
    }

    @Test
    public void recognizerErrorAndRefusedMicrophoneAreErrors() throws Exception {
        String id = listen();
        // ERROR_NO_MATCH is expected to come back as the plain text "error".
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        assertEquals("error", text(reply(h, id)));

        shadowOf(h.activity.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        id = send(h, "SpeechToText", "speechToText", "[]");
        refuse(launch(h, BaseActivity.class), BaseActivity.PERMISSION_REQUEST_CODE, Manifest.permission.RECORD_AUDIO);
        PluginHarness.Reply r = reply(h, id);
        // In the Cordova plugin result numbering, status 9 is the error code and 1 is OK.
        assertEquals(9, r.status);
        assertEquals("PERMISSION_DENINED", text(r));
    }
}
