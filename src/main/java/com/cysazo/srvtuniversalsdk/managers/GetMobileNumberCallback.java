/*
 * Maps the UPI SDK's get-mobile-number result to a UniversalSDKResponse for a CompletionHandler.
 * On success the success flag, message, sequence number and request code are copied across and the
 * response code set to "0" before parseReponse adds the GetMobileNumberMobileAppData payload. On
 * failure the handler instead gets an UNKNOWN error response rather than a parsed one.
 */
package com.cysazo.srvtuniversalsdk.managers;

import com.cysazo.srvtuniversalsdk.listners.CompletionHandler;
import com.cysazo.srvtuniversalsdk.models.ResponseModels.MobileAppData.GetMobileNumberMobileAppData;
import com.cysazo.srvtuniversalsdk.models.ResponseModels.UniversalSDKResponse;
import com.cysazo.srvtuniversalsdk.models.constants.UniversalSdkError;
import com.cysazo.upisdk.Models.UPISDKResponse;

import org.jetbrains.annotations.Nullable;

import unnamed.ResultCallback;

public final class GetMobileNumberCallback implements ResultCallback {
    public final CompletionHandler handler;
    public GetMobileNumberCallback(CompletionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(@Nullable UPISDKResponse reponse) {
        final UniversalSDKResponse universalSDKResponse = new UniversalSDKResponse();

        // A null success response skips both the copy and the parsing, so the handler receives a
        // default-constructed UniversalSDKResponse.
        if (reponse != null) {
            universalSDKResponse.setResponse(null);
            universalSDKResponse.setSuccess(reponse.getSuccess());
            universalSDKResponse.setMessage(reponse.getMessage());
            universalSDKResponse.setResponse("0");
            universalSDKResponse.setSeqNo(reponse.getSeqNo());
            universalSDKResponse.setReqCode(reponse.getReqCode());

            universalSDKResponse.parseReponse(reponse, new GetMobileNumberMobileAppData());
            handler.onFinish(universalSDKResponse);
            // Returning here keeps the handler to one call per result; without it execution would
            // fall through and call onFinish a second time.
            return;
        }
        handler.onFinish(universalSDKResponse);


    }

    /**
     * Every failure reaches the handler as UNKNOWN, carrying the error's message when one is given.
     */
    @Override
    public void onFailure(@Nullable UPISDKResponse error, @Nullable Throwable backendError) {
        final UniversalSDKResponse universalSDKResponse = new UniversalSDKResponse(UniversalSdkError.Companion.getUNKNOWN());
        if (error != null) {
            universalSDKResponse.setMessage(error.getMessage());
        }

        handler.onFinish(universalSDKResponse);

    }
}
