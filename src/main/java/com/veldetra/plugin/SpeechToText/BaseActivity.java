package com.veldetra.plugin.SpeechToText;

import android.Manifest;

/**
 * Activity that exists only to run the microphone permission flow for SpeechToText: SimEvent's
 * permission flow, asking for RECORD_AUDIO.
 */
public class BaseActivity extends com.veldetra.plugin.SimEvent.BaseActivity {

    @Override
    protected String requiredPermission() {
        return Manifest.permission.RECORD_AUDIO;
    }
}
