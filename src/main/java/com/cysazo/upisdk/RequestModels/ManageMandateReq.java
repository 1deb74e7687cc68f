/*
 * Request for managing a mandate: forty-six fields, all Strings except allowedCredentials, exposed
 * through getters. Only mpin has a setter, so the rest stay null unless filled by reflection such
 * as JSON deserialization, while mpin can be set last, after the other details are in place. No
 * field is validated, converted or cross-checked here.
 */
package com.cysazo.upisdk.RequestModels;

import com.cysazo.upisdk.Models.AllowedCredentials;

import java.util.List;

public class ManageMandateReq {

    private String accRefNumber;
    private String accountNumber;
    private String accountProvider;
    private String action;
    /**
     * The only non-String field. It is null until set, and the getter returns this same list, so
     * changes a caller makes to it change the request.
     */
    private List<AllowedCredentials> allowedCredentials;
    /**
     * amount, amountRule, debitDay, debitRule and expireAfter are all text; a value like "500.00"
     * is kept exactly as stored, with no numeric parsing or rounding.
     */
    private String amount;
    private String amountRule;
    private String blockFund;
    private String brand;
    private String customerType;
    private String debitDay;
    private String debitRule;
    /**
     * endDate and startDate are Strings, so nothing here parses them or checks that the start
     * comes before the end.
     */
    private String endDate;
    private String expireAfter;
    private String franchise;
    private String frequency;
    private String ifsc;
    private String initiationMode;
    private String legal;
    private String mandateName;
    private String mandateNickName;
    private String mcc;
    private String merchantType;
    private String messageType;
    private String mid;
    private String mode;
    private String mpin;
    private String msid;
    private String mtid;
    private String note;
    /**
     * notifyFlag, blockFund, preApproved, revokeable and shareToPayee are flags stored as text;
     * which spellings mean yes or no is left to whoever reads them.
     */
    private String notifyFlag;
    private String ownershipType;
    private String payeeName;
    private String payeeType;
    private String payeeVa;
    private String payerBankName;
    private String payerName;
    private String payerVa;
    private String preApproved;
    private String purpose;
    private String refId;
    private String revokeable;
    private String seqNo;
    private String shareToPayee;
    private String startDate;
    private String umn;

    /**
     * Getters return fields directly, with no defaults: an unset field reads as null rather than
     * an empty string.
     */
    public String getAccRefNumber() {
        return accRefNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountProvider() {
        return accountProvider;
    }

    public String getAction() {
        return action;
    }

    /**
     * Returns the stored list itself rather than a copy, and null when none was set.
     */
    public List<AllowedCredentials> getAllowedCredentials() {
        return allowedCredentials;
    }

    public String getAmount() {
        return amount;
    }

    public String getAmountRule() {
        return amountRule;
    }

    public String getBlockFund() {
        return blockFund;
    }

    public String getBrand() {
        return brand;
    }

    public String getCustomerType() {
        return customerType;
    }

    public String getDebitDay() {
        return debitDay;
    }

    public String getDebitRule() {
        return debitRule;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getExpireAfter() {
        return expireAfter;
    }

    public String getFranchise() {
        return franchise;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getInitiationMode() {
        return initiationMode;
    }

    public String getLegal() {
        return legal;
    }

    public String getMandateName() {
        return mandateName;
    }

    public String getMandateNickName() {
        return mandateNickName;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMid() {
        return mid;
    }

    public String getMode() {
        return mode;
    }

    public String getMpin() {
        return mpin;
    }

    public String getMsid() {
        return msid;
    }

    public String getMtid() {
        return mtid;
    }

    public String getNote() {
        return note;
    }

    public String getNotifyFlag() {
        return notifyFlag;
    }

    public String getOwnershipType() {
        return ownershipType;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getPayeeType() {
        return payeeType;
    }

    public String getPayeeVa() {
        return payeeVa;
    }

    public String getPayerBankName() {
        return payerBankName;
    }

    public String getPayerName() {
        return payerName;
    }

    public String getPayerVa() {
        return payerVa;
    }

    public String getPreApproved() {
        return preApproved;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getRefId() {
        return refId;
    }

    public String getRevokeable() {
        return revokeable;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public String getShareToPayee() {
        return shareToPayee;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getUmn() {
        return umn;
    }

    /**
     * Overwrites any earlier mpin; passing null clears it.
     */
    public void setMpin(String mpin) {
        this.mpin = mpin;
    }
}
