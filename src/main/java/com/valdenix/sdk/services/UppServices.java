package com.valdenix.sdk.services;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.evlaza.upiint.schema.AddUpdateUserLimit;
import com.evlaza.upiint.schema.BalEnquiryResp;
import com.evlaza.upiint.schema.BalanceEnquiry;
import com.evlaza.upiint.schema.BeneficiaryDetails;
import com.evlaza.upiint.schema.ConfigElement;
import com.evlaza.upiint.schema.DeviceDetails;
import com.evlaza.upiint.schema.Error;
import com.evlaza.upiint.schema.LinkAccount;
import com.evlaza.upiint.schema.LinkAccountDetails;
import com.evlaza.upiint.schema.ListKeysResponse;
import com.evlaza.upiint.schema.ListParm;
import com.evlaza.upiint.schema.Notifications;
import com.evlaza.upiint.schema.OtpServiceDetails;
import com.evlaza.upiint.schema.PaymentAuthRequest;
import com.evlaza.upiint.schema.PaymentRequest;
import com.evlaza.upiint.schema.PspBankList;
import com.evlaza.upiint.schema.RaiseDispute;
import com.evlaza.upiint.schema.RegisterApp;
import com.evlaza.upiint.schema.ReqRegMobile;
import com.evlaza.upiint.schema.RequestOtp;
import com.evlaza.upiint.schema.RequestValAddress;
import com.evlaza.upiint.schema.RespRegMobile;
import com.evlaza.upiint.schema.ResponseSetCre;
import com.evlaza.upiint.schema.ResponseValAddress;
import com.evlaza.upiint.schema.SecurityQuestionResponse;
import com.evlaza.upiint.schema.SecurityQuestionsResponse;
import com.evlaza.upiint.schema.SetCredential;
import com.evlaza.upiint.schema.TokenRequest;
import com.evlaza.upiint.schema.TokenResponse;
import com.evlaza.upiint.schema.TransactionHistory;
import com.evlaza.upiint.schema.TxnHistoryDetails;
import com.evlaza.upiint.schema.UPI20.ActivateInternationalEnquiry;
import com.evlaza.upiint.schema.UPI20.ActivateInternationalResp;
import com.evlaza.upiint.schema.UPI20.AuthMandateRequest;
import com.evlaza.upiint.schema.UPI20.CreateMandateResponse;
import com.evlaza.upiint.schema.UPI20.FetchPspKeyRequest;
import com.evlaza.upiint.schema.UPI20.InCreateMandateRequest;
import com.evlaza.upiint.schema.UPI20.InputVaeModel;
import com.evlaza.upiint.schema.UPI20.ManageVaeResponseModel;
import com.evlaza.upiint.schema.UPI20.Mandate;
import com.evlaza.upiint.schema.UPI20.MandateRequest;
import com.evlaza.upiint.schema.UPI20.PspKeyModel;
import com.evlaza.upiint.schema.UPI20.RequestInputGenerateSignedQR;
import com.evlaza.upiint.schema.UPI20.RequestPrivateKey;
import com.evlaza.upiint.schema.UPI20.RequestValidateSignedQR;
import com.evlaza.upiint.schema.UPI20.TransactionUmn;
import com.evlaza.upiint.schema.UPI20.TransactionUmnRequest;
import com.evlaza.upiint.schema.UPI20.UpiIdExistModel;
import com.evlaza.upiint.schema.UPI20.UpiIdExistsRequest;
import com.evlaza.upiint.schema.UmnMandateRequest;
import com.evlaza.upiint.schema.User;
import com.evlaza.upiint.schema.UserLimit;
import com.evlaza.upiint.schema.UserValidation;
import com.evlaza.upiint.schema.UserView;
import com.evlaza.upiint.schema.VaeDetails;
import com.evlaza.upiint.schema.Vpa;
import com.valdenix.sdk.core.UPPSDKConstants;
import com.valdenix.sdk.domain.ChangePassword;
import com.valdenix.sdk.domain.CheckTransactionRequest;
import com.valdenix.sdk.domain.InputActivateVPA;
import com.valdenix.sdk.domain.InputChannelId;
import com.valdenix.sdk.domain.InputDeleteSchedule;
import com.valdenix.sdk.domain.InputNotification;
import com.valdenix.sdk.domain.InputRequestComplain;
import com.valdenix.sdk.domain.InputSchedule;
import com.valdenix.sdk.domain.InputServiceCharge;
import com.valdenix.sdk.domain.InputUserLimit;
import com.valdenix.sdk.domain.InternationalQRRequest;
import com.valdenix.sdk.domain.InternationalQrResponseBharatQr;
import com.valdenix.sdk.domain.OutPendingTxn;
import com.valdenix.sdk.domain.RequestChkResponse;
import com.valdenix.sdk.domain.RespAuthPendingMandatePOJO;
import com.valdenix.sdk.domain.ResponseComplain;
import com.valdenix.sdk.domain.Schedule;
import com.valdenix.sdk.domain.SecurityQuestionRequestModel;
import com.valdenix.sdk.domain.ServiceChargeResult;
import com.valdenix.sdk.domain.SetAadharConsentResponse;
import com.valdenix.sdk.domain.UpdatePassword;
import com.valdenix.sdk.domain.UserInfo;
import com.valdenix.sdk.domain.UserWithBankDetailsRequestPOJO;
import com.valdenix.sdk.services.UPI20.MandateService;
import com.valdenix.sdk.utils.CustomLogs;
import com.valdenix.sdk.utils.SDKUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Only static members are used, so callers invoke operations directly on the class. Because the
 * https check runs inside an AsyncTask, a method returns as soon as the task is started, and every
 * outcome reaches the caller later through the ServiceCallback it supplied rather than as a return
 * value.
 */
public class UppServices {

    public static boolean sslReady = false;

    //--------------------------------------------------------------------------------
    //Beneficiary Services
    //--------------------------------------------------------------------------------
    public static void updateBeneficiary(final BeneficiaryDetails request, final ServiceCallback<String> callback)
    {
        // Updates one beneficiary. A new SSLChecking is built on every call because an AsyncTask
        // instance can run only once; execute() returns at once. The work resumes in onCompletion
        // after the background https check, which is where the request either goes to
        // ManagementService.updateBeneficiary or is turned into a failure callback.
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // The class literal tells ServiceExecutor which service interface to use. The
                    // two identifyService overloads let it pass the request either as an Object or
                    // as a String; which one runs is decided inside ServiceExecutor, not here.
                    ServiceExecutor.execute(request, new ServiceIdentifier<ManagementService>(ManagementService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, Object object) {

                            // Both overloads target the same endpoint method, so the choice of
                            // overload changes only the form of the body, not which server
                            // operation is called.
                            return service.updateBeneficiary(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, String request) {

                            // The String parameter named request shadows the captured
                            // BeneficiaryDetails request inside this overload; here it refers to
                            // the String argument supplied by ServiceExecutor.
                            return service.updateBeneficiary(request);
                        }
                    }, callback);
                }

                else
                {
                    // This branch is reached only when checkHttps set a message, so errors is a
                    // one-element list here and ServiceExecutor is never invoked for this call.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "updateBeneficiary/1.0").execute();
    }

    /**
     * Same gate-then-dispatch flow as updateBeneficiary, but it lists beneficiaries for the given
     * BeneficiaryDetails, and the callback is typed for a BeneficiaryDetails array rather than a
     * String.
     */
    public static void listBeneficiaries(final BeneficiaryDetails request, final ServiceCallback<BeneficiaryDetails[]> callback)
    {
        // The endpoint name "listBeneficiaries/1.0" matters only as the suffix appended to
        // wrapperId in checkHttps; it contains no scheme of its own, so it cannot change the https
        // outcome.
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Dispatches to ManagementService.listBeneficiaries with the same
                    // BeneficiaryDetails type used for updates; the request object serves as the
                    // filter for the list.
                    ServiceExecutor.execute(request, new ServiceIdentifier<ManagementService>(ManagementService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, Object object) {

                            return service.listBeneficiaries(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, String request) {

                            return service.listBeneficiaries(request);
                        }
                    }, callback);
                }

                else
                {
                    // On a failed check the caller sees FAILURE together with the single
                    // placeholder Error built in SSLChecking.onPostExecute, and no list.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "listBeneficiaries/1.0").execute();
    }

    /**
     * Adds a beneficiary through ManagementService.addBeneficiary once the https check passes; the
     * String callback receives whatever ServiceExecutor produces from the reply.
     */
    public static void addBeneficiary(final BeneficiaryDetails request, final ServiceCallback<String> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // This is the same BeneficiaryDetails type as update and remove; only the
                    // endpoint method picked in identifyService differs between the three.
                    ServiceExecutor.execute(request, new ServiceIdentifier<ManagementService>(ManagementService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, Object object) {

                            return service.addBeneficiary(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, String request) {

                            return service.addBeneficiary(request);
                        }
                    }, callback);
                }

                else
                {
                    // Failure path mirrors the other beneficiary methods: FAILURE plus a
                    // one-element error list, with no network call made.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "addBeneficiary/1.0").execute();
    }

    /**
     * Removes a beneficiary identified by the BeneficiaryDetails request via
     * ManagementService.removeBeneficiary, gated by the same https check as the other beneficiary
     * calls.
     */
    public static void removeBeneficiary(final BeneficiaryDetails request, final ServiceCallback<String> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Routed through the generic ServiceExecutor.execute path, with no device
                    // details populator, unlike the payment and mandate-authorisation methods
                    // further down.
                    ServiceExecutor.execute(request, new ServiceIdentifier<ManagementService>(ManagementService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, Object object) {

                            return service.removeBeneficiary(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, String request) {

                            return service.removeBeneficiary(request);
                        }
                    }, callback);
                }

                else
                {
                    // Because the check result is known only after the AsyncTask finishes, this
                    // failure callback also arrives asynchronously, after removeBeneficiary has
                    // already returned.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "removeBeneficiary/1.0").execute();
    }

