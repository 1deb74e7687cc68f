/*
 * Runs one fetch of a mandate by UMN as a TimerTask, passing itself to a new MandateCallback so
 * the reply handler can reach the plugin, request and action.
 */
package com.veldetra.plugin.UPIPlugin;

import android.util.Log;

import com.evlaza.upiint.schema.UmnMandateRequest;

import java.util.TimerTask;

class MandateFetchTask extends TimerTask {

    final UmnMandateRequest request;
    final String action;
    final UPIPlugin plugin;

    MandateFetchTask(UPIPlugin plugin, UmnMandateRequest request, String action) {
        this.plugin = plugin;
        this.request = request;
        this.action = action;
    }

    @Override
    public void run() {
        try {
            // Exceptions thrown while starting the call are reported here. Replies and SDK
            // failures arrive through MandateCallback.
            UPIPlugin.sdkPay.fetchMandateByUmn(request,
                    new MandateCallback(this));
        } catch (Exception e) {
            UPIPlugin.accessSendError(plugin, e.toString(), plugin.callbackContext);
            Log.e("UPIPLUGIN::", e.toString());
        }
    }
}
