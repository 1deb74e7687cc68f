/*
 * Collects many response values that Gson binds from one JSON object: plain strings such as
 * result, status and Balance, and nested objects for details, key lists, FX, QR, institution and
 * merchant data. Only keys present in the JSON are filled, and every other field stays null. A
 * caller therefore reads the getters for the parts it expects and checks each one for null. Gson
 * parses each nested type through that type's own annotations. toString prints every field, nested
 * objects included, for logging.
 */
package com.cysazo.upisdk.Models;

import com.google.gson.annotations.SerializedName;

public class MobileAppData {

    @SerializedName("details")
    private Details details;

    @SerializedName("result")
    private String result;

    /**
     * The key carries the prefix ns2: and must match that text exactly, colon included; a payload
     * with any other prefix leaves respListKeys null.
     */
    @SerializedName("ns2:RespListKeys")
    private RespListKeys respListKeys;

    private String Balance;

    @SerializedName("action")
    private String action;

    /**
     * The keys are singular (fxDetail, qrDetail, qrCodeDetail, fxMerchantAcctDetail,
     * institutionDetail, merchantDetail) while the fields are plural; the annotation string, not
     * the field name, decides the match.
     */
    @SerializedName("fxDetail")
    private FxDetails fxDetails;

    @SerializedName("qrDetail")
    private QrDetails qrDetails;

    @SerializedName("qrCodeDetail")
    private QRCodeDetails qrCodeDetails;

    @SerializedName("fxMerchantAcctDetail")
    private FxMerchantAccountDetails fxMerchantAccountDetails;

    @SerializedName("institutionDetail")
    private InstitutionDetails institutionDetails;

    @SerializedName("merchantDetail")
    private MerchantDetails merchantDetails;

    /**
     * start-date and end-date keep the raw strings from the payload; no check that the start
     * precedes the end is made here.
     */
    @SerializedName("start-date")
    private String startDate;

    @SerializedName("end-date")
    private String endDate;

    /**
     * The three original-txn values are stored as text, the response code included, so comparisons
     * against codes must be string comparisons.
     */
    @SerializedName("original-txn-message")
    private String originalTxnMsg;

    @SerializedName("original-txn-response-code")
    private String originalTxnRespCode;

    @SerializedName("original-txn-rrn")
    private String originalTxnRrn;

    @SerializedName("vpa")
    private String vpa;

    @SerializedName("global-pay-status")
    private String globalPayStatus;

    @SerializedName("verification-data")
    private String verificatioData;

    @SerializedName("channel")
    private String channel;

    /**
     * The verified key is held as a String, so a JSON boolean arrives as the text true or false.
     */
    @SerializedName("verified")
    private String verifiedFlag;

    @SerializedName("priority")
    private String priority;

    /**
     * The key servieProviderNum is bound literally to serviceProvider, so the annotation must keep
     * the payload's spelling for the value to be read.
     */
    @SerializedName("servieProviderNum")
    private String serviceProvider;

    @SerializedName("to")
    private String to;

    @SerializedName("keyword")
    private String keyword;

    @SerializedName("content")
    private String content;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("status")
    private String status;

    public String getAction() {
        return action;
    }

    /**
     * Returns the capitalised Balance field, filled from the key of the same name.
     */
    public String getBalance() {
        return Balance;
    }

    public String getChannel() {
        return channel;
    }

    public String getContent() {
        return content;
    }

    public Details getDetails() {
        return details;
    }

    public String getEndDate() {
        return endDate;
    }

    public FxDetails getFxDetails() {
        return fxDetails;
    }

    public FxMerchantAccountDetails getFxMerchantAccountDetails() {
        return fxMerchantAccountDetails;
    }

    public String getGlobalPayStatus() {
        return globalPayStatus;
    }

    public InstitutionDetails getInstitutionDetails() {
        return institutionDetails;
    }

    public String getKeyword() {
        return keyword;
    }

