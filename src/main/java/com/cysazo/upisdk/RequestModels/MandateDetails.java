/*
 * Maps a mandate record between JSON and Java through Gson. Each field's @SerializedName gives the
 * JSON key that Gson reads or writes for it. Gson works on the fields directly by reflection, so
 * getters and setters play no part in that mapping and any logic added to a setter would not run
 * during parsing. All fields are Strings, so dates, amounts and status values pass through as text
 * with no parsing or validation.
 */
package com.cysazo.upisdk.RequestModels;

import com.google.gson.annotations.SerializedName;

public class MandateDetails {
    /**
     * The JSON key contains a hyphen, which is not legal in a Java identifier, so this annotation
     * is what links key debit-day to field debitDay. Without it Gson would look for a key named
     * debitDay and leave this field null.
     */
    @SerializedName("debit-day")
    private String debitDay;
    /**
     * Gson reads a JSON number into a String field as its literal text, so an amount sent either
     * as a number or as a quoted string ends up here as the same characters.
     */
    @SerializedName("amount")
    private String amount;
    /**
     * revokeable, like blockFund and shareToPayee, is a String. Gson turns a JSON true or false
     * into the text true or false here, so callers compare strings rather than test a boolean.
     */
    @SerializedName("revokeable")
    private String revokeable;
    @SerializedName("amountRule")
    private String amountRule;
    /**
     * validityEnd and validityStart are kept as raw strings, so no date format is enforced and
     * nothing checks that start comes before end. Any comparison has to parse them first.
     */
    @SerializedName("validityEnd")
    private String validityEnd;
    @SerializedName("mandateName")
    private String mandateName;
    @SerializedName("blockFund")
    private String blockFund;
    /**
     * The JSON key payeeIFSC and the field payeeIfsc differ in case. Gson matches keys
     * case-sensitively, so this annotation is needed for the value to land here, whereas payerIFSC
     * below uses the same spelling for key and field.
     */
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
    @SerializedName("mandateStatus")
    private String mandateStatus;
    /**
     * A key absent from the JSON leaves its field null, because Gson only assigns fields whose
     * keys it finds. Getters such as getUmn can therefore return null.
     */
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
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("note")
    private String note;
    /**
     * pauseStart and pauseEnd are plain strings; nothing here parses them as dates or checks their
     * order.
     */
    @SerializedName("pauseStart")
    private String pauseStart;
    @SerializedName("pauseEnd")
    private String pauseEnd;
    @SerializedName("refUrl")
    private String refUrl;
    @SerializedName("shareToPayee")
    private String shareToPayee;
    public String getAmount() {
        return this.amount;
    }

    public String getAmountRule() {
        return this.amountRule;
    }

    public String getBlockFund() {
        return this.blockFund;
    }

    public String getChannelCode() {
        return this.channelCode;
    }

    public String getCreatedDate() {
        return this.createdDate;
    }

    public String getDebitDay() {
        return this.debitDay;
    }

    /**
     * Reads debitRule, which is declared near the end of the class after toString. A Java field is
     * visible throughout its class wherever it is declared, so this getter and setDebitRule work
     * normally.
     */
    public String getDebitRule() {
        return this.debitRule;
    }

    public String getFrequency() {
        return this.frequency;
    }

    public String getId() {
        return this.id;
    }

    public String getInitiatedBy() {
        return this.initiatedBy;
    }

    public String getMandateMode() {
        return this.mandateMode;
    }

    public String getMandateName() {
        return this.mandateName;
    }

    public String getMandateStatus() {
        return this.mandateStatus;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getNote() {
        return this.note;
    }

    public String getPauseEnd() {
        return this.pauseEnd;
    }

    public String getPauseStart() {
        return this.pauseStart;
    }

    public String getPayeeAccount() {
        return this.payeeAccount;
    }

    public String getPayeeIfsc() {
        return this.payeeIfsc;
    }

    public String getPayeeName() {
        return this.payeeName;
    }

    public String getPayeeVA() {
        return this.payeeVA;
    }

    public String getPayerAccount() {
        return this.payerAccount;
    }

    public String getPayerIFSC() {
        return this.payerIFSC;
    }

    public String getPayerName() {
        return this.payerName;
    }

    public String getPayerVA() {
        return this.payerVA;
    }

    public String getRefUrl() {
        return this.refUrl;
    }

    public String getRevokeable() {
        return this.revokeable;
    }

    public String getShareToPayee() {
        return this.shareToPayee;
    }

    public String getTxnId() {
        return this.txnId;
    }

    public String getUmn() {
        return this.umn;
    }

    public String getValidityEnd() {
        return this.validityEnd;
    }

    public String getValidityStart() {
        return this.validityStart;
    }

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

    public void setDebitRule(String debitRule) {
        this.debitRule = debitRule;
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

    public void setPauseEnd(String pauseEnd) {
        this.pauseEnd = pauseEnd;
    }

    public void setPauseStart(String pauseStart) {
        this.pauseStart = pauseStart;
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

    public void setRefUrl(String refUrl) {
        this.refUrl = refUrl;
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

    public void setValidityEnd(String validityEnd) {
        this.validityEnd = validityEnd;
    }

    public void setValidityStart(String validityStart) {
        this.validityStart = validityStart;
    }

    /**
     * Concatenates fields as name='value' using the Java field names, not the JSON keys, so
     * debitDay appears rather than debit-day. A null field prints as debitDay='null', because
     * string concatenation converts null to that word.
     */
    @Override
    public String toString() {
        return "MandateDetails{debitDay='" + this.debitDay + "', amount='" + this.amount + "', revokeable='" + this.revokeable + "', amountRule='" + this.amountRule + "', validityEnd='" + this.validityEnd + "', mandateName='" + this.mandateName + "', blockFund='" + this.blockFund + "', payeeIfsc='" + this.payeeIfsc + "', payeeVA='" + this.payeeVA + "', validityStart='" + this.validityStart + "', frequency='" + this.frequency + "', payerAccount='" + this.payerAccount + "', payeeName='" + this.payeeName + "', createdDate='" + this.createdDate + "', payerIFSC='" + this.payerIFSC + "', mandateStatus='" + this.mandateStatus + "', umn='" + this.umn + "', payerVA='" + this.payerVA + "', payerName='" + this.payerName + "', id='" + this.id + "', mandateMode='" + this.mandateMode + "', payeeAccount='" + this.payeeAccount + "', initiatedBy='" + this.initiatedBy + "', txnId='" + this.txnId + "', channelCode='" + this.channelCode + "', nickName='" + this.nickName + "', note='" + this.note + "', pauseStart='" + this.pauseStart + "', pauseEnd='" + this.pauseEnd + "'}";
    }

    /**
     * Maps key debitRule. Being declared after the methods changes nothing for Gson, which
     * collects every declared field of the class by reflection.
     */
    @SerializedName("debitRule")
    private String debitRule;
}
