package com.valdenix.sdk.processflow.initialization;

import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

/**
 * Device binding, second half: asks the server whether the binding SMS sent from this device has
 * arrived; the answer is the mobile number it came from.
 */
public class ValidateMobileNumberSubflow implements ProcessSubflow {

    @Override
    public void process(Object input, final ProcessChain chain) {
        UppServices.validateCodeLong(new ServiceCallback<String>(String.class) {
            @Override
            public void onSuccess(String mobile) {
                if (mobile != null && mobile.length() > 0) {
                    chain.proceed(mobile);
                } else {
                    chain.fail(SDKErrorCodes.ERR00213.name(), null);
                }
            }

            @Override
            public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errors) {
                chain.fail(errors != null && !errors.isEmpty() ? errors.get(0).getErrorCode() : SDKErrorCodes.ERR00213.name(), null);
            }
        });
    }
}