    public MerchantDetails getMerchantDetails() {
        return merchantDetails;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOriginalTxnMsg() {
        return originalTxnMsg;
    }

    public String getOriginalTxnRespCode() {
        return originalTxnRespCode;
    }

    public String getOriginalTxnRrn() {
        return originalTxnRrn;
    }

    public String getPriority() {
        return priority;
    }

    public QRCodeDetails getQrCodeDetails() {
        return qrCodeDetails;
    }

    public QrDetails getQrDetails() {
        return qrDetails;
    }

    public RespListKeys getRespListKeys() {
        return respListKeys;
    }

    public String getResult() {
        return result;
    }

    public String getServiceProvider() {
        return serviceProvider;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public String getTo() {
        return to;
    }

    public String getVerificatioData() {
        return verificatioData;
    }

    public String getVerifiedFlag() {
        return verifiedFlag;
    }

    public String getVpa() {
        return vpa;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * The field name starts with a capital letter and so differs from the parameter, which is why
     * the assignment needs no this prefix.
     */
    public void setBalance(String balance) {
        Balance = balance;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDetails(Details details) {
        this.details = details;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFxDetails(FxDetails fxDetails) {
        this.fxDetails = fxDetails;
    }

    public void setFxMerchantAccountDetails(FxMerchantAccountDetails fxMerchantAccountDetails) {
        this.fxMerchantAccountDetails = fxMerchantAccountDetails;
    }

    public void setGlobalPayStatus(String globalPayStatus) {
        this.globalPayStatus = globalPayStatus;
    }

    public void setInstitutionDetails(InstitutionDetails institutionDetails) {
        this.institutionDetails = institutionDetails;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setMerchantDetails(MerchantDetails merchantDetails) {
        this.merchantDetails = merchantDetails;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOriginalTxnMsg(String originalTxnMsg) {
        this.originalTxnMsg = originalTxnMsg;
    }

    public void setOriginalTxnRespCode(String originalTxnRespCode) {
        this.originalTxnRespCode = originalTxnRespCode;
    }

    public void setOriginalTxnRrn(String originalTxnRrn) {
        this.originalTxnRrn = originalTxnRrn;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setQrCodeDetails(QRCodeDetails qrCodeDetails) {
        this.qrCodeDetails = qrCodeDetails;
    }

    public void setQrDetails(QrDetails qrDetails) {
        this.qrDetails = qrDetails;
    }

    public void setRespListKeys(RespListKeys respListKeys) {
        this.respListKeys = respListKeys;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setServiceProvider(String serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setVerificatioData(String verificatioData) {
        this.verificatioData = verificatioData;
    }

    public void setVerifiedFlag(String verifiedFlag) {
        this.verifiedFlag = verifiedFlag;
    }

    public void setVpa(String vpa) {
        this.vpa = vpa;
    }

    /**
     * Nested objects are printed through their own toString; all except details and respListKeys
     * are wrapped in single quotes like the strings. The labels for verificatioData, verifiedFlag
     * and serviceProvider are verification-data, verified and serviceProviderNum rather than the
     * field names, and the first two values print without quotes.
     */
    @Override
    public String toString() {
        return "MobileAppData{" +
                "details=" + details +
                ", result='" + result + '\'' +
                ", respListKeys=" + respListKeys +
                ", Balance='" + Balance + '\'' +
                ", action='" + action + '\'' +
                ", fxDetails='" + fxDetails + '\'' +
                ", qrDetails='" + qrDetails + '\'' +
                ", qrCodeDetails='" + qrCodeDetails + '\'' +
                ", fxMerchantAccountDetails='" + fxMerchantAccountDetails + '\'' +
                ", institutionDetails='" + institutionDetails + '\'' +
                ", merchantDetails='" + merchantDetails + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", originalTxnMsg='" + originalTxnMsg + '\'' +
                ", originalTxnRespCode='" + originalTxnRespCode + '\'' +
                ", originalTxnRrn='" + originalTxnRrn + '\'' +
                ", vpa='" + vpa + '\'' +
                ", globalPayStatus='" + globalPayStatus + '\'' +
                ", verification-data=" + verificatioData +
                ", channel='" + channel + '\'' +
                ", verified=" + verifiedFlag +
                ", serviceProviderNum='" + serviceProvider + '\'' +
                ", to='" + to + '\'' +
                ", keyword='" + keyword + '\'' +
                ", content='" + content + '\'' +
                ", mobile='" + mobile + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
