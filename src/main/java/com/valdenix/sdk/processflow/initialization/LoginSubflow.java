/*
 * Logs in with the UserProfile given at construction. On success it copies the server's UserView
 * fields onto that profile, stores the returned user id in the shared persistent data, and then
 * tells both the caller's Boolean callback and the chain. The chain input is not used for the
 * request and is passed on unchanged. Each outcome reaches the callback before the chain.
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

import java.util.Collections;
import java.util.List;

/**
 * Logs the user of the profile in (user id, password hash, device). The server's view of the user
 * is written back onto the profile, its session token kept as the key of the request HMACs, and
 * the callback told whether the login succeeded.
 */
public class LoginSubflow implements ProcessSubflow {

    public final UserProfile userProfile;
    public final ServiceCallback<Boolean> callback;

    public LoginSubflow(UserProfile userProfile, ServiceCallback<Boolean> callback) {
        this.userProfile = userProfile;
        this.callback = callback;
    }

    @Override
    public void process(final Object input, final ProcessChain chain) {
        // The HMAC key is cleared before the call, so after a failed login the profile holds no
        // session token; only a successful reply sets it again.
        userProfile.setKeyPhraseHmac(null);
        UppServices.userLogin(userProfile, new ServiceCallback<UserView>(UserView.class) {
            @Override
            public void onSuccess(UserView view) {
                // A reply without a user id counts as a failed login: the callback gets false and
                // the chain fails with ERR00100, and the profile fields stay as they were.
                if (view == null || view.getUserId() == null) {
                    callback.onSuccess(false);
                    chain.fail(SDKErrorCodes.ERR00100.name(), null);
                    return;
                }
                userProfile.setUserName(view.getUserName());
                userProfile.setUserMobile(view.getUserMobile());
                userProfile.setUserStatus(view.getUserStatus());
                userProfile.setUserEmail(view.getUserEmail());
                userProfile.setUserAddress(view.getUserAddress());
                userProfile.setUserVpa(view.getDefaultVpa());
                userProfile.setUserMaxPayLimit(view.getUserMaxPayLimit());
                userProfile.setAggrCode(view.getAggrCode());
                userProfile.setMrchCode(view.getMrchCode());
                userProfile.setLastLoginTs(view.getLastLoginTs());
                userProfile.setKeyPhraseHmac(view.getClToken());
                UPIPayPersistentData.getInstance().UserId = view.getUserId();
                callback.onSuccess(true);
                chain.proceed(input);
            }

            @Override
            public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errors) {
                callback.onFailure(status, errors);
                // Falls back to ERR00100, the same code used for a success reply that has no user.
                chain.fail(errors != null && !errors.isEmpty() ? errors.get(0).getErrorCode() : SDKErrorCodes.ERR00100.name(), null);
            }
        });
    }
}
