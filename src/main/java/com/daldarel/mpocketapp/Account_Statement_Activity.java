/*
 * Shows a statement document inside a WebView by loading the address in AppConstants.limitText
 * through the Google Docs embedded viewer, with a loading dialog tied to page progress. onCreate
 * builds the toolbar, creates the dialog, resets backFromStatement to "no" and then calls loadUrl.
 * Back or up sets the flag to "yes".
 */
package com.daldarel.mpocketapp;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import unnamed.AppConstants;
import unnamed.LoadingDialog;

public class Account_Statement_Activity extends AppCompatActivity {

    public WebView webView;
    public String url;
    public LoadingDialog progressDialog;


    /**
     * The clients and settings are installed before loadUrl, so the first load already reports
     * progress and keeps navigation in this WebView.
     */
    public final void loadUrl(String url) {
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {

                // Each progress step below 100 calls show again, and only a report of exactly 100
                // dismisses the dialog.
                if (newProgress < 100)
                    progressDialog.show();
                if (newProgress == 100)
                    progressDialog.dismiss();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebViewClient(new StatementWebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        AppConstants.backFromStatement = "yes";
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_statement_activity);
        Toolbar toolbar =  findViewById(R.id.search_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleMarginStart(0);
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        getSupportActionBar().setTitle(getString(R.string.account_statement));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Created before loadUrl because the progress callback set up there uses this dialog.
        progressDialog = new LoadingDialog(this);
        AppConstants.backFromStatement = "no";
        webView = (WebView) findViewById(R.id.web_view);
        // The document address is appended as the viewer's url query parameter.
        url = "https://docs.google.com/gview?embedded=true&url=" + "" + AppConstants.limitText;
        loadUrl(url);

    }


    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * Returning false from shouldOverrideUrlLoading lets every link navigation load inside this
     * WebView instead of being handed to another app.
     */
    public class StatementWebViewClient extends WebViewClient {

        public boolean shouldOverrideUrlLoading(WebView webview, String url) {
            return false;
        }
    }
}
