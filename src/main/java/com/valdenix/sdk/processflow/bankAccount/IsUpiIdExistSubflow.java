/*
 * Asks UppServices whether a UPI id exists and hands the returned model to the next step of the
 * chain. A null model, or a failure without any errors, ends the chain with ERR00101; a failure
 * with errors ends it with the first error's code.
 */
package com.valdenix.sdk.processflow.bankAccount;

import com.evlaza.upiint.schema.UPI20.UpiIdExistModel;
import com.evlaza.upiint.schema.UPI20.UpiIdExistsRequest;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

public class IsUpiIdExistSubflow implements ProcessSubflow {
    
    @Override
    public void process(Object object, final ProcessChain chain) {
        
        final UpiIdExistsRequest upiIdExistsRequest = (UpiIdExistsRequest) object;
        
        UppServices.isUpiIdExists(upiIdExistsRequest, new ServiceCallback<UpiIdExistModel>(UpiIdExistModel.class) {
            
            @Override
            public void onSuccess(UpiIdExistModel upiIdExistModel) {
                
                // A successful call with no parsed model still fails, so the next step is never
                // given null.
                if(upiIdExistModel != null) {
                    chain.proceed(upiIdExistModel);
                }
                else {
                    chain.fail(SDKErrorCodes.ERR00101.name(), null);
                }
            }
            
            @Override
            public void onFailure(WebServiceStatus statusCode, List<com.evlaza.upiint.schema.Error> errorList) {
                
                // Only the first error is reported; any others in the list are dropped.
                if (errorList != null && errorList.size() > 0) {
                    chain.fail(errorList.get(0).getErrorCode(), null);
                }else {
                    chain.fail(SDKErrorCodes.ERR00101.name(), null);
                }
            }
        });
    }
}
