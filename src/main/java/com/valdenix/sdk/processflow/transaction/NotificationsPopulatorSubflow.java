/*
 * Looks up notification messages for an InputNotification and passes the resulting Notifications
 * array to the next step, or fails the chain with a service error code.
 */
package com.valdenix.sdk.processflow.transaction;

import com.evlaza.upiint.schema.Notifications;
import com.valdenix.sdk.domain.InputNotification;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

public class NotificationsPopulatorSubflow implements ProcessSubflow {


    @Override
    public void process(Object data, final ProcessChain chain) {
        InputNotification inputNotificaiton = (InputNotification) data;

        UppServices.searchNotificationMessage(inputNotificaiton, new ServiceCallback<Notifications[]>(Notifications[].class) {
            @Override
            public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errors) {
                // Only the first error's code is reported, and a null or empty list falls back to
                // ERR00000.
                if (errors != null && errors.size()> 0) {
                    chain.fail(errors.get(0).getErrorCode(),null);
                } else {
                    chain.fail(SDKErrorCodes.ERR00000.name(), null);
                }
            }

            @Override
            public void onSuccess(Notifications[] response) {
                // The array is passed on as it arrives, including when it is null or empty.
                chain.proceed(response);
            }
        });
    }
}
