package com.cysazo.srvtuniversalsdk.listners;

import com.cysazo.srvtuniversalsdk.managers.UpiSDKManager;
import com.cysazo.srvtuniversalsdk.models.ResponseModels.UniversalSDKResponse;

import unnamed.NotNull;
import unnamed.Nullable;

public interface onSDKInitialiseListner {

    /**
     * manager is null whenever initialisation failed; response carries the error code.
     */
    void onSDKInit(@Nullable UpiSDKManager manager, @NotNull UniversalSDKResponse response);

}