    //------------------------------------------------------------------------------------------------
    //Bank service
    //------------------------------------------------------------------------------------------------
    public static void fetchBank(final ListParm request, final ServiceCallback<PspBankList[]> callback)
    {

        // Fetches the PSP bank list for the given ListParm; the callback is typed for a
        // PspBankList array, and the backend call is ManagementService.fetchBank.
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status) {

                    // Reached only after onPostExecute, which AsyncTask runs on the main thread,
                    // so ServiceExecutor.execute is entered from that thread for every operation
                    // in this class that uses SSLChecking.
                    ServiceExecutor.execute(request, new ServiceIdentifier<ManagementService>(ManagementService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, Object object) {

                            return service.fetchBank(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, String request) {

                            return service.fetchBank(request);
                        }

                    }, callback);

                }

                else{
                    // A failed https check short-circuits here; the bank list is never requested.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "fetchBank/1.0").execute();
    }

    //------------------------------------------------------------------------------------------------
    //Server key service
    //------------------------------------------------------------------------------------------------

    public static void fetchPspKey(final FetchPspKeyRequest request, final ServiceCallback<PspKeyModel> callback)
    {

        // Fetches the PSP key described by FetchPspKeyRequest through
        // ManagementService.fetchPspKey; the callback expects a PspKeyModel.
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status) {

                    // Despite the key-related purpose, this call uses ManagementService, while
                    // getPspPrivateKey below uses MandateService; the ServiceIdentifier type
                    // argument is what selects the interface.
                    ServiceExecutor.execute(request, new ServiceIdentifier<ManagementService>(ManagementService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, Object object) {

                            return service.fetchPspKey(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, String request) {

                            return service.fetchPspKey(request);
                        }

                    }, callback);

                }

