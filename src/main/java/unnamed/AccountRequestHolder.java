/*
 * Each public method replaces the inherited request field with a fresh one from
 * UpiSdkConfig.buildRequest, copies the caller's fields into it, and calls send with a route name
 * and a MandateApi method reference. send encrypts that request with the shared
 * AnalyticsHelper.client and queues the post. The reply, or any exception raised while setting it
 * up, reaches the ResultCallback through an ApiCallbackWrapper tagged with reqCode. Because every
 * call overwrites request, the field holds only the latest one.
 */
package unnamed;

import com.cysazo.upisdk.RequestModels.GenerateOTPReq;
import com.cysazo.upisdk.RequestModels.RegisterMobileNumberReq;
import com.cysazo.upisdk.RequestModels.UPISDKRequest;
import com.cysazo.upisdk.RequestModels.UPISDKRequestModelV2;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Holds the account request and sends the account calls that have no sender of their own: the
 * bank's key list, the OTP for PIN set-up and the mobile number registration.
 */
public class AccountRequestHolder extends RequestHolder {

    public void listKeys(String reqCode, ResultCallback callback) {
        request = UpiSdkConfig.buildRequest();
        send(reqCode, "list-keys", MandateApi::listKeys, callback);
    }

    public void generateOtp(GenerateOTPReq otpReq, String reqCode, ResultCallback callback) {
        request = UpiSdkConfig.buildRequest();
        request.setAccountProvider(otpReq.getAccountProvider());
        request.setAccountNumber(otpReq.getAccRefNumber());
        request.setIfsc(otpReq.getIfsc());
        request.setPayerName(otpReq.getPayerName());
        request.setPayerVa(otpReq.getPayerVa());
        request.setType(otpReq.getFormatType());
        request.setAadhaarNo(otpReq.getAadhaarNo());
        request.setAadhaarOtpTxnId(otpReq.getAadhaarOtpTxnId());
        request.setAadhaarOtpTxnTs(otpReq.getAadhaarOtpTxnTs());
        request.setGenerateOtpSubtype(otpReq.getGenerateOtpSubtype());
        // A null seqNo leaves the field as buildRequest left it.
        if (otpReq.getSeqNo() != null) {
            request.setSeqNo(otpReq.getSeqNo());
        }
        send(reqCode, "generate-otp", MandateApi::generateOtp, callback);
    }

    public void registerMobileNumber(RegisterMobileNumberReq registerReq, String reqCode, ResultCallback callback) {
        request = UpiSdkConfig.buildRequest();
        request.setAccountProvider(registerReq.getAccountProvider());
        request.setAccountNumber(registerReq.getAccountNumber());
        request.setIfsc(registerReq.getIfsc());
        request.setAccountType(registerReq.getAccountType());
        request.setVirtualAddress(registerReq.getVa());
        request.setOtp(registerReq.getOtp());
        request.setMpin(registerReq.getMpin());
        request.setAtmPin(registerReq.getAtmpin());
        request.setAadhaarNo(registerReq.getAadhaar_otp());
        // The profile id comes from the SDK configuration, not from the caller's object.
        request.setProfileId(UpiSdkConfig.profileId);
        send(reqCode, "register-mobile", MandateApi::registerMobileNumber, callback);
    }

    /** Encrypts the held request for the route and posts it; a failure to build or post is dropped. */
    void send(String reqCode, String route, Route call, ResultCallback callback) {
        // Read once into a local, so the encrypted body and the header values come from the same
        // request.
        UPISDKRequest toSend = request;
        UpiRequestBuilder client = AnalyticsHelper.client;
        try {
            MandateApi api = client.createApi();
            UPISDKRequestModelV2 encrypted = client.buildEncryptedRequest(reqCode, toSend, UpiSdkConfig.configurations, route);
            // The session key and IV used for encryption go to the wrapper, which needs them to
            // decrypt the reply; the institution id is always "9999".
            call.post(api, encrypted, toSend.getChannelCode(), "9999", client.getHeaderToken(), toSend.getSeqNo())
                    .enqueue(new ApiCallbackWrapper(callback, reqCode, encrypted.getSessionKey(), encrypted.getInitVector()));
        } catch (Exception e) {
            // No call or keys exist at this point, so the wrapper reports the exception directly
            // as a failure: UA111 for a timeout, U106 otherwise.
            new ApiCallbackWrapper(callback, reqCode, null, null).onFailure(null, e);
        }
    }

    /** One MandateApi route, e.g. MandateApi::listKeys. */
    public interface Route {
        Call<ResponseBody> post(MandateApi api, UPISDKRequestModelV2 body, String channelCode, String institutionId, String token, String seqNo);
    }
}
