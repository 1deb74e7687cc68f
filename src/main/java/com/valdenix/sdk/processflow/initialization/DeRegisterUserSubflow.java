/*
 * Deregisters the user whose UserInfo arrives as input, then clears local state. The UserProfile
 * given at construction is reset and the shared persistent data is marked not initialized before
 * the chain moves on. On failure nothing local changes, and the chain fails with the first server
 * error code or ERR00000.
 */
package com.valdenix.sdk.processflow.initialization;

import com.valdenix.sdk.controller.UPIPayPersistentData;
import com.valdenix.sdk.domain.UserInfo;
import com.valdenix.sdk.domain.UserProfile;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

/**
 * Deregisters the user; on success the SDK forgets the profile and the session.
 */
public class DeRegisterUserSubflow implements ProcessSubflow {

    /**
     * Held so the success callback can clear it; a null profile would make a successful
     * deregistration throw before the chain proceeds.
     */
    public final UserProfile userProfile;

    public DeRegisterUserSubflow(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    @Override
    public void process(Object input, final ProcessChain chain) {
        UserInfo request = (UserInfo) input;
        UppServices.deRegisterUser(request, new ServiceCallback<String>(String.class) {
            @Override
            public void onSuccess(String response) {
                // Local state is cleared before proceed, so any later step already sees the user
                // as gone.
                userProfile.resetAllMemberData();
                UPIPayPersistentData.getInstance().initialized = false;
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
