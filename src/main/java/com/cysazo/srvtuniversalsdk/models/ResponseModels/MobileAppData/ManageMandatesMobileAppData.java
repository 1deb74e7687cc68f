/*
 * Fills a result string and an optional Mandate from a UPISDKResponse's mobileAppData, testing
 * each source separately so either one can be updated alone. After both checks,
 * getParsedMobileAppData returns this instance as a MobileAppData. The getters and setters also
 * let callers overwrite either field directly.
 */
package com.cysazo.srvtuniversalsdk.models.ResponseModels.MobileAppData;

import com.cysazo.upisdk.Models.Mandate;
import com.cysazo.upisdk.Models.UPISDKResponse;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ManageMandatesMobileAppData implements MobileAppData {
  /**
   * Defaults to "" so getResult never yields null, even when the response has no result.
   */
  @NotNull
  private String result = "";
  @Nullable
  private Mandate mandate;

  @Override
  @NotNull
  public MobileAppData getParsedMobileAppData(@NotNull UPISDKResponse upisdkResponse) {
    Intrinsics.checkNotNullParameter(upisdkResponse, "upisdkResponse");
    // A missing mobileAppData skips both updates: a new instance stays at result "" and mandate
    // null.
    if (upisdkResponse.getMobileAppData() != null) {
      if (upisdkResponse.getMobileAppData().getResult() != null) {
        String result = upisdkResponse.getMobileAppData().getResult();
        Intrinsics.checkNotNullExpressionValue(result, "upisdkResponse.mobileAppData.result");
        this.result = result;
      }

      // The mandate is only read when details exists, and it is stored only when it is non-null,
      // so an earlier mandate is never cleared by a response lacking one.
      if (upisdkResponse.getMobileAppData().getDetails() != null
          && upisdkResponse.getMobileAppData().getDetails().getMandate() != null) {
        this.mandate = upisdkResponse.getMobileAppData().getDetails().getMandate();
      }
    }

    return this;
  }

  @NotNull
  public final String getResult() {
    return this.result;
  }

  public final void setResult(@NotNull String result) {
    Intrinsics.checkNotNullParameter(result, "<set-?>");
    this.result = result;
  }

  @Nullable
  public final Mandate getMandate() {
    return this.mandate;
  }

  public final void setMandate(@Nullable Mandate mandate) {
    this.mandate = mandate;
  }
}
