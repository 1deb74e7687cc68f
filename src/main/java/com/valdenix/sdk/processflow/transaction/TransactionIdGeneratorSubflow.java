/*
 * Fetches a fresh transaction id from the service, writes it into whichever request object the
 * chain is carrying, then passes that same object on. The object's runtime type decides which
 * setters run. Every listed type gets the txn id, and some also get extra fields such as an owner
 * id, a mode or the mandate's id. An object of an unlisted type is passed on untouched. An empty
 * or null id, or a service failure, fails the chain.
 */
package com.valdenix.sdk.processflow.transaction;

import android.text.TextUtils;

import com.evlaza.upiint.schema.BalanceEnquiry;
import com.evlaza.upiint.schema.PaymentRequest;
import com.evlaza.upiint.schema.ReqRegMobile;
import com.evlaza.upiint.schema.RequestValAddress;
import com.evlaza.upiint.schema.SetCredential;
import com.evlaza.upiint.schema.UPI20.ActivateInternationalEnquiry;
import com.evlaza.upiint.schema.UPI20.InCreateMandateRequest;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.domain.InputRequestComplain;
import com.valdenix.sdk.domain.InternationalQRRequest;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

public class TransactionIdGeneratorSubflow implements ProcessSubflow {

    @Override
    public void process(final Object data, final ProcessChain chain) {
        UppServices.getTransactionID(new ServiceCallback<String>(String.class) {
            @Override
            public void onSuccess(String response) {
                // A null or "" id fails with ERR00000 rather than letting the request proceed
                // without one.
                if (!TextUtils.isEmpty(response)) {
                    // The branches test instanceof in order and only the first match runs. A
                    // PaymentRequest therefore gets just the id, plus the collect callback below.
                    if (data instanceof PaymentRequest) {
                        ((PaymentRequest) data).setTxnId(response);
                        // For COLLECT payments, matched regardless of case, an attached
                        // intermediate-result listener gets the id at once, before any payment is
                        // sent. PaymentInitiatorSubflow later clears that listener from the
                        // request.
                        if (((PaymentRequest) data).getTxnType().equalsIgnoreCase("COLLECT") && ((PaymentRequest) data).getIntermediateResultListener() != null) {
                            ((PaymentRequest) data).getIntermediateResultListener().getResult(response);
                        }
                    } else if (data instanceof BalanceEnquiry) {
                        ((BalanceEnquiry) data).setTxnId(response);
                    } else if (data instanceof ReqRegMobile) {
                        ((ReqRegMobile) data).setTxnId(response);
                        ((ReqRegMobile) data).setOwnerId(UpiSDKContext.getInstance().getUserId());
                    } else if (data instanceof SetCredential) {
                        ((SetCredential) data).setTxnId(response);
                        ((SetCredential) data).setMode("REQUEST_SETCRE");
                    } else if (data instanceof RequestValAddress) {
                        ((RequestValAddress) data).setTxnId(response);
                    } else if (data instanceof InputRequestComplain) {
                        ((InputRequestComplain) data).setTxnId(response);
                    } else if (data instanceof InCreateMandateRequest) {
                        ((InCreateMandateRequest) data).setTxnId(response);
                        ((InCreateMandateRequest) data).getMandate().setTxnId(response);
                    } else if (data instanceof ActivateInternationalEnquiry) {
                        ((ActivateInternationalEnquiry) data).setTxnId(response);
                    } else if (data instanceof InternationalQRRequest) {
                        ((InternationalQRRequest) data).setTxnId(response);
                    }
                    // The same object, now carrying the id, is forwarded, whatever its type.
                    chain.proceed(data);
                } else {
                    chain.fail(SDKErrorCodes.ERR00000.name(), null);
                }
            }

            @Override
            public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errors) {
                if (errors != null && errors.size() > 0) {
                    // The first error's code is passed as is, and ERR00000 covers a null or empty
                    // list.
                    chain.fail(errors.get(0).getErrorCode(),null);
                } else {
                    chain.fail(SDKErrorCodes.ERR00000.name(), null);
                }
            }
        });


    }
}
