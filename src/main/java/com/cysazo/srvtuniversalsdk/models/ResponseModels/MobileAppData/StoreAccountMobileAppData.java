/*
 * Stores the result string that a UPISDKResponse carries. Construction sets it to an empty string,
 * parsing replaces it only when the response has both mobile app data and a result, and the same
 * instance is returned.
 */
package com.cysazo.srvtuniversalsdk.models.ResponseModels.MobileAppData;

import com.cysazo.upisdk.Models.UPISDKResponse;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class StoreAccountMobileAppData implements MobileAppData {
    @NotNull
    private String result;

    public StoreAccountMobileAppData() {
        this.result = "";
    }

    @Override
    @NotNull
    public MobileAppData getParsedMobileAppData(@NotNull UPISDKResponse upisdkResponse) {
        Intrinsics.checkNotNullParameter(upisdkResponse, "upisdkResponse");
        if (upisdkResponse.getMobileAppData() != null) {
            if (upisdkResponse.getMobileAppData().getResult() != null) {
                String result = upisdkResponse.getMobileAppData().getResult();
                Intrinsics.checkNotNullExpressionValue(result, "upisdkResponse.mobileAppData.result");
                this.result = result;
            }
        }
        // Callers get this object back typed as MobileAppData and need the concrete class to reach
        // getResult.
        return this;
    }

    @NotNull
    public final String getResult() {
        return this.result;
    }

    public final void setResult(@NotNull String result) {
        Intrinsics.checkNotNullParameter(result, "<set-?>");
        this.result = result;
    }
}
