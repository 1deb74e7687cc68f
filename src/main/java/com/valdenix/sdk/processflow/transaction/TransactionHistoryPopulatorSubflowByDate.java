/*
 * Lists transaction history between two dates for the current user. Both dates must be non-null,
 * non-empty strings. If either is missing, the chain fails with ERR00000 and no service call is
 * made. The ListParm gets the user id from UpiSDKContext, mode ALL and the two dates. The reply
 * array goes on as is, and failures report the first error's code or ERR00000.
 */
package com.valdenix.sdk.processflow.transaction;

import com.evlaza.upiint.schema.ListParm;
import com.evlaza.upiint.schema.TransactionHistory;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.domain.InTxnHistoryQuery;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

public class TransactionHistoryPopulatorSubflowByDate implements ProcessSubflow {

    @Override
    public void process(Object data, final ProcessChain chain) {
        InTxnHistoryQuery query = (InTxnHistoryQuery) data;
        // Only presence is checked, not format or order. A fromDate of "x" and a toDate of "y"
        // still reach the service, while an empty toDate stops here.
        if (query.getFromDate() != null && query.getFromDate().length() > 0 && query.getToDate() != null && query.getToDate().length() > 0) {
            ListParm listParm = new ListParm();
            listParm.setUserId(UpiSDKContext.getInstance().getUserId());
            listParm.setMode("ALL");
            listParm.setToDate(query.getToDate());
            listParm.setFromDate(query.getFromDate());
            UppServices.listTxnHistbyDate(listParm, new ServiceCallback<TransactionHistory[]>(TransactionHistory[].class) {
                @Override
                public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errors) {
                    if (errors != null && errors.size() > 0) {
                        chain.fail(errors.get(0).getErrorCode(), null);
                    } else {
                        chain.fail(SDKErrorCodes.ERR00000.name(), null);
                    }
                }

                @Override
                public void onSuccess(TransactionHistory[] response) {
                    chain.proceed(response);
                }
            });
        } else {
            // This local rejection uses the same code as a service failure with no errors, so the
            // two share one code.
            chain.fail(SDKErrorCodes.ERR00000.name(), null);
        }
    }
}
