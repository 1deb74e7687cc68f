/*
 * Forms the public entry point of a UPI payments SDK as a lazily created singleton whose request
 * methods check that the singleton exists and then pass the caller's input and callback to static
 * methods of UPIPayController. The singleton is created only through getInstance, and only when
 * DeviceValidationController accepts the device, so getInstance or initUpiPay must succeed before
 * the other methods do real work. While the shared instance field is null, the guarded methods log
 * the problem and answer onFailure with the code SDKInitializationFailed without reaching the
 * controller. Results reach the caller only through the APICallback it supplies. The reset method
 * clears controller state, persisted data and the singleton together.
 */
package com.valdenix.sdk.controller;

import android.content.Context;
import android.text.TextUtils;

import com.evlaza.upiint.schema.BeneficiaryDetails;
import com.evlaza.upiint.schema.ConfigElement;
import com.evlaza.upiint.schema.ForgetMpin;
import com.evlaza.upiint.schema.InputChangeMPIN;
import com.evlaza.upiint.schema.InputTxnHistoryDetails;
import com.evlaza.upiint.schema.LinkAccountDetails;
import com.evlaza.upiint.schema.Mode;
import com.evlaza.upiint.schema.Notifications;
import com.evlaza.upiint.schema.OtpServiceDetails;
import com.evlaza.upiint.schema.PspBankList;
import com.evlaza.upiint.schema.RaiseDispute;
import com.evlaza.upiint.schema.ReqRegMobile;
import com.evlaza.upiint.schema.RequestValAddress;
import com.evlaza.upiint.schema.RespRegMobile;
import com.evlaza.upiint.schema.ResponseSetCre;
import com.evlaza.upiint.schema.ResponseValAddress;
import com.evlaza.upiint.schema.SecurityQuestionResponse;
import com.evlaza.upiint.schema.SecurityQuestionsResponse;
import com.evlaza.upiint.schema.TransactionHistory;
import com.evlaza.upiint.schema.TxnHistoryDetails;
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
import com.evlaza.upiint.schema.UPI20.RequestSignedQR;
import com.evlaza.upiint.schema.UPI20.RequestValidateSignedQR;
import com.evlaza.upiint.schema.UPI20.TransactionUmn;
import com.evlaza.upiint.schema.UPI20.TransactionUmnRequest;
import com.evlaza.upiint.schema.UPI20.UpiIdExistModel;
import com.evlaza.upiint.schema.UPI20.UpiIdExistsRequest;
import com.evlaza.upiint.schema.UmnMandateRequest;
import com.evlaza.upiint.schema.User;
import com.evlaza.upiint.schema.UserLimit;
import com.evlaza.upiint.schema.VaeDetails;
import com.evlaza.upiint.schema.Vpa;
import com.valdenix.sdk.CommonLibrary;
import com.valdenix.sdk.bharatqrcontroller.bharatqrdetection.QRParsedData;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.domain.APICallback;
import com.valdenix.sdk.domain.BalanceEnquiryRequest;
import com.valdenix.sdk.domain.BalanceEnquiryResponse;
import com.valdenix.sdk.domain.ChangePassword;
import com.valdenix.sdk.domain.CheckTransactionRequest;
import com.valdenix.sdk.domain.InListAddedBeneficiaryQuery;
import com.valdenix.sdk.domain.InListLinkAccountQuery;
import com.valdenix.sdk.domain.InListLinkAccountQueryByMobile;
import com.valdenix.sdk.domain.InListVPAQuery;
import com.valdenix.sdk.domain.InPayRequest;
import com.valdenix.sdk.domain.InPaymentAuthorization;
import com.valdenix.sdk.domain.InPendingTxnQuery;
import com.valdenix.sdk.domain.InTxnHistoryQuery;
import com.valdenix.sdk.domain.InputActivateVPA;
import com.valdenix.sdk.domain.InputAddBankAccount;
import com.valdenix.sdk.domain.InputAddDefaultVPA;
import com.valdenix.sdk.domain.InputAddUpdateUserLimit;
import com.valdenix.sdk.domain.InputAddVPA;
import com.valdenix.sdk.domain.InputBeneficiary;
import com.valdenix.sdk.domain.InputConfigParam;
import com.valdenix.sdk.domain.InputDeleteBankAccount;
import com.valdenix.sdk.domain.InputDeleteBeneficiary;
import com.valdenix.sdk.domain.InputDeleteSchedule;
import com.valdenix.sdk.domain.InputDeleteVPA;
import com.valdenix.sdk.domain.InputNotification;
import com.valdenix.sdk.domain.InputRequestComplain;
import com.valdenix.sdk.domain.InputSchedule;
import com.valdenix.sdk.domain.InputServiceCharge;
import com.valdenix.sdk.domain.InputUpdateBeneficiary;
import com.valdenix.sdk.domain.InputUpdateVPA;
import com.valdenix.sdk.domain.InputUserLimit;
import com.valdenix.sdk.domain.InputcheckVPAAvailability;
import com.valdenix.sdk.domain.InternationalADRequest;
import com.valdenix.sdk.domain.InternationalQRRequest;
import com.valdenix.sdk.domain.InternationalQrResponseBharatQr;
import com.valdenix.sdk.domain.OutPayRequest;
import com.valdenix.sdk.domain.OutPendingTxn;
import com.valdenix.sdk.domain.RequestChkResponse;
import com.valdenix.sdk.domain.RespAuthPendingMandatePOJO;
import com.valdenix.sdk.domain.ResponseComplain;
import com.valdenix.sdk.domain.Schedule;
import com.valdenix.sdk.domain.ServiceChargeResult;
import com.valdenix.sdk.domain.SetAadharConsentResponse;
import com.valdenix.sdk.domain.UpdatePassword;
import com.valdenix.sdk.domain.UserProfile;
import com.valdenix.sdk.domain.UserWithBankDetailsRequestPOJO;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.errors.UPISDKException;
import com.valdenix.sdk.utils.CustomLogs;

