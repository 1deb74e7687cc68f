package com.valdenix.sdk.processflow.bankAccount;

import android.os.Handler;
import android.os.Looper;

import com.evlaza.upiint.schema.Cred;
import com.evlaza.upiint.schema.SetCredential;
import com.evlaza.upiint.schema.State;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

/**
 * Captures the current and the new MPIN through the common library, as the twin
 * RegMobCredentialCaptureAuthSubflow does for registration.
 */
public class ChangeMpinCredentialCaptureAuthSubflow implements ProcessSubflow {

    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void process(final Object object, final ProcessChain chain) {
        final SetCredential setCredential = (SetCredential) object;
        if (setCredential.getiStateListener() != null) {
            setCredential.getiStateListener().getState(State.IDLE);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                UpiSDKContext.getInstance().getCommonLibrary().captureCredentials(setCredential, new ServiceCallback<Cred[]>(Cred[].class) {
                    @Override
                    public void onSuccess(Cred[] credentials) {
                        for (Cred cred : credentials) {
                            setCredential.getPayer().getCreds().add(cred);
                        }
                        chain.proceed(setCredential);
                    }

                    @Override
                    public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errors) {
                        if (setCredential.getiStateListener() != null) {
                            setCredential.getiStateListener().getState(State.ACTIVE);
                        }
                        chain.fail(errors != null && !errors.isEmpty() ? errors.get(0).getErrorCode() : SDKErrorCodes.ERR00000.name(), null);
                    }
                });
            }
        });
    }
}
