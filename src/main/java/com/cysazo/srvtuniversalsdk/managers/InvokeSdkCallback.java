/*
 * Receives the result of invoking the UPI SDK and routes it to a CompletionHandler. Success is
 * passed, together with the handler, to UpiSDKManager.handleInvokeSDKResponse, so the manager
 * decides what the handler gets. Failure is mapped here to a fixed error:
 * MAX_DEVICE_BINDING_ATTEMPTS when the response code is "1041", otherwise INVALID_RESPONSE, also
 * when no response object is given.
 */
package com.cysazo.srvtuniversalsdk.managers;

import com.cysazo.srvtuniversalsdk.listners.CompletionHandler;
import com.cysazo.srvtuniversalsdk.models.ResponseModels.UniversalSDKResponse;
import com.cysazo.srvtuniversalsdk.models.constants.UniversalSdkError;
import com.cysazo.upisdk.Models.UPISDKResponse;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

import unnamed.ResultCallback;

public final class InvokeSdkCallback implements ResultCallback {
    public final UpiSDKManager manager;
    public final CompletionHandler handler;
    public InvokeSdkCallback(UpiSDKManager manager, CompletionHandler handler) {
        this.manager = manager;
        this.handler = handler;
    }
    @Override
    public void onSuccess(@Nullable UPISDKResponse reponse) {
        manager.getTAG();
        Objects.toString(reponse);
        manager.handleInvokeSDKResponse(reponse, handler);
    }

    @Override
    public void onFailure(@Nullable UPISDKResponse reponse, @Nullable Throwable backendErrorInfo) {
        manager.getTAG();
        Objects.toString(reponse);
        if (reponse != null) {
            // "1041" signals too many device binding attempts
            if (Intrinsics.areEqual(reponse.getResponse(), "1041")) {
                handler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getMAX_DEVICE_BINDING_ATTEMPTS()));
            } else {
                handler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
            }
        } else {
            handler.onFinish(new UniversalSDKResponse(UniversalSdkError.Companion.getINVALID_RESPONSE()));
        }
    }
}
