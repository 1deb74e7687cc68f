/*
 * Collects the pending transaction list from a UPISDKResponse's mobileAppData details into this
 * holder. getParsedMobileAppData returns the same instance. The getter casts the stored List<?
 * extends PendingTransaction> to List<PendingTransaction>.
 */
package com.cysazo.srvtuniversalsdk.models.ResponseModels.MobileAppData;

import com.cysazo.upisdk.Models.PendingTransaction;
import com.cysazo.upisdk.Models.UPISDKResponse;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PendingRequestsMobileAppData implements MobileAppData {
  /**
   * Null until a parse finds a non-null pending list, or until the setter assigns one.
   */
  @Nullable
  private List<? extends PendingTransaction> penndingRequests;

  @Override
  @NotNull
  public MobileAppData getParsedMobileAppData(@NotNull UPISDKResponse upisdkResponse) {
    Intrinsics.checkNotNullParameter(upisdkResponse, "upisdkResponse");
    // mobileAppData, details and the pending list must all be non-null. Unlike the account,
    // provider and beneficiary holders, this means a missing list never overwrites one already
    // stored.
    if (upisdkResponse.getMobileAppData() != null && upisdkResponse.getMobileAppData().getDetails() != null && upisdkResponse.getMobileAppData().getDetails().getPending() != null) {
      this.penndingRequests = upisdkResponse.getMobileAppData().getDetails().getPending();
    }

    return this;
  }

  @Nullable
  public final List<PendingTransaction> getPenndingRequests() {
    return (List<PendingTransaction>) this.penndingRequests;
  }

  public final void setPenndingRequests(@Nullable List<? extends PendingTransaction> penndingRequests) {
    this.penndingRequests = penndingRequests;
  }
}
