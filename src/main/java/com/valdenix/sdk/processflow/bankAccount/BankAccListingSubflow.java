/*
 * Fetches the linked accounts asynchronously and rebuilds the shared SDKUtils.bankAccounts list
 * from the reply. The array is then forwarded with each qualifying account number replaced by its
 * masked form. The shared list keeps each full number beside its mask, while the array sent down
 * the chain carries only the mask.
 */
package com.valdenix.sdk.processflow.bankAccount;

import com.evlaza.upiint.schema.LinkAccountDetails;
import com.evlaza.upiint.schema.ListParm;
import com.valdenix.sdk.domain.BankAccountBean;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;
import com.valdenix.sdk.utils.SDKUtils;

import java.util.List;

public class BankAccListingSubflow implements ProcessSubflow{


    @Override
    public void process(Object inputRequest, final ProcessChain chain) {
        ListParm listParm = (ListParm) inputRequest;
        UppServices.listLinkedAccounts(listParm,new ServiceCallback<LinkAccountDetails[]>(LinkAccountDetails[].class) {
            @Override
            public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> er) {
                // Only the first error code is used, with ERR00048 as the fallback for a null or
                // empty list.
                if(er != null && er.size() > 0)
                    chain.onError(er.get(0).getErrorCode(), null);
                else
                    chain.onError(SDKErrorCodes.ERR00048.name(), null);
            }

            @Override
            public void onSuccess(LinkAccountDetails[] result) {
                // Clearing first means the shared list reflects only this listing, and a failed
                // call leaves the previous contents untouched.
                SDKUtils.bankAccounts.clear();
                for(int i = 0 ; i < result.length ; i++){
                    // An account whose number is null or at most 6 characters is neither masked
                    // nor added to the shared list. It passes through unmasked in the forwarded
                    // array.
                    if(result[i].getBankAcnumber() != null && result[i].getBankAcnumber().length() > 6){
                        BankAccountBean bankAccountBean = new BankAccountBean();
                        bankAccountBean.setMaskedbankAcnumber(SDKUtils.maskAccountNumber(result[i].getBankAcnumber()));
                        bankAccountBean.setBankAcnumber(result[i].getBankAcnumber());
                        // The array element is overwritten in place, so the next subflow receives
                        // the masked number while the bean keeps the full one.
                        result[i].setBankAcnumber(bankAccountBean.getMaskedbankAcnumber());
                        SDKUtils.bankAccounts.add(bankAccountBean);
                    }
                }
                chain.proceed(result);
            }
        });
    }
}
