/*
 * Shows a WebView that loads the URL given in its launch extras, with a blocking progress dialog
 * until a page finishes, and closes when navigation reaches a configured prefix. readIntentExtras
 * fills the string fields that onCreate and configureWebView read, so it runs first.
 * LoaderWebViewClient checks each navigation. When a URL begins with stopActionUrl,
 * tryStopActionUrl finishes with result 1001 and puts the text after the prefix into "urlData".
 * The chrome client sends page file inputs to a chooser that offers a content picker and, when
 * possible, a camera capture. The pending callback waits in filePathCallback until
 * onActivityResult delivers the chosen or photographed URI. Regular downloads go to
 * DownloadManager, and blob URLs go to a script from JavascriptBridge.
 */
package com.veldetra.plugin.OpenBrowser;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvovik.IDBI.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

import androidx.core.app.ActivityCompat;
import unnamed.PreferenceHelper;
import androidx.core.content.ContextCompat;
import unnamed.DialogUtils;
import unnamed.JavascriptBridge;
import androidx.annotation.NonNull;

public class URLLoaderActivity extends AppCompatActivity {

    public static final String TAG = "URLLoaderActivity";

    public WebView webView;
    public ImageView back_btn,cross_btn,logo;
    public ProgressDialog progressDialog;

    public LinearLayout mainContainer, bottomLinearLayout;

    /**
     * These defaults stay in place when their extras are absent. webViewUrl and title are read
     * without a default and become null if their keys are missing.
     */
    public String webViewUrl = "";
    public String title = "";
    /**
     * Compared ignoring case with "true". Any other value shows the back arrow instead of the
     * cross.
     */
    public String isBack ="true";
    public String isZoom = "false";
    /**
     * An empty value turns off stop-prefix interception in shouldOverrideUrlLoading.
     */
    public String stopActionUrl = "";
    /**
     * Set by the single-URI openFileChooser overloads.
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Holds the callback of the file request in progress. It is cleared after delivery so each
     * callback is answered once.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Shared by every chooser launch, and matched again in onActivityResult.
     */
    public final static int FILE_CHOOSER_REQUEST_CODE = 1;

    /**
     * Holds the "file:"-prefixed path of the image file made for camera capture. onActivityResult
     * returns it when the chooser result carries no data URI.
     */
    public String cameraPhotoPath;

