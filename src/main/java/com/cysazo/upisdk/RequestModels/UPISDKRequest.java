/*
 * Holds the text values for one request and ties each to a JSON key through Gson's
 * @SerializedName, so a Gson instance can write a filled object out as a JSON object and read one
 * back in. A caller creates an instance with the implicit no-argument constructor and fills only
 * the fields one operation needs through the setters. Every other field stays null. Every field is
 * a String, so amounts, dates, flags and counts travel as text, and nothing here parses or checks
 * them. Each instance keeps its own values; the only static member is mask, which toString uses to
 * print some fields as asterisks.
 */
package com.cysazo.upisdk.RequestModels;

import com.google.gson.annotations.SerializedName;

/**
 * The class declares no constructor, so the implicit one leaves all fields null. Gson can use that
 * constructor when it reads JSON into this type, and any key absent from the input leaves its
 * field null.
 */
public class UPISDKRequest {

    /**
     * Each annotation fixes the exact JSON key, spelling and case included, and the Java field
     * name plays no part in the JSON. Renaming a field changes nothing in the JSON, but editing an
     * annotation changes the key that is written and the one that is matched on reading. Two
     * fields must never carry the same key, or Gson refuses to build an adapter for this class.
     */
    @SerializedName("messageType")
    private String messageType;
    @SerializedName("procCode")
    private String procCode;
    @SerializedName("upi")
    private String upi;
    /**
     * Gson matches keys literally, with no alternate names declared. A JSON object carrying
     * deviceId instead of device-id therefore leaves this field null, and the same holds for every
     * hyphenated key below.
     */
    @SerializedName("device-id")
    private String deviceId;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("seq-no")
    private String seqNo;
    @SerializedName("channel-code")
    private String channelCode;
    @SerializedName("virtual-address")
    private String virtualAddress;
    /**
     * The account number is stored and printed by toString exactly as set; no mask is applied to
     * it.
     */
    @SerializedName("account-number")
    private String accountNumber;


    @SerializedName("profile-id")
    private String profileId;
    @SerializedName("va")
    private String va;
    @SerializedName("ifsc")
    private String ifsc;

    /**
     * Flags such as default-debit, default-credit and aadhaar-consent are plain strings, so any
     * text the caller sets is sent unchanged. This class defines no allowed values and does not
     * check them.
     */
    @SerializedName("default-debit")
    private String defaultDebit;
    @SerializedName("default-credit")
    private String defaultCredit;
    @SerializedName("aadhaar-consent")
    private String aadhaarConsent;
    @SerializedName("link-type")
    private String linkType;
    /**
     * The otp field is one of the fields that toString passes through mask, so its value never
     * appears there.
     */
    @SerializedName("otp")
    private String otp;


    /**
     * The mpin, atmpin and card-digits values are held in clear in memory and in the JSON Gson
     * produces. Only toString replaces them, and a set value prints as ****.
     */
    @SerializedName("mpin")
    private String mpin;
    @SerializedName("atmpin")
    private String atmPin;
    @SerializedName("card-digits")
    private String cardDigits;

    @SerializedName("showStatus")
    private String showStatus;

    /**
     * The old-mpin and new-mpin values are both masked in toString. The reason field between them
     * is printed as held.
     */
    @SerializedName("old-mpin")
    private String oldMPin;
    @SerializedName("reason")
    private String reason;
    @SerializedName("new-mpin")
    private String newMPin;

    /**
     * The delete-va-flag value is free text like the other flags; whatever the caller sets is what
     * the JSON carries.
     */
    @SerializedName("delete-va-flag")
    private String deleteVaFlag;
    @SerializedName("pre-approved")

    private String preApproved;
    @SerializedName("action")
    private String action;
    @SerializedName("action-flag")
    private String actionflag;
    @SerializedName("app-id")
    private String appId;
    @SerializedName("sub-type")
    private String subType;
    /**
     * The challenge value is printed unmasked by toString.
     */
    @SerializedName("challenge")
    private String challenge;
    @SerializedName("account-provider")
    private String accountProvider;
    /**
     * The expiry-date value is masked in toString. Other date fields, such as start-date and
     * end-date, are printed as held.
     */
    @SerializedName("expiry-date")
    private String expiryDate;
    @SerializedName("mcc")
    private String mcc;
    @SerializedName("merchant-type")
    private String merchantType;
    @SerializedName("ref-id")
    private String refId;
    /**
     * The keys validatePayeraccount, payerAccount and payerIfsc are camelCase, unlike the
     * hyphenated keys around them. A caller building JSON by hand must use this exact form for
     * them to bind.
     */
    @SerializedName("validatePayeraccount")
    private String validatePayeraccount;
    @SerializedName("payerAccount")
    private String payerAccount;

    @SerializedName("payerIfsc")
    private String payerIfsc;
    @SerializedName("mid")
    private String mid;

    @SerializedName("sub-mid")
    private String subMid;

    /**
     * The field mTxnid is bound to key m-txnid, and its getter and setter keep the lowercase m
     * after get and set.
     */
    @SerializedName("m-txnid")
    private String mTxnid;
    /**
     * The field named aadhaarNo is bound to key aadhaar-otp, not aadhaar-no; that key belongs to
     * aadhaarNum further down. toString prints this value under the label aadhaar-otp, and masked.
     */
    @SerializedName("aadhaar-otp")
    private String aadhaarNo;
    @SerializedName("sub-mername")
    private String subMername;
    @SerializedName("min-amount")
    private String minAmount;
    /**
     * The key cuurency is a different key from currency declared later. Gson treats them as two
     * fields, so a value sent under one never fills the other, and each has its own getter and
     * setter.
     */
    @SerializedName("cuurency")
    private String cuurency;

