/*
 * Submits a RaiseDispute and passes the RaiseDispute the service returns to the next step. A null
 * reply fails with ERR00101, and so does a failure with no errors. Otherwise a failure reports the
 * first error's code.
 */
package com.valdenix.sdk.processflow.transaction;

import com.evlaza.upiint.schema.RaiseDispute;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

public class RaiseDisputeSubflow implements ProcessSubflow {

    @Override
    public void process(Object data, final ProcessChain chain) {
        RaiseDispute request = (RaiseDispute) data;
        UppServices.raiseDispute(request, new ServiceCallback<RaiseDispute>(RaiseDispute.class) {

            @Override
            public void onSuccess(RaiseDispute response) {
                // A successful call with no body is treated as a failure, so later steps only ever
                // receive a non-null dispute.
                if (response != null) {
                    chain.proceed(response);

                } else {
                    chain.fail(SDKErrorCodes.ERR00101.name(), null);
                }
            }

            @Override
            public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errors) {
                if (errors != null && errors.size() > 0) {
                    chain.fail(errors.get(0).getErrorCode(),null);
                } else {
                    // This is the same code used for a null success reply, so the two cases share
                    // one code.
                    chain.fail(SDKErrorCodes.ERR00101.name(), null);
                }
            }
        });
    }
}
