/*
 * Turns an InputAddUpdateUserLimit into the AddUpdateUserLimit schema object via the converter
 * registry and hands it to the next subflow. Any failure stops the chain with an error code
 * instead.
 */
package com.valdenix.sdk.processflow.bankAccount;

import com.evlaza.upiint.schema.AddUpdateUserLimit;
import com.valdenix.sdk.converters.Converters;
import com.valdenix.sdk.domain.InputAddUpdateUserLimit;
import com.valdenix.sdk.errors.ConversionException;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;

public class AddUpdateUserLimitConverterSubflow implements ProcessSubflow {
    @Override
    public void process(Object inputRequest, ProcessChain chain) {
        InputAddUpdateUserLimit inputAddUpdateUserLimit = (InputAddUpdateUserLimit) inputRequest;
        AddUpdateUserLimit addUpdateUserLimit = null;
        try {
            addUpdateUserLimit = (AddUpdateUserLimit) Converters.getConverter(InputAddUpdateUserLimit.class,AddUpdateUserLimit.class).convert(inputAddUpdateUserLimit);
        }catch (ConversionException e){
            // The ConversionException carries its own code, and returning here keeps the chain
            // from proceeding with a null object.
            chain.onError(e.getErrorCode().name(),null);
            return;
        }
        // A null conversion result is treated as a failure and reported as ERR00098.
        if (addUpdateUserLimit == null){
            chain.onError(SDKErrorCodes.ERR00098.name(),null);
            return;
        }else{
            chain.proceed(addUpdateUserLimit);
        }
    }
}
