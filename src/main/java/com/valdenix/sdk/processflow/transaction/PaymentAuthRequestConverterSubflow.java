/*
 * Converts an InPaymentAuthorization into a PaymentAuthRequest through the registered converter
 * and hands the result to the next step. A conversion error fails the chain with the exception's
 * own code, and a null result fails it with ERR00098.
 */
package com.valdenix.sdk.processflow.transaction;

import com.evlaza.upiint.schema.PaymentAuthRequest;
import com.valdenix.sdk.converters.Converters;
import com.valdenix.sdk.domain.InPaymentAuthorization;
import com.valdenix.sdk.errors.ConversionException;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;

public class PaymentAuthRequestConverterSubflow implements ProcessSubflow {


    @Override
    public void process(Object data, ProcessChain chain) {
        PaymentAuthRequest request = null;
        InPaymentAuthorization inRequest = (InPaymentAuthorization) data;
        try {
            request = (PaymentAuthRequest) Converters.getConverter(InPaymentAuthorization.class,
                    PaymentAuthRequest.class).convert(inRequest);
        }catch (ConversionException ex){
            chain.fail(ex.getErrorCode().name(),null);
            // Returning here keeps the null check below from calling fail a second time, since
            // request is still null after the catch.
            return;
        }
        if (request == null) {
            chain.fail(SDKErrorCodes.ERR00098.name(),null);
        } else {
            chain.proceed(request);
        }
    }

}
