/*
 * Maps one transaction history entry from JSON to string fields only, each bound to its key by
 * @SerializedName, with payer and payee described by matching sets of five fields each. The keys
 * mix camelCase, snake_case (ref_id, ref_url) and hyphenated forms (payee-type, payer-type,
 * error-code), and the annotations are what let Gson bind these to Java names. Getters and setters
 * only return and store values, nothing is parsed or validated, and toString prints under the
 * label TransactionList.
 */
package com.cysazo.upisdk.Models;

import com.google.gson.annotations.SerializedName;

public class TrnHistory {

    @SerializedName("status")
    private String status;

    /**
     * A string, so sorting entries by it is textual unless a caller parses it: comparing "10" with
     * "9" puts "10" first, because the character 1 sorts before 9.
     */
    @SerializedName("seqNo")
    private String seqNo;

    @SerializedName("type")
    private String type;
    /**
     * Date text as received; nothing here parses it, so ordering by date depends on the format the
     * source sends.
     */
    @SerializedName("date")
    private String date;
    /**
     * Kept as text with currency held separately; no rounding or number format is applied.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("currency")
    private String currency;
    @SerializedName("note")
    private String note;
    @SerializedName("payerVa")
    private String payerVa;
    @SerializedName("payerName")
    private String payerName;
    /**
     * Stored as received; no masking is applied here, so the value is only as masked as its source
     * made it.
     */
    @SerializedName("payerMaskedAccount")
    private String payerMaskedAccount;
    @SerializedName("payerIfsc")
    private String payerIfsc;
    @SerializedName("payerAccountProvider")
    private String payerAccountProvider;

    @SerializedName("payeeVa")
    private String payeeVa;
    @SerializedName("payeeName")
    private String payeeName;
    @SerializedName("payeeMaskedAccount")
    private String payeeMaskedAccount;
    @SerializedName("payeeIfsc")
    private String payeeIfsc;
    @SerializedName("payeeAccountProvider")
    private String payeeAccountProvider;

    @SerializedName("rrn")
    private String rrn;

    /**
     * The snake_case key ref_id is bound to the camelCase field refId; without the annotation Gson
     * would look for a key named refId.
     */
    @SerializedName("ref_id")
    private String refId;

    @SerializedName("ref_url")
    private String refUrl;

    /**
     * The hyphenated keys payee-type, payer-type and error-code cannot be Java identifiers, so
     * these annotations are the only binding for them.
     */
    @SerializedName("payee-type")
    private String payeeType;

    @SerializedName("payer-type")
    private String payerType;

    @SerializedName("error-code")
    private String errorCode;

    public String getStatus() {
        return status;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public String getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getNote() {
        return note;
    }

    public String getPayerVa() {
        return payerVa;
    }

    public String getPayerName() {
        return payerName;
    }

    public String getPayerMaskedAccount() {
        return payerMaskedAccount;
    }

    public String getPayerIfsc() {
        return payerIfsc;
    }

    public String getPayerAccountProvider() {
        return payerAccountProvider;
    }

    public String getPayeeVa() {
        return payeeVa;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getPayeeMaskedAccount() {
        return payeeMaskedAccount;
    }

    public String getPayeeIfsc() {
        return payeeIfsc;
    }

    public String getPayeeAccountProvider() {
        return payeeAccountProvider;
    }

    public String getRrn() {
        return rrn;
    }

    public String getRefId() {
        return refId;
    }

    public String getRefUrl() {
        return refUrl;
    }

    public String getPayeeType() {
        return payeeType;
    }

    public String getPayerType() {
        return payerType;
    }

    public String getErrorCode() {
        return errorCode;
    }



    /**
     * Gson fills fields by reflection during parsing, so these setters run only for entries built
     * by hand; logic added here would not apply to parsed entries.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPayerVa(String payerVa) {
        this.payerVa = payerVa;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public void setPayerMaskedAccount(String payerMaskedAccount) {
        this.payerMaskedAccount = payerMaskedAccount;
    }

    public void setPayerIfsc(String payerIfsc) {
        this.payerIfsc = payerIfsc;
    }

    public void setPayerAccountProvider(String payerAccountProvider) {
        this.payerAccountProvider = payerAccountProvider;
    }

    public void setPayeeVa(String payeeVa) {
        this.payeeVa = payeeVa;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public void setPayeeMaskedAccount(String payeeMaskedAccount) {
        this.payeeMaskedAccount = payeeMaskedAccount;
    }

    public void setPayeeIfsc(String payeeIfsc) {
        this.payeeIfsc = payeeIfsc;
    }

    public void setPayeeAccountProvider(String payeeAccountProvider) {
        this.payeeAccountProvider = payeeAccountProvider;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setRefUrl(String refUrl) {
        this.refUrl = refUrl;
    }

    public void setPayeeType(String payeeType) {
        this.payeeType = payeeType;
    }

    public void setPayerType(String payerType) {
        this.payerType = payerType;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Prints fields in its own order, with date near the end after refUrl, and labels the two type
     * fields with their hyphenated JSON keys rather than the Java names.
     */
    @Override
    public String toString() {
        return "TransactionList{" +
                "status='" + status + '\'' +
                ", seqNo=" + seqNo +  '\'' +
                ", type='" + type + '\'' +
                ", amount='" + amount + '\'' +
                ", currency='" + currency + '\'' +
                ", note='" + note + '\'' +
                ", payerVa='" + payerVa + '\'' +
                ", payerName='" + payerName + '\'' +
                ", payerMaskedAccount='" + payerMaskedAccount + '\'' +
                ", payerIfsc='" + payerIfsc + '\'' +
                ", payerAccountProvider='" + payerAccountProvider + '\'' +
                ", payeeVa='" + payeeVa + '\'' +
                ", payeeName='" + payeeName + '\'' +
                ", payeeMaskedAccount='" + payeeMaskedAccount + '\'' +
                ", payeeIfsc='" + payeeIfsc + '\'' +
                ", payeeAccountProvider='" + payeeAccountProvider + '\'' +
                ", rrn='" + rrn + '\'' +
                ", refId='" + refId + '\'' +
                ", refUrl='" + refUrl + '\'' +
                ", date='" + date + '\'' +
                ", payee-type='" + payeeType + '\'' +
                ", payer-type='" + payerType + '\'' +

                '}';
    }

}
