/*
 * Holds the inputs for a balance enquiry as plain mutable fields with getters and setters, and can
 * make a shallow copy of itself through clone.
 */
package com.valdenix.sdk.domain;

import com.evlaza.upiint.schema.CredAllowed;
import com.evlaza.upiint.schema.IStateListener;

/**
 * BalanceEnquiryRequest as the SDK and its callers use it.
 */
public class BalanceEnquiryRequest implements Cloneable {

    /**
     * Only a getter is declared for this field and nothing in the class assigns it, so a new
     * instance returns null here.
     */
    private String accType;
    private String bankAcNumber;
    private String bank_name;
    private CredAllowed credAllowed;
    private IStateListener iStateListener;
    private String mobileNumber;
    private String nickName;

    public String getAccType() {
        return accType;
    }

    public String getBankAcNumber() {
        return bankAcNumber;
    }

    public void setBankAcNumber(String bankAcNumber) {
        this.bankAcNumber = bankAcNumber;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public CredAllowed getCredAllowed() {
        return credAllowed;
    }

    public void setCredAllowed(CredAllowed credAllowed) {
        this.credAllowed = credAllowed;
    }

    public IStateListener getiStateListener() {
        return iStateListener;
    }

    public void setiStateListener(IStateListener iStateListener) {
        this.iStateListener = iStateListener;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Object.clone copies each field by reference, so the copy shares the same CredAllowed and
     * IStateListener objects with the original; because the class implements Cloneable, this call
     * does not throw CloneNotSupportedException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
