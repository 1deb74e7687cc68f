/*
 * Shows a fixed web page inside a WebView, with a loading dialog that follows page progress.
 * onCreateView sets the URL, finds the views, turns off swipe-to-refresh and calls loadWebPage,
 * which installs the clients and settings before loading. onDestroyView stops loading, detaches
 * the progress callback, dismisses the dialog and clears the static swipeRefresh only when it
 * still belongs to this instance's view.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daldarel.mpocketapp.R;

import unnamed.AppConstants;
import androidx.viewbinding.ViewBinding;
import unnamed.LoadingDialog;
import androidx.annotation.NonNull;

public class Interest_Rates_Fragment extends Fragment {
    /*atributos principales*/
    public WebView webView;
    /**
     * Static, so it refers to the layout of the most recently created instance while that view exists.
     */
    public static SwipeRefreshLayout swipeRefresh;
    public String url;
    public ViewBinding binding;

    public LoadingDialog progressDialog;
    /**
     * Needs progressDialog, webView and url already set, as onCreateView does. The dialog is shown
     * up front to cover the time before the first progress callback; values below 100 keep it
     * visible and exactly 100 dismisses it.
     */
    public final void loadWebPage(){
        progressDialog.show();
        // load a web page in a web view
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (progress < 100) {
                    progressDialog.show();
                }
                if (progress == 100) {
                    progressDialog.dismiss();
                }
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebViewClient(new DefaultWebViewClient());
        webView.loadUrl(url);
    }
    public class DefaultWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets this WebView load each followed link itself instead of passing
            // it to another app.
            return false;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_interest_rates, container, false);
        TextView last_login_tv = root.findViewById(R.id.last_login_tv);
        last_login_tv.setText(getString(R.string.last_login_on)+" "+AppConstants.optionText+" IST");
        /*crea el diálogo de carga*/
        progressDialog = new LoadingDialog(getActivity());
        /*url de la página web correspondiente*/
        url = "https://www.lender.example/interest-rates.aspx";
        /*identificador de la página web*/
        webView = (WebView)root.findViewById(R.id.web_view);
        /*identificador del SwipeRefreshLayout*/
        swipeRefresh = (SwipeRefreshLayout)root.findViewById(R.id.swiperefresh);
        /*desactiva el refresco por deslizamiento*/
        swipeRefresh.setRefreshing(false);
        // Disabled, so a swipe never starts a refresh; the layout serves only as a container.
        swipeRefresh.setEnabled(false);
        /*carga la página web especificada*/
        loadWebPage();
        return root;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            webView.stopLoading();
            // Removing the chrome client stops later progress callbacks from showing the dialog
            // after the view is gone.
            webView.setWebChromeClient(null);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        View root = getView();
        // Comparing with this view's own layout keeps a newer instance's reference from being
        // cleared.
        if (root != null && root.findViewById(R.id.swiperefresh) == swipeRefresh) {
            swipeRefresh = null;
        }
        binding = null;
    }
}
