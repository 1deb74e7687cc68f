/*
 * Routes lifecycle events to a SampleLifecycleListener, sending ON_START to onMoveToForeground and
 * ON_STOP to onMoveToBackground. Each call can be vetoed by a MethodCallsLogger, and other events
 * do nothing.
 */
package com.cysazo.srvtuniversalsdk.managers;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SampleLifecycleListener_LifecycleAdapter implements GeneratedAdapter {

    public final SampleLifecycleListener listener;

    public SampleLifecycleListener_LifecycleAdapter(SampleLifecycleListener listener) {
        this.listener = listener;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Neither listener method handles ON_ANY, so any-event dispatches return without calling
        // it.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With a logger, the listener runs only if logger.approveCall accepts the method name; without
            // one it always runs.
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                listener.onMoveToForeground();
            }
            return;
        }
        // Each branch returns, so one event triggers at most one listener call.
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onMoveToBackground", 1)) {
                listener.onMoveToBackground();
            }
            return;
        }
    }
}
