/*
 * Takes the QRCodeDetails object from a UPISDKResponse's mobileAppData into this holder and
 * returns the same instance from getParsedMobileAppData. It also carries a result string and
 * prints both fields in toString.
 */
package com.cysazo.srvtuniversalsdk.models.ResponseModels.MobileAppData;

import com.cysazo.upisdk.Models.QRCodeDetails;
import com.cysazo.upisdk.Models.UPISDKResponse;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QRDetailsMobileAppData implements MobileAppData {
  /**
   * getParsedMobileAppData does not write this field, so it stays "" unless setResult changes it.
   */
  @NotNull
  private String result = "";
  @Nullable
  private QRCodeDetails qrdetails;

  @Override
  @NotNull
  public MobileAppData getParsedMobileAppData(@NotNull UPISDKResponse upisdkResponse) {
    Intrinsics.checkNotNullParameter(upisdkResponse, "upisdkResponse");
    // qrdetails is read directly from mobileAppData rather than from details, and it is replaced
    // only when non-null.
    if (upisdkResponse.getMobileAppData() != null && upisdkResponse.getMobileAppData().getQrCodeDetails() != null) {
      this.qrdetails = upisdkResponse.getMobileAppData().getQrCodeDetails();
    }

    return this;
  }

  @Nullable
  public final QRCodeDetails getQrdetails() {
    return this.qrdetails;
  }

  public final void setQrdetails(@Nullable QRCodeDetails qrdetails) {
    this.qrdetails = qrdetails;
  }

  @NotNull
  public final String getResult() {
    return this.result;
  }

  public final void setResult(@NotNull String result) {
    Intrinsics.checkNotNullParameter(result, "<set-?>");
    this.result = result;
  }

  @Override
  @NotNull
  public String toString() {
    // Before any parse this yields QRDetailsMobileAppData(result='', qrdetails=null).
    return "QRDetailsMobileAppData(result='" + this.result + "', qrdetails=" + this.qrdetails + ')';
  }
}
