/*
 * Holds the inputs for one request: a sequence number, a virtual address, an MPIN, the selected
 * Accounts object, a show-status value, the account type, the payer bank name and the account
 * provider. The class only stores and returns these values and makes no check on any of them.
 */
package com.cysazo.upisdk.RequestModels;

import com.cysazo.upisdk.Models.Accounts;

public class CheckBalanceReq {
    private String seqNo;
    private String virtualAddress;
    /**
     * The accessors for this field are getmPin and setmPin, with a lower-case m after get or set.
     * Code that calls them by name must match this exact case.
     */
    private String mPin;
    /**
     * The Accounts reference is stored as given, so later changes to that object are seen through
     * this request.
     */
    private Accounts selectedAccount;
    /**
     * The show-status value is a String. Which values the receiving code acts on is not set here.
     */
    private String showStatus;
    private String accountType;
    private String payerBankName;
    private String accountProvider;

    public String getAccountProvider() {
        return accountProvider;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getPayerBankName() {
        return payerBankName;
    }

    public Accounts getSelectedAccount() {
        return selectedAccount;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public String getShowStatus() {
        return showStatus;
    }

    public String getVirtualAddress() {
        return virtualAddress;
    }

    public String getmPin() {
        return mPin;
    }

    public void setAccountProvider(String accountProvider) {
        this.accountProvider = accountProvider;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setPayerBankName(String payerBankName) {
        this.payerBankName = payerBankName;
    }

    public void setSelectedAccount(Accounts selectedAccount) {
        this.selectedAccount = selectedAccount;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }

    public void setVirtualAddress(String virtualAddress) {
        this.virtualAddress = virtualAddress;
    }

    public void setmPin(String mPin) {
        this.mPin = mPin;
    }
}