    @SerializedName("ref-url")
    private String refUrl;
    @SerializedName("initiation-mode")
    private String initiationMode;
    @SerializedName("org-id")
    private String orgId;
    @SerializedName("msid")
    private String msId;

    @SerializedName("mtid")
    private String mtId;
    @SerializedName("global-address-type")
    private String globalAddressType;
    @SerializedName("payee-account")
    private String payeeAccount;

    /**
     * The keys payee-account and payee-ifsc are separate from the payerAccount and payerIfsc keys
     * above. Setting one side does not fill the other.
     */
    @SerializedName("payee-ifsc")
    private String payeeIfsc;
    @SerializedName("use-default-acc")
    private String useDefaultAcc;
    /**
     * The keys payeeMobile, payeeMmid, payeeAadhaar and payeeIin are camelCase, and payeeAadhaar
     * is printed unmasked by toString, unlike aadhaarNum.
     */
    @SerializedName("payeeMobile")
    private String payeeMobile;

    @SerializedName("payeeMmid")
    private String payeeMmid;
    @SerializedName("payeeAadhaar")
    private String payeeAadhaar;

    @SerializedName("payeeIin")
    private String payeeIin;

    @SerializedName("payer-name")
    private String payerName;

    @SerializedName("payee-name")
    private String payeeName;

    @SerializedName("payer-va")
    private String payerVa;
    @SerializedName("payee-va")
    private String payeeVa;
    @SerializedName("account-type")
    private String accountType;
    @SerializedName("mmid")
    private String mmid;
    @SerializedName("international-pay-detail")
    private String internationalPayDetail;
    @SerializedName("name")
    private String name;
    /**
     * The amount is kept as text, so nothing here parses, rounds or range-checks it. Setting 10.50
     * as the string "10.50" writes "10.50" as a JSON string. A JSON number in input is read into
     * this String as text.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("note")
    private String note;

    /**
     * The payer-amount value is independent of amount, and no relation between the two is enforced
     * here.
     */
    @SerializedName("payer-amount")
    private String payerAmount;
    @SerializedName("upi-tranlog-id")
    private String upiTranlogId;
    /**
     * The mandate-cred and aadhaar-cred values are masked in toString. The expire-after and
     * verification-data fields that follow are printed as held.
     */
    @SerializedName("mandate-cred")
    private String mandateCred;
    @SerializedName("aadhaar-cred")
    private String aadhaarCred;
    @SerializedName("expire-after")
    private String expireAfter;
    @SerializedName("verification-data")
    private String verificationData;

    @SerializedName("channel-customer-id")
    private String channelCustomerId;

    @SerializedName("txn-type")
    private String txnType;

    /**
     * The currency field, under key currency, is separate from the cuurency field declared
     * earlier. Both are printed by toString, each under its own label.
     */
    @SerializedName("currency")
    private String currency;

    /**
     * The ori-seq-no value is independent of seq-no. Nothing here links a request to an earlier
     * one beyond the text the caller puts in.
     */
    @SerializedName("ori-seq-no")
    private String oriSeqNo;

    @SerializedName("mode")
    private String mode;

    @SerializedName("amount-rule")
    private String amountRule;

    @SerializedName("mandate-name")
    private String mandateName;
    /**
     * Dates and times in this class are free text with no format enforced. The start and end dates
     * are never compared here, so an end-date earlier than the start-date passes through
     * unchanged.
     */
    @SerializedName("start-date")
    private String startDate;
    @SerializedName("end-date")
    private String endDate;
    @SerializedName("frequency")
    private String frequency;
    /**
     * The debit-day, debit-rule and frequency values are stored as given, and this class does not
     * check that they agree with one another.
     */
    @SerializedName("debit-day")
    private String debitDay;
    @SerializedName("debit-rule")
    private String debitRule;
    @SerializedName("notify-flag")
    private String notifyFlag;

    /**
     * The revokeable, share-to-payee and block-fund flags are printed by toString as held.
     */
    @SerializedName("revokeable")
    private String revokeable;
    @SerializedName("share-to-payee")
    private String shareToPayee;

    @SerializedName("block-fund")
    private String blockFund;
    @SerializedName("umn")
    private String umn;

    @SerializedName("mandate-nick-name")
    private String mandateNickName;
    @SerializedName("purpose")
    private String purpose;
    @SerializedName("purpose-code")
    private String purposeCode;
    @SerializedName("brand")
    private String brand;
    @SerializedName("legal")
    private String legal;
    @SerializedName("franchise")
    private String franchise;
    @SerializedName("ownership-type")
    private String ownershipType;
    @SerializedName("customer-type")
    private String customerType;

    @SerializedName("mandate-mode")
    private String mandateMode;

    @SerializedName("mandate-ref-no")
    private String mandateRefNo;

    /**
     * The retry count is a string, so a count of 3 is set as "3". Any numeric use needs parsing by
     * the caller, because nothing here converts it.
     */
    @SerializedName("retry-count")
    private String retryCount;

    @SerializedName("mandate-seq-number")
    private String mandateSeqNumber;

    @SerializedName("mandateTxn")
    private String mandateTxn;

