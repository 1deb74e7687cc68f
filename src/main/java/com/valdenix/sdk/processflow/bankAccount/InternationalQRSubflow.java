/*
 * Validates an international QR request through UppServices and routes the outcome into the
 * process chain. A non-null response with a nonzero waiting time is not passed on; instead, 3
 * seconds later, the same request object goes on carrying the response's transaction id and
 * waiting time. Any other non-null response goes on itself, and a null response or a failed call
 * ends the chain with an error code.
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

import java.util.List;

/**
 * Sends the international QR request; if the response asks to wait, the request is
 * updated with the transaction id and waiting time and passed on after a delay.
 */
public class InternationalQRSubflow implements ProcessSubflow {
    
    @Override
    public void process(Object input, final ProcessChain chain) {
        final InternationalQRRequest request = (InternationalQRRequest) input;
        UppServices.validateQrRequest(request, new ServiceCallback<InternationalQrResponseBharatQr>(InternationalQrResponseBharatQr.class) {
            
            @Override
            public void onSuccess(final InternationalQrResponseBharatQr qrResponse) {
                if(qrResponse!=null){
                    // A null or zero waiting time counts as no wait, so the response itself
                    // becomes the next step's input.
                    if(qrResponse.getWaitingTime() != null && qrResponse.getWaitingTime().intValue() != 0){
                        // The no-argument Handler binds to the looper of the thread running this
                        // callback, so that thread must have one.
                        Handler mHandler = new Handler();
                        mHandler.postDelayed(new Runnable() {
                            
                            @Override
                            public void run() {
                                request.setTxnId(qrResponse.getTxnId());
                                request.setWaitingTime(qrResponse.getWaitingTime());
                                // input and request are the same object, so the next step receives
                                // the updated request rather than the response.
                                chain.proceed(input);
                            }
                        }, 3000);
                        
                    }else{
                        chain.proceed(qrResponse);
                    }
                    
                }else{
                    chain.fail(SDKErrorCodes.ERR00068.name(), null);
                }

            }
            
            @Override
            public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errorList) {
                // Only the first error's code is reported; a null or empty list falls back to
                // ERR00068.
                if(errorList!=null && errorList.size()>0){
                    chain.fail(errorList.get(0).getErrorCode(), null);
                }else
                    chain.fail(SDKErrorCodes.ERR00068.name(), null);
            }
        });
    }
}
