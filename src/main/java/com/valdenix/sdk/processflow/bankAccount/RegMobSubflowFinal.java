/*
 * Sends a mobile registration request and resends it until the service returns no waiting time or
 * the attempt budget is used up. execute turns the request's waiting time into retryLimit and
 * starts the first send; each sendRequest raises attemptCount, and its callbacks resend after 3000
 * ms, pass the response down the chain, or fail it. Both counters are instance fields shared with
 * those callbacks.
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

public class RegMobSubflowFinal implements ProcessSubflow{

	public int retryLimit = 0;
	public int attemptCount = 0;
	@Override
	public void execute(Object input, final ProcessChain chain) {

		final ReqRegMobile request = (ReqRegMobile) input;
		
		long wTime = Long.parseLong(String.valueOf(request.getWaitingTime()));
		
		// one attempt per 5 seconds of the allowed waiting time
		if(wTime > 0){
			// Example: a waiting time of 30000 gives 6 here, then 5 after the decrement below.
			// A waiting time under 5000 still gives one request.
			retryLimit = Math.max(1, ((int) wTime)/ 5000);
		}
		
		// A waiting time of 3000 gives 1 above and 0 here, which still allows one send; one of 0
		// or less leaves a fresh instance's 0, giving -1, so execute fails without sending.
		retryLimit = retryLimit-1;
		
		// Cleared once it has been read, so the sent request and every resend of the same object
		// carry no waiting time.
		request.setWaitingTime(null);
		
		if(attemptCount <= retryLimit){
			sendRequest(request, chain);
		} else {
			chain.fail(SDKErrorCodes.ERR00097.name(), null);
		}
		
	}

	public final void sendRequest(final ReqRegMobile request, final ProcessChain chain) {

		// Counted before the call, so the callbacks compare against a number of sends that
		// includes this one.
		attemptCount++;
		UppServices.requestRegMobile(request, new ServiceCallback<RespRegMobile>(RespRegMobile.class) {

			@Override
			public void onSuccess(RespRegMobile response) {	
				if (response != null) {
					// With a non-zero waiting time and retryLimit 5, sends 1 to 4 each schedule
					// another send, and send 5 fails the chain.
					if (response.getWaitingTime() != null && response.getWaitingTime().longValue() != 0) {
						if(attemptCount >= retryLimit){
							chain.fail(SDKErrorCodes.ERR00097.name(), null);
						} else {
							// new Handler() binds to the Looper of the thread running this
							// callback, and that thread runs the resend 3000 ms later.
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									sendRequest(request, chain);
								}
							}, 3000L);
						}
					} else {
						if (request.getiStateListener() != null) {
							request.getiStateListener().getState(State.ACTIVE);
						}
						chain.proceed(response);
					}
				} else {
					if (request.getiStateListener() != null) {
						request.getiStateListener().getState(State.ACTIVE);
					}
					chain.fail(SDKErrorCodes.ERR00097.name(), null);
				}
			}

			@Override
			public void onFailure(WebServiceStatus status,
					List<com.evlaza.upiint.schema.Error> errors) {
				if(attemptCount >= retryLimit){
					if (request.getiStateListener() != null) {
						request.getiStateListener().getState(State.ACTIVE);
					}
					if (errors != null && errors.size() > 0) {
						if(errors.get(0).getErrorCode() != null && errors.get(0).getErrorCode().length() > 0){
							chain.fail(errors.get(0).getErrorCode(), null);
						} else {
							chain.fail(SDKErrorCodes.ERR00097.name(), null);
						}
					}else {
						chain.fail(SDKErrorCodes.ERR00097.name(), null);
					}
				} else {
					if (errors != null && errors.size() > 0) {						
						// Even with sends left, a non-empty UPI error code ends the flow at once
						// under ERR00096, and the second argument is prefixed so that a code of 12
						// becomes ERR00012.
						if(errors.get(0).getUpiErrorCode() != null && errors.get(0).getUpiErrorCode().length() > 0){
							chain.fail(SDKErrorCodes.ERR00096.name(), "ERR000" + errors.get(0).getUpiErrorCode());
						} else {
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									sendRequest(request, chain);
								}
							}, 3000L);
						}
					} else {
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								sendRequest(request, chain);							}
						}, 3000L);
					}
				}
			}
		});
	}
}
