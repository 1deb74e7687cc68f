/*
 * Captures credentials for a mobile registration request through the common library and appends
 * them to the request before passing that same request on. The state listener is set to IDLE
 * before capture and back to ACTIVE on failure. The library call is posted to the main looper, so
 * capture starts on the main thread whichever thread calls process. A failure ends the chain with
 * the first error's code, or with ERR00000 when no errors are given.
 */
package com.valdenix.sdk.processflow.bankAccount;

import android.os.Handler;
import android.os.Looper;

import com.evlaza.upiint.schema.Cred;
import com.evlaza.upiint.schema.ReqRegMobile;
import com.evlaza.upiint.schema.State;
import com.valdenix.sdk.controller.MobileBankingController;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

/**
 * Mobile Credential Sub flow.
 */

public class RegMobCredentialCaptureAuthSubflow implements ProcessSubflow{

    /**
     * Bound to the main looper in the constructor, so the subflow can be built on any thread.
     */
    public Handler mainHandler;
    public RegMobCredentialCaptureAuthSubflow(){
        mainHandler = new Handler(Looper.getMainLooper());
    }
    @Override
    public void process(final Object object, final ProcessChain chain) {
        final ReqRegMobile mobile = (ReqRegMobile) object;
        if (mobile.getiStateListener() != null) {
            mobile.getiStateListener().getState(State.IDLE);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                UpiSDKContext.getInstance().getCommonLibrary().requestCredentials(mobile, new ServiceCallback<Cred[]>(Cred[].class) {

                    @Override
                    public void onSuccess(Cred[] credentials) {
                        for (int i = 0; i < credentials.length; i++) {
                            // While the static aadhaarEnabled flag is set, every returned
                            // credential is retyped as "AADHAAR" with subtype "OTP", whatever type
                            // the library gave it.
                            if (MobileBankingController.aadhaarEnabled) {
                                credentials[i].setType("AADHAAR");
                                credentials[i].setSubtype("OTP");
                            }
                            // Credentials are appended, so any already in the request's list stay
                            // ahead of the new ones.
                            mobile.getCreds().add(credentials[i]);
                        }
                        // The original request goes on, now holding the captured credentials,
                        // rather than the credential array.
                        chain.proceed(object);
                    }

                    @Override
                    public void onFailure(WebServiceStatus statusCode, List<com.evlaza.upiint.schema.Error> errorList) {
                        // ACTIVE is restored before failing, undoing the IDLE state set before
                        // capture.
                        if (mobile.getiStateListener() != null) {
                            mobile.getiStateListener().getState(State.ACTIVE);
                        }
                        if (errorList != null && errorList.size() > 0) {
                            chain.fail(errorList.get(0).getErrorCode(), null);
                        } else {
                            chain.fail(SDKErrorCodes.ERR00000.name(), null);
                        }
                    }
                });
            }
        });


    }
}
