package com.valdenix.sdk.processflow.bankAccount;

import com.valdenix.sdk.domain.CheckTransactionRequest;
import com.valdenix.sdk.domain.RequestChkResponse;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

/**
 * Asks the switch for the status of a transaction.
 */
public class CheckTransactionStatusSubflow implements ProcessSubflow {

    @Override
    public void process(Object input, final ProcessChain chain) {
        CheckTransactionRequest request = (CheckTransactionRequest) input;
        UppServices.reqChkTxn(request, new ServiceCallback<RequestChkResponse>(RequestChkResponse.class) {
            @Override
            public void onSuccess(RequestChkResponse response) {
                chain.proceed(response);
            }

            @Override
            public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errors) {
                if (errors != null && errors.size() > 0) {
                    chain.fail(errors.get(0).getErrorCode(), null);
                } else {
                    chain.fail(SDKErrorCodes.ERR00000.name(), null);
                }
            }
        });
    }
}
