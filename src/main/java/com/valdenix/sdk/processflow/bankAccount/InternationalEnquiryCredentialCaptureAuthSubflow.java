/*
 * Collects the payer's credentials for an ActivateInternationalEnquiry through the common library
 * and adds them to the enquiry before passing it along the chain. The capture is posted to the
 * main thread. The enquiry's optional state listener is told IDLE before capture and ACTIVE if
 * capture fails.
 */
package com.valdenix.sdk.processflow.bankAccount;

import android.os.Handler;
import android.os.Looper;

import com.evlaza.upiint.schema.Cred;
import com.evlaza.upiint.schema.State;
import com.evlaza.upiint.schema.UPI20.ActivateInternationalEnquiry;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

/**
 * Captures the payer's credentials for an international activation enquiry on the main thread.
 *
 */
public class InternationalEnquiryCredentialCaptureAuthSubflow implements ProcessSubflow
{
    
    /**
     * Bound to the main Looper, so fetchCredentials runs on the main thread whatever thread called
     * execute.
     */
    public Handler handler = new Handler( Looper.getMainLooper() );
    
    public InternationalEnquiryCredentialCaptureAuthSubflow() {
        
    }
    
    @Override
    public void execute( Object input, final ProcessChain chain ) {
        
        final ActivateInternationalEnquiry enquiry = ( (ActivateInternationalEnquiry) input );
        
        // The state listener is optional, and every call to it is guarded by a null check.
        if ( enquiry.getiStateListener() != null ) {
            enquiry.getiStateListener().getState( State.IDLE );
        }
        
        enquiry.getPayer().getBankAcNumber();
        
        handler.post( new Runnable()
        {
            @Override
            public void run() {
                
                UpiSDKContext.getInstance().getCommonLibrary().fetchCredentials( enquiry, new ServiceCallback<Cred[]>( Cred[].class )
                {
                    @Override
                    public void onFailure( WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errorList ) {
                        if ( enquiry.getiStateListener() != null ) {
                            enquiry.getiStateListener().getState( State.ACTIVE );
                        }
                        // Uses the first error's code when any errors arrive, otherwise the
                        // generic ERR00000.
                        if ( errorList != null && errorList.size() > 0 ) {
                            chain.fail( errorList.get( 0 ).getErrorCode(), null );
                        }
                        else
                            chain.fail( SDKErrorCodes.ERR00000.name(), null );
                    }
                    
                    @Override
                    public void onSuccess( Cred[] data ) {
                        // Credentials are appended to the payer's existing list rather than
                        // replacing it; a null or empty result adds nothing and the flow still
                        // proceeds.
                        if ( data != null && data.length > 0 ) {
                            for ( int i = 0; i < data.length; i++ )
                                enquiry.getPayer().getCreds().add( data[i] );
                        }
                        // Both fields are cleared before the enquiry moves on, so the next step
                        // receives it without credAllowed and bank name.
                        enquiry.setCredAllowed( null );
                        enquiry.setBank_name( null );
                        chain.proceed( enquiry );
                    }
                } );
                
            }
        } );
    }
    
}
