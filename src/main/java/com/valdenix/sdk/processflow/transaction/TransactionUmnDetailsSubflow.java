/*
 * Fetches the transactions for a UMN request as one step of a process chain. The input is cast to
 * a TransactionUmnRequest and sent through UppServices. The callback then either passes the
 * returned array to the next step or ends the chain with an error code.
 */
package com.valdenix.sdk.processflow.transaction;

import com.evlaza.upiint.schema.UPI20.TransactionUmn;
import com.evlaza.upiint.schema.UPI20.TransactionUmnRequest;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

/**
 * Invoke Get Transactions of UMN web service call and add input and callback
 * handlers to subflow.
 *
 */
public class TransactionUmnDetailsSubflow implements ProcessSubflow {

  @Override
  public void execute(Object input, final ProcessChain chain) {
    // The input must be a TransactionUmnRequest, or the cast throws ClassCastException before any
    // request is sent.
    UppServices.fetchTxnListByUmn((TransactionUmnRequest) input, new ServiceCallback<TransactionUmn[]>(
        TransactionUmn[].class) {
      @Override
      public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errors) {
        // Only the first server error code is reported; a null or empty error list falls back to
        // ERR00101.
        if (errors != null && errors.size() > 0) {
          chain.fail(errors.get(0).getErrorCode(), null);
        } else {
          chain.fail(SDKErrorCodes.ERR00101.name(), null);
        }
      }

      @Override
      public void onSuccess(TransactionUmn[] response) {
        // A null body counts as a failure and gets the same fallback code as a failure without
        // errors.
        if (response != null) {
          chain.proceed(response);
        } else {
          chain.fail(SDKErrorCodes.ERR00101.name(), null);
        }
      }
    });
  }
}
