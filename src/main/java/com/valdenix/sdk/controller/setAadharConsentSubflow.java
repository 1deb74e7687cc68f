package com.valdenix.sdk.controller;

import com.valdenix.sdk.domain.SetAadharConsentResponse;
import com.valdenix.sdk.domain.UserWithBankDetailsRequestPOJO;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

/**
 * Records the user's Aadhaar consent with the bank details.
 */
public class setAadharConsentSubflow implements ProcessSubflow {

    @Override
    public void process(Object input, final ProcessChain chain) {
        UserWithBankDetailsRequestPOJO request = (UserWithBankDetailsRequestPOJO) input;
        UppServices.setAadhaarConsent(request, new ServiceCallback<SetAadharConsentResponse>(SetAadharConsentResponse.class) {
            @Override
            public void onSuccess(SetAadharConsentResponse response) {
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
