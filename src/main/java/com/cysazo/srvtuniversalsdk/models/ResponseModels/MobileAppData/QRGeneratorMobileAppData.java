/*
 * Stores the top-level response string of a UPISDKResponse, not anything under mobileAppData, in
 * the details field. getParsedMobileAppData returns this same instance, and toString prints the
 * stored string.
 */
package com.cysazo.srvtuniversalsdk.models.ResponseModels.MobileAppData;

import com.cysazo.upisdk.Models.UPISDKResponse;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class QRGeneratorMobileAppData implements MobileAppData {
  /**
   * Starts as "" so getDetails is non-null before a response is parsed.
   */
  @NotNull
  private String details = "";

  @NotNull
  public final String getDetails() {
    return this.details;
  }

  public final void setDetails(@NotNull String details) {
    Intrinsics.checkNotNullParameter(details, "<set-?>");
    this.details = details;
  }

  @Override
  @NotNull
  public MobileAppData getParsedMobileAppData(@NotNull UPISDKResponse upisdkResponse) {
    Intrinsics.checkNotNullParameter(upisdkResponse, "upisdkResponse");
    // Copied only when non-null; otherwise details keeps its earlier value, "" on a fresh object.
    if (upisdkResponse.getResponse() != null) {
      String response = upisdkResponse.getResponse();
      Intrinsics.checkNotNullExpressionValue(response, "upisdkResponse.response");
      this.details = response;
    }

    return this;
  }

  @Override
  @NotNull
  public String toString() {
    // Prints details under the key result, for example QrGeneratorMobileAppData(result='') before
    // any parse.
    return "QrGeneratorMobileAppData(result='" + this.details + "')";
  }
}
