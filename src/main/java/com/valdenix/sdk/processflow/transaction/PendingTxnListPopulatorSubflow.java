/*
 * Lists pending authorization requests for the current SDK user and hands the resulting array on.
 * The query contributes only its valid-upto value. The user id is read from the global
 * UpiSDKContext when this step runs. Failures report the first error's code, or ERR00000 when
 * there are no errors.
 */
package com.valdenix.sdk.processflow.transaction;

import com.evlaza.upiint.schema.ListParm;
import com.evlaza.upiint.schema.UserEntityType;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.domain.InPendingTxnQuery;
import com.valdenix.sdk.domain.OutPendingTxn;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

public class PendingTxnListPopulatorSubflow implements ProcessSubflow {


    @Override
    public void process(Object data, final ProcessChain chain) {
        InPendingTxnQuery pendingTxnQuery = (InPendingTxnQuery) data;
        ListParm listParm = new ListParm();
        // The AUTH_REQ parm type selects this kind of list. The general history subflow sets
        // TRAN_HIST on the same ListParm type.
        listParm.setParmType(UserEntityType.AUTH_REQ);
        listParm.setUserId(UpiSDKContext.getInstance().getUserId());
        listParm.setValidUpto(pendingTxnQuery.getValidUpto());
        UppServices.listAuthPendingTxns(listParm, new ServiceCallback<OutPendingTxn[]>(OutPendingTxn[].class) {
            @Override
            public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errors) {
                if (errors != null && errors.size() > 0) {
                    // The first error's code goes out as is, even when it is null or empty.
                    chain.fail(errors.get(0).getErrorCode(),null);
                } else {
                    chain.fail(SDKErrorCodes.ERR00000.name(), null);
                }
            }

            @Override
            public void onSuccess(OutPendingTxn[] response) {
                // The array goes on unchanged, whether it is null or empty.
                chain.proceed(response);
            }
        });
    }
}
