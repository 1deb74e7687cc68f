/*
 * Looks up a user's transaction limit for an InputUserLimit and forwards the returned UserLimit to
 * the next chain step. A failure with no error list and a success with a null body both end in
 * ERR00098. The service charge step uses the same code, so callers cannot tell these cases apart
 * by code alone.
 */
package com.valdenix.sdk.processflow.transaction;

import com.evlaza.upiint.schema.UserLimit;
import com.valdenix.sdk.domain.InputUserLimit;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

/**
 * User limit subflow.
 */
public class GetUserLimitSubflow implements ProcessSubflow {
  @Override public void process(Object object, final ProcessChain chain) {
    UppServices.fetchUserLimit((InputUserLimit) object,
        new ServiceCallback<UserLimit>(UserLimit.class) {
          @Override public void onFailure(WebServiceStatus webServiceStatus, List<com.evlaza.upiint.schema.Error> errors) {
            if (errors != null && errors.size() > 0) {
              // The first server code wins; any further errors are not reported.
              chain.reportError(errors.get(0).getErrorCode(), null);
            } else {
              chain.reportError(SDKErrorCodes.ERR00098.name(), null);
            }
          }

          @Override public void onSuccess(UserLimit result) {
            if (result != null) {
              chain.proceed(result);
            } else {
              chain.reportError(SDKErrorCodes.ERR00098.name(), null);
            }
          }
        });
  }
}
