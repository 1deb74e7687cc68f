package com.cysazo.srvtuniversalsdk.managers;

import androidx.lifecycle.c;
import androidx.lifecycle.e;

import unnamed.pr1;
import unnamed.qa1;

public class SampleLifecycleListener_LifecycleAdapter implements c {

    public final SampleLifecycleListener listener;

    public SampleLifecycleListener_LifecycleAdapter(SampleLifecycleListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(qa1 owner, e.b event, boolean onAny, pr1 logger) {
        boolean hasLogger = logger != null;
        // The listener has no ON_ANY handlers, so those calls do nothing.
        if (onAny) {
            return;
        }
        if (event == e.b.ON_START) {
            // With a logger, the listener runs only if logger.a accepts the method name; without
            // one it always runs.
            if (!hasLogger || logger.a("onMoveToForeground", 1)) {
                listener.onMoveToForeground();
            }
            return;
        }
        if (event == e.b.ON_STOP) {
            if (!hasLogger || logger.a("onMoveToBackground", 1)) {
                listener.onMoveToBackground();
            }
            return;
        }
    }
}
