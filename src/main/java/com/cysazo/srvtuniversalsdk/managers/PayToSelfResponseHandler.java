/*
 * Routes a UPI SDK result to a CompletionHandler, parsing it with a PayToVPAMobileAppData model.
 * onSuccess and onFailure both build a fresh UniversalSDKResponse, run parseReponse on the raw
 * response and call onFinish, so the handler is told once per callback either way.
 */
package com.cysazo.srvtuniversalsdk.managers;

import com.cysazo.srvtuniversalsdk.listners.CompletionHandler;
import com.cysazo.srvtuniversalsdk.models.ResponseModels.MobileAppData.PayToVPAMobileAppData;
import com.cysazo.srvtuniversalsdk.models.ResponseModels.UniversalSDKResponse;
import com.cysazo.upisdk.Models.UPISDKResponse;

import org.jetbrains.annotations.Nullable;

import unnamed.ResultCallback;

/**
 * Turns a UPI SDK pay-to-VPA result into a UniversalSDKResponse for the handler.
 */
public final class PayToSelfResponseHandler implements ResultCallback {
    public final CompletionHandler handler;

    public PayToSelfResponseHandler(CompletionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(@Nullable UPISDKResponse response) {
        UniversalSDKResponse universalSDKResponse = new UniversalSDKResponse();
        universalSDKResponse.parseReponse(response, new PayToVPAMobileAppData());
        handler.onFinish(universalSDKResponse);
    }

    @Override
    public void onFailure(@Nullable UPISDKResponse response, @Nullable Throwable throwable) {
        // No use is made of the Throwable; only the response reaches parseReponse.
        UniversalSDKResponse universalSDKResponse = new UniversalSDKResponse();
        universalSDKResponse.parseReponse(response, new PayToVPAMobileAppData());
        handler.onFinish(universalSDKResponse);
    }
}
