/*
 * Describes a VPA to add: its address, linked payment and collect accounts, a spending cap, an
 * expiry and optional selective payees. Only getters are declared, so each scalar field reads as
 * null or false on a new instance.
 */
package com.valdenix.sdk.domain;

import com.evlaza.upiint.schema.VpaPayee;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * InputAddVPA as the SDK and its callers use it.
 */
public class InputAddVPA {

    private String acctLinkRuleId;
    private BigInteger collectAccountID;
    private boolean isForSelectivePayee;
    private BigDecimal maxLimit;
    private boolean oneTimeUse;
    private BigInteger paymentAccountID;
    /**
     * Initialized empty and returned by reference, so it is the one field a caller can fill,
     * through getSelectivePayees().add.
     */
    private List<VpaPayee> selectivePayees = new ArrayList<>();
    private String userVPA;
    private String validUpto;

    public String getAcctLinkRuleId() {
        return acctLinkRuleId;
    }

    public BigInteger getCollectAccountID() {
        return collectAccountID;
    }

    public boolean getIsForSelectivePayee() {
        return isForSelectivePayee;
    }

    public BigDecimal getMaxLimit() {
        return maxLimit;
    }

    public boolean isOneTimeUse() {
        return oneTimeUse;
    }

    public BigInteger getPaymentAccountID() {
        return paymentAccountID;
    }

    public List<VpaPayee> getSelectivePayees() {
        return selectivePayees;
    }

    public String getUserVPA() {
        return userVPA;
    }

    public String getValidUpto() {
        return validUpto;
    }
}
