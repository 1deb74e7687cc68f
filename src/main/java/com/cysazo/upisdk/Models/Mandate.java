/*
 * Holds one mandate record that Gson builds from JSON, binding each field to the key named in its
 * @SerializedName annotation. Other code reads and changes the values through plain getters and
 * setters. Every scalar value is a String, so amounts, dates, flags and statuses stay raw text,
 * and any parsing or range check is left to the caller. Two lists of MandateDetails sit beside the
 * scalars and are passed around by reference, not copied. toString renders the whole record for
 * logging.
 */
package com.cysazo.upisdk.Models;

import com.google.gson.annotations.SerializedName;
import com.cysazo.upisdk.RequestModels.MandateDetails;

import java.util.List;

/**
 * Declares no constructor, so Java supplies a public no-argument one, which Gson uses to create
 * the instance; every field stays null until a matching key is read.
 */
public class Mandate {

    /**
     * Filled from the key UserAsPayer, whose capitals must match the JSON exactly. The field stays
     * null when the key is absent, which differs from an empty list, so test for null before
     * iterating.
     */
    @SerializedName("UserAsPayer")
    private List<MandateDetails> userAsPayer;

    @SerializedName("UserAsPayee")
    private List<MandateDetails> userAsPayee;

    /**
     * The key debit-day contains a hyphen and cannot be a Java name, so the annotation alone ties
     * it to debitDay; renaming the field keeps the binding, while editing the annotation string
     * breaks it.
     */
    @SerializedName("debit-day")
    private String debitDay;

    /**
     * Kept as text rather than a number; Gson's string handling also accepts a JSON number here
     * and stores its text, with no rounding or scale applied.
     */
    @SerializedName("amount")
    private String amount;

    /**
     * A String, not a boolean, so a JSON true arrives as the text true and comparisons must be on
     * strings.
     */
    @SerializedName("revokeable")
    private String revokeable;

    @SerializedName("amountRule")
    private String amountRule;

    /**
     * validityEnd and validityStart are stored as given; nothing here checks their format or that
     * the start comes before the end.
     */
    @SerializedName("validityEnd")
    private String validityEnd;

    @SerializedName("mandateName")
    private String mandateName;

    @SerializedName("blockFund")
    private String blockFund;

    @SerializedName("payeeIFSC")
    private String payeeIfsc;

    @SerializedName("payeeVA")
    private String payeeVA;

    @SerializedName("validityStart")
    private String validityStart;

    @SerializedName("frequency")
    private String frequency;

    @SerializedName("payerAccount")
    private String payerAccount;

    @SerializedName("payeeName")
    private String payeeName;

    @SerializedName("createdDate")
    private String createdDate;

    @SerializedName("payerIFSC")
    private String payerIFSC;

    /**
     * Free text from the payload; this class enforces no set of allowed status values.
     */
    @SerializedName("mandateStatus")
    private String mandateStatus;

    @SerializedName("umn")
    private String umn;

    @SerializedName("payerVA")
    private String payerVA;

    @SerializedName("payerName")
    private String payerName;

    @SerializedName("id")
    private String id;

    @SerializedName("mandateMode")
    private String mandateMode;

    @SerializedName("payeeAccount")
    private String payeeAccount;

    @SerializedName("initiatedBy")
    private String initiatedBy;

    @SerializedName("txnId")
    private String txnId;

    @SerializedName("channelCode")
    private String channelCode;

    @SerializedName("shareToPayee")
    private String shareToPayee;

    @SerializedName("nickName")
    private String nickName;

    @SerializedName("note")
    private String note;

    /**
     * Each getter returns the field exactly as Gson left it, which is null for any key missing
     * from the JSON.
     */
    public String getAmount() {
        return amount;
    }

    public String getAmountRule() {
        return amountRule;
    }