    /**
     * The QR query and payload are printed by toString in full, with no mask or shortening, so a
     * long payload makes the log line long.
     */
    @SerializedName("qr-query")
    private String qrQuery;

    @SerializedName("qr-payload")
    private String qrPayload;

    /**
     * The sign value is printed by toString unmasked.
     */
    @SerializedName("sign")
    private String sign;

    @SerializedName("type")
    private String type;
    @SerializedName("mandate-txn-flag")
    private String mandateTxnFlag;
    @SerializedName("upi-txn-id")
    private String upiTxnId;
    /**
     * The field orgTxnId is bound to key qr-validation-txn-id. The getter and setter use the field
     * name, while the JSON uses this key.
     */
    @SerializedName("qr-validation-txn-id")
    private String orgTxnId;
    @SerializedName("qr-expire-ts")
    private String qrExpireTs;
    @SerializedName("generate-otp-subtype")
    private String generateOtpSubtype;

    /**
     * The keys aadhar-otp-txnid and Aadhar-otp-txnid differ only in the case of the first letter.
     * JSON keys are case-sensitive, so Gson keeps them as two separate fields, and a value sent
     * under one never fills the other. Only this lower-case one appears in toString.
     */
    @SerializedName("aadhar-otp-txnid")
    private String aadhaarOtpTxnId;

    /**
     * This field with the capitalised key has its own getter and setter (getAadharOtpTxnid and
     * setAadharOtpTxnid) and is not part of toString's output.
     */
    @SerializedName("Aadhar-otp-txnid")
    private String aadharOtpTxnid;

    /**
     * The key is spelled aadhar-otp-txnts while the field is aadhaarOtpTxnTs. Input must use the
     * key's spelling for the value to bind.
     */
    @SerializedName("aadhar-otp-txnts")
    private String aadhaarOtpTxnTs;

    /**
     * The field aadhaarNum is bound to key aadhaar-no, and toString masks it under the label
     * aadhaarNum.
     */
    @SerializedName("aadhaar-no")
    private String aadhaarNum;

    @SerializedName("bene-vpa")
    private String beneVPA;

    /**
     * The field beneNickName is bound to key bene-name. It is the last field that toString prints.
     */
    @SerializedName("bene-name")
    private String beneNickName;

    /**
     * From this field to the end of the list, no field is part of toString's output, so these
     * values reach a log only through their getters or the JSON.
     */
    @SerializedName("gstin")
    private String gstin;

    @SerializedName("invoice-no")
    private String invoiceNo;

    @SerializedName("invoice-name")
    private String invoiceName;

    @SerializedName("invoice-date")
    private String invoiceDate;

    /**
     * The GST percentage and the gst, sgst, cgst, igst and cess amounts are separate strings.
     * Nothing here checks that the parts add up to the total.
     */
    @SerializedName("gst-pct")
    private String gstPct;

    @SerializedName("gst")
    private String gst;

    @SerializedName("sgst")
    private String sgst;

    @SerializedName("cgst")
    private String cgst;

    @SerializedName("igst")
    private String igst;

    @SerializedName("cess")
    private String cess;

    @SerializedName("gst-incentive")
    private String gstIncentive;

    @SerializedName("payee-consent-type")
    private String payeeConsentType;

    @SerializedName("payee-consent-value")
    private String payeeConsentValue;

    @SerializedName("payee-consent-name")
    private String payeeConsentName;

    @SerializedName("payer-consent-type")
    private String payerConsentType;

    /**
     * The JSON key for this field is spelled payer-consent-valye. Input that uses
     * payer-consent-value therefore leaves this field null.
     */
    @SerializedName("payer-consent-valye")
    private String payerConsentValue;

    @SerializedName("payer-consent-name")
    private String payerConsentName;

    @SerializedName("user-consent")
    private String userConsent;

    /**
     * The key App id, with a space, is a different key from app-id above. The two fields are
     * reached through getAppID and getAppId, whose names differ only in the case of the final
     * letter.
     */
    @SerializedName("App id")
    private String appID;

    @SerializedName("card-cred-block")
    private String cardCredBlock;

    @SerializedName("category")
    private String category;

    @SerializedName("end-time")
    private String endTime;

    /**
     * The limit and offset values are strings, so they are carried as given and never checked for
     * sign or size here.
     */
    @SerializedName("limit")
    private String limit;

    @SerializedName("merchant-genre")
    private String merchantGenre;

    @SerializedName("offset")
    private String offset;

    @SerializedName("ori-txn-type")
    private String oriTxnType;

    /**
     * The payee-mcc value is a separate field from mcc above; setting one does not fill the other.
     */
    @SerializedName("payee-mcc")
    private String payeeMCC;

    @SerializedName("payeeType")
    private String payeeType;

    @SerializedName("qr-medium")
    private String qrMedium;

    @SerializedName("qr-ts")
    private String qrTs;

    /**
     * The field qrVersion is bound to the shorter key qr-ver.
     */
    @SerializedName("qr-ver")
    private String qrVersion;

    @SerializedName("reason-code")
    private String reasonCode;

    @SerializedName("remark")
    private String remark;

    @SerializedName("start-time")
    private String startTime;

    @SerializedName("upi-number")
    private String upiNumber;

    /**
     * Each getter returns the stored reference as is. The result is null when the field was never
     * set or the JSON lacked its key, and no getter computes or substitutes a default value.
     */
    public String getAadhaarConsent() {
        return aadhaarConsent;
    }

    public String getAadhaarCred() {
        return aadhaarCred;
    }

