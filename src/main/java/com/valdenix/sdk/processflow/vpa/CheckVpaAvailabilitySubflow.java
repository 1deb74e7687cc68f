/*
 * Asks UppServices whether a VPA is free, using the UserValidation built by an earlier conversion
 * step. The Boolean answer is forwarded on the chain, and a failed call ends the chain with a
 * server or fallback error code.
 */
package com.valdenix.sdk.processflow.vpa;

import com.evlaza.upiint.schema.UserValidation;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

/**
 * Invoke check VPA availability web service call and add input and callback
 * handlers to subflow.
 *
 */
public class CheckVpaAvailabilitySubflow implements ProcessSubflow {

  @Override
  public void execute(Object input, final ProcessChain chain) {
    // The input must already be a UserValidation, as produced by
    // CheckVpaAvailabilityConverterSubflow.
    UppServices.isVpaAvailable((UserValidation) input, new ServiceCallback<Boolean>(Boolean.class) {
      @Override
      public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errors) {
        // Only the first server error code is reported; a null or empty list falls back to
        // ERR00068.
        if (errors != null && errors.size() > 0) {
          chain.fail(errors.get(0).getErrorCode(), null);
        } else {
          chain.fail(SDKErrorCodes.ERR00068.name(), null);
        }
      }

      @Override
      public void onSuccess(Boolean available) {
        // This step forwards the Boolean as is, whether true, false or null, and does not branch
        // on it.
        chain.proceed(available);
      }
    });
  }
}
