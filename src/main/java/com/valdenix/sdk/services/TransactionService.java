/*
 * Declares the Retrofit endpoints for service charges, payment authorization, complaints,
 * disputes, transaction history, payment requests and user limits. Each method is an HTTP POST to
 * name/1.0 under the base URL, returning a raw Call<ResponseBody>. As in ManagementService, most
 * operations come as String-body and Object-body overloads chosen by the argument's static type,
 * and some paths are reached through several method names.
 */
package com.valdenix.sdk.services;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TransactionService {

    @POST("calculateServiceCharge/1.0")
    Call<ResponseBody> calculateServiceCharge(@Body String request);

    @POST("calculateServiceCharge/1.0")
    Call<ResponseBody> calculateServiceCharge(@Body Object request);

    @POST("authPayment/1.0")
    Call<ResponseBody> authPayment(@Body String request);

    @POST("authPayment/1.0")
    Call<ResponseBody> authPayment(@Body Object request);

    /**
     * reqComplaint takes only an Object body, so a String argument is converted as a declared
     * Object rather than as a String.
     */
    @POST("reqComplaint/1.0")
    Call<ResponseBody> reqComplaint(@Body Object request);

    @POST("listTxnHistory/1.0")
    Call<ResponseBody> listTxnHistory(@Body String request);

    @POST("listTxnHistory/1.0")
    Call<ResponseBody> listTxnHistory(@Body Object request);

    @POST("listTxnHistbyAmt/1.0")
    Call<ResponseBody> listTxnHistbyAmt(@Body String request);

    @POST("listTxnHistbyAmt/1.0")
    Call<ResponseBody> listTxnHistbyAmt(@Body Object request);

    @POST("listTxnHistbyDate/1.0")
    Call<ResponseBody> listTxnHistbyDate(@Body String request);

    @POST("listTxnHistbyDate/1.0")
    Call<ResponseBody> listTxnHistbyDate(@Body Object request);

    @POST("listTxnHistbyPayerPayee/1.0")
    Call<ResponseBody> listTxnHistbyPayerPayee(@Body String request);

    @POST("listTxnHistbyPayerPayee/1.0")
    Call<ResponseBody> listTxnHistbyPayerPayee(@Body Object request);

    @POST("listTxnHistbyRefId/1.0")
    Call<ResponseBody> listTxnHistbyRefId(@Body String request);

    @POST("listTxnHistbyRefId/1.0")
    Call<ResponseBody> listTxnHistbyRefId(@Body Object request);

    @POST("listTxnHistbyCustRefId/1.0")
    Call<ResponseBody> listTxnHistbyCustRefId(@Body String request);

    @POST("listTxnHistbyCustRefId/1.0")
    Call<ResponseBody> listTxnHistbyCustRefId(@Body Object request);

    /**
     * Object-only counterpart of ManagementService.reqChkTxn(String) on the identical relative
     * path. The two reach the same endpoint only when both interfaces use the same base URL.
     */
    @POST("reqChkTxn/1.0")
    Call<ResponseBody> reqChkTxn(@Body Object request);

    /**
     * The path spells getTransactionID with capitals, unlike the method name, and only the path
     * reaches the server.
     */
    @POST("getTransactionID/1.0")
    Call<ResponseBody> getTransactionId(@Body String request);

    @POST("getTransactionID/1.0")
    Call<ResponseBody> getTransactionId(@Body Object request);

    @POST("searchNotificationMessage/1.0")
    Call<ResponseBody> searchNotificationMessage(@Body String request);

    @POST("searchNotificationMessage/1.0")
    Call<ResponseBody> searchNotificationMessage(@Body Object request);


    @POST("createPaymentRequest/1.0")
    Call<ResponseBody> createPaymentRequest(@Body String request);

    @POST("createPaymentRequest/1.0")
    Call<ResponseBody> createPaymentRequest(@Body Object request);


    /**
     * Shares the createPaymentRequest path with the pair above. Because it has a separate name,
     * overload resolution never selects it, so callers must name it directly.
     */
    @POST("createPaymentRequest/1.0")
    Call<ResponseBody> createPaymentRequest2(@Body Object request);

    /**
     * String-body twin of createPaymentRequest(String) on the same path, making four methods for
     * one endpoint.
     */
    @POST("createPaymentRequest/1.0")
    Call<ResponseBody> createPaymentRequestAlt(@Body String request);

    @POST("fetchChannelId/1.0")
    Call<ResponseBody> fetchChannelId(@Body String request);

    @POST("fetchChannelId/1.0")
    Call<ResponseBody> fetchChannelId(@Body Object request);

    @POST("listAuthPendingTxns/1.0")
    Call<ResponseBody> listAuthPendingTxns(@Body String request);

    @POST("listAuthPendingTxns/1.0")
    Call<ResponseBody> listAuthPendingTxns(@Body Object request);

    /**
     * Declaration order has no effect on overload choice: a String argument still selects the
     * String version below.
     */
    @POST("raiseDispute/1.0")
    Call<ResponseBody> raiseDispute(@Body Object request);

    @POST("raiseDispute/1.0")
    Call<ResponseBody> raiseDispute(@Body String request);

    @POST("isVerifiedVae/1.0")
    Call<ResponseBody> isVerifiedVae(@Body String request);

    @POST("isVerifiedVae/1.0")
    Call<ResponseBody> isVerifiedVae(@Body Object request);

    @POST("setAadhaarConsent/1.0")
    Call<ResponseBody> setAadhaarConsent(@Body Object request);

    /**
     * This path uses listTxnHistorybyVpa rather than the listTxnHist prefix of the other history
     * paths, and it is sent exactly as written.
     */
    @POST("listTxnHistorybyVpa/1.0")
    Call<ResponseBody> listTxnHistorybyVpa(@Body String request);

    @POST("listTxnHistorybyVpa/1.0")
    Call<ResponseBody> listTxnHistorybyVpa(@Body Object request);

    @POST("fetchUserLimit/1.0")
    Call<ResponseBody> fetchUserLimit(@Body String request);

    @POST("fetchUserLimit/1.0")
    Call<ResponseBody> fetchUserLimit(@Body Object request);

    @POST("fetchTransaction/1.0")
    Call<ResponseBody> fetchTransaction(@Body Object request);

    @POST("fetchTransaction/1.0")
    Call<ResponseBody> fetchTransaction(@Body String request);

}
