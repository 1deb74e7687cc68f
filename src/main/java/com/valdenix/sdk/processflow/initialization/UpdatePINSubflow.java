/*
 * Sends the UpdatePassword it receives to UppServices.updatePasswordPreSetup and passes the
 * server's string reply to the next step. A failure ends the chain with the first server error
 * code, or with ERR00000 when the list is null or empty.
 */
package com.valdenix.sdk.processflow.initialization;

import com.valdenix.sdk.domain.UpdatePassword;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

/**
 * Sets the new login PIN after a reset.
 */
public class UpdatePINSubflow implements ProcessSubflow {

    @Override
    public void process(Object input, final ProcessChain chain) {
        // Input must be an UpdatePassword; this subflow adds nothing to it.
        UpdatePassword request = (UpdatePassword) input;
        UppServices.updatePasswordPreSetup(request, new ServiceCallback<String>(String.class) {
            @Override
            public void onSuccess(String response) {
                chain.proceed(response);
            }

            @Override
            public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errors) {
                if (errors != null && errors.size() > 0) {
                    chain.fail(errors.get(0).getErrorCode(), null);
                } else {
                    chain.fail(SDKErrorCodes.ERR00000.name(), null);
                }
            }
        });
    }
}
