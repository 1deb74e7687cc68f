/*
 * Builds UPI payment requests and sends them encrypted through a MandateApi endpoint, reporting
 * the outcome to a ResultCallback. Each of the five pay methods follows the same path. It pads the
 * amount string, takes a base request from UpiSdkConfig.buildRequest and copies fields from the
 * model, some only when non-null and some with fixed fallbacks. It then encrypts the request with
 * the PIN through the shared AnalyticsHelper.client builder and enqueues the call. Each method
 * stores its request in the public request field, and synchronized makes builds on one instance
 * run one at a time. Exceptions inside the try go to the callback wrapper, but the amount parsing
 * and field copying run before it, so an exception there reaches the caller.
 */
package unnamed;

import com.cysazo.upisdk.RequestModels.PayToGlobalAddressReq;
import com.cysazo.upisdk.RequestModels.PayToMerchantVpaReq;
import com.cysazo.upisdk.RequestModels.PayToSelfAccountReq;
import com.cysazo.upisdk.RequestModels.PayToVirtualAccountReq;
import com.cysazo.upisdk.RequestModels.UPISDKRequest;
import com.cysazo.upisdk.RequestModels.UPISDKRequestModelV2;

import java.util.Objects;

public class PayToRequestSender {

    /**
     * Reassigned by every pay method and left holding the request that method built, so it only
     * reflects the latest call on this instance; being public, other code can read or replace it
     * without taking the lock.
     */
    public UPISDKRequest request = null;

