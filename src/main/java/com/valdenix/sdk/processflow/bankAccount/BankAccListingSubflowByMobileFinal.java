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

/**
 * Fetches the accounts the request of BankAccListingSubflowByMobile found. As in
 * BankAccListingSubflow, numbers longer than six characters are masked in the result and kept in
 * full in SDKUtils.bankAccounts.
 */
public class BankAccListingSubflowByMobileFinal implements ProcessSubflow {

    @Override
    public void process(Object input, final ProcessChain chain) {
        UppServices.fetchAccountDetailsList((ListParm) input, new ServiceCallback<LinkAccountDetails[]>(LinkAccountDetails[].class) {
            @Override
            public void onSuccess(LinkAccountDetails[] result) {
                if (result == null) {
                    chain.fail(SDKErrorCodes.ERR00048.name(), null);
                    return;
                }
                SDKUtils.bankAccounts.clear();
                for (LinkAccountDetails account : result) {
                    if (account.getBankAcnumber() != null && account.getBankAcnumber().length() > 6) {
                        BankAccountBean bean = new BankAccountBean();
                        bean.setMaskedbankAcnumber(SDKUtils.maskAccountNumber(account.getBankAcnumber()));
                        bean.setBankAcnumber(account.getBankAcnumber());
                        account.setBankAcnumber(bean.getMaskedbankAcnumber());
                        SDKUtils.bankAccounts.add(bean);
                    }
                }
                chain.proceed(result);
            }

            @Override
            public void onFailure(WebServiceStatus status, List<com.evlaza.upiint.schema.Error> errors) {
                chain.fail(errors != null && !errors.isEmpty() ? errors.get(0).getErrorCode() : SDKErrorCodes.ERR00048.name(), null);
            }
        });
    }
}
