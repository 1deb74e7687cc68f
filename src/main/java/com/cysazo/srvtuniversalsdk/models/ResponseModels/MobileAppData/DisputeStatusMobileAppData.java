/*
 * Holds the dispute list taken from the details of a UPI SDK response's mobile app data.
 * getParsedMobileAppData writes it into this object and returns the same object, and the list is
 * null until details are parsed or the setter is used.
 */
package com.cysazo.srvtuniversalsdk.models.ResponseModels.MobileAppData;

import com.cysazo.upisdk.Models.Dispute;
import com.cysazo.upisdk.Models.UPISDKResponse;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DisputeStatusMobileAppData implements MobileAppData {
    @Nullable
    private List<? extends Dispute> disputeInfo;

    @Nullable
    public final List<Dispute> getDisputeInfo() {
        // The cast changes only the static type; the stored reference is returned as is, possibly
        // null.
        return (List<Dispute>) this.disputeInfo;
    }

    public final void setDisputeInfo(@Nullable List<? extends Dispute> disputeInfo) {
        this.disputeInfo = disputeInfo;
    }

    @Override
    @NotNull
    public MobileAppData getParsedMobileAppData(@NotNull UPISDKResponse upisdkResponse) {
        Intrinsics.checkNotNullParameter(upisdkResponse, "upisdkResponse");
        if (!(upisdkResponse.getMobileAppData() == null) && !(upisdkResponse.getMobileAppData().getDetails() == null)) {
            // With details present the field is replaced, even by null; without details the
            // earlier list is kept.
            this.disputeInfo = upisdkResponse.getMobileAppData().getDetails().getDisputeInfos();
        }
        return this;
    }
}
