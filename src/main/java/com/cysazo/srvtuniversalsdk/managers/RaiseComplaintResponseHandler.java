/*
 * Feeds the UPI SDK's raise complaint result to a CompletionHandler through one shared path: build
 * a UniversalSDKResponse, parse the possibly null response into it with a
 * RaiseComplaintMobileAppData, then call onFinish. onFailure mirrors onSuccess and leaves its
 * Throwable unused.
 */
package com.cysazo.srvtuniversalsdk.managers;

import com.cysazo.srvtuniversalsdk.listners.CompletionHandler;
import com.cysazo.srvtuniversalsdk.models.ResponseModels.MobileAppData.RaiseComplaintMobileAppData;
import com.cysazo.srvtuniversalsdk.models.ResponseModels.UniversalSDKResponse;
import com.cysazo.upisdk.Models.UPISDKResponse;

import org.jetbrains.annotations.Nullable;

import unnamed.ResultCallback;

/**
 * Turns a UPI SDK raise complaint result into a UniversalSDKResponse for the handler.
 */
public final class RaiseComplaintResponseHandler implements ResultCallback {
    public final CompletionHandler handler;

    public RaiseComplaintResponseHandler(CompletionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(@Nullable UPISDKResponse response) {
        // Objects are created per callback, so one instance can serve several callbacks without
        // carrying data between them.
        UniversalSDKResponse universalSDKResponse = new UniversalSDKResponse();
        universalSDKResponse.parseReponse(response, new RaiseComplaintMobileAppData());
        handler.onFinish(universalSDKResponse);
    }

    @Override
    public void onFailure(@Nullable UPISDKResponse response, @Nullable Throwable throwable) {
        UniversalSDKResponse universalSDKResponse = new UniversalSDKResponse();
        universalSDKResponse.parseReponse(response, new RaiseComplaintMobileAppData());
        handler.onFinish(universalSDKResponse);
    }
}
