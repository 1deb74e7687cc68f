/*
 * Sends a PaymentAuthRequest to the authorization service and reports the outcome to the chain. On
 * both success and failure, the request's state listener, if any, is told the state is ACTIVE
 * before the chain is settled, so the listener hears back before later steps run. Success proceeds
 * with true. Failure passes on the first error's code when it is non-empty, and ERR00101
 * otherwise.
 */
package com.valdenix.sdk.processflow.transaction;

import com.evlaza.upiint.schema.PaymentAuthRequest;
import com.evlaza.upiint.schema.State;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

public class PaymentAuthorizationSubflow implements ProcessSubflow {


    @Override
    public void process(Object dataObject, final ProcessChain chain) {
        // Declared final so the anonymous callback can reach the request's listener when the reply
        // arrives.
        final PaymentAuthRequest request = (PaymentAuthRequest) dataObject;
        String txnId = request.getTxnId();
        UppServices.authPayment(request, new ServiceCallback<Void>(Void.class) {

            @Override
            public void onSuccess(Void response) {
                if (request.getiStateListener() != null) {
                    request.getiStateListener().getState(State.ACTIVE);
                }
                chain.proceed(true);


            }

            @Override
            public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errors) {
                if (request.getiStateListener() != null) {
                    request.getiStateListener().getState(State.ACTIVE);
                }
                if (errors != null && errors.size() > 0) {
                    // A null or zero-length code in the first error is treated like no error at
                    // all, giving ERR00101 rather than an empty code.
                    if (errors.get(0).getErrorCode() != null && errors.get(0).getErrorCode().length() > 0) {
                        chain.fail(errors.get(0).getErrorCode(), null);
                    } else {
                        chain.fail(SDKErrorCodes.ERR00101.name(), null);
                    }
                } else {
                    chain.fail(SDKErrorCodes.ERR00101.name(), null);
                }
            }
        });

    }
}
