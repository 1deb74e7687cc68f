/*
 * Passes the UPI SDK's pay-to-account outcome to a CompletionHandler as a UniversalSDKResponse.
 * Each callback creates a new response, has parseReponse populate it from the SDK object with a
 * PayToAccountMobileAppData model, and calls onFinish a single time with it, with no shared state
 * between calls.
 */
package com.cysazo.srvtuniversalsdk.managers;

import com.cysazo.srvtuniversalsdk.listners.CompletionHandler;
import com.cysazo.srvtuniversalsdk.models.ResponseModels.MobileAppData.PayToAccountMobileAppData;
import com.cysazo.srvtuniversalsdk.models.ResponseModels.UniversalSDKResponse;
import com.cysazo.upisdk.Models.UPISDKResponse;

import org.jetbrains.annotations.Nullable;

import unnamed.ResultCallback;

public final class PayToAccountCallback implements ResultCallback {
    public final CompletionHandler handler;
    public PayToAccountCallback(CompletionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(@Nullable UPISDKResponse reponse) {
        final UniversalSDKResponse universalSDKResponse = new UniversalSDKResponse();

        universalSDKResponse.parseReponse(reponse, new PayToAccountMobileAppData());
        handler.onFinish(universalSDKResponse);

    }

    /**
     * Handles an error the same way as a success: the error response is parsed and forwarded, and
     * backendError is not consulted.
     */
    @Override
    public void onFailure(@Nullable UPISDKResponse error, @Nullable Throwable backendError) {
        final UniversalSDKResponse reponse = new UniversalSDKResponse();

        reponse.parseReponse(error,new PayToAccountMobileAppData());
        handler.onFinish(reponse);
    }
}
