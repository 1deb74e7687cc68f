/*
 * Creates or changes a mandate as one process-chain step, deciding per request whether payer
 * credentials must be collected first. Payee-initiated requests and payer SUSPEND or REACTIVATE
 * requests only swap the payer's masked bank account for its full number, on the main thread. A
 * payer REVOKE flagged as payee-revokable is rewritten as payee-initiated and submitted on the
 * calling thread. Every other request fetches credentials through the common library, appends them
 * to the payer, then swaps the account. Each path ends in createMandate, which calls
 * UppServices.createMandateRequest and completes the chain with its response or an error code.
 */
package com.valdenix.sdk.processflow.UPI20.Mandate;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.evlaza.upiint.schema.Cred;
import com.evlaza.upiint.schema.State;
import com.evlaza.upiint.schema.UPI20.CreateMandateResponse;
import com.evlaza.upiint.schema.UPI20.InCreateMandateRequest;
import com.evlaza.upiint.schema.UPI20.MandateRevokableType;
import com.evlaza.upiint.schema.UPI20.MandateTransactionType;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;
import com.valdenix.sdk.utils.SDKUtils;

import java.util.List;

public class CreateMandateSubflow implements ProcessSubflow {
    /**
     * Main-looper handler: work posted through it runs on the main thread, and process returns
     * before that work starts.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void process(final Object obj, final ProcessChain chain) {

        final InCreateMandateRequest request = (InCreateMandateRequest)obj;

        //PAYEE INITITATED
        if (request.getMandate().getInitiatedBy().equalsIgnoreCase("PAYEE")) {
            // The comparison with "PAYEE" ignores case, so "payee" also takes this credential-free
            // path; the swap and the submission both happen inside the posted Runnable.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    //changing the bankAcNumber(masked to UnMasked)
                    if(SDKUtils.bankAccounts!=null&& SDKUtils.bankAccounts.size()>0)
                    {
                        for(int l=0; l<SDKUtils.bankAccounts.size();l++)
                        {

                            // Each bank account whose masked number equals the payer's account
                            // number, ignoring case, replaces it with its full number; for
                            // example, "XXXX5678" becomes that entry's unmasked value, and later
                            // entries are then compared against the replaced value.
                            if (request.getPayer().getBankAcNumber().equalsIgnoreCase(SDKUtils.bankAccounts.get(l).getMaskedbankAcnumber()))
                            {

                                request.getPayer().setBankAcNumber(SDKUtils.bankAccounts.get(l).getBankAcnumber());
                            }
                        }
                    }
                    callCreateMandate(CreateMandateSubflow.this, request, chain);
                }
            });
        }
        //Payer Initiated
        else {
            //Suspend and reactivate are submitted without fetching credentials
            if (request.getTxnType().equals(MandateTransactionType.SUSPEND) || request.getTxnType().equals(MandateTransactionType.REACTIVATE)) {
                // SUSPEND and REACTIVATE are tested before REVOKE, so they never reach the
                // credential fetch, whatever the payee-revokable flag says.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //changing the bankAcNumber(masked to UnMasked)
                        if(SDKUtils.bankAccounts!=null&& SDKUtils.bankAccounts.size()>0)
                        {
                            for(int l=0; l<SDKUtils.bankAccounts.size();l++)
                            {

                                if (request.getPayer().getBankAcNumber().equalsIgnoreCase(SDKUtils.bankAccounts.get(l).getMaskedbankAcnumber()))
                                {

                                    request.getPayer().setBankAcNumber(SDKUtils.bankAccounts.get(l).getBankAcnumber());
                                }
                            }
                        }
                        callCreateMandate(CreateMandateSubflow.this, request, chain);

                    }
                });
            }
            //Revoking a payee-revokable mandate is sent as payee initiated, without credentials
            else if (request.getMandate().getInitiatedBy().equalsIgnoreCase("PAYER") && request.isPayeeRevokingMandate() != null && request.isPayeeRevokingMandate().equals(MandateRevokableType.Y) && request.getTxnType().equals(MandateTransactionType.REVOKE)) {

                Log.e("new flow","new flow");
                // The condition needs the flag to be non-null and equal to Y and the type to be
                // REVOKE; the flag is then cleared and the initiator rewritten to PAYEE, so the
                // request is submitted as payee initiated.
                request.setPayeeRevokingMandate(null);
                request.getMandate().setInitiatedBy("PAYEE");
                //changing the bankAcNumber(masked to UnMasked)
                if (request.getPayer().getBankAcNumber() != null && request.getPayer().getBankAcNumber().length() > 0) {
                    if (SDKUtils.bankAccounts != null && SDKUtils.bankAccounts.size() > 0) {
                        for (int l = 0; l < SDKUtils.bankAccounts.size(); l++) {

                            if (request.getPayer().getBankAcNumber().equalsIgnoreCase(SDKUtils.bankAccounts.get(l).getMaskedbankAcnumber())) {

                                request.getPayer().setBankAcNumber(SDKUtils.bankAccounts.get(l).getBankAcnumber());
                            }
                        }
                    }

                }
               // Unlike the other branches, this call is not posted to the main handler, so the
               // service call starts on whichever thread invoked process.
               createMandate(request, chain);


            }
            else {
                // The remaining payer requests, and any request whose initiator is neither PAYEE
                // nor PAYER, collect credentials before submission.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {


                        UpiSDKContext.getInstance().getCommonLibrary().fetchCreds(request, new ServiceCallback<Cred[]>(Cred[].class) {
                            @Override
                            public void onFailure(WebServiceStatus webServiceStatus, List<com.evlaza.upiint.schema.Error> errors) {
                                // When the credential fetch fails, a listener on the request is
                                // set to ACTIVE, then the chain fails with the first error code,
                                // or with ERR00000 when none is returned.
                                if (request.getiStateListener() != null) {
                                    request.getiStateListener().getState(State.ACTIVE);

                                }
                                if (errors != null && errors.size() > 0) {
                                    chain.fail(errors.get(0).getErrorCode(), null);
                                } else {
                                    chain.fail(SDKErrorCodes.ERR00000.name(), null);
                                }
                            }

                            @Override
                            public void onSuccess(Cred[] creds) {
                                // Credentials are appended to the payer's credential list so they
                                // go out with the create request; a null or empty array adds
                                // nothing.
                                if (creds != null && creds.length > 0) {
                                    for (int i = 0; i < creds.length; i++) {

                                        request.getPayer().getCreds().add(creds[i]);
                                    }
                                }
                                //changing the bankAcNumber(masked to UnMasked)
                                if (SDKUtils.bankAccounts != null && SDKUtils.bankAccounts.size() > 0) {
                                    for (int l = 0; l < SDKUtils.bankAccounts.size(); l++) {

                                        if (request.getPayer().getBankAcNumber().equalsIgnoreCase(SDKUtils.bankAccounts.get(l).getMaskedbankAcnumber())) {

                                            request.getPayer().setBankAcNumber(SDKUtils.bankAccounts.get(l).getBankAcnumber());
                                        }
                                    }
                                }
                                callCreateMandate(CreateMandateSubflow.this, request, chain);
                            }
                        });

                    }
                });
            }
        }
    }


    /**
     * Static bridge that lets the anonymous Runnable and callback classes reach the instance
     * method createMandate.
     */
    public static void callCreateMandate(CreateMandateSubflow mandSubflow, InCreateMandateRequest request, ProcessChain chain)
    {
        mandSubflow.createMandate(request, chain);
    }

    /*
        This API Will call WebService.
     */
    public final void createMandate(InCreateMandateRequest request, final ProcessChain chain) {

        UppServices.createMandateRequest(request, new ServiceCallback<CreateMandateResponse>(CreateMandateResponse.class) {
            @Override
            public void onFailure(WebServiceStatus webServiceStatus, List<com.evlaza.upiint.schema.Error> errors) {
                if(errors!=null && errors.size()>0)
                {
                    chain.fail(errors.get(0).getErrorCode(),null);
                }
                else
                {
                    chain.fail(SDKErrorCodes.ERR00000.name(),null);
                }
            }

            @Override
            public void onSuccess(CreateMandateResponse createMandateResponse) {
                // The chain receives the service's CreateMandateResponse unchanged.
                chain.succeed(createMandateResponse);
            }
        });


    }

}
