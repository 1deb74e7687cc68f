/*
 * Holds the complaint reason codes taken from the details of a UPI SDK response's mobile app data.
 * getParsedMobileAppData writes them into this object and returns it, and toString prints the
 * stored list.
 */
package com.cysazo.srvtuniversalsdk.models.ResponseModels.MobileAppData;

import com.cysazo.upisdk.Models.ReasonCodes;
import com.cysazo.upisdk.Models.UPISDKResponse;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GetComplaintReasonsMobileAppData implements MobileAppData {
    @Nullable
    private List<? extends ReasonCodes> reasons;

    @Nullable
    public final List<ReasonCodes> getReasons() {
        // Only the static type changes here; the same list reference is returned, and it may be
        // null.
        return (List<ReasonCodes>) this.reasons;
    }

    public final void setReasons(@Nullable List<? extends ReasonCodes> reasons) {
        this.reasons = reasons;
    }

    @Override
    @NotNull
    public MobileAppData getParsedMobileAppData(@NotNull UPISDKResponse upisdkResponse) {
        Intrinsics.checkNotNullParameter(upisdkResponse, "upisdkResponse");
        if (!(upisdkResponse.getMobileAppData() == null) && !(upisdkResponse.getMobileAppData().getDetails() == null)) {
            // Details being present is enough to replace the list, even with null; without details
            // the earlier list stays.
            this.reasons = upisdkResponse.getMobileAppData().getDetails().getReasonCodeList();
        }
        return this;
    }

    @Override
    @NotNull
    public String toString() {
        // String concatenation prints an unset list as null inside the quotes.
        return "GetComplaintReasonsMobileAppData(result='" + this.reasons + "')";
    }
}
