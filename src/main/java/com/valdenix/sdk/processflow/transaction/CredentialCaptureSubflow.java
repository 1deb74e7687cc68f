/*
 * Captures payment credentials for a PaymentRequest and attaches them to the payer before the
 * chain continues. The capture call runs on the main thread through a Handler, so process returns
 * at once and the chain resumes from the callback. Unlike the auth variant, this step captures for
 * every request, and after setting the listener to IDLE it never changes that state here.
 */
package com.valdenix.sdk.processflow.transaction;

import android.os.Handler;
import android.os.Looper;

import com.evlaza.upiint.schema.Cred;
import com.evlaza.upiint.schema.PaymentRequest;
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
public class CredentialCaptureSubflow implements ProcessSubflow {
    /**
     * Tied to the main Looper so the capture call is made on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void process(final Object object, final ProcessChain chain) {
        final PaymentRequest request = (PaymentRequest) object;
        if (request.getiStateListener() != null) {
            request.getiStateListener().getState(State.IDLE);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                UpiSDKContext.getInstance().getCommonLibrary()
                        .captureCredentials(request, new ServiceCallback<Cred[]>(Cred[].class) {
                            @Override
                            public void onFailure(WebServiceStatus webServiceStatus,
                                    List<com.evlaza.upiint.schema.Error> errors) {
                                // Error code is the first one sent by the service, or ERR00000
                                // when none came back.
                                if (errors != null && errors.size() > 0) {
                                    chain.reportError(errors.get(0).getErrorCode(), null);
                                } else {
                                    chain.reportError(SDKErrorCodes.ERR00000.name(), null);
                                }
                            }

                            @Override
                            public void onSuccess(Cred[] result) {
                                for (int i = 0; i < result.length; i++) {
                                    // Creds go onto the payer, appended after any the payer
                                    // already had.
                                    request.getPayer().getCreds().add(result[i]);
                                }
                                chain.proceed(request);
                            }
                        });
            }
        });

    }
}
