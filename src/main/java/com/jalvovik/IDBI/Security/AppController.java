package com.jalvovik.IDBI.Security;

import android.app.Application;
import android.text.TextUtils;

import com.android.volley.toolbox.a;

import unnamed.oh2;
import unnamed.pl3;
import unnamed.yh2;

/**
 * Holds the last Application instance created so that static callers can reach the shared request
 * queue.
 */
public class AppController extends Application {

    public static final String TAG = AppController.class
            .getSimpleName();

    public yh2 requestQueue;
    public a imageLoader;

    public static AppController instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized AppController getInstance() {
        return instance;
    }


    public <T> void addToRequestQueue(oh2<T> req) {
        req.T(TAG);
        getRequestQueue().a(req);
    }

    public <T> void addToRequestQueueWithTag(oh2<T> req,String tag) {
        // A null or empty tag falls back to TAG.
        req.T(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().a(req);
    }


    public void cancelPendingRequests(Object tag) {
        // Does nothing if the queue was never created.
        if (requestQueue != null)
            requestQueue.f(tag);
    }

    public yh2 getRequestQueue() {
        if (requestQueue == null)
            requestQueue = pl3.a(getApplicationContext());

        return requestQueue;
    }
    
}
