package com.cysazo.srvtuniversalsdk.models.ResponseModels.MobileAppData;

import com.cysazo.upisdk.Models.UPISDKResponse;

import java.util.List;

import unnamed.KotlinChecks;
import unnamed.NotNull;
import unnamed.StringsKt;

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
        KotlinChecks.checkNotNullParameter(balance, "<set-?>");
        this.balance = balance;
    }

    public final void setResult(@NotNull String result) {
        KotlinChecks.checkNotNullParameter(result, "<set-?>");
        this.result = result;
    }

    public final void setStatus(@NotNull String status) {
        KotlinChecks.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    // The first comma-separated part is the status; the amount follows '=' in the second part.
    public final void splitBalance(@NotNull String result) {
        // Splits on every comma. An empty result still gives one empty part, so status becomes "".
        List<String> split = StringsKt.split$default(result, new String[]{","}, false, 0, 6, null);
        if (split.size() > 0) {
            this.status = split.get(0);
        }
        if (split.size() > 1) {
            String balancePart = split.get(1);
            // Balance changes only when T2 passes on the second part. Otherwise it keeps its
            // earlier value, "" on a fresh object.
            if (StringsKt.T2(balancePart, "Balance", true)) {
                // With no '=' in the part, indexOf gives -1 and the whole part becomes the
                // balance. An accepted "Balance=250.75" gives "250.75".
                String substring = balancePart.substring(StringsKt.indexOf$default(balancePart, '=', 0, false, 6, null) + 1);
                KotlinChecks.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                this.balance = substring;
            }
        }
    }

    @Override
    @NotNull
    public MobileAppData getParsedMobileAppData(@NotNull UPISDKResponse upisdkResponse) {
        KotlinChecks.checkNotNullParameter(upisdkResponse, "upisdkResponse");
        if (upisdkResponse.getMobileAppData() != null) {
            if (upisdkResponse.getMobileAppData().getResult() != null
                    && upisdkResponse.getMobileAppData().getResult() != null) {
                String result = upisdkResponse.getMobileAppData().getResult();
                KotlinChecks.checkNotNullExpressionValue(result, "upisdkResponse.mobileAppData.result");
                this.result = result;
            }
            // Splitting runs on the stored result even when the response had none, so status and
            // balance are derived again from the earlier result.
            String result = this.result;
            if (result != null) {
                splitBalance(result);
            }
        }
        return this;
    }
}
