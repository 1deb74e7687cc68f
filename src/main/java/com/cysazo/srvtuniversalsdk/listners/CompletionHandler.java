/*
 * Receives the single UniversalSDKResponse produced when an asynchronous step completes.
 */
package com.cysazo.srvtuniversalsdk.listners;

import com.cysazo.srvtuniversalsdk.models.ResponseModels.UniversalSDKResponse;

import org.jetbrains.annotations.NotNull;

public interface CompletionHandler {
    void onFinish(@NotNull UniversalSDKResponse response);
}
