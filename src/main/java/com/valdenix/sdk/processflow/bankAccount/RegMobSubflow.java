/*
 * Sends a mobile registration request and routes the response into the chain, setting the state
 * listener to ACTIVE first. When the response carries a nonzero waiting time, the request takes
 * the response's transaction id at once; 2 seconds later its credentials are cleared, the waiting
 * time is copied in, and the request itself goes to the next step. Any other non-null response
 * goes on itself, while a null response or a failure without errors fails with ERR00097.
 */
package com.valdenix.sdk.processflow.bankAccount;

import android.os.Handler;

import com.evlaza.upiint.schema.ReqRegMobile;
import com.evlaza.upiint.schema.RespRegMobile;
import com.evlaza.upiint.schema.State;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

/**
 * Subflow for the mobile registration service
 */

public class RegMobSubflow implements ProcessSubflow {
    
    @Override
    public void process(final Object object, final ProcessChain chain) {
        final ReqRegMobile mobile = (ReqRegMobile)object;
        if(mobile.getiStateListener()!=null)
            mobile.getiStateListener().getState(State.ACTIVE);
        UppServices.requestRegMobile(mobile,new ServiceCallback<RespRegMobile>(RespRegMobile.class) {
          
            @Override
            public void onSuccess(final RespRegMobile response) {
                if(response!=null){
                    // A null or zero waiting time means the response is final and is handed on as
                    // is.
                    if(response.getWaitingTime() != null && response.getWaitingTime().intValue() != 0){
                        // The transaction id is stored right away, while the waiting time is
                        // copied only when the delay ends.
                        mobile.setTxnId(response.getTxnId());
                        long waitingTimeInMills = Long.parseLong(String.valueOf(response.getWaitingTime()));
                        Handler mHandler = new Handler();                  
                        mHandler.postDelayed(new Runnable() {
                            
                            @Override
                            public void run() {
                                // The credential list is emptied so that credentials added for the
                                // next send are not mixed with those of the earlier one.
                                mobile.getCreds().clear();
                                mobile.setWaitingTime(response.getWaitingTime());
                                // The request, not the response, goes on, so the next step
                                // receives the transaction id and waiting time set above.
                                chain.proceed(object);
                            }
                        }, 2000);
                    }else{
                        chain.proceed(response);
                    }
                    
                }else{
                    chain.fail(SDKErrorCodes.ERR00097.name(), null);
                }
                
            }
            
            @Override
            public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errorList) {
                // Only the first error's code is reported; a null or empty list falls back to
                // ERR00097.
                if(errorList!=null && errorList.size()>0){
                    chain.fail(errorList.get(0).getErrorCode(), null);
                }else
                    chain.fail(SDKErrorCodes.ERR00097.name(), null);
            }
        });
    }
}
