/*
 * Serializable request for creating a mandate. It gathers the channel, credential settings, a
 * listener, notes and ids, a payer and a list of payees, totals and limits, the transaction type,
 * the user type and a nested InCreateMandateModel. Most fields are private, though waitingTime and
 * mandate are public. orgTxnId and bank_name start as "", the two amounts as 0.0, and the payee
 * list is created on first read. Setters store values without checks.
 */
package com.evlaza.upiint.schema.UPI20;

import com.evlaza.upiint.schema.ChannelType;
import com.evlaza.upiint.schema.CredAllowed;
import com.evlaza.upiint.schema.IStateListener;
import com.evlaza.upiint.schema.Payee;
import com.evlaza.upiint.schema.Payer;
import com.evlaza.upiint.schema.UserType;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Default serialization also covers iStateListener. If the object stored there is not
 * Serializable, serializing a request with a non-null listener throws NotSerializableException.
 */
public class InCreateMandateRequest implements Serializable {
    private ChannelType channelCode;
    private CredAllowed credAllowed;
    private IStateListener iStateListener;
    private String initiationMode;
    private String note;
    /**
     * orgTxnId starts as "" rather than null, so a fresh request returns "" from getOrgTxnId.
     */
    private String orgTxnId = "";
    private String ownerId;
    private Payer payer;
    private String purpose;
    private String txnId;
    /**
     * txnTotalamt and minAmount are primitive doubles that default to 0.0. Binary floating point
     * means values like 0.1 are not exact, unlike the BigDecimal amount in AuthMandateRequest.
     */
    private double txnTotalamt;
    private MandateTransactionType txnType;
    private UserType userType;
    /**
     * Despite the "is" prefix, this field holds a MandateRevokableType, not a boolean. It is read
     * with isPayeeRevokingMandate() and written with setPayeeRevokingMandate().
     */
    private MandateRevokableType isPayeeRevokingMandate;
    public BigInteger waitingTime;
    /**
     * mandate is public, so it can be set directly or through setMandate. Either way it is null
     * until assigned.
     */
    public InCreateMandateModel mandate;
    private List<Payee> payees;
    /**
     * bank_name starts as "" rather than null.
     */
    private String bank_name = "";
    private double minAmount;

    /**
     * On a null field this creates and stores an empty ArrayList, so later calls share one list.
     * setPayees stores the caller's own list reference, so the caller's later edits show here.
     * setPayees(null) makes the next getPayees start a new empty list.
     */
    public List<Payee> getPayees() {
        if (this.payees == null) {
            this.payees = new ArrayList<>();
        }
        return this.payees;
    }

    public String getBank_name() {
        return this.bank_name;
    }

    public ChannelType getChannelCode() {
        return this.channelCode;
    }

    public CredAllowed getCredAllowed() {
        return this.credAllowed;
    }

    public String getInitiationMode() {
        return this.initiationMode;
    }

    public InCreateMandateModel getMandate() {
        return this.mandate;
    }

    public double getMinAmount() {
        return this.minAmount;
    }

    public String getNote() {
        return this.note;
    }

    public String getOrgTxnId() {
        return this.orgTxnId;
    }

    public String getOwnerId() {
        return this.ownerId;
    }

    public Payer getPayer() {
        return this.payer;
    }

    public String getPurpose() {
        return this.purpose;
    }

    public String getTxnId() {
        return this.txnId;
    }

    public double getTxnTotalamt() {
        return this.txnTotalamt;
    }

    public MandateTransactionType getTxnType() {
        return this.txnType;
    }

    public UserType getUserType() {
        return this.userType;
    }

    public BigInteger getWaitingTime() {
        return this.waitingTime;
    }

    public IStateListener getiStateListener() {
        return this.iStateListener;
    }

    /**
     * Because the return type is not boolean, JavaBeans introspection does not treat this as a
     * property getter.
     */
    public MandateRevokableType isPayeeRevokingMandate() {
        return this.isPayeeRevokingMandate;
    }

    public void setBank_name(String bankName) {
        this.bank_name = bankName;
    }

    public void setChannelCode(ChannelType value) {
        this.channelCode = value;
    }

    public void setCredAllowed(CredAllowed value) {
        this.credAllowed = value;
    }

    public void setInitiationMode(String value) {
        this.initiationMode = value;
    }

    public void setMandate(InCreateMandateModel value) {
        this.mandate = value;
    }

    public void setMinAmount(double value) {
        this.minAmount = value;
    }

    public void setNote(String value) {
        this.note = value;
    }

    public void setOrgTxnId(String value) {
        this.orgTxnId = value;
    }

    public void setOwnerId(String value) {
        this.ownerId = value;
    }

    public void setPayeeRevokingMandate(MandateRevokableType value) {
        this.isPayeeRevokingMandate = value;
    }

    public void setPayees(List<Payee> payees) {
        this.payees = payees;
    }

    public void setPayer(Payer value) {
        this.payer = value;
    }

    public void setPurpose(String value) {
        this.purpose = value;
    }

    public void setTxnId(String value) {
        this.txnId = value;
    }

    public void setTxnTotalamt(double value) {
        this.txnTotalamt = value;
    }

    public void setTxnType(MandateTransactionType value) {
        this.txnType = value;
    }

    public void setUserType(UserType value) {
        this.userType = value;
    }

    public void setWaitingTime(BigInteger value) {
        this.waitingTime = value;
    }

    public void setiStateListener(IStateListener iStateListener) {
        this.iStateListener = iStateListener;
    }
}
