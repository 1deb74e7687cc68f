/*
 * Shows a document from the URL held in AppConstants.urlText inside a WebView, with a loading
 * dialog covering the time until the page finishes.
 */
package com.daldarel.mpocketapp;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.AppConstants;
import unnamed.LoadingDialog;

public class PDF_webveiw_activity extends AppCompatActivity {

    public WebView webView;
    public String pdfUrl;


    public LoadingDialog progressDialog;


    public final void loadPdf(String url) {
        // Shown before the client is set and the URL loaded; onPageFinished dismisses it, so it
        // stays up until the page completes.
        progressDialog.show();  // Show the loading dialog before loading the page

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressDialog.dismiss();  // Hide the loading dialog after the page is loaded
            }
        });
        // JavaScript is on for the loaded page, and zoom controls are off.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);  // Disable the zoom feature
        webView.loadUrl(url);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_veiwer);

         webView = (WebView) findViewById(R.id.web_view);
         progressDialog = new LoadingDialog(this);
        // The URL is read from shared AppConstants state rather than from the intent.
        pdfUrl=  AppConstants.urlText;

        loadPdf(pdfUrl);
    }
}
