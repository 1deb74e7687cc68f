/*
 * Fetches the mandates waiting for the user to approve or reject, as one process-chain step: the
 * MandateRequest goes to UppServices.listAuthPendingMandates, and the chain is completed from its
 * callback.
 */
package com.valdenix.sdk.processflow.UPI20.Mandate;

import com.evlaza.upiint.schema.UPI20.MandateRequest;
import com.valdenix.sdk.domain.RespAuthPendingMandatePOJO;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

public class ListAuthPendingMandatesSubflow implements ProcessSubflow {

    /*
           This method is used to fetch Pending Mandates for a user to approve or Reject.
         */
    @Override
    public void process(Object obj, final ProcessChain chain) {
        UppServices.listAuthPendingMandates((MandateRequest)obj, new ServiceCallback<RespAuthPendingMandatePOJO[]>(RespAuthPendingMandatePOJO[].class) {
            @Override
            public void onFailure(WebServiceStatus webServiceStatus, List<com.evlaza.upiint.schema.Error> errors) {
                // A null or empty error list still fails the chain, using ERR00000; otherwise only
                // the first error's code is passed on and any others are dropped.
                if(errors !=null && errors.size()>0)
                {
                    chain.fail(errors.get(0).getErrorCode(), null);
                }
                else
                {
                    chain.fail(SDKErrorCodes.ERR00000.name(),null);
                }
            }

            @Override
            public void onSuccess(RespAuthPendingMandatePOJO[] listAuthPendingMandate) {

                // The parsed RespAuthPendingMandatePOJO array is passed to the chain unchanged.
                chain.succeed(listAuthPendingMandate);
            }
        });
    }
}
