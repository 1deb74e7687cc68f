package com.valdenix.sdk.controller;

import com.valdenix.sdk.domain.InputRequestComplain;
import com.valdenix.sdk.domain.ResponseComplain;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

/**
 * Raises a complaint on a transaction (its txn id set by TransactionIdGeneratorSubflow).
 */
public class raiseComplainSubflow implements ProcessSubflow {

    @Override
    public void process(Object input, final ProcessChain chain) {
        InputRequestComplain request = (InputRequestComplain) input;
        UppServices.reqComplaint(request, new ServiceCallback<ResponseComplain>(ResponseComplain.class) {
            @Override
            public void onSuccess(ResponseComplain response) {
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
