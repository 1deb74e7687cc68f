/*
 * Exposes static entry points for payments, balance and international enquiries, international QR
 * generation, transaction status, device binding and Aadhaar consent. Each method assembles a
 * ProcessFlow from subflows in the order the operation needs: typically converting the input,
 * generating a transaction id, capturing credentials and then calling the service. Results are
 * reported through the APICallback. Which steps are included depends on the method and, for
 * payWithOptionalCredentials and enquireInternational, on fields of the request.
 */
package com.valdenix.sdk.controller;

import android.text.TextUtils;
import android.util.Log;

import com.evlaza.upiint.schema.State;
import com.evlaza.upiint.schema.UPI20.ActivateInternationalResp;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.domain.APICallback;
import com.valdenix.sdk.domain.BalanceEnquiryRequest;
import com.valdenix.sdk.domain.BalanceEnquiryResponse;
import com.valdenix.sdk.domain.CheckTransactionRequest;
import com.valdenix.sdk.domain.InPayRequest;
import com.valdenix.sdk.domain.InternationalADRequest;
import com.valdenix.sdk.domain.InternationalQRRequest;
import com.valdenix.sdk.domain.InternationalQrResponseBharatQr;
import com.valdenix.sdk.domain.OutPayRequest;
import com.valdenix.sdk.domain.RequestChkResponse;
import com.valdenix.sdk.domain.SetAadharConsentResponse;
import com.valdenix.sdk.domain.UserWithBankDetailsRequestPOJO;
import com.valdenix.sdk.processflow.ProcessFlow;
import com.valdenix.sdk.processflow.bankAccount.BalanceEnquiryCredentialCaptureAuthSubflow;
import com.valdenix.sdk.processflow.bankAccount.BalanceEnquiryRequestConverterSubflow;
import com.valdenix.sdk.processflow.bankAccount.BalanceEnquirySubflow;
import com.valdenix.sdk.processflow.bankAccount.CheckTransactionStatusSubflow;
import com.valdenix.sdk.processflow.bankAccount.InternationalEnquiryCredentialCaptureAuthSubflow;
import com.valdenix.sdk.processflow.bankAccount.InternationalEnquiryRequestConverterSubflow;
import com.valdenix.sdk.processflow.bankAccount.InternationalEnquirySubflow;
import com.valdenix.sdk.processflow.bankAccount.InternationalQRSubflow;
import com.valdenix.sdk.processflow.bankAccount.InternationalQRSubflowFinal;
import com.valdenix.sdk.processflow.transaction.CredentialCaptureSubflow;
import com.valdenix.sdk.processflow.transaction.InPayReqConverterSubflow;
import com.valdenix.sdk.processflow.transaction.PaymentInitiatorSubflow;
import com.valdenix.sdk.processflow.transaction.TransactionIdGeneratorSubflow;
import com.valdenix.sdk.utils.CustomLogs;

public class PaymentController {


    /**
     * The flow runs on the object returned by clone() rather than on the caller's request; a
     * CloneNotSupportedException is only logged.
     */
    public static void enquireBalance(BalanceEnquiryRequest balanceEnquiryRequest, APICallback<BalanceEnquiryResponse> callback) {
        BalanceEnquiryRequest clonedBER = null;
        try {
            clonedBER = (BalanceEnquiryRequest) balanceEnquiryRequest.clone();
        } catch (CloneNotSupportedException e) {
            CustomLogs.logMessage("Error", e.getMessage());

        }

        if (clonedBER.getiStateListener() != null) {
            clonedBER.getiStateListener().getState(State.ACTIVE);
        }

        // Conversion comes before id generation and credential capture. BalanceEnquirySubflow is
        // added twice, first with false and then with true.
        ProcessFlow.create(clonedBER, callback)
                .add(new BalanceEnquiryRequestConverterSubflow())
                .add(new TransactionIdGeneratorSubflow())
                .add(new BalanceEnquiryCredentialCaptureAuthSubflow())
                .add(new BalanceEnquirySubflow(false))
                .add(new BalanceEnquirySubflow(true)).execute();

    }

