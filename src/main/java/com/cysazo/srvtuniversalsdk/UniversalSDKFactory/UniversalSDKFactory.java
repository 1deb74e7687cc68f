/*
 * Creates or reuses one UpiSDKManager and reports it through an onSDKInitialiseListner. The
 * Companion's initializeUpiSDK keeps the manager cached in the static field upiSDKManager. When
 * that field is empty or the request asks for a forced start, it builds or fetches the shared
 * UpiSDKManager.instance under a lock, caches it, and runs initSDK with an UpiInitCallback that
 * reports the outcome later. When a manager is already cached and no forced start is asked, the
 * listener hears of success at once.
 */
package com.cysazo.srvtuniversalsdk.UniversalSDKFactory;

import android.content.Context;

import androidx.annotation.Keep;

import com.cysazo.srvtuniversalsdk.listners.onSDKInitialiseListner;
import com.cysazo.srvtuniversalsdk.managers.UpiSDKManager;
import com.cysazo.srvtuniversalsdk.models.ResponseModels.UniversalSDKResponse;
import com.cysazo.srvtuniversalsdk.models.constants.UniversalSdkError;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.UpiRequest;

public final class UniversalSDKFactory {

    @NotNull
    private final String tag = "UniversalSDKFactory";
    @Nullable
    static UpiSDKManager upiSDKManager;
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    private static final String TAG = "UniversalSDKFactory";

    @NotNull
    public final String getTAG() {
        return tag;
    }

    @Keep
    public static final class Companion {

        private Companion() {
        }

        public final void initializeUpiSDK(@NotNull UpiRequest sdkParameters,
                                           @NotNull onSDKInitialiseListner sdkInitialiseListner,
                                           @NotNull Context context) {
            Intrinsics.checkNotNullParameter(sdkParameters, "sdkParameters");
            Intrinsics.checkNotNullParameter(sdkInitialiseListner, "sdkInitialiseListner");
            Intrinsics.checkNotNullParameter(context, "context");
            Objects.toString(sdkParameters);
            sdkParameters.isForceInit();
            if (sdkParameters.isForceInit()) {
                // Dropping the cache makes the branch below run, and the forced flag is checked
                // again inside the lock so a new instance replaces any existing one.
                UniversalSDKFactory.upiSDKManager = null;
            }
            if (UniversalSDKFactory.upiSDKManager == null) {
                UpiSDKManager manager;
                UpiSDKManager.ContextHolder companion = UpiSDKManager.Companion;
                // a new manager instance is created when none exists or a fresh start is requested
                synchronized (companion) {
                    if (UpiSDKManager.instance == null || sdkParameters.isForceInit()) {
                        UpiSDKManager.instance = new UpiSDKManager(context, sdkParameters, null);
                        UpiSDKManager.context = context;
                        String pubKey = sdkParameters.getPubKey();
                        // A null key throws here, after the new instance and context have already
                        // been stored.
                        Intrinsics.checkNotNull(pubKey);
                        UpiSDKManager.pubKey = pubKey;
                    }
                    manager = UpiSDKManager.instance;
                }
                UniversalSDKFactory.upiSDKManager = manager;
                UpiSDKManager upiSDKManager = UniversalSDKFactory.upiSDKManager;
                Intrinsics.checkNotNull(upiSDKManager);
                // The listener is not called here; UpiInitCallback calls it once initSDK finishes.
                upiSDKManager.initSDK(new UpiInitCallback(sdkInitialiseListner));
            } else {
                UpiSDKManager upiSDKManager = UniversalSDKFactory.upiSDKManager;
                Intrinsics.checkNotNull(upiSDKManager);
                sdkInitialiseListner.onSDKInit(upiSDKManager,
                        new UniversalSDKResponse(UniversalSdkError.Companion.getSUCCESS()));
            }
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
