package com.valdenix.sdk.processflow.bankAccount;

import android.os.Handler;

import com.evlaza.upiint.schema.ResponseSetCre;
import com.evlaza.upiint.schema.SetCredential;
import com.evlaza.upiint.schema.State;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

/**
 * Sends the set-credential request and, while the switch answers with a waiting time, asks again
 * every 3 s (at most five times) until the final answer. A step that receives the final answer
 * passes it on.
 */
public class ChangeMpinSubflow implements ProcessSubflow {

    public static final int MAX_ATTEMPTS = 5;
    public int attemptCount = 0;

    @Override
    public void process(Object input, final ProcessChain chain) {
        if (input instanceof ResponseSetCre) {
            chain.proceed(input);
            return;
        }
        send((SetCredential) input, chain);
    }

    public final void send(final SetCredential request, final ProcessChain chain) {
        attemptCount++;
        UppServices.setCredential(request, new ServiceCallback<ResponseSetCre>(ResponseSetCre.class) {
            @Override
            public void onSuccess(final ResponseSetCre response) {
                if (response != null && response.getWaitingTime() != null && response.getWaitingTime().longValue() != 0) {
                    if (attemptCount >= MAX_ATTEMPTS) {
                        chain.fail(SDKErrorCodes.ERR00097.name(), null);
                        return;
                    }
                    request.setTxnId(response.getTxnId());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            send(request, chain);
                        }
                    }, 3000L);
                } else if (response != null) {
                    if (request.getiStateListener() != null) {
                        request.getiStateListener().getState(State.ACTIVE);
                    }
                    chain.proceed(response);
                } else {
                    chain.fail(SDKErrorCodes.ERR00097.name(), null);
                }
            }

            @Override
            public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errors) {
                if (request.getiStateListener() != null) {
                    request.getiStateListener().getState(State.ACTIVE);
                }
                if (errors != null && !errors.isEmpty() && errors.get(0).getUpiErrorCode() != null) {
                    chain.fail(SDKErrorCodes.ERR00096.name(), "ERR000" + errors.get(0).getUpiErrorCode());
                } else {
                    chain.fail(errors != null && !errors.isEmpty() ? errors.get(0).getErrorCode() : SDKErrorCodes.ERR00097.name(), null);
                }
            }
        });
    }
}
