/*
 * Holds the result string read from the mobile app data of a UPI SDK response.
 * getParsedMobileAppData fills this object in place and returns it, and the setter rejects null,
 * so the field is never null.
 */
package com.cysazo.srvtuniversalsdk.models.ResponseModels.MobileAppData;

import com.cysazo.upisdk.Models.UPISDKResponse;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ChangeMPINMobileAppData implements MobileAppData {
    @NotNull
    private String result = "";

    @NotNull
    public final String getResult() {
        return this.result;
    }

    public final void setResult(@NotNull String result) {
        Intrinsics.checkNotNullParameter(result, "<set-?>");
        this.result = result;
    }

    @Override
    @NotNull
    public MobileAppData getParsedMobileAppData(@NotNull UPISDKResponse upisdkResponse) {
        Intrinsics.checkNotNullParameter(upisdkResponse, "upisdkResponse");
        // The result is copied only when both the mobile app data and its result are present;
        // otherwise the field keeps its earlier value, "" on a fresh object.
        if (!(upisdkResponse.getMobileAppData() == null) && upisdkResponse.getMobileAppData().getResult() != null) {
            String result = upisdkResponse.getMobileAppData().getResult();
            Intrinsics.checkNotNullExpressionValue(result, "upisdkResponse.mobileAppData.result");
            this.result = result;
        }
        return this;
    }
}
