/*
 * Shows one web page in its own activity. onCreate inflates the layout and reads the url and title
 * extras that OpenUrlPlugin put on the intent. It then sets up the WebView with JavaScript off and
 * cross-access from file URLs off, and loads the url if one was given. A WebViewClient keeps every
 * navigation inside this view and hides the progress bar when a page finishes, and the back arrow
 * closes the activity.
 */
package com.veldetra.plugin.OpenUrlPlugin;

import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvovik.IDBI.R;

import java.io.Serializable;

public class Activity_WebView extends AppCompatActivity implements Serializable {

    public String logTag = "Activity_WebView";

    public WebView webView;

    public String url = "";
    public String title = "";
    public ImageView backArrow;

    public ProgressBar progressBar;

    /**
     * Any failure, such as a launch intent with no extras bundle, is swallowed here. url and title
     * then keep their empty defaults, so onCreate loads nothing.
     */
    public void loadIntentExtras() {
        try {
            url = getIntent().getExtras().getString("url");
            title = getIntent().getExtras().getString("title");
        } catch (Exception ex) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            setContentView(R.layout.activity_webview);

            webView = (WebView) findViewById(R.id.webView);
            backArrow = (ImageView) findViewById(R.id.imgView_backArrow);
            progressBar = (ProgressBar) findViewById(R.id.progressBar);

            // Must run after the views are found and before the isEmpty check below, because that
            // check reads the url field set here.
            loadIntentExtras();

            webView.getSettings().setJavaScriptEnabled(false);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

            webView.setWebViewClient(new WebViewClient()
            {

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Delegating to the default WebViewClient handling leaves the certificate
                    // error unaccepted, so the page with the bad certificate is not loaded.
                    super.onReceivedSslError(view, handler, error);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loads the target in this same view and returns true to tell WebView the
                    // navigation was handled, so no outside browser is opened.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // The shown code never makes the bar visible again, so it stays hidden after
                    // the first finished page.
                    getProgressBar(Activity_WebView.this).setVisibility(View.GONE);
                }
            });

            if (!url.isEmpty()) {
                webView.loadUrl(url);
            }

        } catch (Exception ex) {
            Log.v(logTag, ex.toString());
        }

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Static accessor that the anonymous WebViewClient uses to reach this activity's progress bar.
     */
    public static ProgressBar getProgressBar(Activity_WebView activity){
        return activity.progressBar;
    }

}
