/*
 * Fills a request object from a registration request and sends it as an encrypted call, either to
 * set the PIN or for the reclaim flow. Both methods run the same field mapping and differ only in
 * the encryption label and the service method called. The built request is kept in the public
 * upiRequest field, so each call replaces the previous one. The outcome reaches the caller's
 * ResultCallback through ApiCallbackWrapper, both when the call completes and when a step before
 * sending throws.
 */
package unnamed;

import android.text.TextUtils;

import com.cysazo.upisdk.RequestModels.RegisterMobileNumberReq;
import com.cysazo.upisdk.RequestModels.UPISDKRequest;
import com.cysazo.upisdk.RequestModels.UPISDKRequestModelV2;

public class UpiSetMpinRequester
{

    public UPISDKRequest upiRequest = null;
    /**
     * The result arrives asynchronously through dc. The ApiCallbackWrapper is given the session
     * key and init vector produced for this request. A null registerMobileNumberReq throws before
     * the try block, so the caller sees it.
     */
    public void sendSetMpin(RegisterMobileNumberReq registerMobileNumberReq, String deviceId, final ResultCallback dc)
    {
        // The new instance is replaced at once by the one from UpiSdkConfig.buildRequest, and that
        // second object is the one filled and sent.
        upiRequest = new UPISDKRequest();
        upiRequest = UpiSdkConfig.buildRequest();
        upiRequest.setAccountProvider(registerMobileNumberReq.getAccountProvider());
        upiRequest.setOtp(registerMobileNumberReq.getOtp());
        upiRequest.setAccountNumber(registerMobileNumberReq.getAccountNumber());
        upiRequest.setMpin(registerMobileNumberReq.getMpin());
        upiRequest.setAtmPin(registerMobileNumberReq.getAtmpin());
        upiRequest.setNote(registerMobileNumberReq.getNote());
        upiRequest.setProfileId(UpiSdkConfig.profileId);
        upiRequest.setVirtualAddress(registerMobileNumberReq.getVa());
        // Card data goes one of two ways: a non-empty card credential block is sent alone;
        // otherwise card digits and expiry date are copied as they are, even when null.
        if(registerMobileNumberReq.getCard_cred_block() == null || registerMobileNumberReq.getCard_cred_block().isEmpty())
        {
            upiRequest.setCardDigits(registerMobileNumberReq.getCardDigits());
            upiRequest.setExpiryDate(registerMobileNumberReq.getExpiryDate());
        } else {
            upiRequest.setCardCredBlock(registerMobileNumberReq.getCard_cred_block());
        }

        // A non-empty Aadhaar OTP sets the request type to FORMAT3 and is carried in the Aadhaar
        // number field.
        if(registerMobileNumberReq.getAadhaar_otp() != null && !TextUtils.isEmpty(registerMobileNumberReq.getAadhaar_otp()))
        {
            upiRequest.setType("FORMAT3");
            upiRequest.setAadhaarNo(registerMobileNumberReq.getAadhaar_otp());
        }
        // Transaction id and timestamp are copied only for the subtypes UIDAI and BANK-UIDAI; the
        // null check must come first because equals is called on the subtype.
        if(registerMobileNumberReq.getGenerateOtpSubtype() != null)
        {
            if(registerMobileNumberReq.getGenerateOtpSubtype().equals("UIDAI") ||
                    registerMobileNumberReq.getGenerateOtpSubtype().equals("BANK-UIDAI"))
            {
                upiRequest.setAadhaarOtpTxnId(registerMobileNumberReq.getAadhaarOtpTxnId());
                upiRequest.setAadhaarOtpTxnTs(registerMobileNumberReq.getAadhaarOtpTxnTs());
            }
        }
        upiRequest.setIfsc(registerMobileNumberReq.getIfsc());
        upiRequest.setMmid(registerMobileNumberReq.getMmid());
        upiRequest.setName(registerMobileNumberReq.getName());
        upiRequest.setAccountType(registerMobileNumberReq.getAccountType());
        // Fixed literals set on every request, whatever the input.
        upiRequest.setDefaultCredit("D");
        upiRequest.setDefaultDebit("D");
        upiRequest.setActionflag("P");
        UPISDKRequest request = upiRequest;
        UpiRequestBuilder apiClient = AnalyticsHelper.client;
        // Builds the encrypted request and posts it; failures are silently ignored
        try
        {
            MandateApi service = apiClient.createApi();
            UPISDKRequestModelV2 encryptedRequest = apiClient.buildEncryptedRequest(deviceId, request, UpiSdkConfig.configurations, "set-mpin");
            // The header token and sequence number are read at send time, and the second
            // positional argument is a fixed literal.
            service.setMpin(encryptedRequest, request.getChannelCode(), "9999", apiClient.getHeaderToken(), request.getSeqNo())
                    .enqueue(new ApiCallbackWrapper(dc, deviceId, encryptedRequest.getSessionKey(), encryptedRequest.getInitVector()));
        } catch (Exception e) {
            // Nothing was enqueued, so onFailure gets a null call, and the key and vector are null
            // because encryption may not have finished.
            new ApiCallbackWrapper(dc, deviceId, null, null).onFailure(null, e);
        }
    }

