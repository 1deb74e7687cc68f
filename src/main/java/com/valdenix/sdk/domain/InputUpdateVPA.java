/*
 * Carries the changes for an existing VPA identified by VPAID: address, payment and collect
 * accounts, limit, expiry, link rule and selective payees. Every field except customerRefId has
 * both a getter and a setter; customerRefId can only be written. Nothing is validated, so fields
 * left unset stay null, false or an empty list.
 */
package com.valdenix.sdk.domain;

import com.evlaza.upiint.schema.VpaPayee;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * InputUpdateVPA as the SDK and its callers use it.
 */
public class InputUpdateVPA {

    private BigInteger VPAID;
    private String acctLinkRuleId;
    private BigInteger collectAccountID;
    private String customerRefId;
    /**
     * Both booleans default to false, so an update object cannot tell an unset flag from an
     * explicit false.
     */
    private boolean forSelectivePayee;
    private boolean isOneTimeUse;
    /**
     * BigDecimal keeps the limit's exact decimal scale; the field stays null until setMaxLimit is
     * called.
     */
    private BigDecimal maxLimit;
    private BigInteger paymentAccountID;
    /**
     * Starts empty and non-null; setSelectivePayees replaces it by reference, so the caller's
     * list, or null, becomes this object's list.
     */
    private List<VpaPayee> selectivePayees = new ArrayList<>();
    private String userVPA;
    private String validUpto;

    public BigInteger getVPAID() {
        return VPAID;
    }

    public void setVPAID(BigInteger VPAID) {
        this.VPAID = VPAID;
    }

    public String getAcctLinkRuleId() {
        return acctLinkRuleId;
    }

    public void setAcctLinkRuleId(String acctLinkRuleId) {
        this.acctLinkRuleId = acctLinkRuleId;
    }

    public BigInteger getCollectAccountID() {
        return collectAccountID;
    }

    public void setCollectAccountID(BigInteger collectAccountID) {
        this.collectAccountID = collectAccountID;
    }

    public void setCustomerRefId(String customerRefId) {
        this.customerRefId = customerRefId;
    }

    public boolean isForSelectivePayee() {
        return forSelectivePayee;
    }

    public void setForSelectivePayee(boolean forSelectivePayee) {
        this.forSelectivePayee = forSelectivePayee;
    }

    public boolean isIsOneTimeUse() {
        return isOneTimeUse;
    }

    public void setIsOneTimeUse(boolean isOneTimeUse) {
        this.isOneTimeUse = isOneTimeUse;
    }

    public BigDecimal getMaxLimit() {
        return maxLimit;
    }

    public void setMaxLimit(BigDecimal maxLimit) {
        this.maxLimit = maxLimit;
    }

    public BigInteger getPaymentAccountID() {
        return paymentAccountID;
    }

    public void setPaymentAccountID(BigInteger paymentAccountID) {
        this.paymentAccountID = paymentAccountID;
    }

    public List<VpaPayee> getSelectivePayees() {
        return selectivePayees;
    }

    public void setSelectivePayees(List<VpaPayee> selectivePayees) {
        this.selectivePayees = selectivePayees;
    }

    public String getUserVPA() {
        return userVPA;
    }

    public void setUserVPA(String userVPA) {
        this.userVPA = userVPA;
    }

    public String getValidUpto() {
        return validUpto;
    }

    public void setValidUpto(String validUpto) {
        this.validUpto = validUpto;
    }
}
