/*
 * Robolectric tests that start the hybrid app through PluginHarness and check which starts reach
 * the web main page. There are three starts: a default one, a Wi-Fi-only device with an empty
 * radio version, and a device whose build tags read test-keys. The test-keys start must end with
 * an alert and no page. The default test also reads the loaded page through pageText, checks its
 * visible text, then parses config.xml and checks that each declared feature has a loaded plugin.
 * The two device tests call presentRealPhone and change one ShadowBuild property before calling
 * launch rather than start.
 */
package com.jalvovik.IDBI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.PluginEntry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Starts the hybrid app in Robolectric (mvn -B test -Dtest=StartHybridApp) through its gates to the
 * loaded main page, and prints what the page shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartHybridApp {

    @Test
    public void startsThroughTheWebFrameworkToTheMainPage() throws Exception {
        PluginHarness h = PluginHarness.start();

        assertFalse(h.activity.isFinishing());
        assertTrue(h.activity.initialized);
        String url = h.mainPageUrl();
        assertNotNull("main page loaded", url);
        // Only the suffix is compared, so the check passes whether the page comes from an
        // android_asset URL or from a file path; pageText reads both.
        assertTrue(url, url.endsWith("www/index.html"));
        String text = pageText(h, url);
        System.out.println("Main page " + url + " shows:\n" + text);
        assertTrue(text, text.contains("IDBI"));
        // Every feature res/xml/config.xml registers loads.
        ConfigXmlParser config = new ConfigXmlParser();
        // parse reads the feature list from the activity's resources. Each entry's service name
        // must resolve to a plugin in the running web view's PluginManager, and the name doubles
        // as the failure message.
        config.parse(h.activity);
        for (PluginEntry feature : config.getPluginEntries()) {
            assertNotNull(feature.service, h.appView().getPluginManager().getPlugin(feature.service));
        }
    }

    @Test
    public void wifiOnlyTabletWithoutRadioStarts() {
        PluginHarness.presentRealPhone();
        // An empty radio version means a device without a telephony radio, and the start must
        // still reach the main page.
        ShadowBuild.setRadioVersion("");

        PluginHarness h = PluginHarness.launch();

        assertFalse(h.activity.isFinishing());
        assertNotNull(h.mainPageUrl());
    }

    @Test
    public void rootedPhoneGetsTheAlertAndNoWebLayer() {
        PluginHarness.presentRealPhone();
        // With test-keys in the build tags the start is expected to stop: the activity finishes,
        // no page loads, and the alert carries exactly that message.
        ShadowBuild.setTags("test-keys");

        PluginHarness h = PluginHarness.launch();

        assertTrue(h.activity.isFinishing());
        assertNull(h.mainPageUrl());
        assertEquals("Device is rooted.", org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** The page's text without its markup and scripts. */
    static String pageText(PluginHarness h, String url) throws Exception {
        Uri uri = Uri.parse(url);
        String html;
        // An asset URL has its /android_asset/ prefix cut so AssetManager gets a relative path,
        // e.g. /android_asset/www/index.html opens www/index.html. Any other path is read from
        // disk as a file.
        if (uri.getPath().startsWith("/android_asset/")) {
            try (InputStream in = h.activity.getAssets().open(uri.getPath().substring("/android_asset/".length()))) {
                html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } else {
            html = new String(Files.readAllBytes(new File(uri.getPath()).toPath()), StandardCharsets.UTF_8);
        }
        // In order, the regexes drop script, style and title elements with their contents,
        // matching case-insensitively and across lines, with \1 requiring the same closing tag.
        // They then drop the remaining tags, trim each line and collapse runs of newlines. Since
        // the title is dropped, the IDBI check must be met by body text.
        return html.replaceAll("(?is)<(script|style|title)[^>]*>.*?</\\1>", "")
                .replaceAll("<[^>]+>", "").replaceAll("(?m)^\\s+|\\s+$", "").replaceAll("\n+", "\n").trim();
    }
}
