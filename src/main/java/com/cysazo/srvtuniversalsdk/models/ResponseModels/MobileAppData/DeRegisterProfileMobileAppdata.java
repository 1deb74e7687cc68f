package com.cysazo.srvtuniversalsdk.models.ResponseModels.MobileAppData;

import com.cysazo.upisdk.Models.UPISDKResponse;

import unnamed.KotlinChecks;
import unnamed.NotNull;

/**
 * Holds the result string of a response. It starts as "" and the setter keeps it non-null.
 */
public final class DeRegisterProfileMobileAppdata implements MobileAppData {
    @NotNull
    private String result = "";

    @NotNull
    public final String getResult() {
        return this.result;
    }

    public final void setResult(@NotNull String result) {
        KotlinChecks.checkNotNullParameter(result, "<set-?>");
        this.result = result;
    }

    @Override
    @NotNull
    public MobileAppData getParsedMobileAppData(@NotNull UPISDKResponse upisdkResponse) {
        KotlinChecks.checkNotNullParameter(upisdkResponse, "upisdkResponse");
        if (!(upisdkResponse.getMobileAppData() == null) && upisdkResponse.getMobileAppData().getResult() != null) {
            String result = upisdkResponse.getMobileAppData().getResult();
            KotlinChecks.checkNotNullExpressionValue(result, "upisdkResponse.mobileAppData.result");
            this.result = result;
        }
        return this;
    }
}
