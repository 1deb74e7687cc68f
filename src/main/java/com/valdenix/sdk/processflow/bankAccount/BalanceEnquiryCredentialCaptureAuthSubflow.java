/*
 * Collects the user's credentials for a balance enquiry from the common library and appends them
 * to the request before passing it on. The optional state listener is set to IDLE when capture
 * starts and back to ACTIVE if it fails. The capture call is posted to the main thread, so process
 * can be invoked from any thread. The chain then continues from the library's callback, not from
 * process itself.
 */
package com.valdenix.sdk.processflow.bankAccount;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.evlaza.upiint.schema.BalanceEnquiry;
import com.evlaza.upiint.schema.Cred;
import com.evlaza.upiint.schema.State;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

public class BalanceEnquiryCredentialCaptureAuthSubflow implements ProcessSubflow {
    /**
     * Bound to the main looper, so the posted capture call always runs on the UI thread whatever
     * thread called process.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    @Override
    public void process(Object inputRequest, final ProcessChain chain) {
        final BalanceEnquiry balEnquiryReq = (BalanceEnquiry) inputRequest;
        if(balEnquiryReq.getiStateListener()!= null)
            balEnquiryReq.getiStateListener().getState(State.IDLE);
        String bankAcNumber = balEnquiryReq.getBankAcNumber();
        handler.post(new Runnable() {
            @Override
            public void run() {
                    UpiSDKContext.getInstance().getCommonLibrary().captureCredentials(balEnquiryReq, new ServiceCallback<Cred[]>(Cred[].class) {

                        @Override
                        public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errorMessages) {
                            // The listener is optional, and on failure it is returned to ACTIVE
                            // before the error reaches the chain.
                            if(balEnquiryReq.getiStateListener() != null){
                                balEnquiryReq.getiStateListener().getState(State.ACTIVE);
                            }
                            // Only the first error code is reported, and ERR00000 is used when the
                            // list is null or empty.
                            if(errorMessages != null && errorMessages.size() > 0){
                                chain.onError(errorMessages.get(0).getErrorCode(),null);
                            }else{
                                chain.onError(SDKErrorCodes.ERR00000.name(),null);
                            }
                        }

                        @Override
                        public void onSuccess(Cred[] result) {
                            Log.e("Balance Enquiry Cred","Common Library check balance "+result);
                            // Captured credentials are appended to the request's existing list
                            // rather than replacing it. A null or empty result still proceeds with
                            // the request unchanged.
                            if(result!= null && result.length > 0){
                                for(int i =0 ; i<result.length; i++){
                                    balEnquiryReq.getCreds().add(result[i]);
                                }
                            }
                            chain.proceed(balEnquiryReq);
                        }
                    });
            }
        });
    }

}
