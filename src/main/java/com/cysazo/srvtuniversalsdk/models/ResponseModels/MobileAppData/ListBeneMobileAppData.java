/*
 * Captures the beneficiary list, which details exposes through getBeneList, from a UPISDKResponse.
 * getParsedMobileAppData returns this same instance. The getter casts the stored List<? extends
 * Beneficiary> to List<Beneficiary> for callers.
 */
package com.cysazo.srvtuniversalsdk.models.ResponseModels.MobileAppData;

import com.cysazo.upisdk.Models.Beneficiary;
import com.cysazo.upisdk.Models.UPISDKResponse;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ListBeneMobileAppData implements MobileAppData {
  @Nullable
  private List<? extends Beneficiary> beneficiaries;

  @Nullable
  public final List<Beneficiary> getBeneficiaries() {
    return (List<Beneficiary>) this.beneficiaries;
  }

  public final void setBeneficiaries(@Nullable List<? extends Beneficiary> beneficiaries) {
    this.beneficiaries = beneficiaries;
  }

  @Override
  @NotNull
  public MobileAppData getParsedMobileAppData(@NotNull UPISDKResponse upisdkResponse) {
    Intrinsics.checkNotNullParameter(upisdkResponse, "upisdkResponse");
    // Without mobileAppData or details, beneficiaries keeps its prior value, which is null on a
    // fresh object. With both present, even a null list from getBeneList is stored.
    if (upisdkResponse.getMobileAppData() != null && upisdkResponse.getMobileAppData().getDetails() != null) {
      this.beneficiaries = upisdkResponse.getMobileAppData().getDetails().getBeneList();
    }

    return this;
  }
}
