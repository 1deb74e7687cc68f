/*
 * Turns the result of UpiSDKManager.initSDK into one onSDKInit call on the stored listener. A
 * response starting with "0" counts as success and passes the manager cached in
 * UniversalSDKFactory.upiSDKManager. A response starting with "S029" is reported as the maximum
 * device-binding attempts error, and any other response as an invalid response, both with a null
 * manager, after which the cache is cleared.
 */
package com.cysazo.srvtuniversalsdk.UniversalSDKFactory;

import com.cysazo.srvtuniversalsdk.listners.CompletionHandler;
import com.cysazo.srvtuniversalsdk.listners.onSDKInitialiseListner;
import com.cysazo.srvtuniversalsdk.managers.UpiSDKManager;
import com.cysazo.srvtuniversalsdk.models.ResponseModels.UniversalSDKResponse;
import com.cysazo.srvtuniversalsdk.models.constants.UniversalSdkError;

import org.jetbrains.annotations.NotNull;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class UpiInitCallback implements CompletionHandler {

    public final onSDKInitialiseListner sdkInitialiseListner;

    public UpiInitCallback(onSDKInitialiseListner onSDKInitialiseListner) {
        this.sdkInitialiseListner = onSDKInitialiseListner;
    }

    @Override
    public void onFinish(@NotNull UniversalSDKResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // The match is case-sensitive and anchored at the first character, so "00" succeeds but "
        // 0" does not.
        if (StringsKt.startsWith(response.getResponse(), "0", false)) {
            UpiSDKManager upiSDKManager = UniversalSDKFactory.upiSDKManager;
            Intrinsics.checkNotNull(upiSDKManager);
            sdkInitialiseListner.onSDKInit(upiSDKManager, new UniversalSDKResponse(
                    UniversalSdkError.Companion.getSUCCESS()));
            return;
        }
        if (StringsKt.startsWith(response.getResponse(), "S029", false)) {
            sdkInitialiseListner.onSDKInit(null, new UniversalSDKResponse(
                    UniversalSdkError.Companion.getMAX_DEVICE_BINDING_ATTEMPTS(),
                    UniversalSdkError.Companion.getErrorDescription(
                            UniversalSdkError.Companion.getMAX_DEVICE_BINDING_ATTEMPTS())));
        } else {
            onSDKInitialiseListner onSDKInitialiseListner = sdkInitialiseListner;
            onSDKInitialiseListner.onSDKInit(null, new UniversalSDKResponse(
                    UniversalSdkError.Companion.getINVALID_RESPONSE(),
                    UniversalSdkError.Companion.getErrorDescription(
                            UniversalSdkError.Companion.getINVALID_RESPONSE())));
        }
        // Reached only on the failure branches, so a later initializeUpiSDK call builds a manager
        // again instead of reporting the cached one.
        UniversalSDKFactory.upiSDKManager = null;
    }
}
