/*
 * Builds a RegisterApp of type BIND from the profile's device and sends it through
 * UppServices.registerApp. Only a reply equal to SUCCESS, ignoring case, lets the chain proceed
 * with its unchanged input. The Boolean callback hears the outcome first, then the chain.
 */
package com.valdenix.sdk.processflow.initialization;

import com.evlaza.upiint.schema.RegisterApp;
import com.valdenix.sdk.domain.UserProfile;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

/**
 * Binds this device to the user of the profile (the device the SMS of device binding came from).
 */
public class RegisterAppSubflow implements ProcessSubflow {

    public final UserProfile userProfile;
    public final ServiceCallback<Boolean> callback;

    public RegisterAppSubflow(UserProfile userProfile, ServiceCallback<Boolean> callback) {
        this.userProfile = userProfile;
        this.callback = callback;
    }

    @Override
    public void process(final Object input, final ProcessChain chain) {
        RegisterApp registerApp = new RegisterApp();
        registerApp.setDevice(userProfile.getDevice());
        registerApp.setRegisterAppType("BIND");
        UppServices.registerApp(registerApp, new ServiceCallback<String>(String.class) {
            @Override
            public void onSuccess(String result) {
                // Any other reply, null included, yields false and is passed as the second
                // argument of chain.fail with ERR00097. For example, "success" proceeds, while
                // "PENDING" fails with ERR00097 and "PENDING".
                boolean bound = "SUCCESS".equalsIgnoreCase(result);
                callback.onSuccess(bound);
                if (bound) {
                    chain.proceed(input);
                } else {
                    chain.fail(SDKErrorCodes.ERR00097.name(), result);
                }
            }

            @Override
            public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errors) {
                callback.onFailure(status, errors);
                // ERR00097 is also the fallback when the server sends no error list, so both
                // failure paths share one code.
                chain.fail(errors != null && !errors.isEmpty() ? errors.get(0).getErrorCode() : SDKErrorCodes.ERR00097.name(), null);
            }
        });
    }
}
