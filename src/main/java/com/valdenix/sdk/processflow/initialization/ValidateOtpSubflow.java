/*
 * Activates a user by sending the OTP handed in by the chain to the activation service, then
 * records the returned status on the user this subflow was built with. The constructor fixes that
 * user. process copies the user's id and mobile into a fresh request, so the shared user object
 * changes only on a successful reply. The chain then either continues with the same OTP or
 * receives an error code.
 */
package com.valdenix.sdk.processflow.initialization;

import com.evlaza.upiint.schema.User;
import com.evlaza.upiint.schema.UserView;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;
import com.valdenix.sdk.utils.CustomLogs;

import java.util.List;

/**
 * Validate OTP for a user.
 */
public class ValidateOtpSubflow implements ProcessSubflow {

    /**
     * Held from construction and updated in place with the server's status, so anyone holding the
     * same object sees the new status once the flow proceeds.
     */
    public User user;

    public ValidateOtpSubflow(User user) {
        if (user == null) {
            throw new IllegalArgumentException("User should not be null");
        }
        this.user = user;
    }

    @Override
    public void process(final Object object, final ProcessChain chain) {
        final String otp = (String) object;
        User userToActivate = new User();
        userToActivate.setUserId(user.getUserId());
        userToActivate.setUserMobile(user.getUserMobile());
        // The OTP travels in the password field of the activation request.
        userToActivate.setUserPassword(otp);
        UppServices
                .activateUser(userToActivate, new ServiceCallback<UserView>(UserView.class) {

                    @Override
                    public void onFailure(WebServiceStatus webServiceStatus,
                            List<com.evlaza.upiint.schema.Error> errors) {
                        if (errors != null && errors.size() > 0) {
                            chain.reportError(errors.get(0).getErrorCode(), null);
                        } else {
                            chain.reportError(SDKErrorCodes.ERR00009.name(), null);
                        }
                    }

                    @Override
                    public void onSuccess(UserView result) {
                        CustomLogs.logMessage("Validate OTP Subflow",
                                "OTP validated");
                        // A success with no body is treated like a failure that has no error list,
                        // using the same ERR00009 code.
                        if (result != null) {
                            user.setUserStatus(result.getUserStatus());
                            chain.proceed(object);
                        } else {
                            chain.reportError(SDKErrorCodes.ERR00009.name(), null);
                        }
                    }
                });

    }

}
