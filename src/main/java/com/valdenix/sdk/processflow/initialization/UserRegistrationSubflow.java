/*
 * Registers the user held in the UserProfile given at construction. It then copies the status, the
 * last-login time, AggrCode, MrchCode and the session token from the server's UserView onto the
 * profile. The chain input is not used for the request, and it passes on unchanged after the
 * callback hears true.
 */
package com.valdenix.sdk.processflow.initialization;

import com.evlaza.upiint.schema.UserView;
import com.valdenix.sdk.controller.UPIPayPersistentData;
import com.valdenix.sdk.domain.UserProfile;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

/**
 * Registers the user of the profile with the default VPA it holds; the server's view of the new
 * user is written back onto the profile (its session token kept as the HMAC key).
 */
public class UserRegistrationSubflow implements ProcessSubflow {

    public final UserProfile userProfile;
    public final ServiceCallback<Boolean> callback;

    public UserRegistrationSubflow(UserProfile userProfile, ServiceCallback<Boolean> callback) {
        this.userProfile = userProfile;
        this.callback = callback;
    }

    @Override
    public void process(final Object input, final ProcessChain chain) {
        UppServices.registerUser(userProfile, new ServiceCallback<UserView>(UserView.class) {
            @Override
            public void onSuccess(UserView view) {
                // A null view fails the chain with ERR00097 and leaves both the profile and the
                // callback untouched.
                if (view == null) {
                    chain.fail(SDKErrorCodes.ERR00097.name(), null);
                    return;
                }
                userProfile.setUserStatus(view.getUserStatus());
                userProfile.setLastLoginTs(view.getLastLoginTs());
                userProfile.setAggrCode(view.getAggrCode());
                userProfile.setMrchCode(view.getMrchCode());
                userProfile.setKeyPhraseHmac(view.getClToken());
                // Unlike login, the stored user id comes from the profile rather than the server's
                // view, so the profile must carry its user id before registration.
                UPIPayPersistentData.getInstance().UserId = userProfile.getUserId();
                callback.onSuccess(true);
                chain.proceed(input);
            }

            @Override
            public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errors) {
                callback.onFailure(status, errors);
                // A failure reaches the callback first, then the chain, with ERR00097 when the
                // server lists no errors.
                chain.fail(errors != null && !errors.isEmpty() ? errors.get(0).getErrorCode() : SDKErrorCodes.ERR00097.name(), null);
            }
        });
    }
}
