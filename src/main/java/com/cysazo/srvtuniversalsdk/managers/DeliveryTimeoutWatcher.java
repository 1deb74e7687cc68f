/*
 * Runs 25 seconds after a successful send; if no delivery broadcast has arrived, it marks the
 * report as timed out and posts a DeliveryTimeoutNotifier 5 seconds later.
 */
package com.cysazo.srvtuniversalsdk.managers;

import android.os.Handler;

public class DeliveryTimeoutWatcher implements Runnable {
    public final SentStatusReceiver receiver;
    public final UpiRequestManager requestManager;

    public DeliveryTimeoutWatcher(SentStatusReceiver receiver, UpiRequestManager requestManager) {
        this.receiver = receiver;
        this.requestManager = requestManager;
    }

    @Override
    public void run() {
        if (!receiver.smsInvoker.isDelevereddBroadCastRecieved) {

            // A later successful delivery broadcast sees this flag and skips its own success
            // response.
            receiver.smsInvoker.isDeleveryReportTimedout = true;
            Handler deliveredTimeout = new Handler();
            deliveredTimeout.postDelayed(new DeliveryTimeoutNotifier(this), 5000L);
        }
    }
}
