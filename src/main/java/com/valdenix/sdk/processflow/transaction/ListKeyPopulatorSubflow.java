/*
 * Asks the service for list-keys data for a transaction id and settles the chain from the reply.
 * The incoming data is the txn id string, which goes into a LIST_KEYS token request with an empty
 * challenge. A reply with non-empty keys XML completes the chain with that XML. A reply without
 * XML proceeds with the reply's own txn id, after the server's waiting time if one is given and at
 * once otherwise. A null reply or a service failure fails the chain with ERR00000.
 */
package com.valdenix.sdk.processflow.transaction;

import android.os.Handler;
import android.text.TextUtils;

import com.evlaza.upiint.schema.ListKeysResponse;
import com.evlaza.upiint.schema.TokenRequest;
import com.evlaza.upiint.schema.TokenRequestType;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

public class ListKeyPopulatorSubflow implements ProcessSubflow {

    @Override
    public void process(Object data, final ProcessChain chain) {
        // The cast throws ClassCastException if the previous step passed anything but a String.
        String txnid = (String) data;
        TokenRequest request = new TokenRequest();
        request.setTokenRequestType(TokenRequestType.LIST_KEYS);
        request.setChallenge("");
        request.setTxnId(txnid);
        UppServices.getListKeys(request, new ServiceCallback<ListKeysResponse>(ListKeysResponse.class) {
            @Override
            public void onSuccess(final ListKeysResponse response) {

                if (response != null) {
                    // TextUtils.isEmpty treats both null and "" as empty, so an empty XML string
                    // falls through to the waiting-time or immediate-proceed branches.
                    if (!TextUtils.isEmpty(response.getListKeysXml())) {
                        chain.complete(response.getListKeysXml());
                    }else if(response.getWaitingTime()!=null){
                        // Keys not ready yet: hand the txn id on after the server's waiting time
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chain.proceed(response.getTxnId());
                            }
                        },response.getWaitingTime().longValue());

                    } else {
                        chain.proceed(response.getTxnId());
                    }
                } else {
                    chain.fail(SDKErrorCodes.ERR00000.name(),null);
                }
            }

            @Override
            public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errors) {
                // Every service failure maps to the same generic code, and the status and error
                // list are not inspected.
                chain.fail(SDKErrorCodes.ERR00000.name(),null);
            }
        });
    }
}
