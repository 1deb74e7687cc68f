/*
 * Fetches the details of one transaction, using the given TxnHistoryDetails as the query, and
 * hands on the TxnHistoryDetails the service returns. A null reply fails with ERR00101, as does a
 * failure with no errors. Otherwise a failure reports the first error's code.
 */
package com.valdenix.sdk.processflow.transaction;

import com.evlaza.upiint.schema.TxnHistoryDetails;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

public class TransactionHistoryDetailsSubflow implements ProcessSubflow {

    @Override
    public void process(Object data, final ProcessChain chain) {
        // The same type serves as query and reply. The next step receives the service's reply, not
        // this input object.
        TxnHistoryDetails dto = (TxnHistoryDetails) data;

        UppServices.fetchTransaction(dto, new ServiceCallback<TxnHistoryDetails>(TxnHistoryDetails.class) {

            @Override
            public void onSuccess(TxnHistoryDetails response) {
                // The null check means the next step never has to guard against a missing details
                // object.
                if (response != null) {
                    chain.proceed(response);
                } else {
                    chain.fail(SDKErrorCodes.ERR00101.name(), null);
                }
            }

            @Override
            public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errors) {
                if (errors != null && errors.size() > 0) {
                    chain.fail(errors.get(0).getErrorCode(), null);
                } else {
                    chain.fail(SDKErrorCodes.ERR00101.name(), null);
                }
            }
        });
    }
}
