/*
 * Holds the inputs for one request that carries an old and a new MPIN. It also holds the selected
 * virtual address, a sequence number, a list of AllowedCredentials, the account type, the selected
 * Accounts object, the payer bank name and the account provider. Every field is written and read
 * directly through its accessors, with no checks between them.
 */
package com.cysazo.upisdk.RequestModels;

import com.cysazo.upisdk.Models.Accounts;
import com.cysazo.upisdk.Models.AllowedCredentials;

import java.util.List;

public class ChangeMpinReq {
    /**
     * Old and new MPIN are separate Strings. Nothing in this class compares them or checks their
     * length or format.
     */
    private String oldMPin;
    private String newMPin;
    private String selectedVa;
    private String seqNo;
    /**
     * The setter keeps the caller's list reference and the getter returns that same list. Adding
     * or removing entries through either reference changes what this request holds, and an unset
     * list is null, not empty.
     */
    private List<AllowedCredentials> allowedCredentialsList;
    private String accountType;
    /**
     * Stored by reference like the list above, so changes to the Accounts object after setting it
     * show through here.
     */
    private Accounts selectedAccount;
    private String payerBankName;
    private String accountProvider;

    public String getAccountProvider() {
        return accountProvider;
    }

    public String getAccountType() {
        return accountType;
    }

    public List<AllowedCredentials> getAllowedCredentialsList() {
        return allowedCredentialsList;
    }

    public String getNewMPin() {
        return newMPin;
    }

    public String getOldMPin() {
        return oldMPin;
    }

    public String getPayerBankName() {
        return payerBankName;
    }

    public Accounts getSelectedAccount() {
        return selectedAccount;
    }

    public String getSelectedVa() {
        return selectedVa;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public void setAccountProvider(String accountProvider) {
        this.accountProvider = accountProvider;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAllowedCredentialsList(List<AllowedCredentials> allowedCredentialsList) {
        this.allowedCredentialsList = allowedCredentialsList;
    }

    public void setNewMPin(String newMPin) {
        this.newMPin = newMPin;
    }

    public void setOldMPin(String oldMPin) {
        this.oldMPin = oldMPin;
    }

    public void setPayerBankName(String payerBankName) {
        this.payerBankName = payerBankName;
    }

    public void setSelectedAccount(Accounts selectedAccount) {
        this.selectedAccount = selectedAccount;
    }

    public void setSelectedVa(String selectedVa) {
        this.selectedVa = selectedVa;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }
}
