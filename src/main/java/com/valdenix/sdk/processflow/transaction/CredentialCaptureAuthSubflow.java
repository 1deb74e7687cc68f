/*
 * Collects payment authorization credentials from the user when the request's auth status is
 * ACCEPTED, and otherwise passes the request through untouched. The capture call is posted to the
 * main thread's Handler. Its results are added to the request's credential list before the chain
 * proceeds. A state listener on the request, if present, is set to IDLE before capture and set
 * back to ACTIVE only when capture fails.
 */
package com.valdenix.sdk.processflow.transaction;

import android.os.Handler;
import android.os.Looper;

import com.evlaza.upiint.schema.AuthStatusType;
import com.evlaza.upiint.schema.Cred;
import com.evlaza.upiint.schema.PaymentAuthRequest;
import com.evlaza.upiint.schema.State;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

/**
 * Capture credentials
 */
public class CredentialCaptureAuthSubflow implements ProcessSubflow {
    /**
     * Bound to the main Looper, so the posted capture runs on the UI thread whichever thread
     * called process.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void process(final Object object, final ProcessChain chain) {
        final PaymentAuthRequest request = (PaymentAuthRequest) object;
        if (request.getiStateListener() != null) {
            request.getiStateListener().getState(State.IDLE);
        }
        if (request.getAuthStatus() == AuthStatusType.ACCEPTED) {
            // process returns right after posting; the chain continues later from the capture
            // callback, not from this method.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    UpiSDKContext
                            .getInstance()
                            .getCommonLibrary()
                            .captureAuthCredentials(request, new ServiceCallback<Cred[]>(Cred[].class) {
                                @Override
                                public void onFailure(WebServiceStatus webServiceStatus,
                                        List<com.evlaza.upiint.schema.Error> errors) {
                                    if (request.getiStateListener() != null) {
                                        request.getiStateListener().getState(State.ACTIVE);
                                    }
                                    if (errors != null && errors.size() > 0) {
                                        chain.reportError(errors.get(0).getErrorCode(), null);
                                    } else {
                                        chain.reportError(SDKErrorCodes.ERR00000.name(), null);
                                    }
                                }

                                @Override
                                public void onSuccess(Cred[] result) {
                                    // Each captured Cred is appended to the credentials already on
                                    // the request, so earlier entries are kept.
                                    for (int i = 0; i < result.length; i++) {
                                        request.getCreds().add(result[i]);
                                    }
                                    // The UMN is cleared before the request moves on.
                                    request.setUmn(null);
                                    chain.proceed(request);
                                }
                            });
                }
            });

        } else {
            chain.proceed(object);
        }

    }
}
