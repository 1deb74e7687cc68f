/*
 * Holder for a list of VaeLists entries, plus a txnId, a wait value, a listener and a response
 * flag. The list is created on first read, so entries can be appended through getVaeLists.
 * waitingTime, iStateListener and responseCall are public as well as, apart from responseCall,
 * having accessors.
 */
package com.evlaza.upiint.schema.UPI20;

import com.evlaza.upiint.schema.IStateListener;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class InputVaeModel {
    private List<VaeLists> vaeLists;
    private String txnId;
    public BigInteger waitingTime;
    public IStateListener iStateListener;
    /**
     * responseCall reads false until set. It has a setter, and since the field is public it is
     * read directly.
     */
    public boolean responseCall;

    /**
     * The first call on a null field creates and stores an empty ArrayList, and later calls return
     * that same list. setVaeLists(null) makes the next call start a fresh empty list.
     */
    public List<VaeLists> getVaeLists() {
        if (vaeLists == null) {
            vaeLists = new ArrayList<>();
        }
        return vaeLists;
    }

    public String getTxnId() {
        return this.txnId;
    }

    public BigInteger getWaitingTime() {
        return this.waitingTime;
    }

    public IStateListener getiStateListener() {
        return this.iStateListener;
    }

    public void setResponseCall(boolean responseCall) {
        this.responseCall = responseCall;
    }

    public void setTxnId(String value) {
        this.txnId = value;
    }

    public void setVaeLists(List<VaeLists> value) {
        this.vaeLists = value;
    }

    public void setWaitingTime(BigInteger value) {
        this.waitingTime = value;
    }

    public void setiStateListener(IStateListener iStateListener) {
        this.iStateListener = iStateListener;
    }
}
