/*
 * Sends a signed QR validation request through UppServices as one chain step. The String the
 * service returns is passed unchanged to the next step, and every failure path ends the chain with
 * an error code.
 */
package com.valdenix.sdk.processflow.transaction;

import com.evlaza.upiint.schema.UPI20.RequestValidateSignedQR;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

/**
 * Invoke Validate request signature service/Verify Signed Intent QR web service
 * call and add input and callback handlers to subflow.
 *
 */
public class VerifySignedIntentQRSubflow implements ProcessSubflow {

  @Override
  public void execute(Object input, final ProcessChain chain) {
    // The input must be a RequestValidateSignedQR; the service result is read as a plain String.
    UppServices.validateSignature((RequestValidateSignedQR) input, new ServiceCallback<String>(String.class) {
      @Override
      public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errors) {
        // Only the first server error code is used; a null or empty list maps to ERR00101.
        if (errors != null && errors.size() > 0) {
          chain.fail(errors.get(0).getErrorCode(), null);
        } else {
          chain.fail(SDKErrorCodes.ERR00101.name(), null);
        }
      }

      @Override
      public void onSuccess(String response) {
        // Any non-null string, even an empty one, moves the chain forward; only null fails.
        if (response != null) {
          chain.proceed(response);
        } else {
          chain.fail(SDKErrorCodes.ERR00101.name(), null);
        }
      }
    });
  }
}
