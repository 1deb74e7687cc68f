/*
 * Declares Retrofit POST endpoints, each relative to the base URL of the Retrofit instance that
 * creates this interface and each ending in /1.0. Every path appears twice, once taking a String
 * body and once taking any Object. Every call returns the raw ResponseBody, so the caller parses
 * the reply itself. Which overload runs depends on the argument's static type.
 */
package com.valdenix.sdk.services;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for app registration, login, device binding, keys and the user profile.
 */
public interface RegisterAppServices {

    /**
     * A String argument selects this overload; how the body is encoded depends on the converter
     * factories set on the Retrofit instance, not on this interface.
     */
    @POST("userLogin/1.0")
    Call<ResponseBody> userLogin(@Body String request);

    /**
     * Java picks the Object version only when the argument's static type is not String, so a
     * String held in an Object variable still comes here.
     */
    @POST("userLogin/1.0")
    Call<ResponseBody> userLogin(@Body Object request);

    @POST("userRegistration/1.0")
    Call<ResponseBody> userRegistration(@Body String request);

    @POST("userRegistration/1.0")
    Call<ResponseBody> userRegistration(@Body Object request);

    @POST("registerApp/1.0")
    Call<ResponseBody> registerApp(@Body String request);

    @POST("registerApp/1.0")
    Call<ResponseBody> registerApp(@Body Object request);

    @POST("validateCodeLong/1.0")
    Call<ResponseBody> validateCodeLong(@Body String request);

    @POST("validateCodeLong/1.0")
    Call<ResponseBody> validateCodeLong(@Body Object request);

    @POST("registerCodeLong/1.0")
    Call<ResponseBody> registerCodeLong(@Body String request);

    @POST("registerCodeLong/1.0")
    Call<ResponseBody> registerCodeLong(@Body Object request);

    @POST("fetchConfigParms/1.0")
    Call<ResponseBody> fetchConfigParms(@Body String request);

    @POST("fetchConfigParms/1.0")
    Call<ResponseBody> fetchConfigParms(@Body Object request);

    @POST("fetchProfileForUpdate/1.0")
    Call<ResponseBody> fetchProfileForUpdate(@Body String request);

    @POST("fetchProfileForUpdate/1.0")
    Call<ResponseBody> fetchProfileForUpdate(@Body Object request);

    @POST("userProfileUpdate/1.0")
    Call<ResponseBody> userProfileUpdate(@Body String request);

    @POST("userProfileUpdate/1.0")
    Call<ResponseBody> userProfileUpdate(@Body Object request);

    /**
     * requestOTP posts to requestOtp; Retrofit uses the annotation's path as written, whatever the
     * method is called.
     */
    @POST("requestOtp/1.0")
    Call<ResponseBody> requestOTP(@Body String request);

    @POST("requestOtp/1.0")
    Call<ResponseBody> requestOTP(@Body Object request);

    /**
     * The method name differs from the path: validateOtp posts to activateUser.
     */
    @POST("activateUser/1.0")
    Call<ResponseBody> validateOtp(@Body String request);

    @POST("activateUser/1.0")
    Call<ResponseBody> validateOtp(@Body Object request);

    @POST("sendOtp/1.0")
    Call<ResponseBody> sendOtp(@Body String request);

    @POST("sendOtp/1.0")
    Call<ResponseBody> sendOtp(@Body Object request);

    /**
     * initiateListKeys posts to getListKeys, and initiateToken posts to getToken.
     */
    @POST("getListKeys/1.0")
    Call<ResponseBody> initiateListKeys(@Body String request);

    @POST("getListKeys/1.0")
    Call<ResponseBody> initiateListKeys(@Body Object request);

    @POST("getToken/1.0")
    Call<ResponseBody> initiateToken(@Body String request);

    @POST("getToken/1.0")
    Call<ResponseBody> initiateToken(@Body Object request);

    @POST("forgotUserPassword/1.0")
    Call<ResponseBody> forgotUserPassword(@Body String request);

    @POST("forgotUserPassword/1.0")
    Call<ResponseBody> forgotUserPassword(@Body Object request);

    @POST("updatePassword/1.0")
    Call<ResponseBody> updatePassword(@Body String request);

    @POST("updatePassword/1.0")
    Call<ResponseBody> updatePassword(@Body Object request);

    @POST("sendOtpForPwdReset/1.0")
    Call<ResponseBody> sendOtpForPwdReset(@Body String request);

    @POST("sendOtpForPwdReset/1.0")
    Call<ResponseBody> sendOtpForPwdReset(@Body Object request);

    @POST("validateOtpForPasswordReset/1.0")
    Call<ResponseBody> validateOtpForPasswordReset(@Body String request);

    @POST("validateOtpForPasswordReset/1.0")
    Call<ResponseBody> validateOtpForPasswordReset(@Body Object request);

    @POST("changeProfilePassword/1.0")
    Call<ResponseBody> changeProfilePassword(@Body String request);

    @POST("changeProfilePassword/1.0")
    Call<ResponseBody> changeProfilePassword(@Body Object request);

    /**
     * deregisterProfile posts to deRegisterUser.
     */
    @POST("deRegisterUser/1.0")
    Call<ResponseBody> deregisterProfile(@Body String request);

    @POST("deRegisterUser/1.0")
    Call<ResponseBody> deregisterProfile(@Body Object request);

    /**
     * getListOfSecurityQuestions posts to listSecurityQuestions, and
     * getListOfSecurityQuestionByMobileNumber posts to listSecurityQuestionAnswer, so search by
     * path rather than by method name.
     */
    @POST("listSecurityQuestions/1.0")
    Call<ResponseBody> getListOfSecurityQuestions(@Body String request);

    @POST("listSecurityQuestions/1.0")
    Call<ResponseBody> getListOfSecurityQuestions(@Body Object request);

    @POST("listSecurityQuestionAnswer/1.0")
    Call<ResponseBody> getListOfSecurityQuestionByMobileNumber(@Body String request);

    @POST("listSecurityQuestionAnswer/1.0")
    Call<ResponseBody> getListOfSecurityQuestionByMobileNumber(@Body Object request);
}
