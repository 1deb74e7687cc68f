/*
 * Application subclass that stores itself in a static field when created and builds one Volley
 * request queue from the application context on first use. Every queued request gets a tag so that
 * a whole group can later be cancelled together.
 */
package com.jalvovik.IDBI.Security;

import android.app.Application;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class AppController extends Application {

    public static final String TAG = AppController.class
            .getSimpleName();

    public RequestQueue requestQueue;
    public ImageLoader imageLoader;

    public static AppController instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static synchronized AppController getInstance() {
        return instance;
    }


    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueueWithTag(Request<T> req,String tag) {
        // TextUtils.isEmpty is true for null or "", so both fall back to TAG, the tag that
        // addToRequestQueue uses.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }


    public void cancelPendingRequests(Object tag) {
        if (requestQueue != null)
            requestQueue.cancelAll(tag);
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getApplicationContext());

        return requestQueue;
    }
    
}
