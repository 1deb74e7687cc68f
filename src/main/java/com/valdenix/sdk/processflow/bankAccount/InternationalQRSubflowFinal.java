/*
 * Polls the international QR service until it returns a non-empty result, within a retry budget
 * taken from the request's waiting time. process turns the waiting time into retriesLeft in units
 * of 5000 ms, decrements it, clears the waiting time and starts sendRequest. sendRequest counts
 * each attempt and, on an empty result or an error-free failure, schedules itself again 3 seconds
 * later until attemptCount reaches retriesLeft. Both counters are instance fields shared by
 * process and the callbacks and are not reset between process calls.
 */
package com.valdenix.sdk.processflow.bankAccount;

import android.os.Handler;

import com.valdenix.sdk.domain.InternationalQRRequest;
import com.valdenix.sdk.domain.InternationalQrResponseBharatQr;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;
import com.valdenix.sdk.utils.CustomLogs;

import java.util.List;

public class InternationalQRSubflowFinal implements ProcessSubflow {
    
    /**
     * Number of requests sent by this instance; only ever incremented, so it carries over into
     * later process calls on the same instance.
     */
    public int attemptCount = 0;
    /**
     * Written by process and read by both callbacks as the attempt at which polling stops.
     */
    public int retriesLeft = 0;
    
    @Override
    public void process(Object input, final ProcessChain chain) {       
        final InternationalQRRequest request = (InternationalQRRequest) input;
        // The waiting time is read through its string form, so any numeric type whose string is a
        // plain integer parses here.
        long waitingTime = Long.parseLong(String.valueOf(request.getWaitingTime()));
               
        if(waitingTime > 0){
            // For example, a waiting time of 15000 gives 3 here and 2 after the decrement below. A
            // waiting time of 0 or less leaves the earlier value, which is still decremented.
            // A waiting time under 5000 still gives one request.
            retriesLeft = Math.max(1, (int) waitingTime / 5000);
        }
        
        retriesLeft = retriesLeft - 1;
        //Max Retry based on waiting time in response
        if(attemptCount <= retriesLeft) {
            // The waiting time is cleared before the request goes out, so the service call carries
            // no waiting time.
            request.setWaitingTime(null);
            sendRequest(request, chain);
        } else {
            chain.fail(SDKErrorCodes.ERR00068.name(), null);
        }
    }
      
    public final void sendRequest(final InternationalQRRequest request, final ProcessChain chain){
        // Incremented before the call so both callbacks compare the attempt just made against
        // retriesLeft.
        attemptCount++;
        UppServices.validateQrRequest(request, new ServiceCallback<InternationalQrResponseBharatQr>(InternationalQrResponseBharatQr.class) {

            @Override
            public void onSuccess(InternationalQrResponseBharatQr qrResponse) {
                if (qrResponse != null &&  qrResponse.getResult() != null && qrResponse.getResult().length() > 0) {
                    chain.proceed(qrResponse);
                } else{
                    // Ends on the attempt that reaches retriesLeft. With retriesLeft 2, an empty
                    // result on attempt 1 retries after 3 seconds, and an empty result on attempt
                    // 2 fails with ERR00068.
                    if (attemptCount >= retriesLeft) {
                        chain.fail(SDKErrorCodes.ERR00068.name(), null);
                    }
                    else {
                        Handler mHandler = new Handler();
                        mHandler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                sendRequest(request, chain);
                            }

                        }, 3000);
                    }
                }
            }

            @Override
            public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errorList) {
                // On the last allowed attempt the first error's code is reported when it is
                // non-empty; otherwise ERR00030 is used.
                if (attemptCount >= retriesLeft) {
                    if(errorList!= null && errorList.size()>0){
                        if(errorList.get(0).getErrorCode() != null && errorList.get(0).getErrorCode().length() > 0){
                            chain.fail(errorList.get(0).getErrorCode(), null);
                        }else{
                            chain.fail(SDKErrorCodes.ERR00030.name(), null);
                        }
                    }else{
                        chain.fail(SDKErrorCodes.ERR00030.name(), null);
                    }
                }else{
                    try{
                        // Before the last attempt, a non-empty error list still stops polling;
                        // only a failure with no errors is retried after 3 seconds.
                        if(errorList!= null && errorList.size()>0){

                            if(errorList.get(0).getUpiErrorCode() == null || errorList.get(0).getUpiErrorCode().length() == 0){
                                chain.fail(SDKErrorCodes.ERR00030.name(), null);
                            }else{
                                // The UPI error code is sent as the detail with "ERR000" in front,
                                // so a code of "12" becomes "ERR00012".
                                chain.fail(SDKErrorCodes.ERR00096.name(), "ERR000"+errorList.get(0).getUpiErrorCode());                               

                            }                            
                        } else{
                            Handler mHandler = new Handler();
                            mHandler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    sendRequest(request, chain); 
                                }
                            }, 3000);
                        }
                    }catch(Exception e){
                        // An exception here is logged by its message and not rethrown, so this
                        // callback makes no further call on the chain.
                        CustomLogs.logMessage("Error", e.getMessage());
                    }
                }
            }
        });
    }
}
