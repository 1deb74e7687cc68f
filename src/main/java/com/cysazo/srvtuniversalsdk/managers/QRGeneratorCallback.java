/*
 * Returns QR generation results: on success the response and message are copied from the
 * UPISDKResponse before it is parsed with a new QRGeneratorMobileAppData, and on failure the
 * handler gets an error response. A null success response does not throw; the handler gets the
 * default object.
 */
package com.cysazo.srvtuniversalsdk.managers;

import com.cysazo.srvtuniversalsdk.listners.CompletionHandler;
import com.cysazo.srvtuniversalsdk.models.ResponseModels.MobileAppData.QRGeneratorMobileAppData;
import com.cysazo.srvtuniversalsdk.models.ResponseModels.UniversalSDKResponse;
import com.cysazo.srvtuniversalsdk.models.constants.UniversalSdkError;
import com.cysazo.upisdk.Models.UPISDKResponse;

import org.jetbrains.annotations.Nullable;
import unnamed.ResultCallback;

public final class QRGeneratorCallback implements ResultCallback {
    public final CompletionHandler handler;

    public QRGeneratorCallback(CompletionHandler completionHandler) {
        this.handler = completionHandler;
    }

    @Override
    public void onSuccess(@Nullable UPISDKResponse response) {
        // The no-argument constructor gives every field its default
        UniversalSDKResponse universalSDKResponse = new UniversalSDKResponse();
        if (response != null) {
            // The two fields are copied before parseReponse, so any values parseReponse sets for
            // them take precedence.
            universalSDKResponse.setResponse(response.getResponse());
            universalSDKResponse.setMessage(response.getMessage());
            universalSDKResponse.parseReponse(response, new QRGeneratorMobileAppData());
            this.handler.onFinish(universalSDKResponse);
            return;
        }
        // Null response: the default object is sent unparsed instead of throwing.
        this.handler.onFinish(universalSDKResponse);
    }

    @Override
    public void onFailure(@Nullable UPISDKResponse response, @Nullable Throwable throwable
    ) {
        UniversalSDKResponse universalSDKResponse = new UniversalSDKResponse();
        if (response != null) {
            universalSDKResponse.setMessage(response.getMessage());
        }
        // The handler always receives the UNKNOWN error response here, whatever response or
        // throwable arrived.
        this.handler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getUNKNOWN()));
    }
}
