/*
 * Checks VAE details through UppServices as one chain step. A non-null VaeDetails reply goes on to
 * the next step, and any failure ends the chain with an error code.
 */
package com.valdenix.sdk.processflow.transaction;

import com.evlaza.upiint.schema.VaeDetails;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

/**
 * Invoke check va details verification service call and add input and call back
 * handlers to subflow.
 *
 */
public class VaeDetailsSubflow implements ProcessSubflow {

  @Override
  public void execute(Object input, final ProcessChain chain) {
    // The input must be a VaeDetails; the service's reply has the same type and replaces it on the
    // chain.
    UppServices.isVerifiedVae((VaeDetails) input, new ServiceCallback<VaeDetails>(VaeDetails.class) {
      @Override
      public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errors) {
        // Only the first server error code is used; a null or empty list maps to ERR00113.
        if (errors != null && errors.size() > 0) {
          chain.fail(errors.get(0).getErrorCode(), null);
        } else {
          chain.fail(SDKErrorCodes.ERR00113.name(), null);
        }
      }

      @Override
      public void onSuccess(VaeDetails response) {
        // A null reply is treated like an error-free failure and also ends with ERR00113.
        if (response != null) {
          chain.proceed(response);
        } else {
          chain.fail(SDKErrorCodes.ERR00113.name(), null);
        }
      }
    });
  }

}
