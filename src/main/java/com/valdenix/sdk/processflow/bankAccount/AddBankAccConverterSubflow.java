/*
 * Converts an add-bank-account input into a LinkAccount through the converter registry and passes
 * it to the next subflow. A conversion error or a null result ends the flow through chain.onError
 * instead.
 */
package com.valdenix.sdk.processflow.bankAccount;

import com.evlaza.upiint.schema.LinkAccount;
import com.valdenix.sdk.converters.Converters;
import com.valdenix.sdk.domain.InputAddBankAccount;
import com.valdenix.sdk.errors.ConversionException;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;

public class AddBankAccConverterSubflow implements ProcessSubflow {

    @Override
    public void process(Object inputRequest, ProcessChain chain) {
        InputAddBankAccount addBankAccount = (InputAddBankAccount) inputRequest;
        LinkAccount linkAccount = null;
        try {
            linkAccount = (LinkAccount) Converters.getConverter(InputAddBankAccount.class,LinkAccount.class).convert(addBankAccount);
        }catch (ConversionException e){
            // The converter's own error code is reported, and the return keeps the chain from also
            // proceeding.
            chain.onError(e.getErrorCode().name(),null);
            return;
        }
        // A converter that returns null without throwing is reported as ERR00098.
        if (linkAccount == null){
            chain.onError(SDKErrorCodes.ERR00098.name(),null);
            return;
        }else{
            chain.proceed(linkAccount);
        }
    }
}