    public String getBlockFund() {
        return blockFund;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDebitDay() {
        return debitDay;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getId() {
        return id;
    }

    public String getInitiatedBy() {
        return initiatedBy;
    }

    public String getMandateMode() {
        return mandateMode;
    }

    public String getMandateName() {
        return mandateName;
    }

    public String getMandateStatus() {
        return mandateStatus;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNote() {
        return note;
    }

    public String getPayeeAccount() {
        return payeeAccount;
    }

    public String getPayeeIfsc() {
        return payeeIfsc;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getPayeeVA() {
        return payeeVA;
    }

    public String getPayerAccount() {
        return payerAccount;
    }

    public String getPayerIFSC() {
        return payerIFSC;
    }

    public String getPayerName() {
        return payerName;
    }

    public String getPayerVA() {
        return payerVA;
    }

    public String getRevokeable() {
        return revokeable;
    }

    public String getShareToPayee() {
        return shareToPayee;
    }

    public String getTxnId() {
        return txnId;
    }

    public String getUmn() {
        return umn;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this mandate too; getUserAsPayer behaves the same way.
     */
    public List<MandateDetails> getUserAsPayee() {
        return userAsPayee;
    }

    public List<MandateDetails> getUserAsPayer() {
        return userAsPayer;
    }

    public String getValidityEnd() {
        return validityEnd;
    }

    public String getValidityStart() {
        return validityStart;
    }

    /**
     * Gson writes the private fields directly by reflection and does not call these setters, so
     * logic added to a setter would not run during parsing.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmountRule(String amountRule) {
        this.amountRule = amountRule;
    }

    public void setBlockFund(String blockFund) {
        this.blockFund = blockFund;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDebitDay(String debitDay) {
        this.debitDay = debitDay;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInitiatedBy(String initiatedBy) {
        this.initiatedBy = initiatedBy;
    }

    public void setMandateMode(String mandateMode) {
        this.mandateMode = mandateMode;
    }

    public void setMandateName(String mandateName) {
        this.mandateName = mandateName;
    }

    public void setMandateStatus(String mandateStatus) {
        this.mandateStatus = mandateStatus;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPayeeAccount(String payeeAccount) {
        this.payeeAccount = payeeAccount;
    }

    public void setPayeeIfsc(String payeeIfsc) {
        this.payeeIfsc = payeeIfsc;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public void setPayeeVA(String payeeVA) {
        this.payeeVA = payeeVA;
    }

    public void setPayerAccount(String payerAccount) {
        this.payerAccount = payerAccount;
    }

    public void setPayerIFSC(String payerIFSC) {
        this.payerIFSC = payerIFSC;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public void setPayerVA(String payerVA) {
        this.payerVA = payerVA;
    }

    public void setRevokeable(String revokeable) {
        this.revokeable = revokeable;
    }

    public void setShareToPayee(String shareToPayee) {
        this.shareToPayee = shareToPayee;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public void setUmn(String umn) {
        this.umn = umn;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show
     * through this object; passing null clears the field.
     */
    public void setUserAsPayee(List<MandateDetails> userAsPayee) {
        this.userAsPayee = userAsPayee;
    }

    public void setUserAsPayer(List<MandateDetails> userAsPayer) {
        this.userAsPayer = userAsPayer;
    }

    public void setValidityEnd(String validityEnd) {
        this.validityEnd = validityEnd;
    }

    public void setValidityStart(String validityStart) {
        this.validityStart = validityStart;
    }

    /**
     * Wraps each String field in single quotes and prints a missing value as the text null, while
     * the two lists are printed through their own toString, one entry per element.
     */
    @Override
    public String toString() {
        return "Mandate{" +
                "userAsPayer=" + userAsPayer +
                ", userAsPayee=" + userAsPayee +
                ", debitDay='" + debitDay + '\'' +
                ", amount='" + amount + '\'' +
                ", revokeable='" + revokeable + '\'' +
                ", amountRule='" + amountRule + '\'' +
                ", validityEnd='" + validityEnd + '\'' +
                ", mandateName='" + mandateName + '\'' +
                ", blockFund='" + blockFund + '\'' +
                ", payeeIfsc='" + payeeIfsc + '\'' +
                ", payeeVA='" + payeeVA + '\'' +
                ", validityStart='" + validityStart + '\'' +
                ", frequency='" + frequency + '\'' +
                ", payerAccount='" + payerAccount + '\'' +
                ", payeeName='" + payeeName + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", payerIFSC='" + payerIFSC + '\'' +
                ", mandateStatus='" + mandateStatus + '\'' +
                ", umn='" + umn + '\'' +
                ", payerVA='" + payerVA + '\'' +
                ", payerName='" + payerName + '\'' +
                ", id='" + id + '\'' +
                ", mandateMode='" + mandateMode + '\'' +
                ", payeeAccount='" + payeeAccount + '\'' +
                ", initiatedBy='" + initiatedBy + '\'' +
                ", txnId='" + txnId + '\'' +
                ", channelCode='" + channelCode + '\'' +
                ", nickName='" + nickName + '\'' +
                ", note='" + note + '\'' +
                '}';
    }
}
