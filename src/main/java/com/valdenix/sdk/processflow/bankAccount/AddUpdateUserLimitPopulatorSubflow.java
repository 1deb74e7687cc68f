/*
 * Sends an already converted AddUpdateUserLimit request to the service asynchronously and
 * continues the chain from the callback. Success proceeds with a fixed confirmation string and
 * failure reports an error code. The input is cast directly, so a converter subflow must run
 * before this one.
 */
package com.valdenix.sdk.processflow.bankAccount;

import com.evlaza.upiint.schema.AddUpdateUserLimit;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

public class AddUpdateUserLimitPopulatorSubflow implements ProcessSubflow{
    @Override
    public void process(Object inputRequest, final ProcessChain chain) {
        UppServices.addOrUpdateUserLimit((AddUpdateUserLimit) inputRequest, new ServiceCallback<String>(String.class) {
            @Override
            public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errorMessages) {
                // Only the first returned error's code is forwarded, and a null or empty error
                // list falls back to ERR00000.
                if (errorMessages != null && errorMessages.size() > 0) {
                    chain.onError(errorMessages.get(0).getErrorCode(),null);
                } else {
                    chain.onError(SDKErrorCodes.ERR00000.name(),null);
                }
            }

            @Override
            public void onSuccess(String result) {
                // The service's result string is discarded and a constant message goes on instead.
                chain.proceed("UserLimit is set successfully");
            }
        });
    }
}
