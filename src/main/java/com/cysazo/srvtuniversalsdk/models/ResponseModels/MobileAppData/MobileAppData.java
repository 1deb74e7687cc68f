/*
 * Contract for holders that fill themselves from a UPISDKResponse and return a non-null
 * MobileAppData.
 */
package com.cysazo.srvtuniversalsdk.models.ResponseModels.MobileAppData;

import com.cysazo.upisdk.Models.UPISDKResponse;

import org.jetbrains.annotations.NotNull;

public interface MobileAppData {
   @NotNull
   MobileAppData getParsedMobileAppData(@NotNull UPISDKResponse upisdkResponse);
}
