/*
 * Receives the initialization outcome; callers here pass a manager with a success response, or
 * null with an error response.
 */
package com.cysazo.srvtuniversalsdk.listners;

import com.cysazo.srvtuniversalsdk.managers.UpiSDKManager;
import com.cysazo.srvtuniversalsdk.models.ResponseModels.UniversalSDKResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface onSDKInitialiseListner {

    void onSDKInit(@Nullable UpiSDKManager manager, @NotNull UniversalSDKResponse response);

}
