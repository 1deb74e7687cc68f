/*
 * Holds the result string and the mandate from the mobile app data of a UPI SDK response.
 * getParsedMobileAppData fills the two fields independently and returns this object. The result
 * begins as "" and its setter refuses null, while the mandate stays null until a response or
 * setMandate provides one.
 */
package com.cysazo.srvtuniversalsdk.models.ResponseModels.MobileAppData;

import com.cysazo.upisdk.Models.Mandate;
import com.cysazo.upisdk.Models.UPISDKResponse;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GetMandateHistoryMobileAppData implements MobileAppData {
    @Nullable
    private Mandate mandate;
    @NotNull
    private String result = "";

    @Nullable
    public final Mandate getMandate() {
        return this.mandate;
    }

    @NotNull
    public final String getResult() {
        return this.result;
    }

    public final void setMandate(@Nullable Mandate mandate) {
        this.mandate = mandate;
    }

    public final void setResult(@NotNull String result) {
        Intrinsics.checkNotNullParameter(result, "<set-?>");
        this.result = result;
    }

    @Override
    @NotNull
    public MobileAppData getParsedMobileAppData(@NotNull UPISDKResponse upisdkResponse) {
        Intrinsics.checkNotNullParameter(upisdkResponse, "upisdkResponse");
        if (!(upisdkResponse.getMobileAppData() == null)) {
            // The result is copied only when the reply carries one; otherwise the earlier result,
            // "" on a fresh object, is kept.
            if (upisdkResponse.getMobileAppData().getResult() != null
                    && upisdkResponse.getMobileAppData().getResult() != null) {
                String result = upisdkResponse.getMobileAppData().getResult();
                Intrinsics.checkNotNullExpressionValue(result, "upisdkResponse.mobileAppData.result");
                this.result = result;
            }
            // The mandate changes only when details and its mandate both exist, so a later reply
            // without a mandate leaves the earlier one in place.
            if (upisdkResponse.getMobileAppData().getDetails() != null
                    && upisdkResponse.getMobileAppData().getDetails().getMandate() != null) {
                this.mandate = upisdkResponse.getMobileAppData().getDetails().getMandate();
            }
        }
        return this;
    }
}
