/*
 * Holds the mobile number read from the mobile app data of a UPI SDK response.
 * getParsedMobileAppData copies it into this object and returns it, and toString shows the stored
 * value.
 */
package com.cysazo.srvtuniversalsdk.models.ResponseModels.MobileAppData;

import com.cysazo.upisdk.Models.UPISDKResponse;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class GetMobileNumberMobileAppData implements MobileAppData {
    @NotNull
    private String mobile = "";

    @NotNull
    public final String getMobile() {
        return this.mobile;
    }

    public final void setMobile(@NotNull String mobile) {
        Intrinsics.checkNotNullParameter(mobile, "<set-?>");
        this.mobile = mobile;
    }

    @Override
    @NotNull
    public MobileAppData getParsedMobileAppData(@NotNull UPISDKResponse upisdkResponse) {
        Intrinsics.checkNotNullParameter(upisdkResponse, "upisdkResponse");
        // The number is copied only when the mobile app data and its mobile value are both
        // present; otherwise the earlier value stays, "" on a fresh object.
        if (upisdkResponse.getMobileAppData() != null && upisdkResponse.getMobileAppData().getMobile() != null) {
            String mobile = upisdkResponse.getMobileAppData().getMobile();
            Intrinsics.checkNotNullExpressionValue(mobile, "upisdkResponse.mobileAppData.mobile");
            this.mobile = mobile;
        }
        return this;
    }

    @Override
    @NotNull
    public String toString() {
        // An object that has not parsed a number prints as mobile=''.
        return "GetMobileNumberMobileAppData(mobile='" + this.mobile + "')";
    }
}