/**
 * Keeps no per-instance state. Shared data lives in UPIPayPersistentData and in the static
 * instance field. Most methods below test that field first and do nothing else when it is null.
 */
public class UPIPayBridge {

    /**
     * Creates the singleton on the first call that passes DeviceValidationController.isDeviceValid
     * with the given context. Once the field is set, later calls return the same object without
     * consulting the context again, until reset clears it.
     */
    public static UPIPayBridge getInstance(Context mContext) {
        if (instance == null) {
            // Validation runs only while no instance exists. A device that fails gets null back
            // rather than an exception, and the field stays null, so the next call runs the check
            // again.
            if (DeviceValidationController.isDeviceValid(mContext))
                instance = new UPIPayBridge();
        }
        return instance;
    }

    /**
     * Public and static, so it is written by getInstance, cleared by reset, and read by every
     * guarded method, including the static fetchDetails and requestComplain. A null value is what
     * the guards treat as "not initialized".
     */
    public static UPIPayBridge instance = null;

    /**
     * Private, so the only way to obtain an instance is getInstance, which applies the device
     * check first.
     */
    private UPIPayBridge() {
    }


    /**
     * Reads the library object from the UPIPayPersistentData singleton on each call, without
     * checking whether the bridge instance exists.
     */
    public CommonLibrary getCommonLibrary() {
        return UPIPayPersistentData.getInstance().commonLibrary;
    }

    /**
     * Reports the initialized flag kept in UPIPayPersistentData, which is a separate value from
     * the instance field that the request methods test.
     */
    public boolean isReady() {
        return UPIPayPersistentData.getInstance().initialized;
    }

    /**
     * Passes the password straight to UPIPayController.clearSdkState, with no check on the
     * instance field.
     */
    public void updateSession(String password) {
        UPIPayController.clearSdkState(password);
    }

    /**
     * Check a scanned QR string.
     */
    public void parseQr(String qr, APICallback<QRParsedData> callback) throws UPISDKException {
        // Guards on UpiSDKContext.isInitialized rather than on the instance field. When that check
        // fails, the method throws UPISDKException with ERR00103 instead of reporting through the
        // callback as the other methods do.
        if (UpiSDKContext.isInitialized()) {

            // A null string short-circuits before length is read, so both null and an empty string
            // take the failure branch.
            if (qr != null && qr.length() > 0) {

                CustomLogs.logMessage("message", " qr detected");
            } else {
                CustomLogs.logMessage("message", " qr error");
                // The failure carries only the ERR00098 enum name, with a null message, so callers
                // must branch on the code.
                callback.onFailure(SDKErrorCodes.ERR00098.name(), null);
            }
        } else {
            throw new UPISDKException(SDKErrorCodes.ERR00103);
        }
    }

    /**
     * Logs the user in through UPIPayController.loginUser with the given id and puia values, once
     * the singleton exists. The login outcome is delivered through the callback as an
     * UpiSDKContext.UPIPay.
     */
    public void initUpiPay(String upiPayId, String puia, APICallback<UpiSDKContext.UPIPay> callback) {
        // Calls getInstance with the context kept in UPIPayPersistentData, so this method can
        // create the singleton itself. If the device check fails, login is never attempted and the
        // callback gets the literal code SDKInitializationFailed.
        if (getInstance(UPIPayPersistentData.getInstance().context) != null) {
            try {
                // A UPISDKException from login is logged and reported to the callback as a failure.
                UPIPayController.loginUser(upiPayId, puia, callback);
            } catch (UPISDKException exception) {
                CustomLogs.logMessage("Error", exception.getMessage());
                // Forwards the exception's error code as its enum name with a null message. This
                // matches the code-only failures produced by parseQr and fetchPrivateKey.
                callback.onFailure(exception.getErrorCode().name(), null);

            }
        } else
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");
    }

