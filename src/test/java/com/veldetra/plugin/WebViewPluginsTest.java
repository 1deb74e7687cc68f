/*
 * Runs the two web-view plugins. OpenUrlPlugin's openurl action opens Activity_WebView on the
 * given URL. OpenBrowser's actions start URLLoaderActivity for a result, which the test feeds back
 * to the calling activity to get the plugin's reply.
 */
package com.veldetra.plugin;

import static com.veldetra.plugin.DeviceTestKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.jalvovik.IDBI.PluginHarness;
import com.veldetra.plugin.OpenBrowser.URLLoaderActivity;
import com.veldetra.plugin.OpenUrlPlugin.Activity_WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** OpenUrlPlugin and OpenBrowser with their web view screens. */
@RunWith(RobolectricTestRunner.class)
public class WebViewPluginsTest {
    private PluginHarness h;

    @Before
    public void start() {
        h = PluginHarness.start();
    }

    @Test
    public void openUrlShowsThePageOrRefusesNoArgs() throws Exception {
        // The reply comes at once; the page is checked on the screen launched afterwards.
        assertEquals("Success", text(h.exec("OpenUrlPlugin", "openurl", "[{\"url\":\"https://example.com/terms\",\"title\":\"Terms\"}]")));
        Activity_WebView page = launch(h, Activity_WebView.class);
        assertEquals("https://example.com/terms", shadowOf(page.webView).getLastLoadedUrl());
        // Without an argument object, the reply is the error status with the text "Invalid url".
        PluginHarness.Reply none = h.exec("OpenUrlPlugin", "openurl", "[]");
        assertEquals(9, none.status);
        assertEquals("Invalid url", text(none));
    }

    @Test
    public void openBrowserAnswersWithWhatFollowsTheStopActionUrl() throws Exception {
        String args = "[{\"webViewURL\":\"https://example.com/pay\",\"title\":\"Pay\",\"isBack\":\"true\",\"isZoom\":\"false\","
                + "\"stopActionURL\":\"https://example.com/done\"}]";
        String id = send(h, "OpenBrowser", "openExternalURL", args);
        Intent request = started(h, URLLoaderActivity.class);
        // Built from the started intent so that it sees the extras the plugin sent.
        URLLoaderActivity browser = Robolectric.buildActivity(URLLoaderActivity.class, request).setup().get();
        assertEquals("https://example.com/pay", shadowOf(browser.webView).getLastLoadedUrl());
        WebView web = browser.webView;
        // Returning true takes over the load; reaching the stop-action URL with a query also
        // finishes the screen with a result.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/done?status=PAID&ref=42"));
        ShadowActivity shadow = shadowOf(browser);
        assertTrue(browser.isFinishing());
        // The finished screen's result code and intent are handed back to the calling activity.
        shadowOf(h.activity).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
        assertEquals("?status=PAID&ref=42", text(reply(h, id)));

        id = send(h, "OpenBrowser", "OpenExternalURLWithMultipleWindow", args);
        // A cancelled result with no data makes the second action reply with the error status.
        shadowOf(h.activity).receiveResult(started(h, URLLoaderActivity.class), Activity.RESULT_CANCELED, null);
        assertEquals(9, reply(h, id).status);
    }
}
