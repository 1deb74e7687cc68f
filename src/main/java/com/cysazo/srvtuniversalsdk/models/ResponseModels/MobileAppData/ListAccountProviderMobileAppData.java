/*
 * Takes the provider list from a UPISDKResponse's mobileAppData details and stores the reference
 * as returned. getParsedMobileAppData then hands back this same object as a MobileAppData.
 */
package com.cysazo.srvtuniversalsdk.models.ResponseModels.MobileAppData;

import com.cysazo.upisdk.Models.Providers;
import com.cysazo.upisdk.Models.UPISDKResponse;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ListAccountProviderMobileAppData implements MobileAppData {
  @Nullable
  private List<? extends Providers> providers;

  @Override
  @NotNull
  public MobileAppData getParsedMobileAppData(@NotNull UPISDKResponse upisdkResponse) {
    Intrinsics.checkNotNullParameter(upisdkResponse, "upisdkResponse");
    // Needs both mobileAppData and details; otherwise providers keeps its earlier value, which is
    // null on a new instance. A null list from getProviders still overwrites it.
    if (upisdkResponse.getMobileAppData() != null && upisdkResponse.getMobileAppData().getDetails() != null) {
      this.providers = upisdkResponse.getMobileAppData().getDetails().getProviders();
    }

    return this;
  }

  @Nullable
  public final List<Providers> getProviders() {
    // Presents the wildcard-typed field as List<Providers> by casting.
    return (List<Providers>) this.providers;
  }

  public final void setProviders(@Nullable List<? extends Providers> providers) {
    this.providers = providers;
  }
}