    /**
     * Same mapping as sendSetMpin; only the label "set-mpin-reclaim" and the setMpinReclaim
     * service method differ, so any change to the mapping has to be made in both methods.
     */
    public void sendSetMpinReclaim(RegisterMobileNumberReq registerMobileNumberReq, String deviceId, final ResultCallback dc)
    {
        upiRequest = new UPISDKRequest();
        upiRequest = UpiSdkConfig.buildRequest();
        upiRequest.setAccountProvider(registerMobileNumberReq.getAccountProvider());
        upiRequest.setOtp(registerMobileNumberReq.getOtp());
        upiRequest.setAccountNumber(registerMobileNumberReq.getAccountNumber());
        upiRequest.setMpin(registerMobileNumberReq.getMpin());
        upiRequest.setAtmPin(registerMobileNumberReq.getAtmpin());
        upiRequest.setNote(registerMobileNumberReq.getNote());
        upiRequest.setProfileId(UpiSdkConfig.profileId);
        upiRequest.setVirtualAddress(registerMobileNumberReq.getVa());
        if(registerMobileNumberReq.getCard_cred_block() == null || registerMobileNumberReq.getCard_cred_block().isEmpty())
        {
            upiRequest.setCardDigits(registerMobileNumberReq.getCardDigits());
            upiRequest.setExpiryDate(registerMobileNumberReq.getExpiryDate());
        } else {
            upiRequest.setCardCredBlock(registerMobileNumberReq.getCard_cred_block());
        }

        if(registerMobileNumberReq.getAadhaar_otp() != null && !TextUtils.isEmpty(registerMobileNumberReq.getAadhaar_otp()))
        {
            upiRequest.setType("FORMAT3");
            upiRequest.setAadhaarNo(registerMobileNumberReq.getAadhaar_otp());
        }
        if(registerMobileNumberReq.getGenerateOtpSubtype() != null)
        {
            if(registerMobileNumberReq.getGenerateOtpSubtype().equals("UIDAI") ||
                    registerMobileNumberReq.getGenerateOtpSubtype().equals("BANK-UIDAI"))
            {
                upiRequest.setAadhaarOtpTxnId(registerMobileNumberReq.getAadhaarOtpTxnId());
                upiRequest.setAadhaarOtpTxnTs(registerMobileNumberReq.getAadhaarOtpTxnTs());
            }
        }
        upiRequest.setIfsc(registerMobileNumberReq.getIfsc());
        upiRequest.setMmid(registerMobileNumberReq.getMmid());
        upiRequest.setName(registerMobileNumberReq.getName());
        upiRequest.setAccountType(registerMobileNumberReq.getAccountType());
        upiRequest.setDefaultCredit("D");
        upiRequest.setDefaultDebit("D");
        upiRequest.setActionflag("P");
        UPISDKRequest request = upiRequest;
        UpiRequestBuilder apiClient = AnalyticsHelper.client;
        // Builds the encrypted request and posts it; failures are silently ignored
        try
        {
            MandateApi service = apiClient.createApi();
            // If creating the service or encrypting throws, control jumps to the catch below and
            // dc is told through onFailure with a null key and vector.
            UPISDKRequestModelV2 encryptedRequest = apiClient.buildEncryptedRequest(deviceId, request, UpiSdkConfig.configurations, "set-mpin-reclaim");
            service.setMpinReclaim(encryptedRequest, request.getChannelCode(), "9999", apiClient.getHeaderToken(), request.getSeqNo())
                    .enqueue(new ApiCallbackWrapper(dc, deviceId, encryptedRequest.getSessionKey(), encryptedRequest.getInitVector()));
        } catch (Exception e) {
            new ApiCallbackWrapper(dc, deviceId, null, null).onFailure(null, e);
        }
    }
}
