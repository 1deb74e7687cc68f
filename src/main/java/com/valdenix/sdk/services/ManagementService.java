/*
 * Declares a Retrofit endpoint set for registration, bank lookup, credential, beneficiary,
 * account, VPA, limit, schedule and linked-account requests. Every method sends an HTTP POST to a
 * relative path of the form name/1.0, resolved against the Retrofit instance's base URL, and
 * returns Call<ResponseBody>, so the raw body comes back unparsed for the caller to decode. Most
 * endpoints are declared twice, once with a String body and once with an Object body, so a caller
 * can pass ready text or an object for the configured converter.
 */
package com.valdenix.sdk.services;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Each returned Call is inert until execute() blocks for the response or enqueue() delivers it to
 * a callback, and one Call instance runs only once, so retries need clone().
 */
public interface ManagementService {

    /**
     * Java picks this overload at compile time for any argument whose static type is String. The
     * bytes actually sent depend on the converter factories registered on the Retrofit instance
     * for a String body.
     */
    @POST("requestRegMobile/1.0")
    Call<ResponseBody> requestRegMobile(@Body String request);

    /**
     * Any argument with a non-String static type binds here and is serialized by the converter
     * registered for a declared Object type.
     */
    @POST("requestRegMobile/1.0")
    Call<ResponseBody> requestRegMobile(@Body Object request);

    /**
     * A null literal resolves to the String overload as the more specific type. Retrofit rejects a
     * null body with IllegalArgumentException rather than posting an empty one.
     */
    @POST("fetchBank/1.0")
    Call<ResponseBody> fetchBank(@Body String request);

    @POST("fetchBank/1.0")
    Call<ResponseBody> fetchBank(@Body Object request);

    @POST("setCredential/1.0")
    Call<ResponseBody> setCredential(@Body String request);

    @POST("setCredential/1.0")
    Call<ResponseBody> setCredential(@Body Object request);

    @POST("addBeneficiary/1.0")
    Call<ResponseBody> addBeneficiary(@Body String request);

    @POST("addBeneficiary/1.0")
    Call<ResponseBody> addBeneficiary(@Body Object request);

    @POST("removeBeneficiary/1.0")
    Call<ResponseBody> removeBeneficiary(@Body String request);

    @POST("removeBeneficiary/1.0")
    Call<ResponseBody> removeBeneficiary(@Body Object request);

    @POST("updateBeneficiary/1.0")
    Call<ResponseBody> updateBeneficiary(@Body String request);

    @POST("updateBeneficiary/1.0")
    Call<ResponseBody> updateBeneficiary(@Body Object request);

    @POST("listBeneficiaries/1.0")
    Call<ResponseBody> listBeneficiaries(@Body String request);

    @POST("listBeneficiaries/1.0")
    Call<ResponseBody> listBeneficiaries(@Body Object request);

    @POST("fetchAccountList/1.0")
    Call<ResponseBody> fetchAccountList(@Body String request);

    @POST("fetchAccountList/1.0")
    Call<ResponseBody> fetchAccountList(@Body Object request);

    @POST("addActiveAccount/1.0")
    Call<ResponseBody> addActiveAccount(@Body String request);

    @POST("addActiveAccount/1.0")
    Call<ResponseBody> addActiveAccount(@Body Object request);

    @POST("fetchAccForMobile/1.0")
    Call<ResponseBody> fetchAccForMobile(@Body String request);

    @POST("fetchAccForMobile/1.0")
    Call<ResponseBody> fetchAccForMobile(@Body Object request);

    @POST("fetchPspKey/1.0")
    Call<ResponseBody> fetchPspKey(@Body String request);

    @POST("fetchPspKey/1.0")
    Call<ResponseBody> fetchPspKey(@Body Object request);

    @POST("isVpaAvailable/1.0")
    Call<ResponseBody> isVpaAvailable(@Body String request);

    @POST("isVpaAvailable/1.0")
    Call<ResponseBody> isVpaAvailable(@Body Object request);

    @POST("isUpiIdExists/1.0")
    Call<ResponseBody> isUpiIdExists(@Body String request);

    @POST("isUpiIdExists/1.0")
    Call<ResponseBody> isUpiIdExists(@Body Object request);

