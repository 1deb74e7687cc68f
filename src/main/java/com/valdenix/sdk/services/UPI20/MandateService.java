/*
 * Retrofit interface for the POST calls of a mandate API. Each path ends in "/1.0" and is resolved
 * against the base URL of the Retrofit instance that builds the service. Every endpoint is
 * declared twice, once with a String body and once with an Object body, so the converters get
 * either a ready string or an object to serialize. Each method returns an unexecuted Call of raw
 * ResponseBody, so the caller must run it and parse and close the body.
 */
package com.valdenix.sdk.services.UPI20;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MandateService {

    /**
     * The overload is picked by static type at compile time. A String-typed argument selects this
     * one, while a String held in an Object variable goes to the Object version.
     */
    @POST("validateSignature/1.0")
    Call<ResponseBody> validateSignature(@Body String object);
    @POST("validateSignature/1.0")
    Call<ResponseBody> validateSignature(@Body Object object);

    @POST("fetchTxnListByUmn/1.0")
    Call<ResponseBody> fetchTxnListByUmn(@Body String object);
    @POST("fetchTxnListByUmn/1.0")
    Call<ResponseBody> fetchTxnListByUmn(@Body Object object);

    @POST("fetchUserMandateList/1.0")
    Call<ResponseBody> fetchUserMandateList(@Body String object);
    @POST("fetchUserMandateList/1.0")
    Call<ResponseBody> fetchUserMandateList(@Body Object object);

    @POST("fetchMandateByUmn/1.0")
    Call<ResponseBody> fetchMandateByUmn(@Body String object);
    @POST("fetchMandateByUmn/1.0")
    Call<ResponseBody> fetchMandateByUmn(@Body Object object);

    @POST("authMandate/1.0")
    Call<ResponseBody> authMandate(@Body String object);
    @POST("authMandate/1.0")
    Call<ResponseBody> authMandate(@Body Object object);

    @POST("getPspPrivateKey/1.0")
    Call<ResponseBody> getPspPrivateKey(@Body String object);
    @POST("getPspPrivateKey/1.0")
    Call<ResponseBody> getPspPrivateKey(@Body Object object);

    @POST("getP2PSigned/1.0")
    Call<ResponseBody> getP2PSigned(@Body String object);
    @POST("getP2PSigned/1.0")
    Call<ResponseBody> getP2PSigned(@Body Object object);

    @POST("getP2MSigned/1.0")
    Call<ResponseBody> getP2MSigned(@Body String object);
    @POST("getP2MSigned/1.0")
    Call<ResponseBody> getP2MSigned(@Body Object object);

    @POST("createMandateRequest/1.0")
    Call<ResponseBody> createMandateRequest(@Body String object);
    @POST("createMandateRequest/1.0")
    Call<ResponseBody> createMandateRequest(@Body Object object);

    @POST("manageVae/1.0")
    Call<ResponseBody> manageVae(@Body String object);
    @POST("manageVae/1.0")
    Call<ResponseBody> manageVae(@Body Object object);

    @POST("listAuthPendingMandates/1.0")
    Call<ResponseBody> listAuthPendingMandates(@Body String object);
    @POST("listAuthPendingMandates/1.0")
    Call<ResponseBody> listAuthPendingMandates(@Body Object object);

}
