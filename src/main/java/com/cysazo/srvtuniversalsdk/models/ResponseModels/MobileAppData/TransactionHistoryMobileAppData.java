/*
 * Holds the transaction history list from a UPISDKResponse. getParsedMobileAppData stores the list
 * from mobileAppData.details and returns this instance; unlike the string-based models, this field
 * has no default and may be null.
 */
package com.cysazo.srvtuniversalsdk.models.ResponseModels.MobileAppData;

import com.cysazo.upisdk.Models.TrnHistory;
import com.cysazo.upisdk.Models.UPISDKResponse;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TransactionHistoryMobileAppData implements MobileAppData {
    @Nullable
    private List<? extends TrnHistory> transactionhistory;

    @Override
    @NotNull
    public MobileAppData getParsedMobileAppData(@NotNull UPISDKResponse upisdkResponse) {
        Intrinsics.checkNotNullParameter(upisdkResponse, "upisdkResponse");
        if (upisdkResponse.getMobileAppData() != null) {
            if (upisdkResponse.getMobileAppData().getDetails() != null) {
                // The returned list is assigned directly, and a null from the response is stored
                // as is.
                this.transactionhistory = upisdkResponse.getMobileAppData().getDetails().getTransactionHistory();
            }
        }
        return this;
    }

    @Nullable
    public final List<TrnHistory> getTransactionhistory() {
        return (List<TrnHistory>) this.transactionhistory;
    }

    public final void setTransactionhistory(@Nullable List<? extends TrnHistory> transactionhistory) {
        this.transactionhistory = transactionhistory;
    }

    @Override
    @NotNull
    public String toString() {
        // Prints the list under the label result, using the list's own toString, or null when it
        // was never set.
        return "TransactionHistoryMobileAppData(result='" + this.transactionhistory + "')";
    }
}
