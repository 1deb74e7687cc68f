/*
 * Creates a payment request with the service and wraps the reply in an OutPayRequest for the next
 * step. Any intermediate-result listener is cleared from the request before it is sent. A reply of
 * "SUCCESS" becomes a fixed readable status, and any other reply string is copied into the status
 * unchanged. On failure the chain gets the first non-empty error code, or ERR00000.
 */
package com.valdenix.sdk.processflow.transaction;

import com.evlaza.upiint.schema.PaymentRequest;
import com.valdenix.sdk.domain.OutPayRequest;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

public class PaymentInitiatorSubflow implements ProcessSubflow {

    @Override
    public void process(Object data, final ProcessChain chain) {
        final PaymentRequest request = (PaymentRequest) data;
        // Captured before the call so the OutPayRequest carries the id the request had when it was
        // sent.
        final String txnId = request.getTxnId();
        // The request reaches createPaymentRequest with no intermediate-result listener set. An
        // earlier id-generating step may already have called that listener for collect payments.
        if (request.getIntermediateResultListener() != null) {
            request.setIntermediateResultListener(null);
        }
        UppServices.createPaymentRequest(request, new ServiceCallback<String>(String.class) {
            @Override
            public void onSuccess(String response) {
                OutPayRequest outPayRequest = new OutPayRequest();
                outPayRequest.setTxnId(txnId);
                // The comparison is exact and case-sensitive, so "success" or a null reply lands
                // in the else branch, which stores that value as the status.
                if ("SUCCESS".equals(response)) {
                    outPayRequest.setStatus("Transaction initiated successfully");
                    outPayRequest.setTxnId(txnId);
                } else {
                    outPayRequest.setTxnId(txnId);
                    outPayRequest.setStatus(response);
                }
                chain.proceed(outPayRequest);
            }

            @Override
            public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errors) {
                if (errors != null && errors.size() > 0) {
                    if (errors.get(0).getErrorCode() != null && errors.get(0).getErrorCode().length() > 0) {
                        chain.fail(errors.get(0).getErrorCode(), null);
                    } else {
                        chain.fail(SDKErrorCodes.ERR00000.name(), null);
                    }

                } else {
                    chain.fail(SDKErrorCodes.ERR00000.name(), null);
                }
            }
        });
    }
}
