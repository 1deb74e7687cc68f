/*
 * Runs after the delivery-report wait has expired and, unless device binding was aborted, reports
 * the SMS as sent with unknown delivery status under SMS_DELIVERY_TIMEOUT.
 */
package com.cysazo.srvtuniversalsdk.managers;

import com.cysazo.upisdk.ErrorCodes.RequestCodes;

public class DeliveryTimeoutNotifier implements Runnable {
    public final DeliveryTimeoutWatcher watcher;

    public DeliveryTimeoutNotifier(DeliveryTimeoutWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        if (!watcher.receiver.smsInvoker.isDeviceBindingAborted) {
            watcher.requestManager.sendResponse("SMS SENT(Delivery status unknown)",
                    RequestCodes.SMS_DELIVERY_TIMEOUT);
        }
    }
}
