/*
 * Holds the account list read from a UPISDKResponse's mobileAppData details.
 * getParsedMobileAppData fills it and returns this same instance. The getter exposes the stored
 * List<? extends Accounts> as List<Accounts> through a cast.
 */
package com.cysazo.srvtuniversalsdk.models.ResponseModels.MobileAppData;

import com.cysazo.upisdk.Models.Accounts;
import com.cysazo.upisdk.Models.UPISDKResponse;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ListAccountsMobileAppData implements MobileAppData {
  @Nullable
  private List<? extends Accounts> accounts;

  @Nullable
  public final List<Accounts> getAccounts() {
    return (List<Accounts>) this.accounts;
  }

  public final void setAccounts(@Nullable List<? extends Accounts> accounts) {
    this.accounts = accounts;
  }

  @Override
  @NotNull
  public MobileAppData getParsedMobileAppData(@NotNull UPISDKResponse upisdkResponse) {
    Intrinsics.checkNotNullParameter(upisdkResponse, "upisdkResponse");
    // Assigns only when mobileAppData and details both exist. A details object whose account list
    // is null still replaces the stored list with null.
    if (upisdkResponse.getMobileAppData() != null && upisdkResponse.getMobileAppData().getDetails() != null) {
      this.accounts = upisdkResponse.getMobileAppData().getDetails().getAccounts();
    }

    return this;
  }
}
