/*
 * Sends an OTP to the mobile number of the shared UserProfile instance, ignoring the chain input.
 * Because the callback's type is Void, success passes Boolean.TRUE down the chain. A failure ends
 * the chain with the first server error code, or with ERR00000.
 */
package com.valdenix.sdk.processflow.initialization;

import com.evlaza.upiint.schema.OtpServiceDetails;
import com.valdenix.sdk.domain.UserProfile;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

/**
 * Sends an OTP to the user's mobile.
 */
public class SendOtpSubflow implements ProcessSubflow {

    @Override
    public void process(Object input, final ProcessChain chain) {
        OtpServiceDetails request = new OtpServiceDetails();
        // The number is read when the step runs, so the shared profile must already hold the
        // user's mobile by then.
        request.setMobileNo(UserProfile.getUserProfileSharedInstance().getUserMobile());
        UppServices.sendOtp(request, new ServiceCallback<Void>(Void.class) {
            @Override
            public void onSuccess(Void response) {
                chain.proceed(Boolean.TRUE);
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
