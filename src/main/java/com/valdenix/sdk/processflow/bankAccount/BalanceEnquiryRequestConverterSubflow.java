/*
 * Converts a BalanceEnquiryRequest into the BalanceEnquiry schema object through the converter
 * registry and forwards it. A ConversionException reports its own code and a null result reports
 * ERR00098, and either one ends the flow.
 */
package com.valdenix.sdk.processflow.bankAccount;

import com.evlaza.upiint.schema.BalanceEnquiry;
import com.valdenix.sdk.converters.Converters;
import com.valdenix.sdk.domain.BalanceEnquiryRequest;
import com.valdenix.sdk.errors.ConversionException;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;

public class BalanceEnquiryRequestConverterSubflow implements ProcessSubflow{


    @Override
    public void process(Object inputRequest, ProcessChain chain) {
        BalanceEnquiryRequest balanceEnquiryRequest = (BalanceEnquiryRequest) inputRequest;
        BalanceEnquiry balEnquiry = null;
        try {
            // The converter is looked up by its source and target classes, and its Object result
            // is cast to BalanceEnquiry.
            balEnquiry = (BalanceEnquiry) Converters.getConverter(BalanceEnquiryRequest.class,BalanceEnquiry.class).convert(balanceEnquiryRequest);
        }catch (ConversionException e){
            chain.onError(e.getErrorCode().name(),null);
            return;
        }
        if (balEnquiry == null){
            chain.onError(SDKErrorCodes.ERR00098.name(), null);
            return;
        }else{
            chain.proceed(balEnquiry);
        }
    }
}