    /**
     * Identifies the payee by payee account, IFSC and name rather than a payee VPA, adds merchant
     * fields, and sends through sendGlobalAddressRequest; txnType is copied as is, with no
     * fallback.
     */
    public synchronized void payToGlobalAddress(PayToGlobalAddressReq requestModel, String upiPin, ResultCallback resultCallback) {
        // Stays empty when the amount has no dot, which selects the ".00" branch below;
        // getAmount() must be non-null, because it is read outside the try and a null throws
        // straight to the caller instead of reaching the callback.
        String decimalAmount = "";
        // Amount normalisation, shared by all five methods: "10.50" is kept, "10.5" becomes
        // "10.50", "10" becomes "10.00", and "0.0" is kept as it is rather than padded. With three
        // or more fraction digits, as in "10.505", the amount is kept as it is.
        if (requestModel.getAmount().contains(".")) {
            String amount = requestModel.getAmount();
            // split drops trailing empty strings, so "10." yields one element and reading index 1
            // throws ArrayIndexOutOfBoundsException outside the try; ".5" yields "" and "5", so
            // decimalAmount is "5" and the amount sent is ".50".
            String[] currentAmount = amount.split("\\.");
            decimalAmount = currentAmount[1];
        }
        request = new UPISDKRequest();
        // Every setter below writes onto the object returned here, so any field this method leaves
        // unset keeps the value buildRequest gave it.
        request = UpiSdkConfig.buildRequest();
        request.setAccountProvider(requestModel.getAccountProvider());
        // When the model has no seqNo, the base request's value stays, and that is the value later
        // passed as the last argument to the endpoint.
        if (requestModel.getSeqNo() != null) {
            request.setSeqNo(requestModel.getSeqNo());
        }
        request.setIfsc(requestModel.getIfsc());
        // The account reference number takes precedence; the plain account number is used only
        // when the reference is null, and just one of them lands in the account number field.
        if (requestModel.getAccRefNumber() != null) {
            request.setAccountNumber(requestModel.getAccRefNumber());
            String vvv = requestModel.getAccRefNumber();
        } else {
            request.setAccountNumber(requestModel.getAccountNumber());
            String vvv = requestModel.getAccountNumber();
        }
        request.setMpin(requestModel.getMpin());
        // profileId comes from static config rather than the model, so it follows whatever
        // UpiSdkConfig holds at call time.
        request.setProfileId(UpiSdkConfig.profileId);

        // Testing "0.0" in this first condition stops it reaching the one-digit branch, which
        // would otherwise append "0" and send "0.00".
        if (decimalAmount.length() == 2 || requestModel.getAmount().equals("0.0")) {
            request.setAmount(requestModel.getAmount());
        } else if (decimalAmount.length() == 1) {// 10.0 -> 10.00
            request.setAmount(requestModel.getAmount() + "0");
        }else if(decimalAmount.length()==0){
            request.setAmount(requestModel.getAmount() + ".00");
        } else {
            request.setAmount(requestModel.getAmount());
        }


        request.setPayerVa(requestModel.getPayerVa());
        request.setNote(requestModel.getNote());
        request.setAccountType(requestModel.getAccountType());
        request.setPreApproved(requestModel.getPreApproved());
        request.setUseDefaultAcc(requestModel.getUseDefaultAcc());
        request.setDefaultCredit(requestModel.getDefaultCredit());
        request.setDefaultDebit(requestModel.getDefaultDebit());
        request.setGlobalAddressType(requestModel.getGlobalAddressType());
        request.setPayeeAccount(requestModel.getPayeeAccount());
        request.setPayeeIfsc(requestModel.getPayeeIfsc());
        request.setPayeeName(requestModel.getPayeeName());
        request.setMcc(requestModel.getMcc());
        request.setMerchantType(requestModel.getMerchantType());
        // refId, purpose and initiationMode are optional: they are copied only when non-null, so a
        // null leaves the base request's value in place.
        if (requestModel.getRefId() != null) {
            request.setRefId(requestModel.getRefId());
        }
        request.setTxnType(requestModel.getTxnType());
        // A missing payer name is replaced by the fixed text "Tester", so this method always sets
        // a non-null payer name.
        if (requestModel.getPayerName() != null) {
            request.setPayerName(requestModel.getPayerName());
        } else {
            request.setPayerName("Tester");
        }
        if (requestModel.getPurpose() != null) {
            request.setPurpose(requestModel.getPurpose());
        }
        if (requestModel.getInitiationMode() != null) {
            request.setInitiationMode(requestModel.getInitiationMode());
        }
        // The channel code and seqNo passed to the endpoint are read from this reference after all
        // fields above have been set.
        UPISDKRequest requestToSend = request;
        // Static builder shared by all five methods; if it is null, createApi throws inside the
        // try and the failure goes to the callback.
        UpiRequestBuilder upiRequestBuilder = AnalyticsHelper.client;
        try {
            MandateApi mandateApi = upiRequestBuilder.createApi();
            // Every method passes the same "common-pay-request" label and UpiSdkConfig.configurations
            // here. Only the MandateApi endpoint differs between them.
            final UPISDKRequestModelV2 sdkRequestV2 = upiRequestBuilder.buildEncryptedRequest(upiPin, requestToSend, UpiSdkConfig.configurations, "common-pay-request");
            // Arguments are the encrypted body, the request's channel code, the fixed string
            // "9999", the builder's header token and seqNo; the callback wrapper gets the session
            // key and init vector produced for this same encrypted body.
            mandateApi.sendGlobalAddressRequest(sdkRequestV2,
                    requestToSend.getChannelCode(),
                    "9999",
                    upiRequestBuilder.getHeaderToken(),
                    requestToSend.getSeqNo())
                    .enqueue(new ApiCallbackWrapper(resultCallback, upiPin, sdkRequestV2.getSessionKey(), sdkRequestV2.getInitVector()));
        } catch (Exception exception) {
            // Reached for exceptions from createApi, encryption, building the call or enqueue; the
            // wrapper has no session key or IV, and onFailure runs at once on the calling thread,
            // still holding the lock, with a null call argument.
            new ApiCallbackWrapper(resultCallback, upiPin, null, null).onFailure(null, exception);
        }
    }