    /**
     * Runs conversion, id generation and payment initiation, with no credential capture step and
     * no listener notification; payWithOptionalCredentials covers the cases that need capture.
     */
    public static void makePayment(InPayRequest inPayRequest, APICallback<OutPayRequest> callback) {

        ProcessFlow.create(inPayRequest, callback)
                .add(new InPayReqConverterSubflow())
                .add(new TransactionIdGeneratorSubflow())
                .add(new PaymentInitiatorSubflow()).execute();
    }

    
    public static void enquireInternational(InternationalADRequest internationalADRequest, APICallback<ActivateInternationalResp> callback) {
        if (internationalADRequest.getiStateListener() != null) {
            internationalADRequest.getiStateListener().getState(State.ACTIVE);
        }
        // The action match ignores case, so "QUERY" and "query" both take the query path; any
        // other value, including an empty one, takes the credential path.
        if (internationalADRequest.getAction().equalsIgnoreCase("Query")) {
            Log.e("QuerySubflow", "working");
            // The query path skips credential capture and runs InternationalEnquirySubflow only
            // with true.
            ProcessFlow.create(internationalADRequest, callback)
                    .add(new InternationalEnquiryRequestConverterSubflow())
                    .add(new TransactionIdGeneratorSubflow())
                    .add(new InternationalEnquirySubflow(true))
                    .execute();
        } else {
            Log.e("QuerySubflow", "notWorking");
            // The non-query path captures credentials, then runs InternationalEnquirySubflow with
            // false and then with true.
            ProcessFlow.create(internationalADRequest, callback)
                    .add(new InternationalEnquiryRequestConverterSubflow())
                    .add(new TransactionIdGeneratorSubflow())
                    .add(new InternationalEnquiryCredentialCaptureAuthSubflow())
                    .add(new InternationalEnquirySubflow(false))
                    .add(new InternationalEnquirySubflow(true))
                    .execute();
        }

    }


    public static void payWithOptionalCredentials(InPayRequest inPayRequest, APICallback<OutPayRequest> callback) {

        if (inPayRequest.getiStateListener() != null) {
            inPayRequest.getiStateListener().getState(State.ACTIVE);
        }

        // a transaction id is generated only when none was given; credentials are captured only when not preapproved
        if (TextUtils.isEmpty(inPayRequest.getTxnId()) && !inPayRequest.isPreapproved()) {
            ProcessFlow.create(inPayRequest, callback)
                    .add(new InPayReqConverterSubflow())
                    .add(new TransactionIdGeneratorSubflow())
                    .add(new CredentialCaptureSubflow())
                    .add(new PaymentInitiatorSubflow()).execute();
        } else if (TextUtils.isEmpty(inPayRequest.getTxnId()) && inPayRequest.isPreapproved()) {

            ProcessFlow.create(inPayRequest, callback)
                    .add(new InPayReqConverterSubflow())
                    .add(new TransactionIdGeneratorSubflow())
                    .add(new PaymentInitiatorSubflow()).execute();
        } else if (!TextUtils.isEmpty(inPayRequest.getTxnId()) && inPayRequest.isPreapproved()) {

            ProcessFlow.create(inPayRequest, callback)
                    .add(new InPayReqConverterSubflow())

                    .add(new PaymentInitiatorSubflow()).execute();
        } else {

            // Reached when a transaction id is supplied and the request is not preapproved: the
            // given id is kept, and credentials are still captured.
            ProcessFlow.create(inPayRequest, callback)
                    .add(new InPayReqConverterSubflow())
                    .add(new CredentialCaptureSubflow())
                    .add(new PaymentInitiatorSubflow()).execute();
        }
    }


    public static void generateInternationalQr(InternationalQRRequest internationalQR, APICallback<InternationalQrResponseBharatQr> callback) {
        // The owner id is overwritten from the SDK context, so any value the caller set is
        // replaced.
        internationalQR.setOwnerId(UpiSDKContext.getInstance().getUserId());
        ProcessFlow.create(internationalQR, callback)
                .add(new TransactionIdGeneratorSubflow())
                .add(new InternationalQRSubflow())
                .add(new InternationalQRSubflowFinal()).execute();
    }

    public static void checkTransactionStatus(CheckTransactionRequest checkTransactionRequest, APICallback<RequestChkResponse> callback) {

        ProcessFlow.create(checkTransactionRequest, callback)
                .add(new CheckTransactionStatusSubflow()).execute();

    }
    
    
    /**
     * The same three strings go both to createWithParams and to the subflow constructor, which
     * sends them to the service.
     */
    public static void registerDeviceBinding(String txnId, String deviceId, String deviceCode, APICallback<SetAadharConsentResponse> callback) {

    	   ProcessFlow.createWithParams(txnId, deviceId,deviceCode,callback)
                .add(new RegisterDeviceBindingSubflow(txnId, deviceId,deviceCode))
                .execute();
    }
    
    /**
     * Runs a single consent subflow on the request, with no listener notification.
     */
    public static void setAadharConsent(UserWithBankDetailsRequestPOJO userWithBankDetailsRequestPOJO, APICallback<SetAadharConsentResponse> callback) {


        ProcessFlow.create(userWithBankDetailsRequestPOJO, callback)
                .add(new setAadharConsentSubflow())
                .execute();
    }

}
