package com.valdenix.sdk.processflow.bankAccount;

import com.evlaza.upiint.schema.UPI20.ActivateInternationalEnquiry;
import com.valdenix.sdk.converters.Converters;
import com.valdenix.sdk.domain.InternationalADRequest;
import com.valdenix.sdk.errors.ConversionException;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;

/**
 * This class implements ProcessSubflow interface to convert input object<br/>
 * A Subflow which takes an InternationalADRequest as an input parameter and converts it to an<br/>
 * ActivateInternationalEnquiry Object as output parameter.
 *
 */

public class InternationalEnquiryRequestConverterSubflow implements ProcessSubflow
{
    
    public InternationalEnquiryRequestConverterSubflow() {
    }
    
    @Override
    public void execute( Object input, ProcessChain chain ) {
        ActivateInternationalEnquiry enqiuiryReq = null;
        
        // Input must be an InternationalADRequest; any other type throws ClassCastException.
        InternationalADRequest req = (InternationalADRequest) input;
        
        try {
            enqiuiryReq = (ActivateInternationalEnquiry) Converters.getConverter( InternationalADRequest.class, ActivateInternationalEnquiry.class ).convert( req );
            
        } catch ( ConversionException e ) {
            // A conversion error reports its own error code to the chain.
            chain.fail( e.getErrorCode().name(), null );
            return;
        }
        
        // A converter that returns null without throwing ends the flow with ERR00098.
        if ( enqiuiryReq == null ) {
            chain.fail( SDKErrorCodes.ERR00098.name(), null );
            return;
        }
        
        chain.proceed( enqiuiryReq );
    }
}
