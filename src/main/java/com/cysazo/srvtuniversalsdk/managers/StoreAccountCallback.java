/*
 * Returns the store-account result: each outcome builds a UniversalSDKResponse, parses the
 * UPISDKResponse into it with a fresh StoreAccountMobileAppData, and hands it to the
 * CompletionHandler.
 */
package com.cysazo.srvtuniversalsdk.managers;

import com.cysazo.srvtuniversalsdk.listners.CompletionHandler;
import com.cysazo.srvtuniversalsdk.models.ResponseModels.MobileAppData.StoreAccountMobileAppData;
import com.cysazo.srvtuniversalsdk.models.ResponseModels.UniversalSDKResponse;
import com.cysazo.upisdk.Models.UPISDKResponse;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;
import unnamed.ResultCallback;

public final class StoreAccountCallback implements ResultCallback {
    public final CompletionHandler handler;

    public StoreAccountCallback(CompletionHandler completionHandler) {
        this.handler = completionHandler;
    }

    @Override
    public void onSuccess(@Nullable UPISDKResponse response) {
        // The no-argument constructor gives every field its default
        UniversalSDKResponse universalSDKResponse = new UniversalSDKResponse();
        // Throws NullPointerException when the response is null, so onSuccess only calls the
        // handler with parsed data.
        Intrinsics.checkNotNull(response);
        universalSDKResponse.parseReponse(response, new StoreAccountMobileAppData());
        this.handler.onFinish(universalSDKResponse);
    }

    @Override
    public void onFailure(@Nullable UPISDKResponse response, @Nullable Throwable throwable
    ) {
        UniversalSDKResponse universalSDKResponse = new UniversalSDKResponse();
        // Skips parsing when no response came with the failure, but still reports the default
        // object.
        if (response != null) {
            universalSDKResponse.parseReponse(response, new StoreAccountMobileAppData());
        }
        // Reached on both branches of the null check.
        this.handler.onFinish(universalSDKResponse);
    }
}
