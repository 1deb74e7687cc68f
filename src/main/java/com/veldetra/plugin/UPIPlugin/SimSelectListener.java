/*
 * Receives the chosen SIM value and starts the SDK's SMS sending with it. It wraps itself in a
 * SimMessageListener so the result reaches the same Cordova callback context.
 */
package com.veldetra.plugin.UPIPlugin;

import com.valdenix.sdk.core.UpiSDKContext;

import org.apache.cordova.CallbackContext;

import unnamed.TraceLog;

class SimSelectListener implements UPIPlugin.ResultCallback {
    final CallbackContext callbackContext;
    final UPIPlugin plugin;

    SimSelectListener(UPIPlugin plugin, CallbackContext callbackContext) {
        this.plugin = plugin;
        this.callbackContext = callbackContext;
    }

    @Override
    public void onResult(String simNumber) {
        TraceLog.log("UPIPlugin: sendSMS: dual Sim:onSimSelect:" + simNumber);

        UpiSDKContext.sendSMS(plugin.cordova.getActivity(),
                new SimMessageListener(this), simNumber);
    }
}