    /**
     * Add a VPA.
     */
    public void addVpa(InputAddVPA inputAddVPA, APICallback<String> callback) {
        // Uninitialized guard repeated by the request methods below. With no singleton, the call
        // is logged, the callback receives onFailure with SDKInitializationFailed and a readable
        // message, and the controller is not reached. The callback is dereferenced on this path,
        // so it must not be null.
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // Hands the input and callback to UPIPayController.addVpa as they are. The bridge does
            // no validation of its own, and the outcome arrives only through the callback.
            UPIPayController.addVpa(inputAddVPA, callback);
        }
    }

    /**
     * Delete a VPA.
     */
    public void deleteVpa(InputDeleteVPA inputDeleteVPA, APICallback<String> callback) {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // Delegates to UPIPayController.deleteVpa with the same object the caller passed. Any
            // checks on the input happen in the controller.
            UPIPayController.deleteVpa(inputDeleteVPA, callback);
        }
    }

    /**
     * Fetch the list of VPAs.
     */
    public void getVpaList(InListVPAQuery inListVPAQuery, APICallback<Vpa[]> callback) {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // Delegates to UPIPayController.getVpas. The list comes back as a Vpa array through
            // the callback.
            UPIPayController.getVpas(inListVPAQuery, callback);
        }
    }

    /**
     * Activate a VPA.
     */
    public void activateVpa(InputActivateVPA activateVPA, APICallback<String> callback) throws UPISDKException {
        // Declares UPISDKException but never raises it here. The clause only lets anything thrown
        // by the controller pass through to the caller uncaught.
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // Uses UPIPayController.activateVpa. The same InputActivateVPA type also drives
            // verifyVpa, so the bridge method chosen decides which controller action runs.
            UPIPayController.activateVpa(activateVPA, callback);
        }

    }

    /**
     * Deactivates a VPA.
     */
    public void verifyVpa(InputActivateVPA activateVPA, APICallback<String> callback) throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // Routes the InputActivateVPA to UPIPayController.deactivateVpa. The input object
            // alone does not distinguish this call from activateVpa.
            UPIPayController.deactivateVpa(activateVPA, callback);
        }
    }

    /**
     * Update a VPA.
     */
    public void updateVpa(InputUpdateVPA inputUpdateVPA, APICallback<String> callback) throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // Delegates the update to UPIPayController.updateVpa. The result arrives as a string
            // through the callback.
            UPIPayController.updateVpa(inputUpdateVPA, callback);
        }
    }


    /**
     * Check VPA availability.
     */
    public void checkVpaAvailability(InputcheckVPAAvailability inputcheckVPAAvailability, APICallback<Boolean> callback) {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");
        } else {
            // The Boolean availability answer is produced by UPIPayController.checkVpaAvailability
            // and delivered through the callback. This method does not throw.
            UPIPayController.checkVpaAvailability(inputcheckVPAAvailability, callback);
        }
    }


    /**
     * Register user with bank.
     */
    public void registerUserWithBank(UserWithBankDetailsRequestPOJO userWithBankDetailsRequestPOJO, APICallback<SetAadharConsentResponse> callback) {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");
        } else {
            // Sends the bank details to UPIPayController.submitUserBankDetails. The answer uses
            // the same SetAadharConsentResponse type as setAadharConsent.
            UPIPayController.submitUserBankDetails(userWithBankDetailsRequestPOJO, callback);
        }
    }

    /**
     * Register customer's mobile with bank
     */
    public void registerMobile(ReqRegMobile regMobile, boolean registerWithAadhaar, APICallback<RespRegMobile> callback) throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // Passes registerWithAadhaar through untouched, so any branching on that flag happens
            // inside UPIPayController.registerMobile.
            UPIPayController.registerMobile(regMobile, registerWithAadhaar, callback);
        }
    }

    /**
     * Check whether user is registered with bank.
     */
    public void isRegistered(final APICallback<Boolean> callback) throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");
        } else {
            // Answers the registration question by calling UPIPayController.checkSmsStatus. It
            // needs no request object, only the Boolean callback.
            UPIPayController.checkSmsStatus(callback);
        }
    }

    /**
     * Fetch security question list.
     */
    public void getSecurityQuestions(String userId, final APICallback<SecurityQuestionsResponse[]> callback) {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");
        } else {
            // Calls UPIPayController.fetchSecurityQuestionList with the user id as given. Do not
            // confuse it with getSecurityQuestion below, which takes an account number and reaches
            // the controller's getSecurityQuestions.
            UPIPayController.fetchSecurityQuestionList(userId, callback);
        }
    }


    /**
     * Set Aadhaar consent.
     */
    public void setAadharConsent(String aadhaarMobile, String aadhaarLinkedAccount, String xmlData,
                                 APICallback<SetAadharConsentResponse> callback) {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // Forwards the mobile number, the linked account and the XML data in the same order
            // they were received. The bridge does not inspect the XML.
            UPIPayController.setAadharConsent(aadhaarMobile, aadhaarLinkedAccount, xmlData, callback);
        }
    }

    /**
     * Get OTP from bank.
     */
    public void sendOtp(OtpServiceDetails otpServiceDetails, final APICallback<String> callback) {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // Delegates the OTP request to UPIPayController.sendOtp. The string result arrives
            // through the callback.
            UPIPayController.sendOtp(otpServiceDetails, callback);
        }
    }

    /**
     * Change m-PIN.
     */
    public void changeMpin(InputChangeMPIN changeMPIN, final APICallback<ResponseSetCre> callback)
            throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // Delegates to UPIPayController.changeMpin. The result type, ResponseSetCre, is the
            // same one forgetMpin returns.
            UPIPayController.changeMpin(changeMPIN, callback);
        }
    }

    /**
     * Check the current balance in the user account.
     */
    public void checkBalance(BalanceEnquiryRequest balanceEnquiryRequest,
                             APICallback<BalanceEnquiryResponse> callback) throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // Delegates the balance enquiry to UPIPayController.checkBalance. A
            // BalanceEnquiryResponse comes back through the callback.
            UPIPayController.checkBalance(balanceEnquiryRequest, callback);
        }
    }

    /**
     * Get pending transactions.
     */
    public void getPendingTransactions(InPendingTxnQuery query, final APICallback<OutPendingTxn[]> callback) throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // Pending transactions are fetched through UPIPayController.getPendingCollectRequests
            // and delivered as an OutPendingTxn array.
            UPIPayController.getPendingCollectRequests(query, callback);
        }
    }

    /**
     * Get Transaction History for specified Query
     */
    public void getTransactionHistoryList(InTxnHistoryQuery inTxnHistoryQuery, final APICallback<TransactionHistory[]> callback) throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // One of four history methods that take an InTxnHistoryQuery. They differ only in
            // which controller method they call; this one calls getTransactionHistoryList.
            UPIPayController.getTransactionHistoryList(inTxnHistoryQuery, callback);
        }
    }

    /**
     * Get Transaction History for specified transaction id
     */
    public void getTransactionHistoryById(String txnId, final APICallback<TransactionHistory[]> callback) throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // Looks history up by transaction id through UPIPayController.fetchTransactionHistory.
            // The result is still an array, not a single entry.
            UPIPayController.fetchTransactionHistory(txnId, callback);
        }
    }

    /**
     * Get filtered Transaction History
     */
    public void getTransactionHistoryFiltered(InTxnHistoryQuery inTxnHistoryQuery, final APICallback<TransactionHistory[]> callback) throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // Calls UPIPayController.getTransactionHistoryFiltered with the same query type used
            // by getTransactionHistoryList.
            UPIPayController.getTransactionHistoryFiltered(inTxnHistoryQuery, callback);
        }
    }

    /**
     * Get Transaction History details
     */
    public void getTransactionDetails(String txnId, Mode mode, final APICallback<TxnHistoryDetails> callback) throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // Passes both the transaction id and the Mode value on to
            // UPIPayController.getTransactionDetails. The details come back as a single
            // TxnHistoryDetails.
            UPIPayController.getTransactionDetails(txnId, mode, callback);
        }
    }

    /*
    Raise a dispute on a transaction.
     */
    public void raiseDispute(RaiseDispute raiseDispute, final APICallback<RaiseDispute> callback) throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // The callback is typed with RaiseDispute, the same type as the input, so the response
            // comes back in the request's shape.
            UPIPayController.raiseDispute(raiseDispute, callback);
        }
    }

    /**
     * Fetch list of PSP Banks.
     */
    public void getPspBankList(final APICallback<PspBankList[]> callback) {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // Needs no input; UPIPayController.getPspBankList supplies the PSP bank array through
            // the callback.
            UPIPayController.getPspBankList(callback);
        }

    }

    /**
     * Create a mandate.
     */
    public void createMandate(InCreateMandateRequest createMandate, APICallback<CreateMandateResponse> callback) {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // Delegates mandate creation to UPIPayController.createMandate. The result arrives as
            // a CreateMandateResponse.
            UPIPayController.createMandate(createMandate, callback);
        }
    }

    /**
     * Authorize a mandate.
     */
    public void authorizeMandate(AuthMandateRequest authMandateRequest, final APICallback<String> callback) {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // Delegates to UPIPayController.authorizeMandate. The outcome is reported as a string
            // through the callback.
            UPIPayController.authorizeMandate(authMandateRequest, callback);
        }
    }

    /**
     * Fetch pending mandates.
     */
    public void getPendingMandates(MandateRequest mandateRequest, APICallback<RespAuthPendingMandatePOJO[]> callback) {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // Uses the same MandateRequest type as fetchMandates, but calls getPendingMandates and
            // answers with RespAuthPendingMandatePOJO entries.
            UPIPayController.getPendingMandates(mandateRequest, callback);
        }
    }

    /**
     * Add a new beneficiary.
     */
    public void addBeneficiary(InputBeneficiary addBeneficiary, APICallback<String> callback) throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // Delegates to UPIPayController.addBeneficiary. The string result arrives through the
            // callback.
            UPIPayController.addBeneficiary(addBeneficiary, callback);
        }
    }

    /**
     * Update a beneficiary.
     */
    public void updateBeneficiary(InputUpdateBeneficiary updateBeneficiary, APICallback<String> callback) throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // Delegates to UPIPayController.updateBeneficiary with the update input as received.
            UPIPayController.updateBeneficiary(updateBeneficiary, callback);
        }
    }

    /**
     * Delete a beneficiary.
     */
    public void deleteBeneficiary(InputDeleteBeneficiary deleteBeneficiary, APICallback<String> callback)
            throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");
        } else {
            // Delegates to UPIPayController.deleteBeneficiary. The string result arrives through
            // the callback.
            UPIPayController.deleteBeneficiary(deleteBeneficiary, callback);
        }
    }

    /**
     * Get the list of added beneficiaries.
     */
    public void getBeneficiaries(InListAddedBeneficiaryQuery inListAddedBeneficiaryQuery,
                                 APICallback<BeneficiaryDetails[]> callback) throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // Delegates the query to UPIPayController.getBeneficiaries. A BeneficiaryDetails array
            // is returned through the callback.
            UPIPayController.getBeneficiaries(inListAddedBeneficiaryQuery, callback);
        }
    }

    /**
     * Fetch security questions for an account.
     */
    public void getSecurityQuestion(String accountNo, final APICallback<SecurityQuestionResponse[]> callback) {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // Calls UPIPayController.getSecurityQuestions with the account number. The answer is a
            // SecurityQuestionResponse array, a different type from the SecurityQuestionsResponse
            // array that getSecurityQuestions returns.
            UPIPayController.getSecurityQuestions(accountNo, callback);
        }
    }

    /**
     * Add bank account
     */
    public void addBankAccount(InputAddBankAccount addBankAccount, APICallback<String> callback) {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // Delegates to UPIPayController.addBankAccount. InputAddBankAccount is also the input
            // type that updateBankAccount takes.
            UPIPayController.addBankAccount(addBankAccount, callback);
        }
    }

    /**
     * Delete bank account
     */
    public void deleteBankAccount(InputDeleteBankAccount deleteBankAccount, APICallback<String> callback) {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // Delegates removal to UPIPayController.deleteBankAccount. The string result arrives
            // through the callback.
            UPIPayController.deleteBankAccount(deleteBankAccount, callback);
        }
    }

    /**
     * Passes the account number to UPIPayController.subscribeAndStoreId and reports the string
     * result through the callback, after the usual instance check.
     */
    public void fetchAccountInfo(String accountNo, final APICallback<String> callback) {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            UPIPayController.subscribeAndStoreId(accountNo, callback);
        }
    }

    /**
     * Get the list of accounts linked to a mobile number.
     */
    public void getLinkedAccountsByMobile(InListLinkAccountQueryByMobile mobileQuery, boolean forceFetch, APICallback<LinkAccountDetails[]> callback) {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // Passes forceFetch through unchanged to UPIPayController.getLinkedAccountsByMobile,
            // so any caching decision it controls is made there.
            UPIPayController.getLinkedAccountsByMobile(mobileQuery, forceFetch, callback);
        }
    }

    /**
     * The stored user id, when present, replaces the given value.
     */
    public void resolveUserId(String accountNo, Context context, final APICallback<String> callback) {
        // A stored id is used only when it is non-null and has at least one character. For
        // example, with "U7" stored and "A12" passed in, "U7" is sent; with nothing stored, "A12"
        // is used as given.
        if (UserProfile.getUserProfileSharedInstance().getUserId() != null &&
                UserProfile.getUserProfileSharedInstance().getUserId().length() > 0)
            accountNo = UserProfile.getUserProfileSharedInstance().getUserId();
        // The id swap happens before the instance check, so it runs even when the call then ends
        // in the initialization failure.
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // Hands the chosen id and the caller's context to UPIPayController.initSmsService.
            UPIPayController.initSmsService(accountNo, context, callback);
        }
    }

    /**
     * Fetch list of linked accounts
     */
    public void getLinkedAccounts(InListLinkAccountQuery inListLinkAccountQuery, APICallback<LinkAccountDetails[]> callback) {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // Delegates the linked-account query to UPIPayController.getLinkedAccounts. Unlike
            // getLinkedAccountsByMobile, it has no forceFetch flag.
            UPIPayController.getLinkedAccounts(inListLinkAccountQuery, callback);
        }
    }

    /**
     * Update bank account
     */
    public void updateBankAccount(InputAddBankAccount addBankAccount, APICallback<String> callback) {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // Takes the same InputAddBankAccount type as addBankAccount, but calls
            // UPIPayController.registerBankAccount.
            UPIPayController.registerBankAccount(addBankAccount, callback);
        }
    }

    /**
     * Create a scheduled transaction
     */
    public void createSchedule(InputSchedule inputSchedule, APICallback<String> callback) throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");
        } else {
            // Schedule creation goes through UPIPayController.addSchedule. The string result
            // arrives through the callback.
            UPIPayController.addSchedule(inputSchedule, callback);
        }
    }

    /**
     * Fetch list of scheduled transactions.
     */
    public void getSchedules(String schedId, final APICallback<Schedule[]> callback) throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");
        } else {
            // Forwards the schedId string to UPIPayController.fetchSchedules. The callback
            // receives a Schedule array.
            UPIPayController.fetchSchedules(schedId, callback);
        }
    }

    /**
     * Update a scheduled transaction
     */
    public void updateSchedule(Schedule schedule, final APICallback<String> callback) throws UPISDKException {

        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // Takes a full Schedule, the same type fetchSchedules returns, so a fetched entry can
            // be edited and passed back here.
            UPIPayController.updateSchedule(schedule, callback);
        }
    }

    /**
     * Delete a scheduled transaction.
     */
    public void deleteSchedule(InputDeleteSchedule inputDeleteSchedule, APICallback<String> callback)
            throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // Delegates deletion to UPIPayController.deleteSchedule. The string result arrives
            // through the callback.
            UPIPayController.deleteSchedule(inputDeleteSchedule, callback);
        }
    }

    /**
     * Request a payment.
     */
    public void requestPayment(InPayRequest inPayRequest, final APICallback<OutPayRequest> callback) throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // A payment request is sent as a collect flow through
            // UPIPayController.initiateCollectPayment. It takes the same InPayRequest type as
            // initiatePayment.
            UPIPayController.initiateCollectPayment(inPayRequest, callback);
        }
    }

    /**
     * Initiate a payment.
     */
    public void initiatePayment(InPayRequest inPayRequest, final APICallback<OutPayRequest> callback) throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // Calls UPIPayController.initiatePayment with the same InPayRequest and OutPayRequest
            // types that requestPayment uses.
            UPIPayController.initiatePayment(inPayRequest, callback);
        }
    }

    /**
     * Authorize a payment.
     */
    public void authorizePayment(InPaymentAuthorization inPaymentAuthorization, final APICallback callback) throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // The callback is a raw APICallback, so its result type is not checked at compile
            // time. The caller must handle whatever object
            // UPIPayController.authorizeCollectPayment delivers.
            UPIPayController.authorizeCollectPayment(inPaymentAuthorization, callback);
        }
    }

    /**
     * Fetch the current status of the transaction.
     */
    public void checkTransactionStatus(CheckTransactionRequest checkTransactionRequest, APICallback<RequestChkResponse> callback) throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");
        } else {
            // Delegates the status check to UPIPayController.checkTransactionStatus. A
            // RequestChkResponse comes back through the callback.
            UPIPayController.checkTransactionStatus(checkTransactionRequest, callback);
        }
    }

    /**
     * Get user transaction limit.
     */
    public void getUserLimit(InputUserLimit inputUserLimit, APICallback<UserLimit> callback)
            throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // Delegates to UPIPayController.getUserLimit. The limit is delivered as a UserLimit.
            UPIPayController.getUserLimit(inputUserLimit, callback);
        }
    }

    /**
     * Add or update the user transaction limit.
     */
    public void setUserLimit(InputAddUpdateUserLimit inputAddUpdateUserLimit, APICallback<String> callback)
            throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // Both adding and updating a limit go through the single controller method
            // addOrUpdateUserLimit.
            UPIPayController.addOrUpdateUserLimit(inputAddUpdateUserLimit, callback);
        }
    }

    /**
     * Get service charge.
     */
    public void getServiceCharge(InputServiceCharge inputServiceCharge, APICallback<ServiceChargeResult> callback)
            throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // Delegates to UPIPayController.getServiceCharge. A ServiceChargeResult comes back
            // through the callback.
            UPIPayController.getServiceCharge(inputServiceCharge, callback);
        }
    }


    /**
     * Create a default Vpa.
     */
    public void createDefaultVpa(InputAddDefaultVPA inputAddDefaultVPA, final APICallback<UpiSDKContext.UPIPay> callback) throws UPISDKException {
        // The start entry is logged before the instance check, so it appears even when the call
        // then fails.
        CustomLogs.logMessage("createDefaultVPA", "UPIPayBridge start");
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            CustomLogs.logMessage("createDefaultVPA", "Create default vpa called CustomUPIPay");
            // The callback receives an UpiSDKContext.UPIPay, the same type that initUpiPay
            // delivers after login.
            UPIPayController.createDefaultVpa(inputAddDefaultVPA, callback);
        }

    }

    /**
     * Fetch notifications.
     */
    public void getNotifications(InputNotification inputNotification, final APICallback<Notifications[]> callback)
            throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // Delegates to UPIPayController.getNotifications. A Notifications array comes back
            // through the callback.
            UPIPayController.getNotifications(inputNotification, callback);
        }
    }


    /**
     * Passes dummyState, the callback and forceCleanDeviceBinding to UPIPayController.bindDevice
     * in that order, with the callback between the two values, as the signature here has it.
     */
    public void bindDevice(String dummyState, final APICallback<Boolean> callback, boolean forceCleanDeviceBinding)
            throws UPISDKException {
        // Logged before the instance check, like the start entry in createDefaultVpa.
        CustomLogs.logMessage("bindeDevice ", "BindeDevice CustomUPI called");
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            UPIPayController.bindDevice(dummyState, callback, forceCleanDeviceBinding);
        }
    }


    /**
     * Calls UPIPayController.updateUser with the User object. The separate updateUser method of
     * this class calls updateUserProfile instead, although both return a User.
     */
    public void updateUserDetails(String mobileNo, User user, APICallback<User> callback) {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");
        } else {
            UPIPayController.updateUser(user, callback);
        }
    }

    /**
     * Starts the forgotten-PIN flow through UPIPayController.resetMpin. The result type matches
     * the one changeMpin returns.
     */
    public void forgetMpin(ForgetMpin forgetMpin, APICallback<ResponseSetCre> callback) throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");
        } else {
            UPIPayController.resetMpin(forgetMpin, callback);
        }
    }

    /**
     * Change password.
     */
    public void changePassword(ChangePassword changePassword, final APICallback<String> callback) throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // Delegates to UPIPayController.changePassword. The string result arrives through the
            // callback.
            UPIPayController.changePassword(changePassword, callback);
        }
    }

    /**
     * Update password.
     */
    public void updatePassword(UpdatePassword updatePassword, final APICallback<String> callback) {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // Delegates to UPIPayController.updatePassword. Unlike changePassword, this method
            // declares no checked exception.
            UPIPayController.updatePassword(updatePassword, callback);
        }
    }

    /**
     * The given user id is not used; the stored one is sent.
     */
    public void fetchUserStatus(String userId, final APICallback<String> callback)
            throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            // The id is read from the UserProfile shared instance at the moment of the call, so it
            // reflects whatever the profile holds then.
            UPIPayController.fetchUserDetails(UserProfile.getUserProfileSharedInstance().getUserId(), callback);
        }
    }

    /**
     * Calls UPIPayController.generateDynamicQr. generateSignedQr below takes the same input type
     * but reaches a different controller method; both return a string through the callback.
     */
    public void generateDynamicQr(RequestInputGenerateSignedQR requestInputGenerateSignedQR, final APICallback<String> callback) throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            UPIPayController.generateDynamicQr(requestInputGenerateSignedQR, callback);
        }
    }

    /**
     * Delegates to UPIPayController.generateSignedQr with the same RequestInputGenerateSignedQR
     * type that generateDynamicQr uses.
     */
    public void generateSignedQr(RequestInputGenerateSignedQR requestInputGenerateSignedQR, final APICallback<String> callback) throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            UPIPayController.generateSignedQr(requestInputGenerateSignedQR, callback);
        }
    }

    /**
     * Forwards to UPIPayController.getTransactionUmns, the plural form. The callback receives a
     * TransactionUmn array.
     */
    public void getTransactionUmn(TransactionUmnRequest transactionUmnRequest, final APICallback<TransactionUmn[]> callback) throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            UPIPayController.getTransactionUmns(transactionUmnRequest, callback);
        }
    }

    /**
     * Looks up the VPA string through UPIPayController.getVaeDetails. The bridge does not check
     * whether the string is empty.
     */
    public void getVaeDetails(String vpa, APICallback<VaeDetails> callback) throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");
        } else {
            UPIPayController.getVaeDetails(vpa, callback);
        }
    }

    /**
     * Delegates to UPIPayController.validateAddress. A ResponseValAddress comes back through the
     * callback.
     */
    public void validateAddress(RequestValAddress requestValAddress, final APICallback<ResponseValAddress> callback) throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            UPIPayController.validateAddress(requestValAddress, callback);
        }
    }

    /**
     * Calls UPIPayController.validateSignedQr with a RequestValidateSignedQR. verifySignedQr is
     * separate: it takes a RequestSignedQR and calls processSignedQr.
     */
    public void validateSignedQr(RequestValidateSignedQR requestValidateSignedQR, APICallback<String> callback) throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            UPIPayController.validateSignedQr(requestValidateSignedQR, callback);
        }
    }

    /**
     * Checks the request's VPA before any signing. TextUtils.isEmpty is true for both null and
     * zero-length strings, so either one is rejected here; any other value goes to
     * UPIPayController.signWithPrivateKey.
     */
    public void fetchPrivateKey(RequestPrivateKey requestPrivateKey, final APICallback<String> callback) throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");
        } else {
            // getVPA is called on the request directly, so the request object itself must not be
            // null for the failure to reach the callback.
            if (TextUtils.isEmpty(requestPrivateKey.getVPA())) {
                CustomLogs.logMessage("message", " invalid vpa");
                // The caller is notified through onFailure with ERR00209 and a null message.
                callback.onFailure(SDKErrorCodes.ERR00209.name(), null);
            } else {
                UPIPayController.signWithPrivateKey(requestPrivateKey, callback);
            }
        }
    }

    /**
     * Calls UPIPayController.updateUserProfile. It shares the User result type with
     * updateUserDetails but uses a different controller method.
     */
    public void updateUser(User user, APICallback<User> callback) {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");
        } else {
            UPIPayController.updateUserProfile(user, callback);
        }
    }

    /**
     * Delegates to UPIPayController.manageVae. The callback receives an array of
     * ManageVaeResponseModel.
     */
    public void manageVae(InputVaeModel inputVae, APICallback<ManageVaeResponseModel[]> callback) {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");
        } else {
            UPIPayController.manageVae(inputVae, callback);
        }
    }

    /**
     * Delegates the key lookup to UPIPayController.fetchPspKey. A PspKeyModel comes back through
     * the callback.
     */
    public void fetchPspKey(FetchPspKeyRequest fetchPspKeyRequest, APICallback<PspKeyModel> callback) throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");
        } else {
            UPIPayController.fetchPspKey(fetchPspKeyRequest, callback);
        }
    }

    /**
     * Passes the payload string unchanged to UPIPayController.fetchUserInfo.
     */
    public void fetchUserInfo(String payload, APICallback<String> callback) {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");
        } else {
            UPIPayController.fetchUserInfo(payload, callback);
        }
    }

    /**
     * Calls UPIPayController.getTxnHistoryDetails. It yields the same TxnHistoryDetails type as
     * getTransactionDetails but takes an InputTxnHistoryDetails instead of an id and a Mode.
     */
    public void fetchTransactionHistoryDetails(InputTxnHistoryDetails inputTxnHistoryDetails, APICallback<TxnHistoryDetails> callback) throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");
        } else {
            UPIPayController.getTxnHistoryDetails(inputTxnHistoryDetails, callback);
        }

    }

    /**
     * Uses the common InTxnHistoryQuery but calls UPIPayController.getTransactionHistoryByVpa, so
     * the query's VPA is what the controller receives for this path.
     */
    public void getTransactionHistoryPage(InTxnHistoryQuery inTxnHistoryQuery, APICallback<TransactionHistory[]> callback) throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");
        } else {
            UPIPayController.getTransactionHistoryByVpa(inTxnHistoryQuery, callback);
        }
    }

    /**
     * The fourth InTxnHistoryQuery variant; it calls
     * UPIPayController.getTransactionHistoryByQuery.
     */
    public void getTransactionHistoryByQuery(InTxnHistoryQuery inTxnHistoryQuery, APICallback<TransactionHistory[]> callback) throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");
        } else {
            UPIPayController.getTransactionHistoryByQuery(inTxnHistoryQuery, callback);
        }
    }

    /**
     * Hands the RequestSignedQR to UPIPayController.processSignedQr. The string result arrives
     * through the callback.
     */
    public void verifySignedQr(RequestSignedQR requestSignedQR, APICallback<String> callback)
            throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");
        } else {
            UPIPayController.processSignedQr(requestSignedQR, callback);
        }
    }

    /**
     * Calls UPIPayController.getInternationalQrBharat. The response arrives as an
     * InternationalQrResponseBharatQr.
     */
    public void generateInternationalQr(InternationalQRRequest internationalQR, APICallback<InternationalQrResponseBharatQr> callback)
            throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");
        } else {
            UPIPayController.getInternationalQrBharat(internationalQR, callback);

        }
    }

    /**
     * Delegates to UPIPayController.activateInternational. An ActivateInternationalResp comes back
     * through the callback.
     */
    public void activateInternational(InternationalADRequest internationalADRequest, APICallback<ActivateInternationalResp> callback)
            throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");
        } else {
            UPIPayController.activateInternational(internationalADRequest, callback);
        }
    }

    /**
     * Calls UPIPayController.checkUpiIdExists. An UpiIdExistModel comes back through the callback.
     */
    public void upiIdExists(UpiIdExistsRequest upiIdExistsRequest, final APICallback<UpiIdExistModel> callback) throws UPISDKException {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            UPIPayController.checkUpiIdExists(upiIdExistsRequest, callback);
        }
    }

    /**
     * Clears state in a fixed order: controller state through resetSdk, then the persisted data,
     * then the singleton reference. Afterwards every guarded method fails with
     * SDKInitializationFailed until getInstance or initUpiPay creates a new instance.
     */
    public void reset() {
        UPIPayController.resetSdk();
        UPIPayPersistentData.getInstance().reset();

        // The null test only skips a redundant write; the field ends up null either way.
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Static, but still guarded by the instance field, so it works only after getInstance has
     * created the singleton. The payload is passed to UPIPayController.verifySms.
     */
    public static void fetchDetails(String payload, APICallback<String> callback) {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");
        } else {
            UPIPayController.verifySms(payload, callback);
        }
    }

    /**
     * Static like fetchDetails, with the same instance requirement. It calls
     * UPIPayController.requestComplaint and answers with a ResponseComplain.
     */
    public static void requestComplain(InputRequestComplain inputRequestComplain, APICallback<ResponseComplain> callback) {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");
        } else {
            UPIPayController.requestComplaint(inputRequestComplain, callback);
        }
    }

    /**
     * Delegates the configuration lookup to UPIPayController.getConfigParam. A single
     * ConfigElement comes back through the callback.
     */
    public void getConfigParam(InputConfigParam inputConfigParam, APICallback<ConfigElement> callback) {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");
        } else {
            UPIPayController.getConfigParam(inputConfigParam, callback);
        }
    }

    /**
     * Returns a single Mandate from UPIPayController.getUmnMandate. fetchMandates returns an array
     * instead.
     */
    public void getUmnMandate(UmnMandateRequest mandateRequest, APICallback<Mandate> callback) {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            UPIPayController.getUmnMandate(mandateRequest, callback);
        }
    }

    /**
     * Calls UPIPayController.getMandates with the MandateRequest type also used by
     * getPendingMandates. The callback receives a Mandate array.
     */
    public void fetchMandates(MandateRequest mandateRequest, APICallback<Mandate[]> callback) {
        if (instance == null) {
            CustomLogs.logMessage("SDKnotInitialzed", "SDK is not initialzed");
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");

        } else {
            UPIPayController.getMandates(mandateRequest, callback);
        }
    }


}
