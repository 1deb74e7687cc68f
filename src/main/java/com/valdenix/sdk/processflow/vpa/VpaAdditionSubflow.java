/*
 * Adds a payment address through UppServices.addVPA and reports the outcome to the chain. On
 * failure the first server error code is passed on unchanged, or ERR00005 when the error list is
 * null or empty. On success the service's string payload is ignored and a fixed confirmation
 * message goes to chain.onComplete.
 */
package com.valdenix.sdk.processflow.vpa;

import com.evlaza.upiint.schema.Vpa;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

public class VpaAdditionSubflow implements ProcessSubflow{

    @Override
    public void process(Object vpaToAdd, final ProcessChain chain) {
        UppServices.addVPA((Vpa) vpaToAdd, new ServiceCallback<String>(String.class) {
            @Override
            public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> error) {
                if (error != null && error.size() > 0) {
                    chain.onError(error.get(0).getErrorCode(), null);
                } else {
                    chain.onError(SDKErrorCodes.ERR00005.name(), null);
                }
            }

            @Override
            public void onSuccess(String data) {
                chain.onComplete("VPA added successfully");
            }
        });
    }
}