    /**
     * The path string, not the method name, sets the URL: this posts to addVPA exactly as written.
     * Renaming addVpa changes nothing on the wire.
     */
    @POST("addVPA/1.0")
    Call<ResponseBody> addVpa(@Body String request);

    @POST("addVPA/1.0")
    Call<ResponseBody> addVpa(@Body Object request);

    @POST("fetchVPA/1.0")
    Call<ResponseBody> fetchVpa(@Body String request);

    @POST("fetchVPA/1.0")
    Call<ResponseBody> fetchVpa(@Body Object request);

    @POST("deleteVPA/1.0")
    Call<ResponseBody> deleteVpa(@Body String request);

    @POST("deleteVPA/1.0")
    Call<ResponseBody> deleteVpa(@Body Object request);

    @POST("updateVPA/1.0")
    Call<ResponseBody> updateVpa(@Body String request);

    @POST("updateVPA/1.0")
    Call<ResponseBody> updateVpa(@Body Object request);

    /**
     * Only an Object overload exists for reqActivation. A String argument still compiles here but
     * is converted as a declared Object.
     */
    @POST("reqActivation/1.0")
    Call<ResponseBody> reqActivation(@Body Object request);

    @POST("activateVPA/1.0")
    Call<ResponseBody> activateVpa(@Body String request);

    @POST("activateVPA/1.0")
    Call<ResponseBody> activateVpa(@Body Object request);

    @POST("deActivateVPA/1.0")
    Call<ResponseBody> deActivateVpa(@Body String request);

    @POST("deActivateVPA/1.0")
    Call<ResponseBody> deActivateVpa(@Body Object request);

    /**
     * Only a String overload is declared here. TransactionService declares an Object-only
     * reqChkTxn on the same relative path.
     */
    @POST("reqChkTxn/1.0")
    Call<ResponseBody> reqChkTxn(@Body String request);

    @POST("balEnquiry/1.0")
    Call<ResponseBody> balEnquiry(@Body String request);

    @POST("balEnquiry/1.0")
    Call<ResponseBody> balEnquiry(@Body Object request);

    @POST("reqValAdd/1.0")
    Call<ResponseBody> reqValAdd(@Body String request);

    @POST("reqValAdd/1.0")
    Call<ResponseBody> reqValAdd(@Body Object request);

    @POST("reqValQR/1.0")
    Call<ResponseBody> reqValQr(@Body String request);

    @POST("reqValQR/1.0")
    Call<ResponseBody> reqValQr(@Body Object request);

    /**
     * The path has a lowercase l, addOrUpdateUserlimit, unlike the method name.
     */
    @POST("addOrUpdateUserlimit/1.0")
    Call<ResponseBody> addOrUpdateUserLimit(@Body String request);

    @POST("addOrUpdateUserlimit/1.0")
    Call<ResponseBody> addOrUpdateUserLimit(@Body Object request);

    @POST("addSchedule/1.0")
    Call<ResponseBody> addSchedule(@Body String request);

    @POST("addSchedule/1.0")
    Call<ResponseBody> addSchedule(@Body Object request);

    @POST("updateSchedule/1.0")
    Call<ResponseBody> updateSchedule(@Body String request);

    @POST("updateSchedule/1.0")
    Call<ResponseBody> updateSchedule(@Body Object request);

    @POST("removeSchedule/1.0")
    Call<ResponseBody> removeSchedule(@Body String request);

    @POST("removeSchedule/1.0")
    Call<ResponseBody> removeSchedule(@Body Object request);

    @POST("listSchedule/1.0")
    Call<ResponseBody> listSchedule(@Body String request);

    @POST("listSchedule/1.0")
    Call<ResponseBody> listSchedule(@Body Object request);

    @POST("listLinkedAccounts/1.0")
    Call<ResponseBody> listLinkedAccounts(@Body String request);

    @POST("listLinkedAccounts/1.0")
    Call<ResponseBody> listLinkedAccounts(@Body Object request);

    @POST("addLinkAccount/1.0")
    Call<ResponseBody> addLinkAccount(@Body String request);

    @POST("addLinkAccount/1.0")
    Call<ResponseBody> addLinkAccount(@Body Object request);

    @POST("delLinkAccount/1.0")
    Call<ResponseBody> delLinkAccount(@Body String request);

    @POST("delLinkAccount/1.0")
    Call<ResponseBody> delLinkAccount(@Body Object request);
}
