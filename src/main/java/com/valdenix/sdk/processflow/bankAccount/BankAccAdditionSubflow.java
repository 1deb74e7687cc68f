/*
 * Submits a converted LinkAccount to the service's add-linked-account call and continues the chain
 * from the async callback. Success proceeds with a fixed confirmation message. Failure reports the
 * first returned error code, or ERR00095 when none is given.
 */
package com.valdenix.sdk.processflow.bankAccount;

import com.evlaza.upiint.schema.LinkAccount;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

public class BankAccAdditionSubflow implements ProcessSubflow {

    @Override
    public void process(Object inputRequest, final ProcessChain chain) {
        // Any other input type fails this cast before a service call is made.
        LinkAccount linkAccount = (LinkAccount) inputRequest;
        UppServices.addLinkAccount(linkAccount, new ServiceCallback<String>(String.class) {
            @Override
            public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> er) {
                if(er != null && er.size() > 0)
                    chain.onError(er.get(0).getErrorCode(), null);
                else
                    chain.onError(SDKErrorCodes.ERR00095.name(), null);
            }

            @Override
            public void onSuccess(String result) {
                // The service's result string is ignored and a constant message goes onward.
                chain.proceed("Bank account added succesfully");
            }
        });

    }
}
