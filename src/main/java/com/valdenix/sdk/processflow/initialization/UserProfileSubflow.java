/*
 * Sends the User it receives either to fetchProfileForUpdate or to userProfileUpdate, as the
 * action fixed at construction selects, and forwards the returned User down the chain. Both calls
 * share one callback, which fails the chain with the first server error code, or with ERR00000
 * when none are given.
 */
package com.valdenix.sdk.processflow.initialization;

import com.evlaza.upiint.schema.User;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

/**
 * Fetches the user's profile for editing, or sends the edited profile, as the action says.
 */
public class UserProfileSubflow implements ProcessSubflow {

    public enum UserProfileAction {
        FETCH_PROFILE,
        UPDATE_PROFILE
    }

    /**
     * Fixed per instance, so fetching and updating need two subflow objects.
     */
    public final UserProfileAction action;

    public UserProfileSubflow(UserProfileAction action) {
        this.action = action;
    }

    @Override
    public void process(Object input, final ProcessChain chain) {
        ServiceCallback<User> callback = new ServiceCallback<User>(User.class) {
            @Override
            public void onSuccess(User response) {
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
        };
        // Any action other than FETCH_PROFILE, a null action included, sends an update.
        if (action == UserProfileAction.FETCH_PROFILE) {
            UppServices.fetchProfileForUpdate((User) input, callback);
        } else {
            UppServices.userProfileUpdate((User) input, callback);
        }
    }
}