    /**
     * Returns the value held under key aadhaar-otp, despite the getter's name.
     */
    public String getAadhaarNo() {
        return aadhaarNo;
    }

    /**
     * Returns the value held under key aadhaar-no.
     */
    public String getAadhaarNum() {
        return aadhaarNum;
    }

    /**
     * Reads the lower-case key aadhar-otp-txnid. getAadharOtpTxnid further down reads the
     * capitalised key, and the two return different fields.
     */
    public String getAadhaarOtpTxnId() {
        return aadhaarOtpTxnId;
    }

    public String getAadhaarOtpTxnTs() {
        return aadhaarOtpTxnTs;
    }

    /**
     * Reads the field bound to Aadhar-otp-txnid, which is independent of getAadhaarOtpTxnId.
     */
    public String getAadharOtpTxnid() {
        return aadharOtpTxnid;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountProvider() {
        return accountProvider;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAction() {
        return action;
    }

    public String getActionflag() {
        return actionflag;
    }

    public String getAmount() {
        return amount;
    }

    public String getAmountRule() {
        return amountRule;
    }

    /**
     * Reads the field bound to key App id. getAppId just below reads key app-id.
     */
    public String getAppID() {
        return appID;
    }

    public String getAppId() {
        return appId;
    }

    public String getAtmPin() {
        return atmPin;
    }

    /**
     * Returns the value bound to key bene-name.
     */
    public String getBeneNickName() {
        return beneNickName;
    }

    public String getBeneVPA() {
        return beneVPA;
    }

    public String getBlockFund() {
        return blockFund;
    }

    public String getBrand() {
        return brand;
    }

    public String getCardCredBlock() {
        return cardCredBlock;
    }

    public String getCardDigits() {
        return cardDigits;
    }

    public String getCategory() {
        return category;
    }

    public String getCess() {
        return cess;
    }

    public String getCgst() {
        return cgst;
    }

    public String getChallenge() {
        return challenge;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelCustomerId() {
        return channelCustomerId;
    }

    /**
     * Reads key currency. getCuurency reads the separate cuurency key, and either may be null
     * while the other is set.
     */
    public String getCurrency() {
        return currency;
    }

    public String getCustomerType() {
        return customerType;
    }

    public String getCuurency() {
        return cuurency;
    }

    public String getDebitDay() {
        return debitDay;
    }

    public String getDebitRule() {
        return debitRule;
    }

    public String getDefaultCredit() {
        return defaultCredit;
    }

    public String getDefaultDebit() {
        return defaultDebit;
    }

    public String getDeleteVaFlag() {
        return deleteVaFlag;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExpireAfter() {
        return expireAfter;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getFranchise() {
        return franchise;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getGenerateOtpSubtype() {
        return generateOtpSubtype;
    }

    public String getGlobalAddressType() {
        return globalAddressType;
    }

    public String getGst() {
        return gst;
    }

    public String getGstIncentive() {
        return gstIncentive;
    }

    public String getGstPct() {
        return gstPct;
    }

    public String getGstin() {
        return gstin;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getIgst() {
        return igst;
    }

    public String getInitiationMode() {
        return initiationMode;
    }

    public String getInternationalPayDetail() {
        return internationalPayDetail;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getLegal() {
        return legal;
    }

    public String getLimit() {
        return limit;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getMandateCred() {
        return mandateCred;
    }

    public String getMandateMode() {
        return mandateMode;
    }

    public String getMandateName() {
        return mandateName;
    }

    public String getMandateNickName() {
        return mandateNickName;
    }

    public String getMandateRefNo() {
        return mandateRefNo;
    }

    public String getMandateSeqNumber() {
        return mandateSeqNumber;
    }

    public String getMandateTxn() {
        return mandateTxn;
    }

    public String getMandateTxnFlag() {
        return mandateTxnFlag;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMerchantGenre() {
        return merchantGenre;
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

    public String getMinAmount() {
        return minAmount;
    }

    public String getMmid() {
        return mmid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMode() {
        return mode;
    }

    /**
     * Returns the value exactly as set; only toString replaces it with asterisks.
     */
    public String getMpin() {
        return mpin;
    }

    public String getMsId() {
        return msId;
    }

    public String getMtId() {
        return mtId;
    }

    public String getName() {
        return name;
    }

    public String getNewMPin() {
        return newMPin;
    }

    public String getNote() {
        return note;
    }

    public String getNotifyFlag() {
        return notifyFlag;
    }

    public String getOffset() {
        return offset;
    }

    public String getOldMPin() {
        return oldMPin;
    }

    public String getOrgId() {
        return orgId;
    }

    /**
     * Returns the value bound to key qr-validation-txn-id.
     */
    public String getOrgTxnId() {
        return orgTxnId;
    }

    public String getOriSeqNo() {
        return oriSeqNo;
    }

    public String getOriTxnType() {
        return oriTxnType;
    }

    public String getOtp() {
        return otp;
    }

    public String getOwnershipType() {
        return ownershipType;
    }

    public String getPayeeAadhaar() {
        return payeeAadhaar;
    }

    public String getPayeeAccount() {
        return payeeAccount;
    }

    public String getPayeeConsentName() {
        return payeeConsentName;
    }

    public String getPayeeConsentType() {
        return payeeConsentType;
    }

    public String getPayeeConsentValue() {
        return payeeConsentValue;
    }

    public String getPayeeIfsc() {
        return payeeIfsc;
    }

    public String getPayeeIin() {
        return payeeIin;
    }

    public String getPayeeMCC() {
        return payeeMCC;
    }

    public String getPayeeMmid() {
        return payeeMmid;
    }

    public String getPayeeMobile() {
        return payeeMobile;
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

    public String getPayerAccount() {
        return payerAccount;
    }

    public String getPayerAmount() {
        return payerAmount;
    }

    public String getPayerConsentName() {
        return payerConsentName;
    }

    public String getPayerConsentType() {
        return payerConsentType;
    }

    /**
     * Returns the value bound to key payer-consent-valye.
     */
    public String getPayerConsentValue() {
        return payerConsentValue;
    }

    public String getPayerIfsc() {
        return payerIfsc;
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

    public String getProcCode() {
        return procCode;
    }

    public String getProfileId() {
        return profileId;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getPurposeCode() {
        return purposeCode;
    }

    public String getQrExpireTs() {
        return qrExpireTs;
    }

    public String getQrMedium() {
        return qrMedium;
    }

    public String getQrPayload() {
        return qrPayload;
    }

    public String getQrQuery() {
        return qrQuery;
    }

    public String getQrTs() {
        return qrTs;
    }

    public String getQrVersion() {
        return qrVersion;
    }

    public String getReason() {
        return reason;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public String getRefId() {
        return refId;
    }

    public String getRefUrl() {
        return refUrl;
    }

    public String getRemark() {
        return remark;
    }

    public String getRetryCount() {
        return retryCount;
    }

    public String getRevokeable() {
        return revokeable;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public String getSgst() {
        return sgst;
    }

    public String getShareToPayee() {
        return shareToPayee;
    }

    public String getShowStatus() {
        return showStatus;
    }

    public String getSign() {
        return sign;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getSubMername() {
        return subMername;
    }

    public String getSubMid() {
        return subMid;
    }

    public String getSubType() {
        return subType;
    }

    public String getTxnType() {
        return txnType;
    }

    public String getType() {
        return type;
    }

    public String getUmn() {
        return umn;
    }

    public String getUpi() {
        return upi;
    }

    public String getUpiNumber() {
        return upiNumber;
    }

    public String getUpiTranlogId() {
        return upiTranlogId;
    }

    public String getUpiTxnId() {
        return upiTxnId;
    }

    public String getUseDefaultAcc() {
        return useDefaultAcc;
    }

    public String getUserConsent() {
        return userConsent;
    }

    public String getVa() {
        return va;
    }

    public String getValidatePayeraccount() {
        return validatePayeraccount;
    }

    public String getVerificationData() {
        return verificationData;
    }

    public String getVirtualAddress() {
        return virtualAddress;
    }

    /**
     * Returns the value bound to key m-txnid.
     */
    public String getmTxnid() {
        return mTxnid;
    }

    /**
     * Each setter stores its argument unchanged, with no trimming, format check or copy. Passing
     * null clears the field, and with Gson's default settings that key is then left out of the
     * written JSON unless the Gson instance serializes nulls.
     */
    public void setAadhaarConsent(String aadhaarConsent) {
        this.aadhaarConsent = aadhaarConsent;
    }

    public void setAadhaarCred(String aadhaarCred) {
        this.aadhaarCred = aadhaarCred;
    }

    /**
     * Fills the aadhaar-otp key. It does not touch aadhaarNum, which is bound to aadhaar-no.
     */
    public void setAadhaarNo(String aadhaarNo) {
        this.aadhaarNo = aadhaarNo;
    }

    /**
     * Fills the aadhaar-no key, which toString masks.
     */
    public void setAadhaarNum(String aadhaarNum) {
        this.aadhaarNum = aadhaarNum;
    }

    /**
     * Sets only the lower-case aadhar-otp-txnid field. A caller that needs the capitalised key
     * filled as well must also call setAadharOtpTxnid.
     */
    public void setAadhaarOtpTxnId(String aadhaarOtpTxnId) {
        this.aadhaarOtpTxnId = aadhaarOtpTxnId;
    }

    public void setAadhaarOtpTxnTs(String aadhaarOtpTxnTs) {
        this.aadhaarOtpTxnTs = aadhaarOtpTxnTs;
    }

    /**
     * Fills the capitalised Aadhar-otp-txnid key only.
     */
    public void setAadharOtpTxnid(String aadharOtpTxnid) {
        this.aadharOtpTxnid = aadharOtpTxnid;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountProvider(String accountProvider) {
        this.accountProvider = accountProvider;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActionflag(String actionflag) {
        this.actionflag = actionflag;
    }

    /**
     * Accepts any text, including a non-numeric value, because no amount format is enforced here.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmountRule(String amountRule) {
        this.amountRule = amountRule;
    }

    /**
     * Fills key App id. setAppId fills app-id, and calling one leaves the other unchanged.
     */
    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAtmPin(String atmPin) {
        this.atmPin = atmPin;
    }

    public void setBeneNickName(String beneNickName) {
        this.beneNickName = beneNickName;
    }

    public void setBeneVPA(String beneVPA) {
        this.beneVPA = beneVPA;
    }

    public void setBlockFund(String blockFund) {
        this.blockFund = blockFund;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCardCredBlock(String cardCredBlock) {
        this.cardCredBlock = cardCredBlock;
    }

    public void setCardDigits(String cardDigits) {
        this.cardDigits = cardDigits;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCess(String cess) {
        this.cess = cess;
    }

    public void setCgst(String cgst) {
        this.cgst = cgst;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setChannelCustomerId(String channelCustomerId) {
        this.channelCustomerId = channelCustomerId;
    }

    /**
     * Fills key currency only. setCuurency fills the separate cuurency key.
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public void setCuurency(String cuurency) {
        this.cuurency = cuurency;
    }

    public void setDebitDay(String debitDay) {
        this.debitDay = debitDay;
    }

    public void setDebitRule(String debitRule) {
        this.debitRule = debitRule;
    }

    public void setDefaultCredit(String defaultCredit) {
        this.defaultCredit = defaultCredit;
    }

    public void setDefaultDebit(String defaultDebit) {
        this.defaultDebit = defaultDebit;
    }

    public void setDeleteVaFlag(String deleteVaFlag) {
        this.deleteVaFlag = deleteVaFlag;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExpireAfter(String expireAfter) {
        this.expireAfter = expireAfter;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setFranchise(String franchise) {
        this.franchise = franchise;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setGenerateOtpSubtype(String generateOtpSubtype) {
        this.generateOtpSubtype = generateOtpSubtype;
    }

    public void setGlobalAddressType(String globalAddressType) {
        this.globalAddressType = globalAddressType;
    }

    public void setGst(String gst) {
        this.gst = gst;
    }

    public void setGstIncentive(String gstIncentive) {
        this.gstIncentive = gstIncentive;
    }

    public void setGstPct(String gstPct) {
        this.gstPct = gstPct;
    }

    public void setGstin(String gstin) {
        this.gstin = gstin;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public void setIgst(String igst) {
        this.igst = igst;
    }

    public void setInitiationMode(String initiationMode) {
        this.initiationMode = initiationMode;
    }

    public void setInternationalPayDetail(String internationalPayDetail) {
        this.internationalPayDetail = internationalPayDetail;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public void setLegal(String legal) {
        this.legal = legal;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setMandateCred(String mandateCred) {
        this.mandateCred = mandateCred;
    }

    public void setMandateMode(String mandateMode) {
        this.mandateMode = mandateMode;
    }

    public void setMandateName(String mandateName) {
        this.mandateName = mandateName;
    }

    public void setMandateNickName(String mandateNickName) {
        this.mandateNickName = mandateNickName;
    }

    public void setMandateRefNo(String mandateRefNo) {
        this.mandateRefNo = mandateRefNo;
    }

    public void setMandateSeqNumber(String mandateSeqNumber) {
        this.mandateSeqNumber = mandateSeqNumber;
    }

    public void setMandateTxn(String mandateTxn) {
        this.mandateTxn = mandateTxn;
    }

    public void setMandateTxnFlag(String mandateTxnFlag) {
        this.mandateTxnFlag = mandateTxnFlag;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setMerchantGenre(String merchantGenre) {
        this.merchantGenre = merchantGenre;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public void setMmid(String mmid) {
        this.mmid = mmid;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * Stores the value in clear. Only toString's use of mask keeps it out of the printed form.
     */
    public void setMpin(String mpin) {
        this.mpin = mpin;
    }

    public void setMsId(String msId) {
        this.msId = msId;
    }

    public void setMtId(String mtId) {
        this.mtId = mtId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewMPin(String newMPin) {
        this.newMPin = newMPin;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setNotifyFlag(String notifyFlag) {
        this.notifyFlag = notifyFlag;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public void setOldMPin(String oldMPin) {
        this.oldMPin = oldMPin;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * Fills key qr-validation-txn-id.
     */
    public void setOrgTxnId(String orgTxnId) {
        this.orgTxnId = orgTxnId;
    }

    public void setOriSeqNo(String oriSeqNo) {
        this.oriSeqNo = oriSeqNo;
    }

    public void setOriTxnType(String oriTxnType) {
        this.oriTxnType = oriTxnType;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setOwnershipType(String ownershipType) {
        this.ownershipType = ownershipType;
    }

    public void setPayeeAadhaar(String payeeAadhaar) {
        this.payeeAadhaar = payeeAadhaar;
    }

    public void setPayeeAccount(String payeeAccount) {
        this.payeeAccount = payeeAccount;
    }

    public void setPayeeConsentName(String payeeConsentName) {
        this.payeeConsentName = payeeConsentName;
    }

    public void setPayeeConsentType(String payeeConsentType) {
        this.payeeConsentType = payeeConsentType;
    }

    public void setPayeeConsentValue(String payeeConsentValue) {
        this.payeeConsentValue = payeeConsentValue;
    }

    public void setPayeeIfsc(String payeeIfsc) {
        this.payeeIfsc = payeeIfsc;
    }

    public void setPayeeIin(String payeeIin) {
        this.payeeIin = payeeIin;
    }

    public void setPayeeMCC(String payeeMCC) {
        this.payeeMCC = payeeMCC;
    }

    public void setPayeeMmid(String payeeMmid) {
        this.payeeMmid = payeeMmid;
    }

    public void setPayeeMobile(String payeeMobile) {
        this.payeeMobile = payeeMobile;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public void setPayeeType(String payeeType) {
        this.payeeType = payeeType;
    }

    public void setPayeeVa(String payeeVa) {
        this.payeeVa = payeeVa;
    }

    public void setPayerAccount(String payerAccount) {
        this.payerAccount = payerAccount;
    }

    public void setPayerAmount(String payerAmount) {
        this.payerAmount = payerAmount;
    }

    public void setPayerConsentName(String payerConsentName) {
        this.payerConsentName = payerConsentName;
    }

    public void setPayerConsentType(String payerConsentType) {
        this.payerConsentType = payerConsentType;
    }

    /**
     * Fills key payer-consent-valye.
     */
    public void setPayerConsentValue(String payerConsentValue) {
        this.payerConsentValue = payerConsentValue;
    }

    public void setPayerIfsc(String payerIfsc) {
        this.payerIfsc = payerIfsc;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public void setPayerVa(String payerVa) {
        this.payerVa = payerVa;
    }

    public void setPreApproved(String preApproved) {
        this.preApproved = preApproved;
    }

    public void setProcCode(String procCode) {
        this.procCode = procCode;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setPurposeCode(String purposeCode) {
        this.purposeCode = purposeCode;
    }

    public void setQrExpireTs(String qrExpireTs) {
        this.qrExpireTs = qrExpireTs;
    }

    public void setQrMedium(String qrMedium) {
        this.qrMedium = qrMedium;
    }

    public void setQrPayload(String qrPayload) {
        this.qrPayload = qrPayload;
    }

    public void setQrQuery(String qrQuery) {
        this.qrQuery = qrQuery;
    }

    public void setQrTs(String qrTs) {
        this.qrTs = qrTs;
    }

    public void setQrVersion(String qrVersion) {
        this.qrVersion = qrVersion;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setRefUrl(String refUrl) {
        this.refUrl = refUrl;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Takes the count as text, so a caller passes "3" rather than 3.
     */
    public void setRetryCount(String retryCount) {
        this.retryCount = retryCount;
    }

    public void setRevokeable(String revokeable) {
        this.revokeable = revokeable;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public void setSgst(String sgst) {
        this.sgst = sgst;
    }

    public void setShareToPayee(String shareToPayee) {
        this.shareToPayee = shareToPayee;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSubMername(String subMername) {
        this.subMername = subMername;
    }

    public void setSubMid(String subMid) {
        this.subMid = subMid;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setTxnType(String txnType) {
        this.txnType = txnType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUmn(String umn) {
        this.umn = umn;
    }

    public void setUpi(String upi) {
        this.upi = upi;
    }

    public void setUpiNumber(String upiNumber) {
        this.upiNumber = upiNumber;
    }

    public void setUpiTranlogId(String upiTranlogId) {
        this.upiTranlogId = upiTranlogId;
    }

    public void setUpiTxnId(String upiTxnId) {
        this.upiTxnId = upiTxnId;
    }

    public void setUseDefaultAcc(String useDefaultAcc) {
        this.useDefaultAcc = useDefaultAcc;
    }

    public void setUserConsent(String userConsent) {
        this.userConsent = userConsent;
    }

    public void setVa(String va) {
        this.va = va;
    }

    public void setValidatePayeraccount(String validatePayeraccount) {
        this.validatePayeraccount = validatePayeraccount;
    }

    public void setVerificationData(String verificationData) {
        this.verificationData = verificationData;
    }

    public void setVirtualAddress(String virtualAddress) {
        this.virtualAddress = virtualAddress;
    }

    /**
     * Fills key m-txnid.
     */
    public void setmTxnid(String mTxnid) {
        this.mTxnid = mTxnid;
    }

    /**
     * Hides the whole value whatever its length, so "1234" and "123456789012" both become "****".
     * The output shows that a value was set but not its size. Null is returned as null, so the
     * concatenation in toString prints null, and an unset field stays distinct from a masked one.
     */
    private static String mask(String value) {
        return value == null ? null : "****";
    }

    /**
     * Only otp, mpin, atmPin, cardDigits, oldMPin, newMPin, expiryDate, aadhaarNo, mandateCred,
     * aadhaarCred and aadhaarNum go through mask. Every other field is printed exactly as held. For
     * example, with mpin set to "1234" and otp unset, the output contains mpin='****' and
     * otp='null'.
     */
    @Override
    public String toString() {
        // Builds one string by concatenation in a fixed order. A null field prints as the four
        // letters null between the quotes, so seqNo unset gives seqNo='null', the same as a field
        // holding that text. The output begins with USDKRequest{ and uses the label aadhaar-otp
        // for aadhaarNo. It stops at beneNickName, so aadharOtpTxnid and the fields declared after
        // beneNickName do not appear.
        return "USDKRequest{" +
                "messageType='" + messageType + '\'' +
                ", procCode='" + procCode + '\'' +
                ", upi='" + upi + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", mobile='" + mobile + '\'' +
                ", seqNo='" + seqNo + '\'' +
                ", channelCode='" + channelCode + '\'' +
                ", virtualAddress='" + virtualAddress + '\'' +
                ", accountNumber='" + accountNumber + '\'' +
                ", profileId='" + profileId + '\'' +
                ", va='" + va + '\'' +
                ", ifsc='" + ifsc + '\'' +
                ", defaultDebit='" + defaultDebit + '\'' +
                ", defaultCredit='" + defaultCredit + '\'' +
                ", aadhaarConsent='" + aadhaarConsent + '\'' +
                ", linkType='" + linkType + '\'' +
                ", otp='" + mask(otp) + '\'' +
                ", mpin='" + mask(mpin) + '\'' +
                ", atmPin='" + mask(atmPin) + '\'' +
                ", cardDigits='" + mask(cardDigits) + '\'' +
                ", showStatus='" + showStatus + '\'' +
                ", oldMPin='" + mask(oldMPin) + '\'' +
                ", reason='" + reason + '\'' +
                ", newMPin='" + mask(newMPin) + '\'' +
                ", deleteVaFlag='" + deleteVaFlag + '\'' +
                ", preApproved='" + preApproved + '\'' +
                ", action='" + action + '\'' +
                ", actionflag='" + actionflag + '\'' +
                ", appId='" + appId + '\'' +
                ", subType='" + subType + '\'' +
                ", challenge='" + challenge + '\'' +
                ", accountProvider='" + accountProvider + '\'' +
                ", expiryDate='" + mask(expiryDate) + '\'' +
                ", mcc='" + mcc + '\'' +
                ", merchantType='" + merchantType + '\'' +
                ", refId='" + refId + '\'' +
                ", validatePayeraccount='" + validatePayeraccount + '\'' +
                ", payerAccount='" + payerAccount + '\'' +
                ", payerIfsc='" + payerIfsc + '\'' +
                ", mid='" + mid + '\'' +
                ", subMid='" + subMid + '\'' +
                ", mTxnid='" + mTxnid + '\'' +
                ", aadhaar-otp='" + mask(aadhaarNo) + '\'' +
                ", subMername='" + subMername + '\'' +
                ", minAmount='" + minAmount + '\'' +
                ", cuurency='" + cuurency + '\'' +
                ", refUrl='" + refUrl + '\'' +
                ", initiationMode='" + initiationMode + '\'' +
                ", orgId='" + orgId + '\'' +
                ", msId='" + msId + '\'' +
                ", mtId='" + mtId + '\'' +
                ", globalAddressType='" + globalAddressType + '\'' +
                ", payeeAccount='" + payeeAccount + '\'' +
                ", payeeIfsc='" + payeeIfsc + '\'' +
                ", useDefaultAcc='" + useDefaultAcc + '\'' +
                ", payeeMobile='" + payeeMobile + '\'' +
                ", payeeMmid='" + payeeMmid + '\'' +
                ", payeeAadhaar='" + payeeAadhaar + '\'' +
                ", payeeIin='" + payeeIin + '\'' +
                ", payerName='" + payerName + '\'' +
                ", payeeName='" + payeeName + '\'' +
                ", payerVa='" + payerVa + '\'' +
                ", payeeVa='" + payeeVa + '\'' +
                ", accountType='" + accountType + '\'' +
                ", mmid='" + mmid + '\'' +
                ", internationalPayDetail='" + internationalPayDetail + '\'' +
                ", name='" + name + '\'' +
                ", amount='" + amount + '\'' +
                ", note='" + note + '\'' +
                ", payerAmount='" + payerAmount + '\'' +
                ", upiTranlogId='" + upiTranlogId + '\'' +
                ", mandateCred='" + mask(mandateCred) + '\'' +
                ", aadhaarCred='" + mask(aadhaarCred) + '\'' +
                ", expireAfter='" + expireAfter + '\'' +
                ", verificationData='" + verificationData + '\'' +
                ", channelCustomerId='" + channelCustomerId + '\'' +
                ", txnType='" + txnType + '\'' +
                ", currency='" + currency + '\'' +
                ", oriSeqNo='" + oriSeqNo + '\'' +
                ", mode='" + mode + '\'' +
                ", amountRule='" + amountRule + '\'' +
                ", mandateName='" + mandateName + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", frequency='" + frequency + '\'' +
                ", debitDay='" + debitDay + '\'' +
                ", debitRule='" + debitRule + '\'' +
                ", notifyFlag='" + notifyFlag + '\'' +
                ", revokeable='" + revokeable + '\'' +
                ", shareToPayee='" + shareToPayee + '\'' +
                ", blockFund='" + blockFund + '\'' +
                ", umn='" + umn + '\'' +
                ", mandateNickName='" + mandateNickName + '\'' +
                ", purpose='" + purpose + '\'' +
                ", purposeCode='" + purposeCode + '\'' +
                ", brand='" + brand + '\'' +
                ", legal='" + legal + '\'' +
                ", franchise='" + franchise + '\'' +
                ", ownershipType='" + ownershipType + '\'' +
                ", customerType='" + customerType + '\'' +
                ", mandateMode='" + mandateMode + '\'' +
                ", mandateRefNo='" + mandateRefNo + '\'' +
                ", retryCount='" + retryCount + '\'' +
                ", mandateSeqNumber='" + mandateSeqNumber + '\'' +
                ", mandateTxn='" + mandateTxn + '\'' +
                ", qrQuery='" + qrQuery + '\'' +
                ", qrPayload='" + qrPayload + '\'' +
                ", sign='" + sign + '\'' +
                ", type='" + type + '\'' +
                ", mandateTxnFlag='" + mandateTxnFlag + '\'' +
                ", upiTxnId='" + upiTxnId + '\'' +
                ", orgTxnId='" + orgTxnId + '\'' +
                ", qrExpireTs='" + qrExpireTs + '\'' +
                ", generateOtpSubtype='" + generateOtpSubtype + '\'' +
                ", aadhaarOtpTxnId='" + aadhaarOtpTxnId + '\'' +
                ", aadhaarOtpTxnTs='" + aadhaarOtpTxnTs + '\'' +
                ", aadhaarNum='" + mask(aadhaarNum) + '\'' +
                ", beneVPA='" + beneVPA + '\'' +
                ", beneNickName='" + beneNickName + '\'' +
                '}';
    }
}
