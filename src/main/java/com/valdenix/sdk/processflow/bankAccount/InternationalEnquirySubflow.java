/*
 * Sends an international activation request and, depending on the reply, finishes, retries every
 * 3000 ms up to a poll budget, or hands the enquiry back to the chain carrying a server waiting
 * time. execute derives the budget from any waiting time on the enquiry. sendEnquiry then issues
 * the request, and its callbacks either call sendEnquiry again after a delay or end with
 * chain.proceed or chain.fail. The four fields are instance state shared across these retries:
 * pollLimit and attemptCount decide when polling stops, completed marks a finished activation, and
 * responseCall chooses between the two success behaviours.
 */
package com.valdenix.sdk.processflow.bankAccount;

import android.os.Handler;
import android.util.Log;

import com.evlaza.upiint.schema.State;
import com.evlaza.upiint.schema.UPI20.ActivateInternationalEnquiry;
import com.evlaza.upiint.schema.UPI20.ActivateInternationalResp;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;
import com.valdenix.sdk.utils.CustomLogs;

import java.util.List;

/**
 * This class wraps the Activation of International Payment as Ability of the User
 *
 */
public class InternationalEnquirySubflow implements ProcessSubflow
{
    /**
     * Counted-attempt budget set by execute; it stays unchanged across retries.
     */
    public int     pollLimit    = 0;
    /**
     * Only grows, by one per sendEnquiry while pollLimit is positive, and the callbacks stop
     * polling when it equals pollLimit. For example, pollLimit 5 allows five counted requests, and
     * the outcome of the fifth ends the flow instead of retrying.
     */
    public int     attemptCount = 0;
    /**
     * Once set, a success that reaches the second or third branch of onSuccess does nothing.
     */
    public boolean completed    = false;
    /**
     * When true, a non-null success reply is final and is forwarded to the chain; when false, the
     * reply's waiting time decides between handing the enquiry back and polling.
     */
    public boolean responseCall;
    
    public InternationalEnquirySubflow( boolean responseCall ) {
        super();
        
        this.responseCall = responseCall;
    }
    
    @Override
    public void execute( Object input, final ProcessChain chain ) {
        
        final ActivateInternationalEnquiry enquiry = (ActivateInternationalEnquiry) input;
        enquiry.setResponseCall( responseCall );
        if ( enquiry.getiStateListener() != null ) {
            enquiry.getiStateListener().getState( State.ACTIVE );
        }
        
        // The waiting time becomes a poll budget of one attempt per 5000, minus one. For example,
        // 30000 gives 6, so pollLimit is 5. A value of 0 or less skips the division and only
        // subtracts one from the current pollLimit. The result never goes below 0.
        if ( enquiry.getWaitingTime() != null ) {
            // Converts the stored number to a long through its string form.
            long waitingTime = Long.parseLong( String.valueOf( enquiry.getWaitingTime() ) );
            
            if ( waitingTime > 0 )
                pollLimit = (int) waitingTime / 5000;
            
            pollLimit = Math.max( pollLimit - 1, 0 );
            
            // Cleared so the value is used once, and the enquiry sent onward no longer carries it.
            enquiry.setWaitingTime( null );
            
            sendEnquiry( enquiry, chain );
        }
        else {
            sendEnquiry( enquiry, chain );
        }
    }
    
