/*
 * Reads just the result string from a UPISDKResponse's mobileAppData and keeps it in this holder.
 * getParsedMobileAppData returns the same object for the caller to cast back.
 */
package com.cysazo.srvtuniversalsdk.models.ResponseModels.MobileAppData;

import com.cysazo.upisdk.Models.UPISDKResponse;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ManagePendingMandateMobileAppData implements MobileAppData {
  /**
   * Empty by default so the non-null getter has a value before or without a parsed result.
   */
  @NotNull
  private String result = "";

  @Override
  @NotNull
  public MobileAppData getParsedMobileAppData(@NotNull UPISDKResponse upisdkResponse) {
    Intrinsics.checkNotNullParameter(upisdkResponse, "upisdkResponse");
    // Updates only when mobileAppData and its result are both present; otherwise the existing
    // value, initially "", is left.
    if (upisdkResponse.getMobileAppData() != null && upisdkResponse.getMobileAppData().getResult() != null) {
      String result = upisdkResponse.getMobileAppData().getResult();
      Intrinsics.checkNotNullExpressionValue(result, "upisdkResponse.mobileAppData.result");
      this.result = result;
    }

    return this;
  }

  @NotNull
  public final String getResult() {
    return this.result;
  }

  public final void setResult(@NotNull String result) {
    // Null input throws here, preserving the non-null rule for result.
    Intrinsics.checkNotNullParameter(result, "<set-?>");
    this.result = result;
  }
}
