/*
 * Extracts the result string of a UPISDKResponse's mobileAppData into this holder.
 * getParsedMobileAppData returns the same instance so its getter can be reached after a cast.
 */
package com.cysazo.srvtuniversalsdk.models.ResponseModels.MobileAppData;

import com.cysazo.upisdk.Models.UPISDKResponse;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class PayToVPAMobileAppData implements MobileAppData {
  /**
   * "" by default, so getResult is non-null even without a parsed result.
   */
  @NotNull
  private String result = "";

  @Override
  @NotNull
  public MobileAppData getParsedMobileAppData(@NotNull UPISDKResponse upisdkResponse) {
    Intrinsics.checkNotNullParameter(upisdkResponse, "upisdkResponse");
    // Assigns only when both mobileAppData and its result exist; otherwise the prior value, "" at
    // first, stays.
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
    // Null throws here, preserving the non-null rule.
    Intrinsics.checkNotNullParameter(result, "<set-?>");
    this.result = result;
  }
}
