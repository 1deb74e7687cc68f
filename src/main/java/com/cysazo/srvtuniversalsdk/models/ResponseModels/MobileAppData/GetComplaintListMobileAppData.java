/*
 * Holds the complaint list taken from the details of a UPI SDK response's mobile app data.
 * getParsedMobileAppData fills it in place and returns this object, and toString prints the stored
 * list.
 */
package com.cysazo.srvtuniversalsdk.models.ResponseModels.MobileAppData;

import com.cysazo.upisdk.Models.ComplaintList;
import com.cysazo.upisdk.Models.UPISDKResponse;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GetComplaintListMobileAppData implements MobileAppData {
    @Nullable
    private List<? extends ComplaintList> complaintList;

    @Nullable
    public final List<ComplaintList> getComplaintList() {
        // The cast changes only the static type; the stored list is returned unchanged, and it is
        // null until set.
        return (List<ComplaintList>) this.complaintList;
    }

    public final void setComplaintList(@Nullable List<? extends ComplaintList> complaintList) {
        this.complaintList = complaintList;
    }

    @Override
    @NotNull
    public MobileAppData getParsedMobileAppData(@NotNull UPISDKResponse upisdkResponse) {
        Intrinsics.checkNotNullParameter(upisdkResponse, "upisdkResponse");
        if (!(upisdkResponse.getMobileAppData() == null) && !(upisdkResponse.getMobileAppData().getDetails() == null)) {
            // With details present the field is overwritten, even with null if details has no
            // list; without details the earlier list is kept.
            this.complaintList = upisdkResponse.getMobileAppData().getDetails().getComplaintList();
        }
        return this;
    }

    @Override
    @NotNull
    public String toString() {
        // The list is joined through string concatenation, so an unset list prints as null inside
        // the quotes.
        return "GetComplaintListMobileAppData(result='" + this.complaintList + "')";
    }
}
