/*
 * Reads a balance-check reply from a UPI SDK response and splits its result text into a status and
 * a balance amount. getParsedMobileAppData stores the result first, then hands it to splitBalance,
 * which writes status and balance. All three fields start as "" and stay non-null because each
 * setter rejects null.
 */
package com.cysazo.srvtuniversalsdk.models.ResponseModels.MobileAppData;

import com.cysazo.upisdk.Models.UPISDKResponse;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import kotlin.text.StringsKt;

public final class CheckBalanceMobileAppData implements MobileAppData {
    @NotNull
    private String balance = "";
    @NotNull
    private String result = "";
    @NotNull
    private String status = "";

    @NotNull
    public final String getBalance() {
        return this.balance;
    }

    @NotNull
    public final String getResult() {
        return this.result;
    }

    @NotNull
    public final String getStatus() {
        return this.status;
    }

    public final void setBalance(@NotNull String balance) {
        Intrinsics.checkNotNullParameter(balance, "<set-?>");
        this.balance = balance;
    }

    public final void setResult(@NotNull String result) {
        Intrinsics.checkNotNullParameter(result, "<set-?>");
        this.result = result;
    }

    public final void setStatus(@NotNull String status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    // The first comma-separated part is the status; the amount follows '=' in the second part.
    public final void splitBalance(@NotNull String result) {
        // Limit 0 means no limit on the number of parts. For "SUCCESS,Balance=100.00" the parts
        // are "SUCCESS" and "Balance=100.00", so status becomes "SUCCESS"; any parts after the
        // second are ignored.
        List<String> split = StringsKt.split(result, new String[]{","}, false, 0);
        if (split.size() > 0) {
            this.status = split.get(0);
        }
        if (split.size() > 1) {
            String balancePart = split.get(1);
            // Balance changes only when contains passes on the second part. Otherwise it keeps its
            // earlier value, "" on a fresh object.
            if (StringsKt.contains(balancePart, "Balance", true)) {
                // The contains check ignores case. For "Balance=100.00", indexOf gives 7, so the
                // substring starts at 8 and balance becomes "100.00". With no '=' indexOf gives
                // -1, the start becomes 0, and the whole part is kept as the balance.
                String substring = balancePart.substring(StringsKt.indexOf(balancePart, '=', 0, false) + 1);
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                this.balance = substring;
            }
        }
    }

    @Override
    @NotNull
    public MobileAppData getParsedMobileAppData(@NotNull UPISDKResponse upisdkResponse) {
        Intrinsics.checkNotNullParameter(upisdkResponse, "upisdkResponse");
        if (upisdkResponse.getMobileAppData() != null) {
            if (upisdkResponse.getMobileAppData().getResult() != null
                    && upisdkResponse.getMobileAppData().getResult() != null) {
                String result = upisdkResponse.getMobileAppData().getResult();
                Intrinsics.checkNotNullExpressionValue(result, "upisdkResponse.mobileAppData.result");
                this.result = result;
            }
            // Splitting uses the stored result rather than the response, so when the response has
            // no result the earlier value is split again. A fresh object splits "", which gives
            // one empty part, so status becomes "".
            String result = this.result;
            if (result != null) {
                splitBalance(result);
            }
        }
        return this;
    }
}
