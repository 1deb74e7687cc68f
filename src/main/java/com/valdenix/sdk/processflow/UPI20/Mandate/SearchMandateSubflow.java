/*
 * Looks up a single mandate by its UMN as one process-chain step: the object is cast to
 * UmnMandateRequest and sent through UppServices.fetchMandateByUmn, and the callback either
 * succeeds the chain with that Mandate or fails it with an error code.
 */
package com.valdenix.sdk.processflow.UPI20.Mandate;

import com.evlaza.upiint.schema.UPI20.Mandate;
import com.evlaza.upiint.schema.UmnMandateRequest;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

public class SearchMandateSubflow implements ProcessSubflow {
    /*
           This method is used to fetch Fetch Mandate By Umn.
         */
    @Override
    public void process(Object obj, final ProcessChain chain) {
       // Unlike the list lookups, this callback is typed to a single Mandate rather than an array.
       UppServices.fetchMandateByUmn((UmnMandateRequest) obj, new ServiceCallback<Mandate>(Mandate.class) {
           @Override
           public void onFailure(WebServiceStatus webServiceStatus, List<com.evlaza.upiint.schema.Error> errors) {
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
           public void onSuccess(Mandate mandate) {

                chain.succeed(mandate);
           }
       });
    }
}