    /**
     * Sends a merchant payment to a payee VPA through sendMerchantVpaRequest, carrying QR,
     * consent, GST and invoice fields; txnType falls back to "payMerchantRequest" and refUrl to a
     * fixed URL when the model leaves them null.
     */
    public synchronized void payToMerchantVpa(PayToMerchantVpaReq requestModel, String upiPin, ResultCallback resultCallback) {

        // Same amount handling as payToGlobalAddress, including the non-null precondition and the
        // failure on an amount that ends in a dot.
        String decimalAmount = "";
        if (requestModel.getAmount().contains(".")) {
            String amount = requestModel.getAmount();
            String[] currentAmount = amount.split("\\.");
            decimalAmount = currentAmount[1];
        }
        request = new UPISDKRequest();
        request = UpiSdkConfig.buildRequest();
        request.setAccountProvider(requestModel.getAccountProvider());
        request.setIfsc(requestModel.getIfsc());
        if (requestModel.getAccRefNumber() != null) {
            request.setAccountNumber(requestModel.getAccRefNumber());
        } else {
            request.setAccountNumber(requestModel.getAccountNumber());
        }
        request.setMpin(requestModel.getMpin());
        // The payee is addressed by VPA here, while payToGlobalAddress addresses it by payee
        // account and IFSC.
        request.setPayeeVa(requestModel.getPayeeVa());
        request.setProfileId(UpiSdkConfig.profileId);

        if (decimalAmount.length() == 2 || requestModel.getAmount().equals("0.0")) {
            request.setAmount(requestModel.getAmount());
        } else if (decimalAmount.length() == 1) {// 10.0 -> 10.00
            request.setAmount(requestModel.getAmount() + "0");
        }else if(decimalAmount.length()==0){
            request.setAmount(requestModel.getAmount() + ".00");
        } else {
            request.setAmount(requestModel.getAmount());
        }

        request.setPayerVa(requestModel.getPayerVa());
        request.setNote(requestModel.getNote());
        request.setAccountType(requestModel.getAccountType());
        request.setPreApproved(requestModel.getPreApproved());
        // sign, orgId and currency are copied without a null check here, unlike
        // payToVirtualAccount, which copies sign, orgId and currency only when non-null.
        request.setSign(requestModel.getSign());
        request.setOrgId(requestModel.getOrgId());
        request.setCurrency(requestModel.getCurrency());
        request.setInternationalPayDetail(requestModel.getInternationalPayDetail());
        request.setUseDefaultAcc(requestModel.getUseDefaultAcc());
        request.setDefaultCredit(requestModel.getDefaultCredit());
        request.setDefaultDebit(requestModel.getDefaultDebit());
        // This line and the next both set the payer consent name, and the later call replaces this
        // value, so the request keeps getPayerConsentName even when it is null.
        request.setPayerConsentName(requestModel.getPayerBankName());
        request.setPayerConsentName(requestModel.getPayerConsentName());
        request.setQrTs(requestModel.getQrTs());
        request.setQrVersion(requestModel.getQrVersion());
        request.setAppID(requestModel.getAppID());


        request.setMerchantGenre(requestModel.getMerchantGenre());
        request.setPurposeCode(requestModel.getPurposeCode());
        request.setPayeeName(requestModel.getPayeeName());
        request.setMcc(requestModel.getMcc());

        // mcc above is copied unconditionally, while payeeMCC is copied only when present, so a
        // null payeeMCC leaves the base request's value.
        if (requestModel.getPayeeMCC() != null) {
            request.setPayeeMCC(requestModel.getPayeeMCC());
        }

        request.setMerchantType(requestModel.getMerchantType());
        // A null txnType falls back to the fixed value "payMerchantRequest"; payToGlobalAddress,
        // payToSelfAccount and payToVirtualAccount have no such fallback.
        if (requestModel.getTxnType() != null) {
            request.setTxnType(requestModel.getTxnType());
        } else {
            request.setTxnType("payMerchantRequest");
        }
        if (requestModel.getMinAmount() != null) {
            request.setMinAmount(requestModel.getMinAmount());
        }
        // A null refUrl is replaced by a fixed reference URL, whereas payToVirtualAccount leaves
        // the base value when refUrl is null.
        if (requestModel.getRefUrl() != null) {
            request.setRefUrl(requestModel.getRefUrl());
        } else {
            request.setRefUrl("https://npci.org.in");
        }

        // From here to the send, each field is copied only when the model holds a non-null value,
        // so these setters are never called with null and the base request's values survive for
        // absent fields.
        if (requestModel.getRefId() != null) {
            request.setRefId(requestModel.getRefId());
        }
        // seqNo is copied late here but early in payToGlobalAddress; nothing in between reads it,
        // so the position does not change what is sent.
        if (requestModel.getSeqNo() != null) {
            request.setSeqNo(requestModel.getSeqNo());
        }
        if (requestModel.getmId() != null) {
            request.setMid(requestModel.getmId());
        }
        if (requestModel.getSubMid() != null) {
            request.setSubMid(requestModel.getSubMid());
        }
        if (requestModel.getmTxnId() != null) {
            request.setmTxnid(requestModel.getmTxnId());
        }
        if (requestModel.getSubMerName() != null) {
            request.setSubMername(requestModel.getSubMerName());
        }
        if (requestModel.getPurpose() != null) {
            request.setPurpose(requestModel.getPurpose());
        }
        if (requestModel.getInitiationMode() != null) {
            request.setInitiationMode(requestModel.getInitiationMode());
        }
        if (requestModel.getUpiNumber() != null) {
            request.setUpiNumber(requestModel.getUpiNumber());
        }
        if (requestModel.getQrMedium() != null) {
            request.setQrMedium(requestModel.getQrMedium());
        }
        if (requestModel.getGstin() != null) {
            request.setGstin(requestModel.getGstin());
        }
        if (requestModel.getIgst() != null) {
            request.setIgst(requestModel.getIgst());
        }
        if (requestModel.getGstIncentive() != null) {
            request.setGstIncentive(requestModel.getGstIncentive());
        }
        if (requestModel.getGstPct() != null) {
            request.setGstPct(requestModel.getGstPct());
        }
        if (requestModel.getGstin() != null) {
            request.setGstin(requestModel.getGstin());
        }
        if (requestModel.getPayeeConsentName() != null) {
            request.setPayeeConsentName(requestModel.getPayeeConsentName());
        }
        if (requestModel.getPayeeConsentType() != null) {
            request.setPayeeConsentType(requestModel.getPayeeConsentType());
        }
        if (requestModel.getPayeeConsentValue() != null) {
            request.setPayeeConsentValue(requestModel.getPayeeConsentValue());
        }
        if (requestModel.getInvoiceName() != null) {
            request.setInvoiceName(requestModel.getInvoiceName());
        }
        if (requestModel.getInvoiceNo() != null) {
            request.setInvoiceNo(requestModel.getInvoiceNo());
        }
        if (requestModel.getInvoiceDate() != null) {
            request.setInvoiceDate(requestModel.getInvoiceDate());
        }
        if (requestModel.getInvoiceDate() != null) {
            request.setInvoiceDate(requestModel.getInvoiceDate());
        }
        if (requestModel.getGst() != null) {
            request.setGst(requestModel.getGst());
        }
        if (requestModel.getCgst() != null) {
            request.setCgst(requestModel.getCgst());
        }
        if (requestModel.getSgst() != null) {
            request.setSgst(requestModel.getSgst());
        }
        if (requestModel.getCess() != null) {
            request.setCess(requestModel.getCess());
        }
        // Payer consent value and type are optional, whereas the payer consent name above is set
        // without a null check.
        if (requestModel.getPayerConsentValue() != null) {
            request.setPayerConsentValue(requestModel.getPayerConsentValue());
        }
        if (requestModel.getPayerConsentType() != null) {
            request.setPayerConsentType(requestModel.getPayerConsentType());
        }
        UPISDKRequest requestToSend = request;
        UpiRequestBuilder upiRequestBuilder = AnalyticsHelper.client;
        requestToSend.getSeqNo();
        try {
            // Same encryption label, config and argument order as payToGlobalAddress; only the
            // endpoint, sendMerchantVpaRequest, differs.
            MandateApi mandateApi = upiRequestBuilder.createApi();
            final UPISDKRequestModelV2 sdkRequestV2 = upiRequestBuilder.buildEncryptedRequest(upiPin, requestToSend, UpiSdkConfig.configurations, "common-pay-request");
            mandateApi.sendMerchantVpaRequest(sdkRequestV2,
                    requestToSend.getChannelCode(),
                    "9999",
                    upiRequestBuilder.getHeaderToken(),
                    requestToSend.getSeqNo())
                    .enqueue(new ApiCallbackWrapper(resultCallback, upiPin, sdkRequestV2.getSessionKey(), sdkRequestV2.getInitVector()));
        } catch (Exception exception) {
            // As in payToGlobalAddress, only exceptions inside the try arrive here; a null amount
            // or one ending in a dot fails earlier and reaches the caller.
            new ApiCallbackWrapper(resultCallback, upiPin, null, null).onFailure(null, exception);
        }
    }

