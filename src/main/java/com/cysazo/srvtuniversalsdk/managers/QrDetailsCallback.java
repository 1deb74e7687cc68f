/*
 * Maps the UPI SDK's QR-details result to a UniversalSDKResponse for a CompletionHandler. On
 * success the message, sequence number, request code and success flag are copied and the response
 * code set to "0" before parseReponse adds the QRDetailsMobileAppData payload. On failure the
 * handler receives a newly built INVALID_QR error response.
 */
package com.cysazo.srvtuniversalsdk.managers;

import com.cysazo.srvtuniversalsdk.listners.CompletionHandler;
import com.cysazo.srvtuniversalsdk.models.ResponseModels.MobileAppData.QRDetailsMobileAppData;
import com.cysazo.srvtuniversalsdk.models.ResponseModels.UniversalSDKResponse;
import com.cysazo.srvtuniversalsdk.models.constants.UniversalSdkError;
import com.cysazo.upisdk.Models.UPISDKResponse;

import org.jetbrains.annotations.Nullable;

import unnamed.ResultCallback;

public final class QrDetailsCallback implements ResultCallback {
    public final CompletionHandler handler;
    public QrDetailsCallback(CompletionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(@Nullable UPISDKResponse reponse) {
        final UniversalSDKResponse universalSDKResponse = new UniversalSDKResponse();
        // The null check guards only the getter calls; with a null response the copy is skipped,
        // but parsing and delivery to the handler still take place.
        if (reponse != null) {
            universalSDKResponse.setMessage(reponse.getMessage());
            universalSDKResponse.setResponse("0");
            universalSDKResponse.setSeqNo(reponse.getSeqNo());
            universalSDKResponse.setReqCode(reponse.getReqCode());
            universalSDKResponse.setSuccess(reponse.getSuccess());
        }
        // Parsing comes after the header copy and runs on both branches, so a null response still
        // reaches parseReponse with default fields.
        universalSDKResponse.parseReponse(reponse, new QRDetailsMobileAppData());
        handler.onFinish(universalSDKResponse);


    }

    @Override
    public void onFailure(@Nullable UPISDKResponse error, @Nullable Throwable backendError) {
        final UniversalSDKResponse reponse = new UniversalSDKResponse();
        if(error != null) {
            reponse.setMessage(error.getMessage());
            reponse.setSeqNo(error.getSeqNo());
            reponse.setReqCode(error.getReqCode());
            reponse.setSuccess(error.getSuccess());
        }
        handler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_QR()));
    }
}
