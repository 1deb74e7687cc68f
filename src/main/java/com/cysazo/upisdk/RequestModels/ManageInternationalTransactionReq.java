/*
 * Request for an international transaction setting, holding six Strings and a selected Accounts
 * object; only mpin can be changed after construction.
 */
package com.cysazo.upisdk.RequestModels;

import com.cysazo.upisdk.Models.Accounts;

public class ManageInternationalTransactionReq {

    private String accountProvider;
    private String virtualAddress;
    private String payerBankName;
    private String preApproved;
    private String mpin;
    private String seqNo;
    private Accounts selectedAccount;

    public String getAccountProvider() {
        return accountProvider;
    }

    public String getVirtualAddress() {
        return virtualAddress;
    }

    public String getPayerBankName() {
        return payerBankName;
    }

    public String getPreApproved() {
        return preApproved;
    }

    public String getMpin() {
        return mpin;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public Accounts getSelectedAccount() {
        return selectedAccount;
    }

    /**
     * The only setter, so mpin can be supplied after the other fields have been filled; it stores
     * the value as given.
     */
    public void setMpin(String mpin) {
        this.mpin = mpin;
    }
}