    /**
     * Sends to an account identified by payee account and IFSC while also carrying payer and payee
     * VPAs; it sets no merchant fields, gives txnType and refUrl no fallback, and uses
     * sendSelfAccountRequest.
     */
    public synchronized void payToSelfAccount(PayToSelfAccountReq requestModel, String upiPin, ResultCallback resultCallback) {

        String decimalAmount = "";
        // Same amount handling and preconditions as the other pay methods.
        if (requestModel.getAmount().contains(".")) {
            String amount = requestModel.getAmount();
            String[] currentAmount = amount.split("\\.");
            decimalAmount = currentAmount[1];
        }
        request = new UPISDKRequest();
        request = UpiSdkConfig.buildRequest();
        request.setAccountProvider(requestModel.getAccountProvider());
        // seqNo is optional; a null leaves the base request's value, which is then passed to the
        // endpoint.
        if (requestModel.getSeqNo() != null) {
            request.setSeqNo(requestModel.getSeqNo());
        }
        request.setIfsc(requestModel.getIfsc());
        // The reference number wins over the plain account number whenever it is non-null.
        if (requestModel.getAccRefNumber() != null) {
            request.setAccountNumber(requestModel.getAccRefNumber());
        } else {
            request.setAccountNumber(requestModel.getAccountNumber());
        }
        request.setMpin(requestModel.getMpin());
        request.setPayeeVa(requestModel.getPayeeVa());
        request.setPayerVa(requestModel.getPayerVa());
        request.setProfileId(UpiSdkConfig.profileId);

        if (decimalAmount.length() == 2 || requestModel.getAmount().equals("0.0")) {
            request.setAmount(requestModel.getAmount());
        } else if (decimalAmount.length() == 1) {// 10.0 -> 10.00
            request.setAmount(requestModel.getAmount() + "0");
        }else if(decimalAmount.length()==0){
            request.setAmount(requestModel.getAmount() + ".00");
        } else {
            request.setAmount(requestModel.getAmount());
        }

        request.setNote(requestModel.getNote());
        request.setPreApproved(requestModel.getPreApproved());
        request.setAccountType(requestModel.getAccountType());
        request.setUseDefaultAcc(requestModel.getUseDefaultAcc());
        request.setDefaultCredit(requestModel.getDefaultCredit());
        request.setDefaultDebit(requestModel.getDefaultDebit());
        request.setPayeeName(requestModel.getPayeeName());
        // txnType is copied as is, so a null here stays null, unlike the merchant methods, which
        // substitute "payMerchantRequest".
        request.setTxnType(requestModel.getTxnType());
        if (requestModel.getRefId() != null) {
            request.setRefId(requestModel.getRefId());
        }
        // Payee account and IFSC are set without a null check, next to the payee VPA set earlier,
        // so the request carries both kinds of payee identifier.
        request.setPayeeAccount(requestModel.getPayeeAccount());
        request.setPayeeIfsc(requestModel.getPayeeIfsc());
        // purpose and initiationMode are optional and keep the base values when the model holds
        // null.
        if (requestModel.getPurpose() != null) {
            request.setPurpose(requestModel.getPurpose());
        }
        if (requestModel.getInitiationMode() != null) {
            request.setInitiationMode(requestModel.getInitiationMode());
        }
        UPISDKRequest requestToSend = request;
        UpiRequestBuilder upiRequestBuilder = AnalyticsHelper.client;
        try {
            MandateApi mandateApi = upiRequestBuilder.createApi();
            // Encrypted with the same "common-pay-request" label and configurations, then sent to
            // sendSelfAccountRequest with the same header arguments.
            final UPISDKRequestModelV2 sdkRequestV2 = upiRequestBuilder.buildEncryptedRequest(upiPin, requestToSend, UpiSdkConfig.configurations, "common-pay-request");
            mandateApi.sendSelfAccountRequest(sdkRequestV2,
                    requestToSend.getChannelCode(),
                    "9999",
                    upiRequestBuilder.getHeaderToken(),
                    requestToSend.getSeqNo())
                    .enqueue(new ApiCallbackWrapper(resultCallback, upiPin, sdkRequestV2.getSessionKey(), sdkRequestV2.getInitVector()));
        } catch (Exception exception) {
            // Exceptions from API creation, encryption or enqueue reach the callback
            // synchronously, with no session key or IV.
            new ApiCallbackWrapper(resultCallback, upiPin, null, null).onFailure(null, exception);
        }
    }

