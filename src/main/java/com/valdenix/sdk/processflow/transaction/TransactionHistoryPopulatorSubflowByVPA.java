/*
 * Lists transaction history filtered by a VPA for the current user. The ListParm gets the user id
 * from UpiSDKContext, mode ALL and the query's VPA, and the service's array goes on unchanged.
 * Failures report the first error's code, or ERR00000 when there are no errors.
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

public class TransactionHistoryPopulatorSubflowByVPA implements ProcessSubflow {


    @Override
    public void process(Object data, final ProcessChain chain) {
        InTxnHistoryQuery query = (InTxnHistoryQuery) data;
        ListParm listParm = new ListParm();
        listParm.setUserId(UpiSDKContext.getInstance().getUserId());

        listParm.setMode("ALL");
        // The VPA is copied without any check, so a null or empty value reaches the service as is,
        // while the date variant rejects empty input before calling.
        listParm.setVpa(query.getVpa());


        UppServices.listTxnHistorybyVpa(listParm, new ServiceCallback<TransactionHistory[]>(TransactionHistory[].class) {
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
                // The array goes on unchanged, whether it is null or empty.
                chain.proceed(response);
            }
        });
    }
}
