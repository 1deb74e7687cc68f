/*
 * Holds the account list taken from the details of a UPI SDK response's mobile app data.
 * getParsedMobileAppData fills it in place and returns this object, and the list stays null until
 * a response with details is parsed or the setter is called.
 */
package com.cysazo.srvtuniversalsdk.models.ResponseModels.MobileAppData;

import com.cysazo.upisdk.Models.Accounts;
import com.cysazo.upisdk.Models.UPISDKResponse;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CustomerAccountsMobileData implements MobileAppData {
    @Nullable
    private List<? extends Accounts> accounts;

    @Nullable
    public final List<Accounts> getAccounts() {
        // The cast only changes the static type; the same list reference comes back, and it may be
        // null.
        return (List<Accounts>) this.accounts;
    }

    public final void setAccounts(@Nullable List<? extends Accounts> accounts) {
        this.accounts = accounts;
    }

    @Override
    @NotNull
    public MobileAppData getParsedMobileAppData(@NotNull UPISDKResponse upisdkResponse) {
        Intrinsics.checkNotNullParameter(upisdkResponse, "upisdkResponse");
        if (!(upisdkResponse.getMobileAppData() == null) && !(upisdkResponse.getMobileAppData().getDetails() == null)) {
            // Once details exist, the field is overwritten even when getAccounts returns null.
            this.accounts = upisdkResponse.getMobileAppData().getDetails().getAccounts();
        }
        return this;
    }
}
