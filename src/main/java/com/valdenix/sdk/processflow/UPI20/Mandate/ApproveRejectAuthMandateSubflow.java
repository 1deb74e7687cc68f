/*
 * Submits a user's approval or rejection of a mandate authorisation request. process branches on
 * the request's auth status and posts the work to the main looper. An accepted request first
 * gathers credentials through the common library and appends them to the request; a declined one
 * skips that step. Both paths then replace a masked bank account number with its full form from
 * SDKUtils.bankAccounts and go through callUpdateMandate to updateMandate, which calls
 * UppServices.authMandate and completes the chain.
 */
package com.valdenix.sdk.processflow.UPI20.Mandate;

import android.os.Handler;
import android.os.Looper;

import com.evlaza.upiint.schema.Cred;
import com.evlaza.upiint.schema.State;
import com.evlaza.upiint.schema.UPI20.AuthMandateRequest;
import com.evlaza.upiint.schema.UPI20.MandateAuthStatus;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;
import com.valdenix.sdk.utils.SDKUtils;

import java.util.List;

public class ApproveRejectAuthMandateSubflow implements ProcessSubflow {

    /**
     * Bound to the main looper, so each posted Runnable runs on the main thread whichever thread
     * calls process, and process returns before any credential fetch or service call happens.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void process(final Object obj, final ProcessChain chain) {

        final AuthMandateRequest request = (AuthMandateRequest)obj;

        // Only ACCEPTED and DECLINED are handled; for any other status nothing is posted, and this
        // subflow neither succeeds nor fails the chain.
        if (request.getAuthStatus().equals(MandateAuthStatus.ACCEPTED)) {

            mainHandler.post(new Runnable() {
                @Override
                public void run() {


                    UpiSDKContext.getInstance().getCommonLibrary().fetchCreds(request, new ServiceCallback<Cred[]>(Cred[].class) {
                        @Override
                        public void onFailure(WebServiceStatus webServiceStatus, List<com.evlaza.upiint.schema.Error> errors) {
                            // Before failure is reported, a listener attached to the request is
                            // told the state is ACTIVE; the chain is then failed with the first
                            // server error code, or with ERR00000 when the list is null or empty.
                            if (request.getiStateListener() != null) {
                                request.getiStateListener().getState(State.ACTIVE);

                            }
                            if(errors !=null && errors.size()>0)
                            {
                                chain.fail(errors.get(0).getErrorCode(), null);
                            }
                            else
                            {
                                chain.fail(SDKErrorCodes.ERR00000.name(),null);
                            }
                        }

                        @Override
                        public void onSuccess(Cred[] creds) {
                            // Each returned credential is appended to the request's own credential
                            // list, which authMandate later sends; a null or empty array adds
                            // nothing and the update still goes ahead.
                            if (creds != null && creds.length > 0) {
                                for (int i = 0; i < creds.length; i++) {

                                    request.getCreds().add(creds[i]);
                                }
                            }
                            //changing the bankAcNumber(masked to UnMasked)
                            if (SDKUtils.bankAccounts != null && SDKUtils.bankAccounts.size() > 0) {
                                for (int l = 0; l < SDKUtils.bankAccounts.size(); l++) {

                                    // Masked-to-full lookup: if the request holds "XXXX1234" and
                                    // an entry's masked number matches it ignoring case, the
                                    // request takes that entry's full number. The loop keeps
                                    // running after a match and compares later entries against the
                                    // replaced value; a null account number is left as is.
                                    if (request.getBankAcNumber() != null && request.getBankAcNumber().equalsIgnoreCase(SDKUtils.bankAccounts.get(l).getMaskedbankAcnumber())) {

                                        request.setBankAcNumber(SDKUtils.bankAccounts.get(l).getBankAcnumber());
                                    }
                                }
                            }

                            callUpdateMandate(ApproveRejectAuthMandateSubflow.this, request, chain);
                        }
                    });

                }
            });
        }
        else if(request.getAuthStatus().equals(MandateAuthStatus.DECLINED))
        {
            // Declined requests need no credentials, so only the account-number swap runs before
            // the update is submitted.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {


                    //changing the bankAcNumber(masked to UnMasked)
                    if(SDKUtils.bankAccounts!=null&& SDKUtils.bankAccounts.size()>0)
                    {
                        for(int l=0; l<SDKUtils.bankAccounts.size();l++)
                        {

                            if (request.getBankAcNumber() != null && request.getBankAcNumber().equalsIgnoreCase(SDKUtils.bankAccounts.get(l).getMaskedbankAcnumber()))
                            {

                                request.setBankAcNumber(SDKUtils.bankAccounts.get(l).getBankAcnumber());
                            }
                        }
                    }
                    callUpdateMandate(ApproveRejectAuthMandateSubflow.this, request, chain);
                }
            });

        }

    }



    /**
     * Static bridge used from the anonymous Runnable and callback classes; it only forwards to the
     * instance's updateMandate.
     */
    public static void callUpdateMandate(ApproveRejectAuthMandateSubflow mandSubflow, AuthMandateRequest request, ProcessChain chain)
    {
        mandSubflow.updateMandate(request, chain);
    }

    /*
    This API Will call WebService.
     */
    public final void updateMandate(AuthMandateRequest request, final ProcessChain chain) {

        UppServices.authMandate(request, new ServiceCallback<String>(String.class) {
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
            public void onSuccess(String s) {

                // The string returned by the service is discarded, and callers always receive this
                // fixed message on success.
                chain.succeed("Mandate updated successfully");
            }
        });


    }

}