    /**
     * Sends to a virtual account through sendVirtualAccountRequest, carrying payer and payee VPAs
     * plus optional merchant and QR fields; msId, mtId and qrQuery are set by no other method
     * here, and txnType and refUrl get no fallback.
     */
    public synchronized void payToVirtualAccount(PayToVirtualAccountReq requestModel, String upiPin, ResultCallback resultCallback) {
        String accRefNumber = requestModel.getAccRefNumber();
        String decimalAmount = "";
        // Same amount handling and preconditions as the other pay methods.
        if (requestModel.getAmount().contains(".")) {
            String amount = requestModel.getAmount();
            String[] currentAmount = amount.split("\\.");
            decimalAmount = currentAmount[1];
        }
        request = new UPISDKRequest();
        request = UpiSdkConfig.buildRequest();
        request.setAccountProvider(requestModel.getAccountProvider());
        if (requestModel.getSeqNo() != null) {
            request.setSeqNo(requestModel.getSeqNo());
        }
        request.setIfsc(requestModel.getIfsc());
        // The reference number wins over the plain account number whenever it is non-null.
        if (requestModel.getAccRefNumber() != null) {
            request.setAccountNumber(requestModel.getAccRefNumber());
            String vvv = requestModel.getAccRefNumber();
        } else {
            request.setAccountNumber(requestModel.getAccountNumber());
            String vvv = requestModel.getAccountNumber();
        }
        request.setMpin(requestModel.getMpin());
        request.setPayeeVa(requestModel.getPayeeVa());
        request.setPayerVa(requestModel.getPayerVa());
        request.setProfileId(UpiSdkConfig.profileId);

        if (decimalAmount.length() == 2 || requestModel.getAmount().equals("0.0")) {
            request.setAmount(requestModel.getAmount());
        } else if (decimalAmount.length() == 1) {// 10.0 -> 10.00
            request.setAmount(requestModel.getAmount() + "0");
        }else if(decimalAmount.length()==0){
            request.setAmount(requestModel.getAmount() + ".00");
        } else {
            request.setAmount(requestModel.getAmount());
        }


        request.setNote(requestModel.getNote());
        request.setPreApproved(requestModel.getPreApproved());
        request.setAccountType(requestModel.getAccountType());
        request.setUseDefaultAcc(requestModel.getUseDefaultAcc());
        request.setDefaultCredit(requestModel.getDefaultCredit());
        request.setDefaultDebit(requestModel.getDefaultDebit());
        request.setPayeeName(requestModel.getPayeeName());
        // txnType is copied as is; a null model value is not replaced here.
        request.setTxnType(requestModel.getTxnType());
        if (requestModel.getRefId() != null) {
            request.setRefId(requestModel.getRefId());
        }
        if (requestModel.getPurpose() != null) {
            request.setPurpose(requestModel.getPurpose());
        }
        if (requestModel.getInitiationMode() != null) {
            request.setInitiationMode(requestModel.getInitiationMode());
        }

        // From here to the send, every field is optional and is copied only when non-null, so an
        // absent value leaves the base request's field untouched.
        if (requestModel.getmTxnId() != null) {
            request.setmTxnid(requestModel.getmTxnId());
        }

        if (requestModel.getMinAmount() != null) {
            request.setMinAmount(requestModel.getMinAmount());
        }
        if (requestModel.getCurrency() != null) {
            request.setCurrency(requestModel.getCurrency());
        }

        // No fallback here: a null refUrl leaves the base request's value, unlike the two merchant
        // methods, which insert a fixed URL.
        if (requestModel.getRefUrl() != null) {
            request.setRefUrl(requestModel.getRefUrl());
        }


        // sign and orgId are optional here, whereas payToMerchantVpa and payToMerchantVpaV2 set
        // them without a null check.
        if (requestModel.getSign() != null) {
            request.setSign(requestModel.getSign());
        }

        if (requestModel.getOrgId() != null) {
            request.setOrgId(requestModel.getOrgId());
        }
        if (requestModel.getmId() != null) {
            request.setMid(requestModel.getmId());
        }

        // msId, mtId and qrQuery are copied only by this method among the five.
        if (requestModel.getMsId() != null) {
            request.setMsId(requestModel.getMsId());
        }
        if (requestModel.getMtId() != null) {
            request.setMtId(requestModel.getMtId());
        }
        if (requestModel.getQrQuery() != null) {
            request.setQrQuery(requestModel.getQrQuery());
        }

        if (requestModel.getUpiNumber() != null) {
            request.setUpiNumber(requestModel.getUpiNumber());
        }

        if (requestModel.getQrMedium() != null) {
            request.setQrMedium(requestModel.getQrMedium());
        }

        Objects.toString(request);
        UPISDKRequest requestToSend = request;
        UpiRequestBuilder upiRequestBuilder = AnalyticsHelper.client;
        try {
            MandateApi mandateApi = upiRequestBuilder.createApi();
            // Encrypted with the same label and configurations as the other methods, then sent to
            // sendVirtualAccountRequest.
            final UPISDKRequestModelV2 sdkRequestV2 = upiRequestBuilder.buildEncryptedRequest(upiPin, requestToSend, UpiSdkConfig.configurations, "common-pay-request");
            mandateApi.sendVirtualAccountRequest(sdkRequestV2,
                    requestToSend.getChannelCode(),
                    "9999",
                    upiRequestBuilder.getHeaderToken(),
                    requestToSend.getSeqNo())
                    .enqueue(new ApiCallbackWrapper(resultCallback, upiPin, sdkRequestV2.getSessionKey(), sdkRequestV2.getInitVector()));
        } catch (Exception exception) {
            // Exceptions from API creation, encryption or enqueue reach the callback
            // synchronously, with no session key or IV.
            new ApiCallbackWrapper(resultCallback, upiPin, null, null).onFailure(null, exception);
        }

    }