    public final void sendEnquiry( final ActivateInternationalEnquiry enquiry, final ProcessChain chain ) {
        
        // With pollLimit 0 nothing is counted, so while attemptCount is also 0 the equality checks
        // in the callbacks hold on the first reply.
        if ( pollLimit > 0 )
            attemptCount++;
        
        UppServices.reqActivation( enquiry, new ServiceCallback<ActivateInternationalResp>( ActivateInternationalResp.class )
        {
            @Override
            public void onFailure( WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errorList ) {
                
                if ( enquiry.getiStateListener() != null ) {
                    enquiry.getiStateListener().getState( State.ACTIVE );
                }
                
                // At the budget, a failure ends the flow with the first error's code when that
                // code is non-empty, and with ERR00095 otherwise.
                if ( attemptCount == pollLimit ) {
                    if ( errorList != null && errorList.size() > 0 ) {
                        if ( errorList.get( 0 ).getErrorCode() != null && errorList.get( 0 ).getErrorCode().length() > 0 ) {
                            chain.fail( errorList.get( 0 ).getErrorCode(), null );
                        }
                        else {
                            Log.e( "ErrorSuccess", "ABCD$#1234" );
                            chain.fail( SDKErrorCodes.ERR00095.name(), null );
                        }
                    }
                    else {
                        Log.e( "ErrorSuccess", "ABCD*#1234" );
                        chain.fail( SDKErrorCodes.ERR00095.name(), null );
                    }
                }
                else {
                    // An exception thrown in this branch is only logged, and the chain then gets
                    // neither fail nor proceed from this callback.
                    try {
                        // Before the limit, a UPI error code stops polling with ERR00096 and the
                        // code prefixed with "ERR000". Any other failure means a retry after
                        // 3000.
                        if ( errorList != null && errorList.size() > 0 && errorList.get( 0 ).getUpiErrorCode() != null && errorList.get( 0 ).getUpiErrorCode().length() > 0 ) {
                            chain.fail( SDKErrorCodes.ERR00096.name(), "ERR000" + errorList.get( 0 ).getUpiErrorCode() );
                        }
                        else {
                            // new Handler() uses the Looper of the thread running this callback,
                            // so the retry is posted back to that thread.
                            new Handler().postDelayed( new Runnable()
                            {
                                @Override
                                public void run() {
                                    sendEnquiry( enquiry, chain );
                                }
                            }, 3000 );
                        }
                    } catch ( Exception e ) {
                        CustomLogs.logMessage( "Error", e.getMessage() );
                    }
                }
            }
            
            @Override
            public void onSuccess( ActivateInternationalResp data ) {
                // Only status, VPA, result, start date and end date are copied into a fresh
                // response, so other fields of the server reply do not reach the next step.
                if ( data != null && responseCall ) {
                    ActivateInternationalResp resp = new ActivateInternationalResp();
                    resp.setStatus( data.getStatus() );
                    resp.setVpa( data.getVpa() );
                    resp.setResult( data.getResult() );
                    resp.setStartDate( data.getStartDate() );
                    resp.setEndDate( data.getEndDate() );
                    completed = true;
                    if ( enquiry.getiStateListener() != null ) {
                        enquiry.getiStateListener().getState( State.ACTIVE );
                    }
                    chain.proceed( resp );
                }
                else if ( data != null && !responseCall && data.getWaitingTime() != null && data.getWaitingTime().longValue() != 0L && !completed ) {
                    // A non-final reply with a nonzero waiting time and no budget yet stores that
                    // waiting time on the enquiry and, after 2000 ms, passes the enquiry itself to
                    // the chain, so this class's execute, if it receives it, can turn it into
                    // pollLimit.
                    if ( pollLimit == 0 ) {
                        enquiry.setWaitingTime( data.getWaitingTime() );
                        
                        new Handler().postDelayed( new Runnable()
                        {
                            @Override
                            public void run() {
                                chain.proceed( enquiry );
                            }
                        }, 2000 );
                    }
                    else {
                        // With a budget, reaching it fails with ERR00095; otherwise the same
                        // request is sent again after 3000 ms.
                        if ( attemptCount == pollLimit ) {
                            if ( enquiry.getiStateListener() != null ) {
                                enquiry.getiStateListener().getState( State.ACTIVE );
                            }
                            Log.e( "ErrorSuccess", "ABCD@1234" );
                            chain.fail( SDKErrorCodes.ERR00095.name(), null );
                        }
                        else {
                            new Handler().postDelayed( new Runnable()
                            {
                                @Override
                                public void run() {
                                    sendEnquiry( enquiry, chain );
                                }
                            }, 3000 );
                        }
                    }
                }
                else if ( !completed ) {
                    // Any other unfinished success, including a null body or a zero or missing
                    // waiting time, follows the same limit-or-retry rule; once completed is set,
                    // nothing happens here.
                    if ( attemptCount == pollLimit ) {
                        if ( enquiry.getiStateListener() != null ) {
                            enquiry.getiStateListener().getState( State.ACTIVE );
                        }
                        Log.e( "ErrorSuccess", "ABCD@#1234" );
                        chain.fail( SDKErrorCodes.ERR00095.name(), null );
                    }
                    else {
                        new Handler().postDelayed( new Runnable()
                        {
                            @Override
                            public void run() {
                                sendEnquiry( enquiry, chain );
                            }
                        }, 3000 );
                    }
                }
            }
        } );
        
    }
}