                else{
                    // No key is fetched when the check fails; the caller must handle FAILURE
                    // itself.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }

            }
        }, "fetchPspKey/1.0").execute();
    }

    /**
     * Requests a private key for the RequestPrivateKey input through
     * MandateService.getPspPrivateKey; the result arrives as a String in the callback.
     */
    public static void getPspPrivateKey(final RequestPrivateKey request, final ServiceCallback<String> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status) {

                    // The MandateService class literal comes from the UPI20 services package,
                    // which is why this identifier differs from the ManagementService ones used by
                    // most account methods.
                    ServiceExecutor.execute(request, new ServiceIdentifier<MandateService>(MandateService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(MandateService service, Object object) {

                            return service.getPspPrivateKey(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(MandateService service, String request) {

                            return service.getPspPrivateKey(request);
                        }

                    }, callback);

                }

                else{

                    // Same single-Error failure report as the other gated calls.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "getPspPrivateKey/1.0").execute();
    }
    //------------------------------------------------------------------------------------------------
    //Config service
    //------------------------------------------------------------------------------------------------
    public static void fetchConfigParms(final ConfigElement request, final ServiceCallback<ConfigElement> callback)
    {

        // Fetches configuration parameters; instead of a ServiceIdentifier it uses the dedicated
        // ServiceExecutor.fetchConfiguration, so the endpoint choice lives in ServiceExecutor
        // rather than here.
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status) {

                    // The request ConfigElement and a ConfigElement-typed callback are passed
                    // straight through; this class adds only the https gate.
                    ServiceExecutor.fetchConfiguration(request, callback);
                }

                else
                {
                    // When the check fails, fetchConfiguration is never called and the callback
                    // gets FAILURE.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "fetchConfigParms/1.0").execute();
    }

    //------------------------------------------------------------------------------------------------
    //Schedule Services
    //------------------------------------------------------------------------------------------------
    public static void updateSchedule(final Schedule request, final ServiceCallback<Schedule> callback)
    {
        // Updates a Schedule via ManagementService.updateSchedule; the callback is typed for the
        // updated Schedule.
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status) {

                    // Generic execute path without a device populator, like the other schedule
                    // operations.
                    ServiceExecutor.execute(request, new ServiceIdentifier<ManagementService>(ManagementService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, Object object) {

                            return service.updateSchedule(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, String request) {

                            return service.updateSchedule(request);
                        }

                    }, callback);
                }

                else{
                    // A failed https check means the schedule is left untouched on the server side
                    // because no request is sent.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "updateSchedule/1.0").execute();
    }

    /**
     * Lists schedules; note that the input type is InputDeleteSchedule, the same type
     * removeSchedule uses, and the callback expects a Schedule array.
     */
    public static void listSchedule(final InputDeleteSchedule request, final ServiceCallback<Schedule[]> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status) {

                    // Dispatches to ManagementService.listSchedule with that InputDeleteSchedule
                    // as the body.
                    ServiceExecutor.execute(request, new ServiceIdentifier<ManagementService>(ManagementService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, Object object) {

                            return service.listSchedule(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, String request) {

                            return service.listSchedule(request);
                        }

                    }, callback);
                }

                else{
                    // Failure yields FAILURE plus one placeholder Error and no schedule array.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "listSchedule/1.0").execute();
    }

    /**
     * Creates a schedule from an InputSchedule via ManagementService.addSchedule; the callback is
     * typed for a single Schedule.
     */
    public static void addSchedule(final InputSchedule request, final ServiceCallback<Schedule> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status) {

                    // Only this schedule method takes InputSchedule; update takes a Schedule and
                    // list and remove take InputDeleteSchedule.
                    ServiceExecutor.execute(request, new ServiceIdentifier<ManagementService>(ManagementService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, Object object) {

                            return service.addSchedule(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, String request) {

                            return service.addSchedule(request);
                        }

                    }, callback);
                }

                else{
                    // No schedule is added when the https check fails.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "addSchedule/1.0").execute();
    }

    /**
     * Deletes a schedule described by InputDeleteSchedule via ManagementService.removeSchedule;
     * the callback is typed for a Schedule.
     */
    public static void removeSchedule(final InputDeleteSchedule request, final ServiceCallback<Schedule> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status) {

                    // Same identifier shape as listSchedule; only the endpoint method name
                    // differs.
                    ServiceExecutor.execute(request, new ServiceIdentifier<ManagementService>(ManagementService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, Object object) {

                            return service.removeSchedule(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, String request) {

                            return service.removeSchedule(request);
                        }

                    }, callback);
                }

                else{
                    // Failure here reports FAILURE and skips the removal call.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "removeSchedule/1.0").execute();
    }

    //------------------------------------------------------------------------------------------------
    //Mobile Registration service
    //------------------------------------------------------------------------------------------------
    public static SslResponse checkSslUrl(String request)
    {
        // Thin synchronous entry point for the https check; SSLChecking.doInBackground calls it
        // with the endpoint name, so it always runs off the main thread in the flows above.
        return UppServices.checkHttps(request);
    }

    // Reports success only when the endpoint URL uses https
    public static SslResponse checkHttps(String networkUrl)
    {
        // A fresh SslResponse is built on each call, so this method never returns null and never
        // shares state between checks.
        SslResponse sslResponse = new SslResponse();

        boolean ssl = false;

        String tempUrl = UPPSDKConstants.wrapperId + networkUrl;

        ssl = tempUrl.contains("https://");

        // On success the message is set to null, and SSLChecking.onPostExecute relies on that null
        // to pass a null error list to its listener.
        if(ssl)
        {
            sslResponse.setSuccess(true);
            sslResponse.setMessage(null);
        }


        else {

            // On failure a non-null message is set, which is what makes onPostExecute build the
            // one-element error list delivered with FAILURE.
            sslResponse.setSuccess(false);
            sslResponse.setMessage("Endpoint URL does not use https");
        }

        return sslResponse;
    }

    public static void requestRegMobile(final ReqRegMobile request, final ServiceCallback<RespRegMobile> callback)
    {

        // Sends a mobile registration request (ReqRegMobile) through
        // ManagementService.requestRegMobile after the https gate; the callback expects a
        // RespRegMobile.
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status) {

                    // Generic execute path; the request object is handed to ServiceExecutor
                    // unchanged.
                    ServiceExecutor.execute(request, new ServiceIdentifier<ManagementService>(ManagementService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, Object object) {

                            return service.requestRegMobile(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, String request) {

                            return service.requestRegMobile(request);
                        }

                    }, callback);

                }

                else
                {
                    // Reports FAILURE with the error list when the check fails; no registration
                    // request is sent.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);

                }
            }
        }, "requestRegMobile/1.0").execute();
    }

    /**
     * Takes three plain Strings instead of a request object and forwards them to the dedicated
     * ServiceExecutor.registerCodeLong; the callback type is SetAadharConsentResponse, the same
     * type setAadhaarConsent uses.
     */
    public static void registerCodeLong(final String request, final String codeInfo,
                                        final String generateDeviceId,
                                        final ServiceCallback<SetAadharConsentResponse> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Arguments are passed in the same order they were received: request,
                    // codeInfo, then generateDeviceId, so the call site must supply them in that
                    // order.
                    ServiceExecutor.registerCodeLong(request, codeInfo, generateDeviceId, callback);
                }

                else
                {
                    // Failure returns FAILURE with the one-element error list, and none of the
                    // three strings is sent.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "registerCodeLong/1.0").execute();
    }

    /**
     * Sends a UserWithBankDetailsRequestPOJO through TransactionService.setAadhaarConsent, not
     * ManagementService, after the https gate.
     */
    public static void setAadhaarConsent(final UserWithBankDetailsRequestPOJO request, final ServiceCallback<SetAadharConsentResponse> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // The TransactionService class literal selects the interface; the endpoint
                    // method shares its name with this wrapper.
                    ServiceExecutor.execute(request, new ServiceIdentifier<TransactionService>(TransactionService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, Object object) {

                            return service.setAadhaarConsent(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, String request) {

                            return service.setAadhaarConsent(request);
                        }

                    }, callback);
                }

                else
                {
                    // The consent call is skipped entirely on a failed check.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "setAadhaarConsent/1.0").execute();
    }


    //------------------------------------------------------------------------------------------------
    //Generate Vfe Code Service
    //------------------------------------------------------------------------------------------------

    public static void validateCodeLong(final ServiceCallback<String> callback)
    {
        // Takes no request at all; on success it calls ServiceExecutor.validateMobile, so any
        // input must come from state that ServiceExecutor holds.
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // The endpoint name checked was "validateCodeLong/1.0", while the executor
                    // method invoked is validateMobile; the name is used only for the https check.
                    ServiceExecutor.validateMobile(callback);
                }

                else
                {
                    // Failure callback with the same single placeholder Error as elsewhere.
                    callback.onFailure(WebServiceStatus.FAILURE,errors);
                }
            }
        }, "validateCodeLong/1.0").execute();
    }



    //------------------------------------------------------------------------------------------------
    //Transaction Management service
    //------------------------------------------------------------------------------------------------
    public static void fetchTransaction(final TxnHistoryDetails txnData, final ServiceCallback<TxnHistoryDetails> callback)
    {
        // Fetches one transaction described by TxnHistoryDetails through
        // TransactionService.fetchTransaction; the callback returns a TxnHistoryDetails.
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {

                    // The parameter is named txnData rather than request, but it plays the same
                    // role as the body passed to ServiceExecutor.
                    ServiceExecutor.execute(txnData, new ServiceIdentifier<TransactionService>(TransactionService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, Object object) {

                            return service.fetchTransaction(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, String request) {

                            return service.fetchTransaction(request);
                        }

                    }, callback);

                }

                else
                {
                    // No fetch happens when the check fails.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }


            }
        }, "fetchTransaction/1.0").execute();
    }

    /**
     * Fetches a channel id for InputChannelId through TransactionService.fetchChannelId; the
     * result arrives as a String.
     */
    public static void fetchChannelId(final InputChannelId request, final ServiceCallback<String> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Standard generic dispatch with no device populator.
                    ServiceExecutor.execute(request, new ServiceIdentifier<TransactionService>(TransactionService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, Object object) {

                            return service.fetchChannelId(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, String request) {

                            return service.fetchChannelId(request);
                        }

                    }, callback);
                }

                else
                {
                    // Failure skips the network call and reports FAILURE.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "fetchChannelId/1.0").execute();
    }

    /**
     * Lists transactions pending authorisation for the ListParm filter via
     * TransactionService.listAuthPendingTxns; the callback expects an OutPendingTxn array.
     */
    public static void listAuthPendingTxns(final ListParm request, final ServiceCallback<OutPendingTxn[]> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // ListParm is shared by many list operations in this class; here it reaches
                    // the pending-transaction endpoint.
                    ServiceExecutor.execute(request, new ServiceIdentifier<TransactionService>(TransactionService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, Object object) {

                            return service.listAuthPendingTxns(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, String request) {

                            return service.listAuthPendingTxns(request);
                        }

                    }, callback);
                }

                else
                {
                    // Failure is reported with the one-element error list.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "listAuthPendingTxns/1.0").execute();
    }


    /**
     * Creates a payment request and passes a DeviceDetailsPopulator, so ServiceExecutor can obtain
     * device details built under the PAYMENT policy for this request.
     */
    public static void createPaymentRequest(final PaymentRequest request, final ServiceCallback<String> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {

                    // This is the four-argument execute overload; the extra argument is the
                    // populator defined below.
                    ServiceExecutor.execute(request, new ServiceIdentifier<TransactionService>(TransactionService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, Object object) {

                            // The Object overload calls createPaymentRequest2 while the String
                            // overload calls createPaymentRequestAlt. Unlike most operations here,
                            // the two bodies therefore reach different service methods, so the
                            // form ServiceExecutor picks decides which endpoint is hit.
                            return service.createPaymentRequest2(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, String request) {

                            // String form of the request goes to createPaymentRequestAlt.
                            return service.createPaymentRequestAlt(request);
                        }

                    }, callback, new DeviceDetailsPopulator() {
                        // RequiresApi marks populate as needing API level 22 (LOLLIPOP_MR1),
                        // presumably because SDKUtils.buildDeviceDetails does; Android lint uses
                        // this to flag calls on older levels.
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
                        @Override
                        public DeviceDetails populate() {

                            // The same request object passed to execute is handed to
                            // buildDeviceDetails, so the device details are derived from this
                            // payment.
                            return SDKUtils.buildDeviceDetails(HmacGenerationPolicy.PAYMENT, request);
                        }
                    });

                }

                else{

                    // On a failed https check no payment request is created and no device details
                    // are built.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "createPaymentRequest/1.0").execute();
    }

    /**
     * Fetches the transactions tied to a UMN via MandateService.fetchTxnListByUmn; the callback
     * expects a TransactionUmn array.
     */
    public static void fetchTxnListByUmn(final TransactionUmnRequest request, final ServiceCallback<TransactionUmn[]> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Uses MandateService, matching the other UMN and mandate operations.
                    ServiceExecutor.execute(request, new ServiceIdentifier<MandateService>(MandateService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(MandateService service, Object object) {

                            return service.fetchTxnListByUmn(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(MandateService service, String request) {

                            return service.fetchTxnListByUmn(request);
                        }

                    }, callback);
                }

                else
                {
                    // Failure reports FAILURE with the one-element error list.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "fetchTxnListByUmn/1.0").execute();
    }

    /**
     * Variant of createPaymentRequest with the same PAYMENT device populator, but both
     * identifyService overloads call TransactionService.createPaymentRequest, and the https check
     * uses the same endpoint name "createPaymentRequest/1.0".
     */
    public static void createPaymentRequestWithDevice(final PaymentRequest request, final ServiceCallback<String> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {

                    // Four-argument execute with a device populator, as in createPaymentRequest.
                    ServiceExecutor.execute(request, new ServiceIdentifier<TransactionService>(TransactionService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, Object object) {

                            // Unlike createPaymentRequest, both forms reach the same service
                            // method here.
                            return service.createPaymentRequest(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, String request) {

                            return service.createPaymentRequest(request);
                        }

                    }, callback, new DeviceDetailsPopulator() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
                        @Override
                        public DeviceDetails populate() {

                            // Device details are built from this request under
                            // HmacGenerationPolicy.PAYMENT.
                            return SDKUtils.buildDeviceDetails(HmacGenerationPolicy.PAYMENT, request);
                        }
                    });

                }

                else{

                    // No payment request is created when the check fails.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "createPaymentRequest/1.0").execute();
    }

    /**
     * Checks the status of a transaction described by CheckTransactionRequest via
     * TransactionService.reqChkTxn; the callback returns a RequestChkResponse.
     */
    public static void reqChkTxn(final CheckTransactionRequest request, final ServiceCallback<RequestChkResponse> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Standard generic dispatch without device details.
                    ServiceExecutor.execute(request, new ServiceIdentifier<TransactionService>(TransactionService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, Object object) {

                            return service.reqChkTxn(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, String request) {

                            return service.reqChkTxn(request);
                        }

                    }, callback);
                }

                else{

                    // Failure path reports FAILURE with the error list.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "reqChkTxn/1.0").execute();
    }
    /**
     * Sends VaeDetails to TransactionService.isVerifiedVae and expects VaeDetails back in the
     * callback.
     */
    public static void isVerifiedVae(final VaeDetails request, final ServiceCallback<VaeDetails> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Generic dispatch; the same VaeDetails type is used for request and response.
                    ServiceExecutor.execute(request, new ServiceIdentifier<TransactionService>(TransactionService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, Object object) {

                            return service.isVerifiedVae(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, String request) {

                            return service.isVerifiedVae(request);
                        }

                    }, callback);
                }

                else{
                    // No verification call is made when the check fails.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "isVerifiedVae/1.0").execute();
    }

    /**
     * Raises a dispute by sending RaiseDispute to TransactionService.raiseDispute; the callback is
     * typed for a RaiseDispute as well.
     */
    public static void raiseDispute(final RaiseDispute request, final ServiceCallback<RaiseDispute> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Standard dispatch with no device populator.
                    ServiceExecutor.execute(request, new ServiceIdentifier<TransactionService>(TransactionService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, Object object) {

                            return service.raiseDispute(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, String request) {

                            return service.raiseDispute(request);
                        }

                    }, callback);
                }

                else
                {
                    // Failure reports FAILURE and the dispute is not sent.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "raiseDispute/1.0").execute();
    }

    /**
     * Lists transaction history filtered by VPA through TransactionService.listTxnHistorybyVpa,
     * with a TransactionHistory array as the result type.
     */
    public static void listTxnHistorybyVpa(final ListParm request, final ServiceCallback<TransactionHistory[]> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // One of several ListParm-based history queries that differ only in the
                    // endpoint method called.
                    ServiceExecutor.execute(request, new ServiceIdentifier<TransactionService>(TransactionService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, Object object) {

                            return service.listTxnHistorybyVpa(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, String request) {

                            return service.listTxnHistorybyVpa(request);
                        }

                    }, callback);
                }

                else{
                    // Failure yields FAILURE with one placeholder Error.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "listTxnHistorybyVpa/1.0").execute();
    }

    /**
     * Sets a credential through ManagementService.setCredential; the callback expects a
     * ResponseSetCre.
     */
    public static void setCredential(final SetCredential request, final ServiceCallback<ResponseSetCre> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {

                    // Generic execute path without a device populator.
                    ServiceExecutor.execute(request, new ServiceIdentifier<ManagementService>(ManagementService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, Object object) {


                            return service.setCredential(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, String request) {


                            return service.setCredential(request);
                        }

                    }, callback);
                }

                else
                {
                    // When the check fails, the credential call is skipped and FAILURE is
                    // reported.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "setCredential/1.0").execute();
    }

    /**
     * Validates an address via ManagementService.reqValAdd; the callback returns a
     * ResponseValAddress.
     */
    public static void validateAddress(final RequestValAddress request, final ServiceCallback<ResponseValAddress> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // The endpoint name checked was "reqValAdd/1.0", matching the service method
                    // rather than this wrapper's name; either way only wrapperId decides the https
                    // result.
                    ServiceExecutor.execute(request, new ServiceIdentifier<ManagementService>(ManagementService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, Object object) {

                            // Both overloads reach reqValAdd.
                            return service.reqValAdd(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, String request) {

                            return service.reqValAdd(request);
                        }

                    }, callback);
                }

                else
                {
                    // Failure reports FAILURE with the one-element error list.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "reqValAdd/1.0").execute();
    }

    /**
     * Calculates a service charge for InputServiceCharge through
     * TransactionService.calculateServiceCharge; the result is a ServiceChargeResult.
     */
    public static void calculateServiceCharge(final InputServiceCharge request, final ServiceCallback<ServiceChargeResult> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Standard generic dispatch.
                    ServiceExecutor.execute(request, new ServiceIdentifier<TransactionService>(TransactionService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, Object object) {

                            return service.calculateServiceCharge(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, String request) {

                            return service.calculateServiceCharge(request);
                        }

                    }, callback);
                }

                else
                {
                    // No charge is calculated when the https check fails.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "calculateServiceCharge/1.0").execute();
    }

    /**
     * Files a complaint described by InputRequestComplain through TransactionService.reqComplaint;
     * the callback returns a ResponseComplain.
     */
    public static void reqComplaint(final InputRequestComplain request, final ServiceCallback<ResponseComplain> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {

                    // Generic dispatch with no device populator.
                    ServiceExecutor.execute(request, new ServiceIdentifier<TransactionService>(TransactionService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, Object object) {

                            return service.reqComplaint(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, String request) {

                            return service.reqComplaint(request);
                        }

                    }, callback);
                }

                else
                {
                    // Failure reports FAILURE and sends nothing.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "reqComplaint/1.0").execute();
    }

    /**
     * Authorises a payment via TransactionService.authPayment. The callback is typed Void, so
     * success carries no payload and the caller learns only that the call succeeded.
     */
    public static void authPayment(final PaymentAuthRequest request, final ServiceCallback<Void> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // This uses the three-argument execute without a DeviceDetailsPopulator,
                    // unlike createPaymentRequest.
                    ServiceExecutor.execute(request, new ServiceIdentifier<TransactionService>(TransactionService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, Object object) {

                            return service.authPayment(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, String request) {

                            return service.authPayment(request);
                        }

                    }, callback);
                }

                else
                {
                    // Failure reports FAILURE with the error list.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "authPayment/1.0").execute();
    }

    /**
     * Manages VAE entries through MandateService.manageVae; the callback expects a
     * ManageVaeResponseModel array.
     */
    public static void manageVae(final InputVaeModel request, final ServiceCallback<ManageVaeResponseModel[]> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Uses MandateService, like the other UPI20 inputs such as InputVaeModel.
                    ServiceExecutor.execute(request, new ServiceIdentifier<MandateService>(MandateService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(MandateService service, Object object) {

                            return service.manageVae(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(MandateService service, String request) {

                            return service.manageVae(request);
                        }

                    }, callback);
                }

                else
                {
                    // No call is made when the check fails.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "manageVae/1.0").execute();
    }

    /**
     * Takes no request; a transaction id is fetched from TransactionService.getTransactionId and
     * delivered as a String.
     */
    public static void getTransactionID(final ServiceCallback<String> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {

                    // null is passed as the request, so identifyService receives a null Object or
                    // whatever String form ServiceExecutor derives from null.
                    ServiceExecutor.execute(null, new ServiceIdentifier<TransactionService>(TransactionService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, Object object) {

                            return service.getTransactionId(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, String request) {

                            return service.getTransactionId(request);
                        }

                    }, callback);
                }

                else{

                    // Failure reports FAILURE with the one-element error list.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "getTransactionID/1.0").execute();
    }

    //------------------------------------------------------------------------------------------------
    //Request Validation service
    //------------------------------------------------------------------------------------------------
    public static void isVpaAvailable(final UserValidation request, final ServiceCallback<Boolean> callback)
    {
        // Checks VPA availability through the dedicated ServiceExecutor.checkVpaAvailable instead
        // of a ServiceIdentifier; the callback receives a Boolean.
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {

                    // The UserValidation request goes to checkVpaAvailable unchanged.
                    ServiceExecutor.checkVpaAvailable(request, callback);
                }

                else
                {
                    // Failure reports FAILURE, and no availability answer is given.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "isVpaAvailable/1.0").execute();
    }

    //--------------------------------------------------------------------------------
    //Account Services
    //--------------------------------------------------------------------------------
    public static void fetchAccountList(final ListParm request, final ServiceCallback<ListParm> callback)
    {
        // Fetches an account list via ManagementService.fetchAccountList. The callback is typed
        // for a single ListParm, the same type as the request.
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Standard generic dispatch.
                    ServiceExecutor.execute(request, new ServiceIdentifier<ManagementService>(ManagementService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, Object object) {

                            return service.fetchAccountList(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, String request) {

                            return service.fetchAccountList(request);
                        }
                    }, callback);
                }

                else
                {
                    // Failure reports FAILURE with the error list.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "fetchAccountList/1.0").execute();
    }

    /**
     * Calls the same ManagementService.fetchAccountList endpoint and the same endpoint name as
     * fetchAccountList, but the callback is typed for a LinkAccountDetails array. The two wrappers
     * therefore differ only in the result type handed to ServiceExecutor.
     */
    public static void fetchAccountDetailsList(final ListParm request, final ServiceCallback<LinkAccountDetails[]> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Identical identifier body to fetchAccountList.
                    ServiceExecutor.execute(request, new ServiceIdentifier<ManagementService>(ManagementService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, Object object) {

                            return service.fetchAccountList(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, String request) {

                            return service.fetchAccountList(request);
                        }
                    }, callback);
                }

                else
                {
                    // Failure reports FAILURE and sends nothing.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "fetchAccountList/1.0").execute();
    }

    /**
     * Links an account described by LinkAccount via ManagementService.addLinkAccount; the result
     * is a String.
     */
    public static void addLinkAccount(final LinkAccount request, final ServiceCallback<String> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Generic dispatch without device details.
                    ServiceExecutor.execute(request, new ServiceIdentifier<ManagementService>(ManagementService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, Object object) {

                            return service.addLinkAccount(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, String request) {

                            return service.addLinkAccount(request);
                        }

                    }, callback);
                }

                else
                {
                    // No account is linked when the https check fails.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "addLinkAccount/1.0").execute();
    }

    /**
     * Removes a linked account via ManagementService.delLinkAccount using the same LinkAccount
     * type as addLinkAccount.
     */
    public static void delLinkAccount(final LinkAccount request, final ServiceCallback<String> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Standard dispatch.
                    ServiceExecutor.execute(request, new ServiceIdentifier<ManagementService>(ManagementService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, Object object) {

                            return service.delLinkAccount(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, String request) {

                            return service.delLinkAccount(request);
                        }

                    }, callback);
                }

                else
                {
                    // Failure reports FAILURE with the error list.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "delLinkAccount/1.0").execute();
    }

    /**
     * Marks an account as active via ManagementService.addActiveAccount, again taking a
     * LinkAccount.
     */
    public static void addActiveAccount(final LinkAccount request, final ServiceCallback<String> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Standard dispatch.
                    ServiceExecutor.execute(request, new ServiceIdentifier<ManagementService>(ManagementService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, Object object) {

                            return service.addActiveAccount(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, String request) {

                            return service.addActiveAccount(request);
                        }

                    }, callback);
                }

                else
                {
                    // No change is sent when the check fails.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "addActiveAccount/1.0").execute();
    }

    /**
     * Lists linked accounts for a ListParm via ManagementService.listLinkedAccounts, with a
     * LinkAccountDetails array as the result type.
     */
    public static void listLinkedAccounts(final ListParm request, final ServiceCallback<LinkAccountDetails[]> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Standard dispatch.
                    ServiceExecutor.execute(request, new ServiceIdentifier<ManagementService>(ManagementService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, Object object) {

                            return service.listLinkedAccounts(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, String request) {

                            return service.listLinkedAccounts(request);
                        }
                    }, callback);
                }

                else
                {
                    // Failure reports FAILURE with the one-element error list.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "listLinkedAccounts/1.0").execute();
    }


    //------------------------------------------------------------------------------------------------
    //Device registration service
    //------------------------------------------------------------------------------------------------
    public static void registerApp(final RegisterApp request, final ServiceCallback<String> callback)
    {
        // Registers the app through the dedicated ServiceExecutor.registerApplication rather than
        // a ServiceIdentifier, gated by the same https check.
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {

                    // The RegisterApp request and String callback go straight to
                    // registerApplication.
                    ServiceExecutor.registerApplication(request, callback);
                }

                else
                {
                    // Failure reports FAILURE with the error list.
                    callback.onFailure(WebServiceStatus.FAILURE, errors );
                }
            }
        }, "registerApp/1.0").execute();
    }

    //------------------------------------------------------------------------------------------------
    //User registration service
    //------------------------------------------------------------------------------------------------
    public static void registerUser(final User request, final ServiceCallback<UserView> callback)


    {
        // These log lines run before the https check, so they are written even if the check later
        // fails.
        CustomLogs.logMessage("Register User Service","Starting login service");

        // request is dereferenced here for getUserId and getUserVpa, so a null User throws before
        // any AsyncTask starts. The user id and VPA are written to the log.
        CustomLogs.logMessage("Register user Service","Starting Registration Subflow: " +
                request.getUserId()+", "+request.getUserVpa());
        // The https check uses the endpoint name "userRegistration/1.0" rather than the method
        // name.
        new SSLChecking(new SSLChecking.ICompletionListener() {
            // RequiresApi marks onCompletion as needing API level 22, presumably because
            // ServiceExecutor.registerUser does.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
            @Override
            public void onCompletion(boolean status, List<Error> errors) {


                if(status) {
                    // Registration goes through the dedicated ServiceExecutor.registerUser, which
                    // takes the User and a UserView callback.
                    ServiceExecutor.registerUser(request, callback);
                }

                else {


                    // Failure reports FAILURE with the error list; no registration is attempted.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "userRegistration/1.0").execute();
    }

    /**
     * Logs in a User via RegisterAppServices.userLogin; the callback returns a UserView.
     */
    public static void userLogin(final User request, final ServiceCallback<UserView> callback)
    {
        // Logged before the https check, so it appears whether or not the login proceeds.
        CustomLogs.logMessage("Login Service","Starting login service");
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // RegisterAppServices is selected here, the interface used for user, OTP,
                    // token and password calls.
                    ServiceExecutor.execute(request, new ServiceIdentifier<RegisterAppServices>(RegisterAppServices.class) {
                        @Override
                        public Call<ResponseBody> identifyService(RegisterAppServices service, Object object) {

                            // The two log messages differ ("call new" for the Object form, "call"
                            // for the String form), which shows in the log which overload
                            // ServiceExecutor chose.
                            CustomLogs.logMessage("Login Service","Invoking service call new");

                            return service.userLogin(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(RegisterAppServices service, String request) {

                            // String-form login; both forms reach userLogin.
                            CustomLogs.logMessage("Login Service","Invoking service call");

                            return service.userLogin(request);
                        }

                    }, callback);
                }

                else{
                    // Failure reports FAILURE and no login request is sent.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "userLogin/1.0").execute();
    }

    /**
     * Adds a VPA through ManagementService.addVpa; the result is a String.
     */
    public static void addVPA(final Vpa request, final ServiceCallback<String> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Standard dispatch.
                    ServiceExecutor.execute(request, new ServiceIdentifier<ManagementService>(ManagementService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, Object object) {

                            return service.addVpa(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, String request) {

                            return service.addVpa(request);
                        }

                    }, callback);
                }

                else
                {
                    // Failure reports FAILURE with the error list.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "addVPA/1.0").execute();
    }

    /**
     * Deletes the VPA described by the Vpa request through ManagementService.deleteVpa.
     */
    public static void deleteVPA(final Vpa request, final ServiceCallback<String> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Standard dispatch.
                    ServiceExecutor.execute(request, new ServiceIdentifier<ManagementService>(ManagementService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, Object object) {

                            return service.deleteVpa(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, String request) {

                            return service.deleteVpa(request);
                        }

                    }, callback);
                }

                else
                {
                    // No deletion is sent when the check fails.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "deleteVPA/1.0").execute();
    }

    /**
     * Updates a VPA through ManagementService.updateVpa; the same Vpa type is used by add and
     * delete.
     */
    public static void updateVPA(final Vpa request, final ServiceCallback<String> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Standard dispatch.
                    ServiceExecutor.execute(request, new ServiceIdentifier<ManagementService>(ManagementService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, Object object) {

                            return service.updateVpa(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, String request) {

                            return service.updateVpa(request);
                        }

                    }, callback);
                }

                else {

                    // Failure reports FAILURE with the one-element error list.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "updateVPA/1.0").execute();
    }

    /**
     * Fetches VPAs for a ListParm via ManagementService.fetchVpa; the callback expects a Vpa
     * array.
     */
    public static void fetchVPA(final ListParm request, final ServiceCallback<Vpa[]> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Standard dispatch.
                    ServiceExecutor.execute(request, new ServiceIdentifier<ManagementService>(ManagementService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, Object object) {

                            return service.fetchVpa(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, String request) {

                            return service.fetchVpa(request);
                        }

                    }, callback);

                }

                else{
                    // Failure reports FAILURE and no list.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }

            }
        }, "fetchVPA/1.0").execute();
    }

    /**
     * Fetches the profile for editing via RegisterAppServices.fetchProfileForUpdate; the input is
     * a User named extractedDetails and the result is also a User.
     */
    public static void fetchProfileForUpdate(final User extractedDetails, final ServiceCallback<User> callback)
    {


        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status) {
                    // extractedDetails is the body handed to ServiceExecutor.
                    ServiceExecutor.execute(extractedDetails, new ServiceIdentifier<RegisterAppServices>(RegisterAppServices.class) {
                        @Override
                        public Call<ResponseBody> identifyService(RegisterAppServices service, Object object) {

                            return service.fetchProfileForUpdate(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(RegisterAppServices service, String request) {

                            return service.fetchProfileForUpdate(request);
                        }

                    }, callback);

                }

                else{

                    // Failure reports FAILURE with the error list.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "fetchProfileForUpdate/1.0").execute();


    }

    /**
     * Sends profile changes in a User via RegisterAppServices.userProfileUpdate and expects a User
     * back.
     */
    public static void userProfileUpdate(final User request, final ServiceCallback<User> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status) {

                    // Standard dispatch through RegisterAppServices.
                    ServiceExecutor.execute(request, new ServiceIdentifier<RegisterAppServices>(RegisterAppServices.class) {
                        @Override
                        public Call<ResponseBody> identifyService(RegisterAppServices service, Object object) {

                            return service.userProfileUpdate(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(RegisterAppServices service, String request) {

                            return service.userProfileUpdate(request);
                        }

                    }, callback);

                }

                else{


                    // No update is sent when the check fails.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);

                }
            }
        }, "userProfileUpdate/1.0").execute();
    }

    //------------------------------------------------------------------------------------------------
    //OTP Service
    //------------------------------------------------------------------------------------------------
    public static void requestOtp(final RequestOtp request, final ServiceCallback<RespRegMobile> callback)
    {

        // Logged before the https check starts.
        CustomLogs.logMessage("OTP Service", "Request Otp Service called");
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status) {

                    // Requests an OTP via RegisterAppServices.requestOTP; the callback returns a
                    // RespRegMobile, the same type as requestRegMobile.
                    ServiceExecutor.execute(request, new ServiceIdentifier<RegisterAppServices>(RegisterAppServices.class) {
                        @Override
                        public Call<ResponseBody> identifyService(RegisterAppServices service, Object object) {

                            return service.requestOTP(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(RegisterAppServices service, String request) {

                            return service.requestOTP(request);
                        }

                    }, callback);

                }

                else{


                    // Unlike most methods, this failure path passes null instead of the errors
                    // list, so callers get FAILURE with no error details even though onPostExecute
                    // built one.
                    callback.onFailure(WebServiceStatus.FAILURE, null);
                }

            }
        }, "requestOtp/1.0").execute();

    }

    public static void activateUser(final User request, final ServiceCallback<UserView> callback)
    {

        // The log text speaks of validating an OTP, and the call below is validateOtp; on success
        // the callback receives a UserView.
        CustomLogs.logMessage("OTP Service", "Validate Otp Service called");
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status) {

                    // activateUser sends its User to RegisterAppServices.validateOtp, so
                    // activation here means OTP validation on the server.
                    ServiceExecutor.execute(request, new ServiceIdentifier<RegisterAppServices>(RegisterAppServices.class) {
                        @Override
                        public Call<ResponseBody> identifyService(RegisterAppServices service, Object object) {

                            return service.validateOtp(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(RegisterAppServices service, String request) {

                            return service.validateOtp(request);
                        }

                    }, callback);

                }

                else{

                    // As in requestOtp, the failure callback gets null rather than the error list.
                    callback.onFailure(WebServiceStatus.FAILURE, null);
                }

            }
        }, "activateUser/1.0").execute();

    }

    //-----------------------------------------------------------------------------------------
    //PSP application Service
    //-----------------------------------------------------------------------------------------

    public static void sendOtp(final OtpServiceDetails request, final ServiceCallback<Void> callback)
    {
        // Logged before the https check; the operation then sends OTP details through
        // RegisterAppServices.sendOtp with a Void callback.
        CustomLogs.logMessage("OTP Service", "Send Otp Service called");
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {

                    // Standard dispatch through RegisterAppServices.
                    ServiceExecutor.execute(request, new ServiceIdentifier<RegisterAppServices>(RegisterAppServices.class) {
                        @Override
                        public Call<ResponseBody> identifyService(RegisterAppServices service, Object object) {

                            return service.sendOtp(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(RegisterAppServices service, String request) {

                            return service.sendOtp(request);
                        }

                    }, callback);

                }

                else {

                    // Failure passes null errors, like the other OTP calls above.
                    callback.onFailure(WebServiceStatus.FAILURE, null);
                }

            }
        }, "sendOtp/1.0").execute();
    }

    /**
     * Validates an OTP for password reset through the dedicated
     * ServiceExecutor.validateOTPforPasswordReset; the endpoint name checked is "validateOtp/1.0".
     */
    public static void validateOtpForPasswordReset(final OtpServiceDetails request, final ServiceCallback<String> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {

                    // The OtpServiceDetails request and String callback go straight to the
                    // executor method.
                    ServiceExecutor.validateOTPforPasswordReset(request, callback);

                }

                else {

                    // Unlike requestOtp and sendOtp, this OTP path passes the real error list on
                    // failure.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }

            }
        }, "validateOtp/1.0").execute();
    }

    /**
     * Starts a list-keys request via RegisterAppServices.initiateListKeys with a TokenRequest
     * body; the callback returns a ListKeysResponse.
     */
    public static void getListKeys(final TokenRequest request, final ServiceCallback<ListKeysResponse> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Standard dispatch.
                    ServiceExecutor.execute(request, new ServiceIdentifier<RegisterAppServices>(RegisterAppServices.class) {
                        @Override
                        public Call<ResponseBody> identifyService(RegisterAppServices service, Object object) {

                            return service.initiateListKeys(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(RegisterAppServices service, String request) {

                            return service.initiateListKeys(request);
                        }

                    }, callback);
                }

                else
                {
                    // Failure reports FAILURE with the error list.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "getListKeys/1.0").execute();
    }


    /**
     * Requests a token via RegisterAppServices.initiateToken, using the same TokenRequest type as
     * getListKeys but expecting a TokenResponse.
     */
    public static void getToken(final TokenRequest request, final ServiceCallback<TokenResponse> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Standard dispatch.
                    ServiceExecutor.execute(request, new ServiceIdentifier<RegisterAppServices>(RegisterAppServices.class) {
                        @Override
                        public Call<ResponseBody> identifyService(RegisterAppServices service, Object object) {

                            return service.initiateToken(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(RegisterAppServices service, String request) {

                            return service.initiateToken(request);
                        }

                    }, callback);
                }

                else {

                    // No token is requested when the check fails.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "getToken/1.0").execute();
    }

    /**
     * Sends an ActivateInternationalEnquiry to ManagementService.reqActivation and expects an
     * ActivateInternationalResp.
     */
    public static void reqActivation(final ActivateInternationalEnquiry request, final ServiceCallback<ActivateInternationalResp> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Standard dispatch.
                    ServiceExecutor.execute(request, new ServiceIdentifier<ManagementService>(ManagementService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, Object object) {

                            return service.reqActivation(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, String request) {

                            return service.reqActivation(request);
                        }

                    }, callback);
                }

                else {

                    // Failure reports FAILURE with the one-element error list.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "reqActivation/1.0").execute();
    }

    /**
     * Adds or updates a user limit via ManagementService.addOrUpdateUserLimit; the result is a
     * String. The endpoint name uses "Userlimit" casing, which only affects the checked string's
     * suffix.
     */
    public static void addOrUpdateUserLimit(final AddUpdateUserLimit request, final ServiceCallback<String> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Standard dispatch.
                    ServiceExecutor.execute(request, new ServiceIdentifier<ManagementService>(ManagementService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, Object object) {

                            return service.addOrUpdateUserLimit(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, String request) {

                            return service.addOrUpdateUserLimit(request);
                        }

                    }, callback);
                }

                else {

                    // Failure reports FAILURE and sends nothing.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "addOrUpdateUserlimit/1.0").execute();
    }

    /**
     * Activates a VPA via ManagementService.activateVpa using InputActivateVPA.
     */
    public static void activateVPA(final InputActivateVPA request, final ServiceCallback<String> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Standard dispatch.
                    ServiceExecutor.execute(request, new ServiceIdentifier<ManagementService>(ManagementService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, Object object) {

                            return service.activateVpa(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, String request) {

                            return service.activateVpa(request);
                        }

                    }, callback);
                }

                else {

                    // No activation is sent when the check fails.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "activateVPA/1.0").execute();
    }

    /**
     * Deactivates a VPA via ManagementService.deActivateVpa with the same InputActivateVPA type as
     * activateVPA.
     */
    public static void deActivateVPA(final InputActivateVPA request, final ServiceCallback<String> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Standard dispatch.
                    ServiceExecutor.execute(request, new ServiceIdentifier<ManagementService>(ManagementService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, Object object) {

                            return service.deActivateVpa(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, String request) {

                            return service.deActivateVpa(request);
                        }

                    }, callback);
                }


                else {

                    // Failure reports FAILURE with the error list.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "deActivateVPA/1.0").execute();
    }

    /**
     * Searches notification messages through TransactionService.searchNotificationMessage; the
     * callback expects a Notifications array.
     */
    public static void searchNotificationMessage(final InputNotification request, final ServiceCallback<Notifications[]> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Standard dispatch.
                    ServiceExecutor.execute(request, new ServiceIdentifier<TransactionService>(TransactionService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, Object object) {

                            return service.searchNotificationMessage(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, String request) {

                            return service.searchNotificationMessage(request);
                        }

                    }, callback);
                }

                else {

                    // Failure reports FAILURE and no notifications.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "searchNotificationMessage/1.0").execute();
    }

    /**
     * Asks ManagementService.isUpiIdExists whether a UPI id exists; the answer comes back as an
     * UpiIdExistModel, not a Boolean as in isVpaAvailable.
     */
    public static void isUpiIdExists(final UpiIdExistsRequest request, final ServiceCallback<UpiIdExistModel> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Standard dispatch.
                    ServiceExecutor.execute(request, new ServiceIdentifier<ManagementService>(ManagementService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, Object object) {

                            return service.isUpiIdExists(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, String request) {

                            return service.isUpiIdExists(request);
                        }

                    }, callback);
                }

                else {

                    // Failure reports FAILURE with the one-element error list.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "isUpiIdExists/1.0").execute();
    }

    //------------------------------------------------------------------------------------------------
    //Balance Enquiry Service
    //------------------------------------------------------------------------------------------------
    public static void balEnquiry(final BalanceEnquiry request, final ServiceCallback<BalEnquiryResp> callback)
    {
        // Runs a balance enquiry via ManagementService.balEnquiry; the callback returns a
        // BalEnquiryResp.
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Standard dispatch, with no device details attached.
                    ServiceExecutor.execute(request, new ServiceIdentifier<ManagementService>(ManagementService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, Object object) {

                            return service.balEnquiry(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(ManagementService service, String request) {

                            return service.balEnquiry(request);
                        }

                    }, callback);
                }

                else {

                    // No enquiry is sent when the check fails.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "balEnquiry/1.0").execute();
    }

    //------------------------------------------------------------------------------------------------
    //User limit Enquiry service
    //------------------------------------------------------------------------------------------------
    public static void fetchUserLimit(final InputUserLimit request, final ServiceCallback<UserLimit> callback)
    {
        // Fetches the user's limit for InputUserLimit through TransactionService.fetchUserLimit,
        // while addOrUpdateUserLimit uses ManagementService.
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {

                    // Standard dispatch.
                    ServiceExecutor.execute(request, new ServiceIdentifier<TransactionService>(TransactionService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, Object object) {

                            return service.fetchUserLimit(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, String request) {

                            return service.fetchUserLimit(request);
                        }

                    }, callback);
                }

                else {

                    // Failure reports FAILURE with the error list.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "fetchUserLimit/1.0").execute();
    }

    //------------------------------------------------------------------------------------------------
    //QR service
    //------------------------------------------------------------------------------------------------
     public static void validateQrRequest(final InternationalQRRequest request, final ServiceCallback<InternationalQrResponseBharatQr> callback)
     {
         // Validates an international QR request via ManagementService.reqValQr; the callback
         // returns an InternationalQrResponseBharatQr. The endpoint name checked is
         // "reqValQR/1.0".
         new SSLChecking(new SSLChecking.ICompletionListener() {
             @Override
             public void onCompletion(boolean status, List<Error> errors) {

                 if(status)
                 {
                     // Standard dispatch.
                     ServiceExecutor.execute(request, new ServiceIdentifier<ManagementService>(ManagementService.class) {
                         @Override
                         public Call<ResponseBody> identifyService(ManagementService service, Object object) {

                             return service.reqValQr(object);
                         }

                         @Override
                         public Call<ResponseBody> identifyService(ManagementService service, String request) {

                             return service.reqValQr(request);
                         }

                     }, callback);
                 }

                 else
                 {
                     // No QR validation happens when the check fails.
                     callback.onFailure(WebServiceStatus.FAILURE, errors);
                 }
             }
         }, "reqValQR/1.0").execute();
     }

    //---------------------------------------------------------------------------------------------------
    //Forget password service
    //---------------------------------------------------------------------------------------------------
    public static void forgotUserPassword(final UserInfo request, final ServiceCallback<String> callback)
    {
        // Starts the forgot-password flow for a UserInfo via
        // RegisterAppServices.forgotUserPassword; the result is a String.
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Standard dispatch.
                    ServiceExecutor.execute(request, new ServiceIdentifier<RegisterAppServices>(RegisterAppServices.class) {
                        @Override
                        public Call<ResponseBody> identifyService(RegisterAppServices service, Object object) {

                            return service.forgotUserPassword(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(RegisterAppServices service, String request) {

                            return service.forgotUserPassword(request);
                        }

                    }, callback);
                }

                else
                {
                    // Failure reports FAILURE with the error list.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "forgotUserPassword/1.0").execute();
    }

    public static void updatePassword(final UpdatePassword request, final ServiceCallback<String> callback)
    {
        // Updates the password through the dedicated ServiceExecutor.updatePIN once the https
        // check passes; updatePasswordPreSetup below reaches the same executor method without the
        // check.
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // The UpdatePassword request, including any Context it holds, goes to
                    // updatePIN unchanged.
                    ServiceExecutor.updatePIN(request, callback);
                }

                else
                {
                    // Failure reports FAILURE and sends nothing.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "updatePassword/1.0").execute();
    }

    //Update PIN; without a context it falls back to the set-up SDK flow
    public static void updatePasswordPreSetup(final UpdatePassword request, final ServiceCallback<String> callback)
    {

        // The Context is read first because the next line clears it, and both the device populator
        // and executeBeforeSDKsetUp below need it.
        final Context context = request.getContext();

        // The Context is cleared on the caller's request object in both branches, so the request
        // handed on carries no Context and the caller's object is changed as a side effect.
        request.setContext(null);

        // No SSLChecking is used in either branch, so this method never runs the https check and
        // the dispatch starts on the calling thread.
        if(context != null)
        {
            // executeBeforeSDKsetUp takes the Context as an extra last argument, alongside the
            // identifier, callback and device populator.
            ServiceExecutor.executeBeforeSDKsetUp(request, new ServiceIdentifier<RegisterAppServices>(RegisterAppServices.class){
                @Override
                public Call<ResponseBody> identifyService(RegisterAppServices service, Object object) {

                    return service.updatePassword(object);
                }

                @Override
                public Call<ResponseBody> identifyService(RegisterAppServices service, String request) {

                    return service.updatePassword(request);
                }
            }, callback, new DeviceDetailsPopulator() {
                @Override
                public DeviceDetails populate() {

                    // Device details are built from the saved Context under the FORGET_PASSWORD
                    // policy, with the request's user id and an empty string as the last argument.
                    return SDKUtils.buildDeviceDetailsForUser(context, HmacGenerationPolicy.FORGET_PASSWORD, request.getUserId(), "");
                }
            }, context);
        }

        else
        {
            // Without a Context this falls through to the same updatePIN call that updatePassword
            // makes after its check, but here the check is skipped.
            ServiceExecutor.updatePIN(request, callback);
        }
    }

    //Send OTP for password reset; without a context it falls back to the set-up SDK flow
    public static void sendOtpForPasswordResetPreSetup(final UserInfo request, final ServiceCallback<String> callback)
    {

        // Read before clearing, for the same reason as in updatePasswordPreSetup.
        final Context context = request.getContext();

        // Cleared in both branches, so the caller's UserInfo no longer holds its Context after
        // this call.
        request.setContext(null);

        if(context != null)
        {
            // Pre-setup dispatch to RegisterAppServices.sendOtpForPwdReset with the Context passed
            // separately as the last argument.
            ServiceExecutor.executeBeforeSDKsetUp(request, new ServiceIdentifier<RegisterAppServices>(RegisterAppServices.class) {
                @Override
                public Call<ResponseBody> identifyService(RegisterAppServices service, Object object) {

                    return service.sendOtpForPwdReset(object);
                }

                @Override
                public Call<ResponseBody> identifyService(RegisterAppServices service, String request) {

                    return service.sendOtpForPwdReset(request);
                }
            }, callback, new DeviceDetailsPopulator() {
                @Override
                public DeviceDetails populate() {

                    // Same FORGET_PASSWORD device details as the pre-setup password update, keyed
                    // by this UserInfo's user id.
                    return SDKUtils.buildDeviceDetailsForUser(context, HmacGenerationPolicy.FORGET_PASSWORD, request.getUserId(), "");
                }
            }, context);
        }

        else
        {
            // Without a Context it calls sendOTPforPasswordReset directly, the same executor
            // method sendOtpForPwdReset uses after its https check.
            ServiceExecutor.sendOTPforPasswordReset(request, callback);
        }
    }

    public static void sendOtpForPwdReset(final UserInfo request, final ServiceCallback<String> callback)
    {
        // Https-gated form of the password-reset OTP send, calling the dedicated
        // ServiceExecutor.sendOTPforPasswordReset on success.
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {

                    // The UserInfo is passed with its Context still set, since this path does not
                    // clear it.
                    ServiceExecutor.sendOTPforPasswordReset(request, callback);
                }

                else {


                    // Failure reports FAILURE with the error list.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "sendOtpForPwdReset/1.0").execute();
    }

    //Change password function
    public static void changeProfilePassword(final ChangePassword request, final ServiceCallback<String> callback)
    {
        // Sends a ChangePassword through RegisterAppServices.changeProfilePassword. The https
        // check reuses the endpoint name "updatePassword/1.0", which only affects the suffix of
        // the checked string.
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {

                    // Standard dispatch through RegisterAppServices.
                    ServiceExecutor.execute(request, new ServiceIdentifier<RegisterAppServices>(RegisterAppServices.class) {
                        @Override
                        public Call<ResponseBody> identifyService(RegisterAppServices service, Object object) {

                            return service.changeProfilePassword(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(RegisterAppServices service, String request) {

                            return service.changeProfilePassword(request);
                        }
                    }, callback);

                }

                else {

                    // Failure reports FAILURE with the one-element error list.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "updatePassword/1.0").execute();
    }

    //De register user function
    public static void deRegisterUser(final UserInfo request, final ServiceCallback<String> callback)
    {
        // Deregisters the user in UserInfo via RegisterAppServices.deregisterProfile; the result
        // is a String.
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Standard dispatch.
                    ServiceExecutor.execute(request, new ServiceIdentifier<RegisterAppServices>(RegisterAppServices.class) {
                        @Override
                        public Call<ResponseBody> identifyService(RegisterAppServices service, Object object) {

                            return service.deregisterProfile(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(RegisterAppServices service, String request) {

                            return service.deregisterProfile(request);
                        }
                    }, callback);
                }

                else {

                    // No deregistration is sent when the check fails.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "deRegisterUser/1.0").execute();
    }

    //Get transaction history by unique id
    public static void listTxnHistbyRefId(final TxnHistoryDetails request, final ServiceCallback<TxnHistoryDetails> callback)
    {
        // Unlike the ListParm history queries, this one takes and returns a single
        // TxnHistoryDetails via TransactionService.listTxnHistbyRefId.
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Standard dispatch.
                    ServiceExecutor.execute(request, new ServiceIdentifier<TransactionService>(TransactionService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, Object object) {

                            return service.listTxnHistbyRefId(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, String request) {

                            return service.listTxnHistbyRefId(request);
                        }
                    }, callback);
                }

                else {

                    // Failure reports FAILURE with the error list.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "listTxnHistbyRefId/1.0").execute();
    }

    //Get transaction history by amount
    public static void listTxnHistbyAmt(final ListParm request, final ServiceCallback<TransactionHistory[]> callback)
    {
        // Sends a ListParm to TransactionService.listTxnHistbyAmt; the callback expects a
        // TransactionHistory array.
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Standard dispatch.
                    ServiceExecutor.execute(request, new ServiceIdentifier<TransactionService>(TransactionService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, Object object) {

                            return service.listTxnHistbyAmt(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, String request) {

                            return service.listTxnHistbyAmt(request);
                        }
                    }, callback);
                }

                else {

                    // Failure reports FAILURE and no history.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "listTxnHistbyAmt/1.0").execute();
    }

    //Get transaction histroy by Date
    public static void listTxnHistbyDate(final ListParm request, final ServiceCallback<TransactionHistory[]> callback)
    {
        // Sends a ListParm to TransactionService.listTxnHistbyDate, with the same
        // TransactionHistory array result type as the other ListParm history queries.
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Standard dispatch.
                    ServiceExecutor.execute(request, new ServiceIdentifier<TransactionService>(TransactionService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, Object object) {

                            return service.listTxnHistbyDate(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, String request) {

                            return service.listTxnHistbyDate(request);
                        }
                    }, callback);
                }

                else {

                    // Failure reports FAILURE with the one-element error list.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "listTxnHistbyDate/1.0").execute();
    }

    //Get transaction history by payer/payee
    public static void listTxnHistbyPayerPayee(final ListParm request, final ServiceCallback<TransactionHistory[]> callback)
    {
        // Sends a ListParm to TransactionService.listTxnHistbyPayerPayee, returning a
        // TransactionHistory array.
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Standard dispatch.
                    ServiceExecutor.execute(request, new ServiceIdentifier<TransactionService>(TransactionService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, Object object) {

                            return service.listTxnHistbyPayerPayee(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, String request) {

                            return service.listTxnHistbyPayerPayee(request);
                        }
                    }, callback);
                }

                else {

                    // No query is sent when the check fails.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "listTxnHistbyPayerPayee/1.0").execute();
    }

    //Get transaction history by Custom reference id
    public static void listTxnHistbyCustRefId(final ListParm request, final ServiceCallback<TransactionHistory[]> callback)
    {
        // Sends a ListParm to TransactionService.listTxnHistbyCustRefId; the callback expects a
        // TransactionHistory array.
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Standard dispatch.
                    ServiceExecutor.execute(request, new ServiceIdentifier<TransactionService>(TransactionService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, Object object) {

                            return service.listTxnHistbyCustRefId(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, String request) {

                            return service.listTxnHistbyCustRefId(request);
                        }
                    }, callback);
                }

                else {

                    // Failure reports FAILURE with the error list.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "listTxnHistbyCustRefId/1.0").execute();
    }

    //Get transaction history
    public static void listTxnHistory(final ListParm request, final ServiceCallback<TransactionHistory[]> callback)
    {
        // Unfiltered-by-name history query through TransactionService.listTxnHistory, using the
        // same ListParm input and TransactionHistory array result as the filtered variants.
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Standard dispatch.
                    ServiceExecutor.execute(request, new ServiceIdentifier<TransactionService>(TransactionService.class) {
                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, Object object) {

                            return service.listTxnHistory(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(TransactionService service, String request) {

                            return service.listTxnHistory(request);
                        }
                    }, callback);
                }

                else {

                    // Failure reports FAILURE and no history.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "listTxnHistory/1.0").execute();
    }

    //Get list of security questions
    public static void listSecurityQuestions(final SecurityQuestionRequestModel request, final ServiceCallback<SecurityQuestionsResponse[]> callback)
    {
        // Fetches security questions via RegisterAppServices.getListOfSecurityQuestions; the
        // callback expects a SecurityQuestionsResponse array.
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Standard dispatch.
                    ServiceExecutor.execute(request, new ServiceIdentifier<RegisterAppServices>(RegisterAppServices.class) {
                        @Override
                        public Call<ResponseBody> identifyService(RegisterAppServices service, Object object) {

                            return service.getListOfSecurityQuestions(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(RegisterAppServices service, String request) {

                            return service.getListOfSecurityQuestions(request);
                        }
                    }, callback);
                }

                else {

                    // Failure reports FAILURE with the error list.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "listSecurityQuestions/1.0").execute();
    }

    /**
     * Uses the same SecurityQuestionRequestModel input as listSecurityQuestions but calls
     * getListOfSecurityQuestionByMobileNumber and expects a SecurityQuestionResponse array, the
     * singular-named type.
     */
    public static void listSecurityQuestionAnswer(final SecurityQuestionRequestModel request, final ServiceCallback<SecurityQuestionResponse[]> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Standard dispatch through RegisterAppServices.
                    ServiceExecutor.execute(request, new ServiceIdentifier<RegisterAppServices>(RegisterAppServices.class) {
                        @Override
                        public Call<ResponseBody> identifyService(RegisterAppServices service, Object object) {

                            return service.getListOfSecurityQuestionByMobileNumber(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(RegisterAppServices service, String request) {

                            return service.getListOfSecurityQuestionByMobileNumber(request);
                        }
                    }, callback);
                }

                else {

                    // No questions are fetched when the check fails.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "listSecurityQuestionAnswer/1.0").execute();
    }

    /**
     * Creates a mandate via MandateService.createMandateRequest and supplies a device populator
     * under the GENERAL policy, unlike payments, which use PAYMENT.
     */
    public static void createMandateRequest(final InCreateMandateRequest request, final ServiceCallback<CreateMandateResponse> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Four-argument execute with the populator defined below.
                    ServiceExecutor.execute(request, new ServiceIdentifier<MandateService>(MandateService.class) {

                        @Override
                        public Call<ResponseBody> identifyService(MandateService service, Object object) {

                            return service.createMandateRequest(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(MandateService service, String request) {

                            return service.createMandateRequest(request);
                        }

                    }, callback,  new DeviceDetailsPopulator() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
                        @Override
                        public DeviceDetails populate() {

                            // Device details are built from this InCreateMandateRequest under
                            // HmacGenerationPolicy.GENERAL.
                            return SDKUtils.buildDeviceDetails(HmacGenerationPolicy.GENERAL, request);
                        }
                    });
                }

                else {

                    // Failure reports FAILURE and no mandate is created.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "createMandateRequest/1.0").execute();
    }

    /**
     * Requests a signed P2P QR payload via MandateService.getP2PSigned; the result is a String.
     */
    public static void getP2PSigned(final RequestInputGenerateSignedQR request, final ServiceCallback<String> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {

                    // Standard dispatch; getP2MSigned uses the same RequestInputGenerateSignedQR
                    // input type.
                    ServiceExecutor.execute(request, new ServiceIdentifier<MandateService>(MandateService.class) {

                        @Override
                        public Call<ResponseBody> identifyService(MandateService service, Object object) {

                            return service.getP2PSigned(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(MandateService service, String request) {

                            return service.getP2PSigned(request);
                        }

                    }, callback);
                }

                else
                {

                    // Failure reports FAILURE with the error list.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "getP2PSigned/1.0").execute();
    }

    public static void getP2MSigned(final RequestInputGenerateSignedQR request, final ServiceCallback<String> callback)

    {
        // Signed P2M counterpart of getP2PSigned, calling MandateService.getP2MSigned with the
        // same input type.
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Standard dispatch.
                    ServiceExecutor.execute(request, new ServiceIdentifier<MandateService>(MandateService.class) {

                        @Override
                        public Call<ResponseBody> identifyService(MandateService service, Object object) {

                            return service.getP2MSigned(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(MandateService service, String request) {

                            return service.getP2MSigned(request);
                        }

                    }, callback);

                }

                else
                {
                    // No signing request is sent when the check fails.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "getP2MSigned/1.0").execute();
    }

    public static void fetchMandateByUmn(final UmnMandateRequest request, final ServiceCallback<Mandate> callback )

    {

        // Fetches one Mandate for a UMN via MandateService.fetchMandateByUmn.
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {

                    // Standard dispatch.
                    ServiceExecutor.execute(request, new ServiceIdentifier<MandateService>(MandateService.class) {


                        @Override
                        public Call<ResponseBody> identifyService(MandateService service, Object object) {

                            return service.fetchMandateByUmn(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(MandateService service, String request) {

                            return service.fetchMandateByUmn(request);
                        }

                    }, callback);
                }

                else
                {
                    // Failure reports FAILURE with the one-element error list.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "fetchMandateByUmn/1.0").execute();
    }

    public static void validateSignature(final RequestValidateSignedQR request, final ServiceCallback<String> callback)
    {
        // Validates a signed QR payload via MandateService.validateSignature; the result arrives
        // as a String.
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {

                    // Standard dispatch.
                    ServiceExecutor.execute(request, new ServiceIdentifier<MandateService>(MandateService.class) {

                        @Override
                        public Call<ResponseBody> identifyService(MandateService service, Object object) {

                            return service.validateSignature(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(MandateService service, String request) {

                            return service.validateSignature(request);
                        }

                    }, callback);
                }

                else
                {
                    // No validation happens when the check fails.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "validateSignature/1.0").execute();
    }

    /**
     * Lists mandates awaiting authorisation via MandateService.listAuthPendingMandates; the
     * callback expects a RespAuthPendingMandatePOJO array.
     */
    public static void listAuthPendingMandates(final MandateRequest request, final ServiceCallback<RespAuthPendingMandatePOJO[]> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Standard dispatch.
                    ServiceExecutor.execute(request, new ServiceIdentifier<MandateService>(MandateService.class) {

                        @Override
                        public Call<ResponseBody> identifyService(MandateService service, Object object) {

                            return service.listAuthPendingMandates(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(MandateService service, String request) {

                            return service.listAuthPendingMandates(request);
                        }

                    }, callback);
                }

                else
                {
                    // Failure reports FAILURE with the error list.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "listAuthPendingMandates/1.0").execute();
    }

    /**
     * Lists the user's mandates via MandateService.fetchUserMandateList with the same
     * MandateRequest input as listAuthPendingMandates, but expects a Mandate array.
     */
    public static void fetchUserMandateList(final MandateRequest request, final ServiceCallback<Mandate[]> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Standard dispatch.
                    ServiceExecutor.execute(request, new ServiceIdentifier<MandateService>(MandateService.class) {

                        @Override
                        public Call<ResponseBody> identifyService(MandateService service, Object object) {

                            return service.fetchUserMandateList(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(MandateService service, String request) {

                            return service.fetchUserMandateList(request);
                        }

                    }, callback);
                }

                else
                {
                    // No list is fetched when the check fails.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "fetchUserMandateList/1.0").execute();
    }

    /**
     * Authorises a mandate via MandateService.authMandate with a GENERAL-policy device populator,
     * matching createMandateRequest.
     */
    public static void authMandate(final AuthMandateRequest request, final ServiceCallback<String> callback)
    {
        new SSLChecking(new SSLChecking.ICompletionListener() {
            @Override
            public void onCompletion(boolean status, List<Error> errors) {

                if(status)
                {
                    // Four-argument execute carrying the device populator.
                    ServiceExecutor.execute(request, new ServiceIdentifier<MandateService>(MandateService.class) {

                        @Override
                        public Call<ResponseBody> identifyService(MandateService service, Object object) {

                            return service.authMandate(object);
                        }

                        @Override
                        public Call<ResponseBody> identifyService(MandateService service, String request) {

                            return service.authMandate(request);
                        }

                    }, callback, new DeviceDetailsPopulator() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
                        @Override
                        public DeviceDetails populate() {

                            // Device details are derived from this AuthMandateRequest under
                            // HmacGenerationPolicy.GENERAL.
                            return SDKUtils.buildDeviceDetails(HmacGenerationPolicy.GENERAL, request);
                        }
                    });
                }

                else
                {
                    // Failure reports FAILURE and no authorisation is sent.
                    callback.onFailure(WebServiceStatus.FAILURE, errors);
                }
            }
        }, "authMandate/1.0").execute();
    }

    /**
     * AsyncTask that runs checkSslUrl off the main thread and delivers its SslResponse to a
     * listener in onPostExecute, which AsyncTask runs on the main thread. Each instance runs once,
     * which is why every gated method above constructs a new one.
     */
    public static class SSLChecking extends AsyncTask<Void, Void, SslResponse>
    {
        //Interface class of Ssl Checking
        public interface ICompletionListener{

             /**
              * status carries SslResponse.isSuccess(). errors is null when the check left no
              * message, and a one-element list otherwise.
              */
             void onCompletion(boolean status, List<Error> errors);
        }

        /**
         * Set once in the constructor and called exactly once from onPostExecute when the response
         * is non-null.
         */
        public ICompletionListener listener;

        /**
         * Passed to checkSslUrl as the suffix appended to wrapperId; the gated methods pass names
         * of the form "operation/1.0".
         */
        public String endpointName;

        /**
         * Stores the listener and endpoint name; nothing runs until execute() is called.
         */
        public SSLChecking(ICompletionListener listener, String endpointName)
        {
            this.listener = listener;
            this.endpointName = endpointName;
        }

        @Override
        public void onPostExecute(SslResponse response) {

            // AsyncTask's own onPostExecute does nothing, so this call has no effect on the
            // result.
            super.onPostExecute(response);

            // doInBackground returns checkSslUrl's result, and checkHttps always builds a new
            // object, so with the shown code this test is always true.
            if(response != null)
            {
                // A message is present only when checkHttps failed, so this branch pairs false
                // with an error list and the else branch pairs true with null.
                if(response.getMessage()!= null)
                {
                    // A new list is built per failure, so listeners never share the same list
                    // instance.
                    List<Error> errors = new ArrayList<>();

                    // The Error is created without any fields set; the SslResponse message text is
                    // not copied into it, so callers see a single Error with default contents.
                    Error error = new Error();

                    errors.add(error);

                    // isSuccess() is false whenever this branch runs, given how checkHttps sets
                    // message and success together.
                    listener.onCompletion(response.isSuccess(), errors);
                }

                else
                    listener.onCompletion(response.isSuccess(), null);
            }


        }

        /**
         * Runs on AsyncTask's background thread; the Void varargs are unused because all input
         * comes from endpointName.
         */
        @Override
        public SslResponse doInBackground(Void... voids) {

            // Returns the synchronous checkHttps result, which becomes the response argument of
            // onPostExecute.
            return UppServices.checkSslUrl(this.endpointName);
        }
    }

    /**
     * Result of one https check. The private constructor means only code inside UppServices can
     * create one, and checkHttps is where that happens.
     */
    public static class SslResponse{

        /**
         * Null on success and a human-readable reason on failure; SSLChecking.onPostExecute uses
         * its presence to decide whether to build an error list.
         */
        public String message;
        public boolean success;

        /**
         * Private, so new SslResponse() compiles only inside UppServices; fields start as null and
         * false until checkHttps sets them.
         */
        private SslResponse() {}

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }


}
