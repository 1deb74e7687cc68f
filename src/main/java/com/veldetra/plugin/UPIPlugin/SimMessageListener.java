/*
 * Receives the text produced by the SDK's SMS sending and passes it on unchanged as a success
 * result, to the callback context held by the SimSelectListener that created this listener.
 */
package com.veldetra.plugin.UPIPlugin;

import com.evlaza.upiint.schema.IMessageListener;

import unnamed.AppLogger;
import unnamed.TraceLog;

class SimMessageListener implements IMessageListener {
    private final SimSelectListener listener;

    SimMessageListener(SimSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void getMessage(String message) {
        TraceLog.log("UPIPlugin: sendSMS: dual Sim:getMessage: " + message);
        AppLogger.debug("MainActivity", "SMS String::" + message);

        UPIPlugin.accessSendSuccess(listener.plugin, message, listener.callbackContext);
    }
}
