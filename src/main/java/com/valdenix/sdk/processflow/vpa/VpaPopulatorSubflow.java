/*
 * Fetches payment addresses through UppServices.fetchVPA using the given ListParm and reports the
 * outcome to the chain. On failure the first server error code is passed on unchanged, or ERR00000
 * when the error list is null or empty. On success the Vpa array goes to chain.onComplete as
 * received, with no check for null or empty.
 */
package com.valdenix.sdk.processflow.vpa;

import com.evlaza.upiint.schema.ListParm;
import com.evlaza.upiint.schema.Vpa;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

public class VpaPopulatorSubflow implements ProcessSubflow {
    @Override
    public void process(Object listParam, final ProcessChain chain) {
        UppServices.fetchVPA((ListParm) listParam, new ServiceCallback<Vpa[]>(Vpa[].class) {
            @Override
            public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> error) {
                if (error != null && error.size() > 0) {
                    chain.onError(error.get(0).getErrorCode(), null);
                } else {
                    chain.onError(SDKErrorCodes.ERR00000.name(), null);
                }
            }

            @Override
            public void onSuccess(Vpa[] data) {
                chain.onComplete(data);
            }
        });
    }
}
