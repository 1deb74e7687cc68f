/*
 * Turns lifecycle stop and start events into background-timeout and foreground-resume calls on a
 * ForegroundCallback. A stop flags the app as backgrounded, counts it and schedules a three-second
 * check. A later start cancels that check and reports the resume, or on the second counted stop
 * reports a timeout first.
 */
package com.cysazo.srvtuniversalsdk.managers;

import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import androidx.lifecycle.LifecycleObserver;

public class SampleLifecycleListener implements LifecycleObserver {

    /**
     * Counts stops since the last reset; only the count-two branch clears it.
     */
    public int backgroundCount;
    public boolean inBackground = false;
    public Handler handler;
    public Runnable backgroundRunnable;

    public interface ForegroundCallback {
        void onForegroundResumed();
        void onBackgroundTimeout();
    }

    public ForegroundCallback callback;

    public SampleLifecycleListener(ForegroundCallback callback) {
        this.callback = callback;
        backgroundCount = 0;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        if (callback != null) {
            inBackground = true;
            backgroundCount++;
            // A no-argument Handler uses the calling thread's Looper, so the delayed check runs on
            // that thread.
            handler = new Handler();
            // Reports the timeout if the app is still in the background after the delay
            backgroundRunnable = () -> {
                if (inBackground) {
                    callback.onBackgroundTimeout();
                }
            };
            handler.postDelayed(backgroundRunnable, 3000);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        if (callback != null) {
            // Example: the first stop makes the count 1, so the next start reports only a resume;
            // the second stop makes it 2, so the next start takes the block below.
            if (inBackground && backgroundCount < 2) {
                inBackground = false;
                handler.removeCallbacks(backgroundRunnable);
                callback.onForegroundResumed();
            }

            if (inBackground && backgroundCount >= 2) {
                backgroundCount = 0;
                inBackground = false;
                handler.removeCallbacks(backgroundRunnable);
                callback.onBackgroundTimeout();
                callback.onForegroundResumed();
            }

        }
    }

}
