package com.valdenix.sdk.processflow;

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

/**
 * Transaction history between two amounts.
 */
public class TransactionHistoryPopulatorSubflowByAmount implements ProcessSubflow {

    @Override
    public void process(Object input, final ProcessChain chain) {
        InTxnHistoryQuery query = (InTxnHistoryQuery) input;
        ListParm listParm = new ListParm();
        listParm.setUserId(UpiSDKContext.getInstance().getUserId());
        listParm.setMode("ALL");
        listParm.setFromAmt(query.getFromAmt());
        listParm.setToAmt(query.getToAmt());
        UppServices.listTxnHistbyAmt(listParm, new ServiceCallback<TransactionHistory[]>(TransactionHistory[].class) {
            @Override
            public void onSuccess(TransactionHistory[] response) {
                chain.proceed(response);
            }

            @Override
            public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errors) {
                if (errors != null && errors.size() > 0) {
                    chain.fail(errors.get(0).getErrorCode(), null);
                } else {
                    chain.fail(SDKErrorCodes.ERR00000.name(), null);
                }
            }
        });
    }
}
