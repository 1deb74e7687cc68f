/*
 * Retrofit turns each method into a POST whose relative path is joined to
 * ApiServiceFactory.baseUrl; the factory's Gson converter writes the body as JSON, and the reply
 * comes back as a raw ResponseBody. Several methods share one path, so for those the server can
 * tell calls apart only by the body. Request holders pass a method reference such as
 * MandateApi::checkBalance to send, together with the route name.
 */
package unnamed;

import com.cysazo.upisdk.RequestModels.UPISDKRequestModelV2;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The PSP routes. Every call posts the encrypted request with the channel code, institution id,
 * request token and sequence number as headers; the answer is the encrypted response.
 */
public interface MandateApi {
    /**
     * The path is approve-pending-mandates, although the method is named manage. Each method only
     * builds a Call: nothing is sent until execute or enqueue, and a Call runs once, so a retry
     * needs clone().
     */
    @POST("api/psp/v2/approve-pending-mandates")
    Call<ResponseBody> managePendingMandates(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    @POST("api/psp/v2/change-mpin")
    Call<ResponseBody> changeMpin(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    /**
     * With enqueue, callbacks run on the main thread through the executor ApiServiceFactory
     * installs, so they may touch views directly.
     */
    @POST("api/psp/v2/change-primary-account")
    Call<ResponseBody> changePrimaryAccount(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    /**
     * Retrofit matches on the path string, not the method name, so the path must stay exactly as
     * the server spells it.
     */
    @POST("api/psp/v2/check-txn-disput-status")
    Call<ResponseBody> checkTxnDisputeStatus(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    /**
     * The path has no leading slash, so it is appended to the base URL's own path: a base ending
     * in /gw/ gives /gw/api/psp/v2/check-va, while a leading slash would drop gw.
     */
    @POST("api/psp/v2/check-va")
    Call<ResponseBody> checkVa(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    @POST("api/psp/v2/collect-auth")
    Call<ResponseBody> collectAuth(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    /**
     * The Gson built with new Gson() omits null fields, so body fields never set are absent from
     * the JSON rather than null.
     */
    @POST("api/psp/v2/collect-request")
    Call<ResponseBody> collectRequest(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    /**
     * First of five methods posting to common-pay-request; all five build the same HTTP request
     * for the same arguments.
     */
    @POST("api/psp/v2/common-pay-request")
    Call<ResponseBody> sendGlobalAddressRequest(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    /**
     * Same path and headers as sendGlobalAddressRequest; swapping one for the other changes
     * nothing on the wire.
     */
    @POST("api/psp/v2/common-pay-request")
    Call<ResponseBody> sendMerchantVpaRequest(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    /**
     * The V2 in the name adds no version; the path is the same common-pay-request.
     */
    @POST("api/psp/v2/common-pay-request")
    Call<ResponseBody> sendMerchantVpaRequestV2(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    /**
     * A self-account transfer also goes to common-pay-request, so only the body can mark it as
     * one.
     */
    @POST("api/psp/v2/common-pay-request")
    Call<ResponseBody> sendSelfAccountRequest(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    /**
     * Last of the five; a change to the common-pay-request path has to be made on every one of
     * them.
     */
    @POST("api/psp/v2/common-pay-request")
    Call<ResponseBody> sendVirtualAccountRequest(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    /**
     * A non-2xx status still arrives in onResponse, with body() null and the data in errorBody();
     * onFailure is only for transport errors.
     */
    @POST("api/psp/v2/deregister-profile")
    Call<ResponseBody> deregisterProfile(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    /**
     * device-binding is a separate route from get-token, which DeviceBindingRequestHolder uses for
     * the common-library token.
     */
    @POST("api/psp/v2/device-binding")
    Call<ResponseBody> bindDevice(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    /**
     * generate-token and get-token are different paths; check which one a caller passes before
     * editing either.
     */
    @POST("api/psp/v2/generate-token")
    Call<ResponseBody> generateToken(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    /**
     * Shares get-all-mandates with mandateHistory; for the same arguments the two send identical
     * requests.
     */
    @POST("api/psp/v2/get-all-mandates")
    Call<ResponseBody> getAllMandates(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    /**
     * Same route as getAllMandates, so any difference between a history and the full list lies in
     * the body the caller builds.
     */
    @POST("api/psp/v2/get-all-mandates")
    Call<ResponseBody> mandateHistory(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    /**
     * One of three complaint routes, with getComplaintReasonCodes and raiseComplaint, each on its
     * own path.
     */
    @POST("api/psp/v2/get-complaint-list")
    Call<ResponseBody> getComplaintList(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    /**
     * Timeouts, 30 seconds each from ApiServiceFactory.createApi, and network errors come back as
     * onFailure or an IOException from execute, never as a response.
     */
    @POST("api/psp/v2/get-complaint-reason-codes")
    Call<ResponseBody> getComplaintReasonCodes(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    /**
     * Lists pending mandates; acting on them goes through managePendingMandates on a different
     * path.
     */
    @POST("api/psp/v2/get-pending-mandates")
    Call<ResponseBody> getPendingMandates(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    /**
     * The method takes no parameter naming a request, so any selection travels in the body.
     */
    @POST("api/psp/v2/get-pending-request")
    Call<ResponseBody> getPendingRequest(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    /**
     * Separate path from get-profile-id, with the same five parameters.
     */
    @POST("api/psp/v2/get-profile-details")
    Call<ResponseBody> getProfileDetails(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    /**
     * BalanceRequestHolder and InternationalRequestHolder copy UpiSdkConfig.profileId into their
     * requests.
     */
    @POST("api/psp/v2/get-profile-id")
    Call<ResponseBody> getProfileId(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    /**
     * Reached from DeviceBindingRequestHolder.getToken, whose request carries the common-library
     * sub type and challenge.
     */
    @POST("api/psp/v2/get-token")
    Call<ResponseBody> getToken(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    /**
     * There are no query parameters, so paging or date limits, if any, travel in the body.
     */
    @POST("api/psp/v2/get-transaction-history")
    Call<ResponseBody> getTransactionHistory(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    /**
     * initiate-mandate-collect is distinct from collect-request, which collectRequest posts to.
     */
    @POST("api/psp/v2/initiate-mandate-collect")
    Call<ResponseBody> initiateMandateCollect(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    /**
     * The path is the short form la, so a search for list-accounts will not find it.
     */
    @POST("api/psp/v2/la")
    Call<ResponseBody> listAccounts(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    /**
     * Path lap is one letter away from listAccounts' la; swapping the two sends the request to the
     * other route.
     */
    @POST("api/psp/v2/lap")
    Call<ResponseBody> listAccountProviders(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    @POST("api/psp/v2/list-beneficiary")
    Call<ResponseBody> listBeneficiary(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    /**
     * list-customer-acc is its own route, separate from la.
     */
    @POST("api/psp/v2/list-customer-acc")
    Call<ResponseBody> listCustomerAccounts(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    @POST("api/psp/v2/list-keys")
    Call<ResponseBody> listKeys(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    @POST("api/psp/v2/manage-beneficiary")
    Call<ResponseBody> manageBeneficiary(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    /**
     * manage-mandate is not the route managePendingMandates uses, despite the similar names.
     */
    @POST("api/psp/v2/manage-mandate")
    Call<ResponseBody> manageMandate(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    @POST("api/psp/v2/raise-complaint")
    Call<ResponseBody> raiseComplaint(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    @POST("api/psp/v2/remove-acc-details")
    Call<ResponseBody> removeAccountDetails(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    /**
     * set-mpin-reclaim below is a separate path, not an option of this one.
     */
    @POST("api/psp/v2/set-mpin")
    Call<ResponseBody> setMpin(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    @POST("api/psp/v2/set-mpin-reclaim")
    Call<ResponseBody> setMpinReclaim(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    @POST("api/psp/v2/store-acc-details")
    Call<ResponseBody> storeAccountDetails(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    /**
     * Dispute status has its own route, check-txn-disput-status, used by checkTxnDisputeStatus.
     */
    @POST("api/psp/v2/transaction-status")
    Call<ResponseBody> transactionStatus(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    /**
     * validate-address is a separate route from check-va.
     */
    @POST("api/psp/v2/validate-address")
    Call<ResponseBody> validateAddress(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    /**
     * BharatQRParser only splits a QR string on the device; this route sends data to the server.
     */
    @POST("api/psp/v2/validate-qr")
    Call<ResponseBody> validateQr(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    @POST("api/psp/v2/generate-otp")
    Call<ResponseBody> generateOtp(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    @POST("api/psp/v2/register-mobile")
    Call<ResponseBody> registerMobileNumber(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    /**
     * Used as MandateApi::checkBalance by BalanceRequestHolder, whose route name balance-enquiry
     * matches this path.
     */
    @POST("api/psp/v2/balance-enquiry")
    Call<ResponseBody> checkBalance(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);

    /**
     * Reached from InternationalRequestHolder; every route keeps the same five parameters in the
     * same order, so any of them can be handed to send the same way.
     */
    @POST("api/psp/v2/manage-international-transaction")
    Call<ResponseBody> manageInternationalTransaction(@Body UPISDKRequestModelV2 body, @Header("channel-code") String channelCode, @Header("institution-id") String institutionId, @Header("request-token") String token, @Header("seq-no") String seqNo);
}
