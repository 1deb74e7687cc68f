/*
 * Returns mandate history to the caller: both callbacks create a UniversalSDKResponse, fill it
 * from the UPISDKResponse via parseReponse with a new GetMandateHistoryMobileAppData, and hand it
 * to the CompletionHandler.
 */
package com.cysazo.srvtuniversalsdk.managers;

import com.cysazo.srvtuniversalsdk.listners.CompletionHandler;
import com.cysazo.srvtuniversalsdk.models.ResponseModels.MobileAppData.GetMandateHistoryMobileAppData;
import com.cysazo.srvtuniversalsdk.models.ResponseModels.UniversalSDKResponse;
import com.cysazo.upisdk.Models.UPISDKResponse;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;
import unnamed.ResultCallback;

public final class GetMandateHistoryCallback implements ResultCallback {
    /**
     * Set once; both paths report to it.
     */
    public final CompletionHandler handler;

    public GetMandateHistoryCallback(CompletionHandler completionHandler) {
        this.handler = completionHandler;
    }

    @Override
    public void onSuccess(@Nullable UPISDKResponse response) {
        // The no-argument constructor gives every field its default
        UniversalSDKResponse universalSDKResponse = new UniversalSDKResponse();
        // Null is not accepted on success: NullPointerException is thrown before parsing and the
        // handler gets no call.
        Intrinsics.checkNotNull(response);
        universalSDKResponse.parseReponse(response, new GetMandateHistoryMobileAppData());
        this.handler.onFinish(universalSDKResponse);
    }

    @Override
    public void onFailure(@Nullable UPISDKResponse response, @Nullable Throwable throwable
    ) {
        UniversalSDKResponse universalSDKResponse = new UniversalSDKResponse();
        // A failure with no response skips parsing, but the handler is still called, with the
        // default object.
        if (response != null) {
            universalSDKResponse.parseReponse(response, new GetMandateHistoryMobileAppData());
        }
        this.handler.onFinish(universalSDKResponse);
    }
}
