/*
 * Validates a VPA address through UppServices as one chain step. If the reply carries no waiting
 * time, or a zero one, that reply goes to the next step. A non-zero waiting time instead copies
 * the reply's transaction id and waiting time into the original request, and after 3000 ms that
 * updated request is passed on. Failures and null replies end the chain with a server code or
 * ERR00068.
 */
package com.valdenix.sdk.processflow.vpa;

import android.os.Handler;

import com.evlaza.upiint.schema.RequestValAddress;
import com.evlaza.upiint.schema.ResponseValAddress;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

/**
 * Invoke Validate VPA web service call and add input and callback handlers to
 * subflow.
 *
 */
public class ValidateVpaSubflow implements ProcessSubflow {

  @Override
  public void execute(final Object input, final ProcessChain chain) {
    // The request is kept in a final local so the delayed Runnable can update it later.
    final RequestValAddress request = (RequestValAddress) input;
    UppServices.validateAddress(request, new ServiceCallback<ResponseValAddress>(ResponseValAddress.class) {
      @Override
      public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errors) {
        // Only the first server error code is used; a null or empty list maps to ERR00068.
        if (errors != null && errors.size() > 0) {
          chain.fail(errors.get(0).getErrorCode(), null);
        } else {
          chain.fail(SDKErrorCodes.ERR00068.name(), null);
        }
      }

      @Override
      public void onSuccess(final ResponseValAddress response) {
        if (response != null) {
          // A null or zero waiting time means the reply is final; any other value sends the
          // request onward instead of the reply.
          if (response.getWaitingTime() != null && response.getWaitingTime().longValue() != 0L) {
            // new Handler() binds to the current thread's Looper, so this callback must run on a
            // thread that has one.
            new Handler().postDelayed(new Runnable() {
              @Override
              public void run() {
                request.setTxnId(response.getTxnId());
                request.setWaitingTime(response.getWaitingTime());
                // input and request are the same object, so the next step receives the request
                // carrying the new txn id and waiting time.
                chain.proceed(input);
              }
            }, 3000);
          } else {
            chain.proceed(response);
          }
        } else {
          // A success callback with a null body is treated as a failure with ERR00068.
          chain.fail(SDKErrorCodes.ERR00068.name(), null);
        }
      }
    });
  }
}
