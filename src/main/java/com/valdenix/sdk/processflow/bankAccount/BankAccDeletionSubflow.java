/*
 * Asks the service to remove a linked account, described by the LinkAccount input, and continues
 * the chain from the async callback. Success proceeds with a constant message. Failure passes on
 * the first error code, falling back to ERR00048 when no errors are returned.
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

public class BankAccDeletionSubflow implements ProcessSubflow {

    @Override
    public void process(Object inputRequest, final ProcessChain chain) {
        // The input must already be a LinkAccount, or the cast fails before the service is called.
        LinkAccount delLinkAcc = (LinkAccount) inputRequest;
        UppServices.delLinkAccount(delLinkAcc, new ServiceCallback<String>(String.class) {
            @Override
            public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> er) {
                if(er != null && er.size() > 0)
                    chain.onError(er.get(0).getErrorCode(), null);
                else
                    chain.onError(SDKErrorCodes.ERR00048.name(), null);
            }

            @Override
            public void onSuccess(String result) {
                // The service's result string is not used and a constant message goes onward.
                chain.proceed("Bank account deleted succesfully");
            }
        });
    }
}
