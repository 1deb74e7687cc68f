package com.ibm;

import com.jalvovik.IDBI.PluginHarness;

/**
 * MFPApplication as Robolectric creates it before each test: on the real phone that the tests present
 * (MobileFirst needs its Android ID and HTTP agent).
 */
public class TestMFPApplication extends MFPApplication {
    @Override
    public void onCreate() {
        PluginHarness.presentPhone(this);
        super.onCreate();
    }
}
