/*
 * Runs the balance-enquiry service call and, depending on the reply, delivers a
 * BalanceEnquiryResponse, retries, or sends the request onward. In response mode, set in the
 * constructor, a returned balance is parsed and passed on. In the other mode, a non-zero waiting
 * time in the reply sends the request onward with that time stored on it. process turns that
 * stored time into a retry budget, and fetchBalance repeats the service call through delayed
 * Handler posts until the budget is used. The counters live on the instance and carry over between
 * calls.
 */
package com.valdenix.sdk.processflow.bankAccount;

import android.os.Handler;

import com.evlaza.upiint.schema.BalEnquiryResp;
import com.evlaza.upiint.schema.BalanceEnquiry;
import com.evlaza.upiint.schema.State;
import com.valdenix.sdk.domain.BalanceEnquiryResponse;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;
import com.valdenix.sdk.utils.CustomLogs;

import java.math.BigDecimal;
import java.util.List;

public class BalanceEnquirySubflow implements ProcessSubflow {

    /**
     * Retry budget that process sets from the request's waiting time. While it is 0, the first
     * failure or non-balance reply is final.
     */
    public int retriesLeft = 0;
    /**
     * Only ever incremented, once per fetch while retriesLeft is positive, so it counts across
     * every process call on this instance.
     */
    public int attemptCount = 0;
    /**
     * When true, onSuccess reads the balance from the reply. When false, a reply with a waiting
     * time sends the request onward instead.
     */
    public boolean responseCall;
    /**
     * Set once a balance has been delivered, after which success callbacks neither retry nor raise
     * errors.
     */
    public boolean balanceReceived = false;

    public BalanceEnquirySubflow(boolean isPullRequest) {
        this.responseCall = isPullRequest;
    }

    @Override
    public void process(Object inputRequest, final ProcessChain chain) {
        final BalanceEnquiry balEnquiryReq = (BalanceEnquiry) inputRequest;
        // The mode is copied onto the request so it goes with it to the service call.
        balEnquiryReq.setResponseCall(this.responseCall);
        if(balEnquiryReq.getiStateListener()!= null)
            balEnquiryReq.getiStateListener().getState(State.ACTIVE);
        // onSuccess below stores a waiting time on the request before sending it onward. Here that
        // time becomes the retry budget and is cleared.
        if(balEnquiryReq.getWaitingTime() != null){
            // number of retries derived from the waiting time in 5 second steps
            long tt = Long.parseLong(String.valueOf(balEnquiryReq.getWaitingTime()));
            if(tt > 0) {
                // The cast applies before the division. For example, 20000 ms gives 4, then 3
                // after the decrement below. With 0 or less, retriesLeft is just decremented from
                // its current value. The result never goes below 0.
                this.retriesLeft = (int) tt / 5000;
            }
            this.retriesLeft = Math.max(this.retriesLeft - 1, 0);
            balEnquiryReq.setWaitingTime(null);
            fetchBalance(balEnquiryReq, chain);
        }else {
            fetchBalance(balEnquiryReq, chain);
        }
    }