    /**
     * Builds nearly the same request as payToMerchantVpa but also sets orgTxnId, payee account,
     * payee IFSC and qrExpireTs; it omits payeeMCC, QR medium, GST, invoice and consent type and
     * value fields, and sends through sendMerchantVpaRequestV2.
     */
    public synchronized void payToMerchantVpaV2(PayToMerchantVpaReq requestModel, String upiPin, ResultCallback resultCallback) {

        String decimalAmount = "";
        // Same amount handling and preconditions as the other pay methods.
        if (requestModel.getAmount().contains(".")) {
            String amount = requestModel.getAmount();
            String[] currentAmount = amount.split("\\.");
            decimalAmount = currentAmount[1];
        }
        request = new UPISDKRequest();
        request = UpiSdkConfig.buildRequest();
        request.setAccountProvider(requestModel.getAccountProvider());
        request.setIfsc(requestModel.getIfsc());
        // The reference number wins over the plain account number whenever it is non-null.
        if (requestModel.getAccRefNumber() != null) {
            request.setAccountNumber(requestModel.getAccRefNumber());
        } else {
            request.setAccountNumber(requestModel.getAccountNumber());
        }
        request.setMpin(requestModel.getMpin());
        request.setPayeeVa(requestModel.getPayeeVa());
        request.setProfileId(UpiSdkConfig.profileId);

        if (decimalAmount.length() == 2 || requestModel.getAmount().equals("0.0")) {
            request.setAmount(requestModel.getAmount());
        } else if (decimalAmount.length() == 1) {// 10.0 -> 10.00
            request.setAmount(requestModel.getAmount() + "0");
        }else if(decimalAmount.length()==0){
            request.setAmount(requestModel.getAmount() + ".00");
        } else {
            request.setAmount(requestModel.getAmount());
        }

        request.setPayerVa(requestModel.getPayerVa());
        request.setNote(requestModel.getNote());
        request.setAccountType(requestModel.getAccountType());
        request.setPreApproved(requestModel.getPreApproved());
        request.setSign(requestModel.getSign());
        request.setOrgId(requestModel.getOrgId());
        request.setCurrency(requestModel.getCurrency());
        request.setInternationalPayDetail(requestModel.getInternationalPayDetail());
        request.setUseDefaultAcc(requestModel.getUseDefaultAcc());
        request.setDefaultCredit(requestModel.getDefaultCredit());
        request.setDefaultDebit(requestModel.getDefaultDebit());
        // As in payToMerchantVpa, the payer consent name is set twice, and the later call two
        // lines down decides the value sent.
        request.setPayerConsentName(requestModel.getPayerBankName());
        request.setOrgTxnId(requestModel.getOrgTxnId());
        request.setPayerConsentName(requestModel.getPayerConsentName());
        request.setQrTs(requestModel.getQrTs());
        request.setQrVersion(requestModel.getQrVersion());
        request.setAppID(requestModel.getAppID());


        request.setMerchantGenre(requestModel.getMerchantGenre());
        request.setPurposeCode(requestModel.getPurposeCode());
        request.setPayeeName(requestModel.getPayeeName());
        // Payee account and IFSC are set here alongside the payee VPA, which payToMerchantVpa does
        // not do.
        request.setPayeeAccount(requestModel.getPayeeAccount());
        request.setPayeeIfsc(requestModel.getPayeeIfsc());
        request.setMcc(requestModel.getMcc());

        request.setMerchantType(requestModel.getMerchantType());
        // qrExpireTs is copied only in this method, and without a null check.
        request.setQrExpireTs(requestModel.getQrExpireTs());
        // A null txnType falls back to "payMerchantRequest", matching payToMerchantVpa.
        if (requestModel.getTxnType() != null) {
            request.setTxnType(requestModel.getTxnType());
        } else {
            request.setTxnType("payMerchantRequest");
        }
        if (requestModel.getMinAmount() != null) {
            request.setMinAmount(requestModel.getMinAmount());
        }
        // A null refUrl is replaced by the same fixed reference URL that payToMerchantVpa uses.
        if (requestModel.getRefUrl() != null) {
            request.setRefUrl(requestModel.getRefUrl());
        } else {
            request.setRefUrl("https://npci.org.in");
        }

        // From here to the send, each field is copied only when non-null, so absent values keep
        // the base request's fields.
        if (requestModel.getRefId() != null) {
            request.setRefId(requestModel.getRefId());
        }
        if (requestModel.getSeqNo() != null) {
            request.setSeqNo(requestModel.getSeqNo());
        }
        if (requestModel.getmId() != null) {
            request.setMid(requestModel.getmId());
        }
        if (requestModel.getSubMid() != null) {
            request.setSubMid(requestModel.getSubMid());
        }
        if (requestModel.getmTxnId() != null) {
            request.setmTxnid(requestModel.getmTxnId());
        }
        if (requestModel.getSubMerName() != null) {
            request.setSubMername(requestModel.getSubMerName());
        }
        if (requestModel.getPurpose() != null) {
            request.setPurpose(requestModel.getPurpose());
        }
        if (requestModel.getInitiationMode() != null) {
            request.setInitiationMode(requestModel.getInitiationMode());
        }
        if (requestModel.getUpiNumber() != null) {
            request.setUpiNumber(requestModel.getUpiNumber());
        }
        UPISDKRequest requestToSend = request;
        UpiRequestBuilder upiRequestBuilder = AnalyticsHelper.client;
        try {
            MandateApi mandateApi = upiRequestBuilder.createApi();
            final UPISDKRequestModelV2 sdkRequestV2 = upiRequestBuilder.buildEncryptedRequest(upiPin, requestToSend, UpiSdkConfig.configurations, "common-pay-request");
            // Same encryption and arguments as the other methods, sent to the V2 merchant
            // endpoint.
            mandateApi.sendMerchantVpaRequestV2(sdkRequestV2,
                    requestToSend.getChannelCode(),
                    "9999",
                    upiRequestBuilder.getHeaderToken(),
                    requestToSend.getSeqNo())
                    .enqueue(new ApiCallbackWrapper(resultCallback, upiPin, sdkRequestV2.getSessionKey(), sdkRequestV2.getInitVector()));
        } catch (Exception exception) {
            // Exceptions from API creation, encryption or enqueue reach the callback
            // synchronously, with no session key or IV.
            new ApiCallbackWrapper(resultCallback, upiPin, null, null).onFailure(null, exception);
        }
    }
}
