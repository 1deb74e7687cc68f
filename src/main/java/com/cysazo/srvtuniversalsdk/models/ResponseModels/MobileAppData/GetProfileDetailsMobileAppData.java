/*
 * Holds the account list and a status string from a UPI SDK response's mobile app data.
 * getParsedMobileAppData updates both in place and returns this object. Both fields are nullable
 * and start as null, and toString prints them side by side.
 */
package com.cysazo.srvtuniversalsdk.models.ResponseModels.MobileAppData;

import com.cysazo.upisdk.Models.Accounts;
import com.cysazo.upisdk.Models.UPISDKResponse;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GetProfileDetailsMobileAppData implements MobileAppData {
    @Nullable
    private List<? extends Accounts> accounts;
    @Nullable
    private String status;

    @Nullable
    public final List<Accounts> getAccounts() {
        return (List<Accounts>) this.accounts;
    }

    @Nullable
    public final String getStatus() {
        return this.status;
    }

    public final void setAccounts(@Nullable List<? extends Accounts> accounts) {
        this.accounts = accounts;
    }

    public final void setStatus(@Nullable String status) {
        this.status = status;
    }

    @Override
    @NotNull
    public MobileAppData getParsedMobileAppData(@NotNull UPISDKResponse upisdkResponse) {
        Intrinsics.checkNotNullParameter(upisdkResponse, "upisdkResponse");
        if (!(upisdkResponse.getMobileAppData() == null)) {
            // The status is taken whenever mobile app data exists, with no null check, so a reply
            // without a status clears an earlier one.
            this.status = upisdkResponse.getMobileAppData().getStatus();
            if (upisdkResponse.getMobileAppData().getDetails() != null) {
                // The accounts change only when details exist; then even a null list from details
                // replaces the earlier one.
                this.accounts = upisdkResponse.getMobileAppData().getDetails().getAccounts();
            }
        }
        return this;
    }

    @Override
    @NotNull
    public String toString() {
        // String concatenation prints null for either field that is unset.
        return "GetProfileDetailsMobileAppData(accounts=" + this.accounts + ",status=" + this.status + ")";
    }
}
