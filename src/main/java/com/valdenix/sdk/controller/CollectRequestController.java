/*
 * Authorizes collect, pay or QR payments and lists pending transactions by starting ProcessFlows
 * that report through the caller's APICallback.
 */
package com.valdenix.sdk.controller;

import com.evlaza.upiint.schema.State;
import com.valdenix.sdk.domain.APICallback;
import com.valdenix.sdk.domain.InPaymentAuthorization;
import com.valdenix.sdk.domain.InPendingTxnQuery;
import com.valdenix.sdk.domain.OutPendingTxn;
import com.valdenix.sdk.processflow.ProcessFlow;
import com.valdenix.sdk.processflow.transaction.CredentialCaptureAuthSubflow;
import com.valdenix.sdk.processflow.transaction.PaymentAuthRequestConverterSubflow;
import com.valdenix.sdk.processflow.transaction.PaymentAuthorizationSubflow;
import com.valdenix.sdk.processflow.transaction.PendingTxnListPopulatorSubflow;

/**
 * This class contains methods for Authorizing different Collect and Pay requests or QR
 */
public class CollectRequestController {

    /**
     * The state listener, when set, is told ACTIVE before any flow is built. A pre-approved input
     * skips CredentialCaptureAuthSubflow and goes straight from request conversion to
     * authorization. Otherwise credential capture is added between those two steps.
     */
    public static void authorizePayment(InPaymentAuthorization input, APICallback applicationCallBack) {
        if (input.getiStateListener() != null)
            input.getiStateListener().getState(State.ACTIVE);
        if (!input.isPreApproved()) {
            ProcessFlow.withApiCallback(input, applicationCallBack)
                    .addSubflow(new PaymentAuthRequestConverterSubflow())
                    .addSubflow(new CredentialCaptureAuthSubflow())
                    .addSubflow(new PaymentAuthorizationSubflow())
                    .start();
        }
        else {
            ProcessFlow.withApiCallback(input, applicationCallBack)
                    .addSubflow(new PaymentAuthRequestConverterSubflow())
                    .addSubflow(new PaymentAuthorizationSubflow())
                    .start();
        }
    }

    /**
     * Adds a single subflow; the pending list arrives as an OutPendingTxn array.
     */
    public static void listPendingTransactions(InPendingTxnQuery input, APICallback<OutPendingTxn[]> applicationCallBack) {
        ProcessFlow.withApiCallback(input, applicationCallBack)
                .addSubflow(new PendingTxnListPopulatorSubflow())
                .start();
    }

}