    /**
     * Makes one service call. Its callbacks either finish the flow or schedule another
     * fetchBalance through a delayed post, so retries are asynchronous and never nest on the
     * stack.
     */
    public final void fetchBalance(final BalanceEnquiry balEnquiryReq, final ProcessChain chain){
        if(retriesLeft > 0){
            attemptCount = attemptCount + 1;
        }
        UppServices.balEnquiry(balEnquiryReq, new ServiceCallback<BalEnquiryResp>(BalEnquiryResp.class) {
            @Override
            public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errorMessages) {
                if(balEnquiryReq.getiStateListener() != null){
                    balEnquiryReq.getiStateListener().getState(State.ACTIVE);
                }
                    // With a budget of 0, attemptCount is never incremented and stays 0, so the
                    // first failure is final. With a budget of 3, calls 1 to 3 set attemptCount to
                    // 1, 2 and 3, and the failure of the third call is reported.
                    if(attemptCount == retriesLeft)
                    {
                        if(errorMessages != null && errorMessages.size() > 0){
                            if(errorMessages.get(0).getErrorCode() != null && errorMessages.get(0).getErrorCode().length() > 0){
                                chain.onError(errorMessages.get(0).getErrorCode(),null);
                            }else{
                                // ERR00095 is used when no usable error code came back.
                                chain.onError(SDKErrorCodes.ERR00095.name(),null);
                            }
                        }else{
                            chain.onError(SDKErrorCodes.ERR00095.name(),null);
                        }
                    }else{
                        try{
                            // A failure carrying a UPI error code stops at once, even with retries
                            // left. The flow reports ERR00096 and passes the UPI code with
                            // "ERR000" in front as the second argument, so a code "X1" becomes
                            // "ERR000X1".
                            if(errorMessages != null && errorMessages.size() > 0 && errorMessages.get(0).getUpiErrorCode() != null && errorMessages.get(0).getUpiErrorCode().length() > 0){
                                chain.onError(SDKErrorCodes.ERR00096.name(),"ERR000"+errorMessages.get(0).getUpiErrorCode());
                            }else{
                                // Any other failure retries the fetch after 3 s. new
                                // Handler() uses the looper of the thread running this callback.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        fetchBalance(balEnquiryReq,chain);
                                    }
                                },3000);
                            }
                        }catch(Exception e){
                            // Exceptions raised here are only logged, and the chain gets no
                            // callback for that attempt.
                            CustomLogs.logMessage("Error",e.getMessage());
                        }
                    }

            }
            @Override
            public void onSuccess(BalEnquiryResp result) {

                // Only response mode reads the balance. A null or empty balance skips delivery and
                // falls through to the retry logic below.
                if(result != null && responseCall){
                    if(result.getBalance() != null && result.getBalance().length() > 0){
                        BalanceEnquiryResponse balanceEnquiryResponse = new BalanceEnquiryResponse();
                        BigDecimal accBalance3 = null;
                        try {
                            // The balance is parsed through a double, and a string that cannot be
                            // parsed leaves the account balance null instead of failing.
                            accBalance3 = BigDecimal.valueOf(Double.valueOf(result.getBalance()));
                        }catch (Exception e){
                            accBalance3 = null;
                        }
                        balanceEnquiryResponse.setAccountBalance(accBalance3);
                        // The overdraft limits are optional and are only set when the reply
                        // carries a non-empty value.
                        if(result.getAvailableODlimit() != null && result.getAvailableODlimit().length() > 0) {
                            BigDecimal availableODlimit = BigDecimal.valueOf(Double.valueOf(result.getAvailableODlimit()));
                            balanceEnquiryResponse.setAvailableODlimit(availableODlimit);
                        }
                        if(result.getTotalODlimit() != null && result.getTotalODlimit().length() > 0){
                            BigDecimal totalODlimit = BigDecimal.valueOf(Double.valueOf(result.getTotalODlimit()));
                            balanceEnquiryResponse.setTotalODlimit(totalODlimit);
                        }
                        // This flag makes the later branches skip both retrying and raising errors
                        // once the balance has gone out.
                        balanceReceived = true;
                        if(balEnquiryReq.getiStateListener() != null){
                            balEnquiryReq.getiStateListener().getState(State.ACTIVE);
                        }
                        chain.proceed(balanceEnquiryResponse);
                    }

                }
                // In the other mode, a non-zero waiting time means the balance is not ready yet.
                if(result != null && !responseCall && result.getWaitingTime() != null && result.getWaitingTime().intValue() != 0 && !balanceReceived){
                    // With no budget set, the credentials are cleared and the waiting time is
                    // stored on the request. After 2 s the request goes on through the chain, and
                    // the stored time is what process reads to set retriesLeft.
                    if(retriesLeft == 0){
                        balEnquiryReq.getCreds().clear();
                        balEnquiryReq.setWaitingTime(result.getWaitingTime());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chain.proceed(balEnquiryReq);
                            }
                        },2000);
                    }else if(attemptCount == retriesLeft){
                        if(balEnquiryReq.getiStateListener() != null){
                            balEnquiryReq.getiStateListener().getState(State.ACTIVE);
                        }
                        chain.onError(SDKErrorCodes.ERR00095.name(), null);
                    }else{
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fetchBalance(balEnquiryReq,chain);
                            }
                        },3000);
                    }
                            }else if(!balanceReceived){
                    if(attemptCount == retriesLeft){
                        if(balEnquiryReq.getiStateListener() != null){
                            balEnquiryReq.getiStateListener().getState(State.ACTIVE);
                        }
                        chain.onError(SDKErrorCodes.ERR00095.name(), null);
                    }else{
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fetchBalance(balEnquiryReq,chain);
                            }
                        },3000);
                    }
                }
            }
        });
    }
}
