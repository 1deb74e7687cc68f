/*
 * Validates a payment address by calling UppServices.validateAddress and retrying until a usable
 * answer arrives or the attempt budget runs out. process turns the request's waiting time into a
 * retry budget, clears that field and starts sendRequest. sendRequest counts the attempt and, on
 * an empty result or an empty error list, posts itself again after 3 s. The two public counters
 * are shared by process, sendRequest and its callbacks and are never reset, so one instance
 * carries its counts across calls.
 */
package com.valdenix.sdk.processflow.vpa;

import android.os.Handler;

import com.evlaza.upiint.schema.RequestValAddress;
import com.evlaza.upiint.schema.ResponseValAddress;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;
import com.valdenix.sdk.utils.CustomLogs;

import java.util.List;

public class ValidateVpaSubflowFinal implements ProcessSubflow {
    public int remainingRetries = 0;

    public int attemptCount = 0;

    @Override
    public void process(Object vpaToValidate, final ProcessChain chain) {
        final RequestValAddress address = (RequestValAddress) vpaToValidate;

        // The waiting time is read through its string form, so it must print as a whole number of
        // milliseconds; anything else makes parseLong throw.
        long waitingTime = Long.parseLong(String.valueOf(address.getWaitingTime()));

        // one attempt per 5 seconds of the requested waiting time
        if (waitingTime > 0) {
            // The cast applies before the division: 12000 gives 2, and 3000 gives 0, which max
            // raises to 1. A zero or negative time keeps the previous budget.
            remainingRetries = Math.max(1, (int) waitingTime / 5000);
        }

        // For 12000 the budget becomes 1, so the first attempt already counts as the last; a
        // budget of 2 needs at least 15000.
        remainingRetries -= 1;

        // Stops before sending when earlier attempts on this instance already exceed the budget;
        // the chain gets no callback in that case.
        if (attemptCount > remainingRetries) {
            return;
        }

        // Cleared on the request object before it is handed to validateAddress and reused for
        // every retry.
        address.setWaitingTime(null);

        sendRequest(address, chain);
    }

    public final void sendRequest(final RequestValAddress address, final ProcessChain chain) {
        // Counted before the call, so the attempt whose count reaches remainingRetries is the last
        // one. For example, with 2 the error is reported on attempt 2.
        attemptCount += 1;

        UppServices.validateAddress(address, new ServiceCallback<ResponseValAddress>(ResponseValAddress.class) {
            @Override
            public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> error) {
                // On the last attempt the server's first error code is reported, or ERR00030 when
                // the list or that code is empty.
                if (attemptCount >= remainingRetries) {
                    if (error != null && error.size() > 0) {
                        if (error.get(0).getErrorCode() != null && error.get(0).getErrorCode().length() > 0) {
                            chain.onError(error.get(0).getErrorCode(), null);
                        } else {
                            chain.onError(SDKErrorCodes.ERR00030.name(), null);
                        }
                    } else {
                        chain.onError(SDKErrorCodes.ERR00030.name(), null);
                    }
                } else {
                    // Before the last attempt an error list ends the run at once: a UPI error code
                    // is reported as ERR00096, with that code prefixed by "ERR000" as the second
                    // argument. Only a missing or empty list leads to a retry.
                    try {
                        if (error != null && error.size() > 0) {
                            if (error.get(0).getUpiErrorCode() != null && error.get(0).getUpiErrorCode().length() > 0) {
                                chain.onError(SDKErrorCodes.ERR00096.name(), "ERR000" + error.get(0).getUpiErrorCode());
                            } else {
                                chain.onError(SDKErrorCodes.ERR00030.name(), null);
                            }
                        } else
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    sendRequest(address, chain);
                                }
                            }, 3000L);
                    } catch (Exception ex) {
                        // An exception here, such as creating a Handler on a thread without a
                        // Looper, is only logged, so the chain receives no result.
                        CustomLogs.logMessage("Error", ex.getMessage());
                    }
                }
            }

            @Override
            public void onSuccess(ResponseValAddress data) {
                // A response counts only when its result string is non-empty; a null response or a
                // blank result is retried like a pending answer.
                if (data != null && data.getResult() != null && data.getResult().length() > 0) {
                    chain.onComplete(data);
                } else {
                    if (attemptCount >= remainingRetries) {
                        chain.onError(SDKErrorCodes.ERR00068.name(), null);
                    } else {
                        // new Handler() binds to the Looper of the thread running this callback,
                        // so the retry runs on that thread 3000 ms later and counts as a new
                        // attempt.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                sendRequest(address, chain);
                            }
                        }, 3000L);
                    }
                }
            }
        });
    }
}
