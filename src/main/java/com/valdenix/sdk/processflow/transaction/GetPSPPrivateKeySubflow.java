/*
 * Fetches the PSP private key for a RequestPrivateKey from the service and hands the returned
 * string to the next chain step. A null string on success is treated like a failure with no error
 * list, and both give ERR00101. Later steps therefore receive a non-null value whenever the chain
 * proceeds from here.
 */
package com.valdenix.sdk.processflow.transaction;

import com.evlaza.upiint.schema.UPI20.RequestPrivateKey;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

/**
 * Get PSP Private key
 */
public class GetPSPPrivateKeySubflow implements ProcessSubflow {

  @Override public void process(Object object, final ProcessChain chain) {
    UppServices.getPspPrivateKey((RequestPrivateKey) object,
        new ServiceCallback<String>(String.class) {
          @Override
          public void onFailure(WebServiceStatus webServiceStatus, List<com.evlaza.upiint.schema.Error> errors) {
            if (errors != null && errors.size() > 0) {
              // Only the first code in the error list is used.
              chain.reportError(errors.get(0).getErrorCode(), null);
            } else {
              chain.reportError(SDKErrorCodes.ERR00101.name(), null);
            }
          }

          @Override public void onSuccess(String result) {
            if (result != null) {
              chain.proceed(result);
            } else {
              chain.reportError(SDKErrorCodes.ERR00101.name(), null);
            }
          }
        });
  }
}
