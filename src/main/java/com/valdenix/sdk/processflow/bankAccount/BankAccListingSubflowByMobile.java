package com.valdenix.sdk.processflow.bankAccount;

import android.os.Handler;

import com.evlaza.upiint.schema.ListParm;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

/**
 * Asks the bank (through the switch) for the accounts held under a mobile number; the switch
 * answers with a transaction id and the time to wait before the list can be fetched.
 */
public class BankAccListingSubflowByMobile implements ProcessSubflow {

    @Override
    public void process(Object input, final ProcessChain chain) {
        final ListParm listParm = (ListParm) input;
        UppServices.fetchAccountList(listParm, new ServiceCallback<ListParm>(ListParm.class) {
            @Override
            public void onSuccess(final ListParm response) {
                if (response == null || response.getTxnRefId() == null) {
                    chain.fail(SDKErrorCodes.ERR00048.name(), null);
                    return;
                }
                listParm.setTxnRefId(response.getTxnRefId());
                long wait = response.getWaitingTime() != null ? response.getWaitingTime().longValue() : 0;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        chain.proceed(listParm);
                    }
                }, wait);
            }

            @Override
            public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errors) {
                chain.fail(errors != null && !errors.isEmpty() ? errors.get(0).getErrorCode() : SDKErrorCodes.ERR00048.name(), null);
            }
        });
    }
}
