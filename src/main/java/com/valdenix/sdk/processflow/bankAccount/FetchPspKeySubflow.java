/*
 * Fetches a PSP key for the request passed in as input and hands the resulting PspKeyModel to the
 * next step, failing the chain otherwise. The input must be a FetchPspKeyRequest, or the cast
 * throws before any call is made.
 */
package com.valdenix.sdk.processflow.bankAccount;

import com.evlaza.upiint.schema.UPI20.FetchPspKeyRequest;
import com.evlaza.upiint.schema.UPI20.PspKeyModel;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

public class FetchPspKeySubflow implements ProcessSubflow
{
    
    @Override
    public void execute( Object input, final ProcessChain chain ) {
        
        UppServices.fetchPspKey( (FetchPspKeyRequest) input, new ServiceCallback<PspKeyModel>( PspKeyModel.class )
        {
            @Override
            public void onFailure( WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errorList ) {
                // A failure reports the first error's code when the service sent any errors, and
                // ERR00101 when the list is null or empty.
                if ( errorList != null && errorList.size() > 0 )
                    chain.fail( errorList.get( 0 ).getErrorCode(), null );
                else
                    chain.fail( SDKErrorCodes.ERR00101.name(), null );
            }
            
            @Override
            public void onSuccess( PspKeyModel data ) {
                // A success without a body is treated like a failure with ERR00101.
                if ( data != null )
                    chain.proceed( data );
                else
                    chain.fail( SDKErrorCodes.ERR00101.name(), null );
            }
        } );
    }
    
}