    @SuppressLint({"SetJavaScriptEnabled", "WrongViewCast"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Asks for storage and camera together if either one is missing. The request is
        // asynchronous, and onCreate continues without waiting for the answer.
        if(!(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                || !(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA },
                    1);
        }
        // Must run before the views are set up, because isBack and isZoom decide which button
        // shows and how zoom is configured.
        readIntentExtras();

        webView = (WebView) findViewById(R.id.webView);
        back_btn = (ImageView) findViewById(R.id.imgView_backArrow);
        cross_btn = (ImageView) findViewById(R.id.imgView_cross_btn);
        logo = (ImageView)findViewById(R.id.imgView_logo);
        mainContainer = (LinearLayout)findViewById(R.id.mainCon);
        bottomLinearLayout = (LinearLayout) findViewById(R.id.AL_bottom_tab_layout);

        PreferenceHelper.init(URLLoaderActivity.this);
        // When the stored theme is "Dark", the logo, back arrow, header, bottom bar and cross icon
        // are swapped for dark-theme versions.
        if (PreferenceHelper.getString(URLLoaderActivity.this, "themeType").equalsIgnoreCase("Dark")) {
            logo.setImageDrawable(getDrawable(R.drawable.idbi_bank_logo_white));
            back_btn.setImageDrawable(getDrawable(R.drawable.ic_action_arrow_back));
            mainContainer.setBackground(getDrawable(R.drawable.header_bg_dark));
            bottomLinearLayout.setBackgroundColor(Color.BLACK);
            cross_btn.setImageDrawable(getDrawable(R.drawable.cross_white));
        }

        if (isBack.equalsIgnoreCase("true")) {
            back_btn.setVisibility(View.INVISIBLE);
            cross_btn.setVisibility(View.VISIBLE);
        } else {
            back_btn.setVisibility(View.VISIBLE);
            cross_btn.setVisibility(View.INVISIBLE);
        }

        // Only the visible button gets a listener. Either one clears the cache and finishes
        // without calling setResult, so the caller receives a canceled result.
        if (isBack.equalsIgnoreCase("true")) {
            cross_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    webView.clearCache(true);
                    finish();
                }
            });
        } else {
            back_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.clearCache(true);
                    finish();
                }
            });
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);

        // Shown before loading starts and dismissed by onPageFinished. Because the dialog cannot
        // be canceled, it stays up until a page finishes.
        showProgress("Loading...");
        // HTTPS pages may not load HTTP subresources.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Sets up the download listener, the JavaScript interface and zoom before the first load.
        configureWebView();
        webView.setWebViewClient(new LoaderWebViewClient());
        webView.loadUrl(webViewUrl);

        webView.setWebChromeClient(new WebChromeClient() {

            // These overloads are not overrides. Older WebView versions looked up these signatures
            // for file inputs, while current ones call onShowFileChooser.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                uploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_CHOOSER_REQUEST_CODE);
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                uploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILE_CHOOSER_REQUEST_CODE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), URLLoaderActivity.FILE_CHOOSER_REQUEST_CODE);
            }

            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                // Any earlier request that is still pending is answered with null, which cancels
                // it, before its callback is replaced.
                if (getFilePathCallback(URLLoaderActivity.this) != null) {
                    getFilePathCallback(URLLoaderActivity.this).onReceiveValue(null);
                }
                setFilePathCallback(URLLoaderActivity.this, filePathCallback);

                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera option is offered only when some app can handle image capture.
                if (takePictureIntent.resolveActivity(URLLoaderActivity.this.getPackageManager()) != null) {
                    // Create the File where the photo should go
                    File photoFile = null;
                    try {
                        photoFile = createImageFileFor(URLLoaderActivity.this);
                        takePictureIntent.putExtra("PhotoPath", getCameraPhotoPath(URLLoaderActivity.this));
                    } catch (IOException ex) {
                        // Error occurred while creating the File
                        Log.e(getTag(), "Image file creation failed", ex);
                    }
                    if (photoFile != null) {
                        // The "file:" prefix lets Uri.parse in onActivityResult yield a file URI.
                        setCameraPhotoPath(URLLoaderActivity.this, "file:" + photoFile.getAbsolutePath());
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    } else {
                        // If the image file cannot be created, the camera option is dropped and
                        // only the content picker remains.
                        takePictureIntent = null;
                    }
                }

                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.setType("*/*");

                Intent[] intentArray;
                if (takePictureIntent != null) {
                    intentArray = new Intent[]{takePictureIntent};
                } else {
                    intentArray = new Intent[0];
                }

                // The content picker is the chooser's main intent, and the camera is added as an
                // extra initial choice. An empty array is passed when there is no camera option.
                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

                startActivityForResult(chooserIntent, URLLoaderActivity.FILE_CHOOSER_REQUEST_CODE);

                // Returning true tells WebView that filePathCallback will be invoked later, from
                // onActivityResult.
                return true;
            }
        });
    }


    /**
     * Sets download handling, storage, the "Android" JavaScript interface and zoom settings.
     * onCreate calls it after readIntentExtras because the zoom branch reads isZoom.
     */
    public final void configureWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // DownloadManager cannot fetch blob URLs, so a script built by JavascriptBridge is
                // loaded into the page instead.
                if (url.contains("blob:")) {
                    webView.loadUrl(JavascriptBridge.getBlobUrlScript(url));
                } else {
                    try {
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url.replace("blob:", "")));
                        request.setMimeType(mimetype);
                        // The page's cookies and user agent are copied so the download request
                        // carries the same session as the page.
                        String cookies = CookieManager.getInstance().getCookie(url);
                        request.addRequestHeader("cookie", cookies);
                        request.addRequestHeader("User-Agent", userAgent);
                        request.setDescription("Downloading file...");
                        request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimetype));
                        request.allowScanningByMediaScanner();
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED); //Notify client once download is completed!
                        // The file name is guessed from the URL, the content-disposition and the
                        // MIME type, and the file is saved in the public Downloads directory.
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimetype));
                        DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                        dm.enqueue(request);
                        PreferenceHelper.init(URLLoaderActivity.this);
                        if (PreferenceHelper.getString(URLLoaderActivity.this,"themeType").equalsIgnoreCase("Dark")){
                            DialogUtils.showDarkMessage(URLLoaderActivity.this, "Downloading File");
                        }else {
                            DialogUtils.showLightMessage(URLLoaderActivity.this,"Downloading File");
                        }

                    } catch (Exception e) {
                        // Failures, such as DownloadManager.Request rejecting a URL that is not
                        // http or https, are logged and shown as a message instead of being
                        // thrown.
                        Log.e(TAG, "Download failed", e);
                        if (PreferenceHelper.getString(URLLoaderActivity.this,"themeType").equalsIgnoreCase("Dark")){
                            DialogUtils.showDarkMessage(URLLoaderActivity.this, "Download failed");
                        }else {
                            DialogUtils.showLightMessage(URLLoaderActivity.this,"Download failed");
                        }
                    }
                }
           }
        });

        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDatabaseEnabled(true);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Page scripts reach the JavascriptBridge instance as the global object "Android".
        webView.addJavascriptInterface(new JavascriptBridge(this), "Android");
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        // Compared ignoring case with "true". Any other value turns off both the wide viewport and
        // the zoom controls.
        if (isZoom.equalsIgnoreCase("true")) {
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setBuiltInZoomControls(true);
        }
        else {
            webView.getSettings().setUseWideViewPort(false);
            webView.getSettings().setBuiltInZoomControls(false);
        }
    }


    /**
     * If the intent has no extras bundle, the exception is caught and logged. Any fields not
     * reached by then keep their defaults.
     */
    public void readIntentExtras() {
        try {
            webViewUrl = this.getIntent().getExtras().getString("webViewURL");
            title = this.getIntent().getExtras().getString("title");
            isBack = this.getIntent().getExtras().getString("isBack", isBack);
            isZoom = this.getIntent().getExtras().getString("isZoom", isZoom);
            stopActionUrl = this.getIntent().getExtras().getString("stopActionURL", stopActionUrl);

        } catch (Exception e) {
            Log.e("getIntentExtras==", e.toString());
        }
    }

    /**
     * Hides the progress dialog when a page finishes, shows a message on load errors, and
     * intercepts navigation for the send scheme and the stop prefix.
     */
    public class LoaderWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs for every finished page. hideProgress does nothing when no dialog is showing.
            hideProgress();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            PreferenceHelper.init(URLLoaderActivity.this);
            if (PreferenceHelper.getString(URLLoaderActivity.this,"themeType").equalsIgnoreCase("Dark")){
                DialogUtils.showDarkMessage(URLLoaderActivity.this,
                        "Failed loading app!");
            }else {
                DialogUtils.showLightMessage(URLLoaderActivity.this,
                        "Failed loading app!");
            }       }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // These URLs are handed to an external app with ACTION_VIEW. Returning true keeps the
            // WebView from loading them.
            if (url.startsWith("whatsapp://send")) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                return true;
            }
            else if (!stopActionUrl.equalsIgnoreCase("")) {
                if (url.startsWith(stopActionUrl)) {
                    // Its return value decides whether WebView loads the URL. Returning true
                    // cancels the load, so the stop page itself is never displayed.
                    return tryStopActionUrl(url);
                }
            }
            // Returning false lets WebView load the URL itself.
            return false;
        }
    }

    /*Back Pressed*/
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // The Back key first steps back through WebView history. Only when there is no history
        // does it clear the cache and finish, without setting a result.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                webView.clearCache(true);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The URL is trimmed before the prefix check, and on a match only the first occurrence of the
     * prefix is removed. For example, prefix "cb:done?" and URL "cb:done?code=42" return "code=42"
     * as urlData.
     */
    public final boolean tryStopActionUrl(String url) {
        if (url != null) {
            boolean matches;
            try {
                matches = url.trim().startsWith(stopActionUrl);
            } catch (Exception ex) {
                Log.e("Error Occured in URLLoaderClient::", ex.toString());
                // A failed check still returns true, so that URL is not loaded.
                return true;
            }
            if (matches) {
                try {
                    // The stop URL is a literal prefix, not a regular expression
                    String urlData = url.replaceFirst(Pattern.quote(stopActionUrl), "");
                    // 1001 is the code OpenBrowser treats as success.
                    setResult(1001, new Intent().putExtra("urlData", urlData));
                    hideProgress();
                    finish();
                } catch (Exception ex) {
                }
                // Returns true even if building the result or finishing threw, so WebView never
                // loads the stop URL.
                return true;
            }
        }
        return false;
    }

    /**
     * Reuses one dialog for the whole activity. It is made non-cancelable so the user cannot
     * dismiss it early, and show is called only if it is not already visible. Exceptions are
     * swallowed.
     */
    public void showProgress(String message) {
        try {
            if (progressDialog == null)
                progressDialog = new ProgressDialog(URLLoaderActivity.this);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            if (!progressDialog.isShowing())
                progressDialog.show();
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Can be called any number of times. It does nothing when there is no dialog or the dialog is
     * already hidden.
     */
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * results stays null when the user cancels or the request code is different. Null is still
     * delivered to any pending filePathCallback, which WebView reads as no file chosen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
                if (null == getFilePathCallback(this)) {
                    return;
                }

                // A camera capture written to EXTRA_OUTPUT can return no intent, so the saved
                // photo path is used instead.
                if (data == null) {
                    // If there is no data, then we may have taken a photo
                    if (getCameraPhotoPath(this) != null) {
                        results = new Uri[]{Uri.parse(getCameraPhotoPath(this))};
                    }
                } else {
                    String dataString = data.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    } else if (getCameraPhotoPath(this) != null) {
                        results = new Uri[]{Uri.parse(getCameraPhotoPath(this))};
                    }
                }
            }
        }
        if (null == getFilePathCallback(this)) {
            return;
        }
        // The callback is invoked once and then cleared, so a later result cannot reach a request
        // that was already answered.
        getFilePathCallback(this).onReceiveValue(results);
        setFilePathCallback(this, null);
    }

    /**
     * Builds a name of the form "img_yyyyMMdd_HHmmss_" from the current time. createTempFile adds
     * a unique suffix and ".jpg" in the public Pictures directory, and throws IOException if the
     * file cannot be created there.
     */
    public final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "img_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    /**
     * These static helpers read or write the given instance's fields or call its methods. The
     * anonymous chrome client calls them with URLLoaderActivity.this.
     */
    public static ValueCallback setUploadMessage(URLLoaderActivity urlLoaderActivity, ValueCallback uploadMessage) {
        return urlLoaderActivity.uploadMessage = uploadMessage;
    }

    public static ValueCallback getFilePathCallback(URLLoaderActivity urlLoaderActivity) {
        return urlLoaderActivity.filePathCallback;
    }

    public static ValueCallback setFilePathCallback(URLLoaderActivity urlLoaderActivity, ValueCallback filePathCallback) {
        return urlLoaderActivity.filePathCallback = filePathCallback;
    }

    public static File createImageFileFor(URLLoaderActivity urlLoaderActivity) throws IOException {
        return urlLoaderActivity.createImageFile();
    }

    public static String getCameraPhotoPath(URLLoaderActivity urlLoaderActivity) {
        return urlLoaderActivity.cameraPhotoPath;
    }

    public static String setCameraPhotoPath(URLLoaderActivity urlLoaderActivity, String cameraPhotoPath) {
        return urlLoaderActivity.cameraPhotoPath = cameraPhotoPath;
    }

    public static String getTag() {
        return TAG;
    }

    public static String getStopActionUrl(URLLoaderActivity urlLoaderActivity) {
        return urlLoaderActivity.stopActionUrl;
    }

    /**
     * Passes straight to the instance method of the same name, which has the same prefix-stripping
     * and result behavior.
     */
    public static boolean tryStopActionUrl(URLLoaderActivity urlLoaderActivity, String url) {
        return urlLoaderActivity.tryStopActionUrl(url);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
