package com.valdenix.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.telephony.SmsManager;

import com.evlaza.upiint.schema.ConfigElement;
import com.evlaza.upiint.schema.IMessageListener;
import com.evlaza.upiint.schema.InputChangeMPIN;
import com.evlaza.upiint.schema.InputTxnHistoryDetails;
import com.evlaza.upiint.schema.LinkAccountDetails;
import com.evlaza.upiint.schema.PspBankList;
import com.evlaza.upiint.schema.RaiseDispute;
import com.evlaza.upiint.schema.ReqRegMobile;
import com.evlaza.upiint.schema.RequestValAddress;
import com.evlaza.upiint.schema.RespRegMobile;
import com.evlaza.upiint.schema.ResponseSetCre;
import com.evlaza.upiint.schema.ResponseValAddress;
import com.evlaza.upiint.schema.TransactionHistory;
import com.evlaza.upiint.schema.TxnHistoryDetails;
import com.evlaza.upiint.schema.UPI20.AuthMandateRequest;
import com.evlaza.upiint.schema.UPI20.CreateMandateResponse;
import com.evlaza.upiint.schema.UPI20.FetchPspKeyRequest;
import com.evlaza.upiint.schema.UPI20.InCreateMandateRequest;
import com.evlaza.upiint.schema.UPI20.Mandate;
import com.evlaza.upiint.schema.UPI20.MandateRequest;
import com.evlaza.upiint.schema.UPI20.PspKeyModel;
import com.evlaza.upiint.schema.UPI20.RequestInputGenerateSignedQR;
import com.evlaza.upiint.schema.UmnMandateRequest;
import com.evlaza.upiint.schema.VaeDetails;
import com.evlaza.upiint.schema.Vpa;
import com.evlaza.upiint.schema.BeneficiaryDetails;
import com.valdenix.sdk.CommonLibrary;
import com.valdenix.sdk.bharatqrcontroller.bharatqrdetection.QRParsedData;
import com.valdenix.sdk.bharatqrcontroller.bharatqrdetection.QrController;
import com.valdenix.sdk.controller.ConfigParamController;
import com.valdenix.sdk.controller.PaymentController;
import com.valdenix.sdk.controller.SMSController;
import com.valdenix.sdk.controller.TransactionController;
import com.valdenix.sdk.controller.UPIPayBridge;
import com.valdenix.sdk.controller.UPIPayPersistentData;
import com.valdenix.sdk.controller.WrapperController;
import com.valdenix.sdk.domain.APICallback;
import com.valdenix.sdk.domain.BalanceEnquiryRequest;
import com.valdenix.sdk.domain.BalanceEnquiryResponse;
import com.valdenix.sdk.domain.InListAddedBeneficiaryQuery;
import com.valdenix.sdk.domain.InListLinkAccountQuery;
import com.valdenix.sdk.domain.InListLinkAccountQueryByMobile;
import com.valdenix.sdk.domain.InListVPAQuery;
import com.valdenix.sdk.domain.InPayRequest;
import com.valdenix.sdk.domain.InPaymentAuthorization;
import com.valdenix.sdk.domain.InPendingTxnQuery;
import com.valdenix.sdk.domain.InTxnHistoryQuery;
import com.valdenix.sdk.domain.InputAddBankAccount;
import com.valdenix.sdk.domain.InputAddDefaultVPA;
import com.valdenix.sdk.domain.InputBeneficiary;
import com.valdenix.sdk.domain.InputConfigParam;
import com.valdenix.sdk.domain.InputDeleteBankAccount;
import com.valdenix.sdk.domain.InputDeleteBeneficiary;
import com.valdenix.sdk.domain.InputUpdateVPA;
import com.valdenix.sdk.domain.InputcheckVPAAvailability;
import com.valdenix.sdk.domain.OutPayRequest;
import com.valdenix.sdk.domain.OutPendingTxn;
import com.valdenix.sdk.domain.RespAuthPendingMandatePOJO;
import com.valdenix.sdk.domain.SetAadharConsentResponse;
import com.valdenix.sdk.domain.UserProfile;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.errors.UPISDKException;
import com.valdenix.sdk.utils.AbsPrefs;
import com.valdenix.sdk.utils.SDKUtils;

import java.math.BigDecimal;
import java.security.SecureRandom;

/**
 * The SDK's state for the app: the application context, the logged-in user's profile and the
 * common library, with the static entry points used before a UPIPay session exists.
 */
public class UpiSDKContext {

    private static UpiSDKContext instance;

    /** Preferences of the SDK: K0 (list keys) timestamp and the SMS subscription. */
    public static Prefs prefs;

    private final Context applicationContext;

    private UpiSDKContext(Context context) {
        this.applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Sets up the SDK for the application of the given context (again only if the application
     * changed).
     */
    public static synchronized UpiSDKContext init(Context context) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.applicationContext != application) {
            instance = new UpiSDKContext(context);
            prefs = new Prefs(instance.applicationContext);
            UPIPayPersistentData.getInstance().context = instance.applicationContext;
        }
        return instance;
    }

    public static UpiSDKContext getInstance() {
        return instance;
    }

    public static boolean isInitialized() {
        return instance != null && Boolean.TRUE.equals(UPIPayPersistentData.getInstance().initialized);
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getUserId() {
        return UserProfile.getUserProfileSharedInstance().getUserId();
    }

    public String getUserDefaultVpa() {
        return UserProfile.getUserProfileSharedInstance().getUserVpa();
    }

    public CommonLibrary getCommonLibrary() {
        return UPIPayPersistentData.getInstance().commonLibrary;
    }

    public static void initConfigurationParametres(Activity activity, InputConfigParam input, APICallback<ConfigElement> callback) {
        init(activity);
        ConfigParamController.fetchConfigParam(input, callback);
    }

    /**
     * Device binding, first half: sends "<prefix> <code>" from the chosen SIM to the bank's long
     * code, registers the code for this device and hands the message to the listener.
     */
    public static void sendSMS(Activity activity, final IMessageListener listener, String subscriptionId) {
        init(activity);
        prefs.setSubscriptionID(subscriptionId);
        byte[] random = new byte[6];
        new SecureRandom().nextBytes(random);
        StringBuilder code = new StringBuilder();
        for (byte b : random) {
            code.append(String.format("%02X", b));
        }
        final String message = WrapperController.getProdMessagePrefix(activity) + " " + code;
        SmsManager smsManager = SmsManager.getSmsManagerForSubscriptionId(Integer.parseInt(subscriptionId));
        smsManager.sendTextMessage(prefs.getString(Prefs.LONG_CODE, Prefs.DEFAULT_LONG_CODE), null, message, null, null);
        PaymentController.registerDeviceBinding(code.toString(), SDKUtils.getDeviceId(), message,
                new APICallback<SetAadharConsentResponse>() {
                    @Override
                    public void onSuccess(SetAadharConsentResponse response) {
                        listener.getMessage(message);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorDescription) {
                        listener.getMessage(errorCode);
                    }
                });
    }

    /**
     * Device binding, second half: asks the server whether the message sent by sendSMS arrived
     * from this device's mobile number.
     */
    public static void validateMobileNUmber(String message, APICallback<String> callback) {
        if (instance == null) {
            callback.onFailure("SDKInitializationFailed", "SDK initialization failed");
            return;
        }
        SMSController.validateMobileNumber(message, callback);
    }

    /**
     * The SDK's shared preferences.
     */
    public static class Prefs extends AbsPrefs {

        static final String K0_TIMESTAMP = "k0TimeStamp";
        static final String SUBSCRIPTION_ID = "subscriptionId";
        static final String LONG_CODE = "longCode";
        static final String DEFAULT_LONG_CODE = "9223366666";

        public Prefs(Context context) {
            super(context);
        }

        public String getK0TimeStamp() {
            return getString(K0_TIMESTAMP, "0");
        }

        public void setK0TimeStamp(String seconds) {
            setString(K0_TIMESTAMP, seconds);
        }

        public void setSubscriptionID(String subscriptionId) {
            setString(SUBSCRIPTION_ID, subscriptionId);
        }
    }

    /**
     * A session of the logged-in user: every UPI operation the app calls, answered through its
     * callback.
     */
    public static class UPIPay {

        private final UpiSDKContext context;

        public UPIPay() {
            this(instance);
        }

        public UPIPay(UpiSDKContext context) {
            this.context = context;
        }

        private static UPIPayBridge bridge() {
            return UPIPayBridge.getInstance(UPIPayPersistentData.getInstance().context);
        }

        private static void refuse(UPISDKException e, APICallback<?> callback) {
            callback.onFailure(e.getErrorCode().name(), null);
        }

        /** Logs the user in (and binds the common library), then hands out the session. */
        public static void initializeSDK(Activity activity, String userId, String password, APICallback<UPIPay> callback) {
            init(activity);
            bridge().initUpiPay(userId, password, callback);
        }

        /**
         * Registers a new user with a default VPA, then hands out the session. The user (id = the
         * mobile number) is what the registration sends, so the profile takes the input first.
         */
        public static void createDefaultVPA(Activity activity, InputAddDefaultVPA input, APICallback<UPIPay> callback) throws UPISDKException {
            init(activity);
            if (input != null && !isInitialized()) {
                UserProfile profile = UserProfile.getUserProfileSharedInstance();
                profile.setUserId(input.getUserMobile());
                profile.setUserMobile(input.getUserMobile());
                profile.setUserName(input.getUserName());
                profile.setUserEmail(input.getUserEmail());
                profile.setUserAddress(input.getUserAddress());
                profile.setUserVpa(input.getUserVpa());
                profile.setBankCustomerId(input.getCutomerRefId());
                profile.setUserPassword(SDKUtils.getPassphrase(input.getPassphrase()));
                profile.setIdentities(input.getIdentities());
                if (input.getUserMaxPayLimit() != null && input.getUserMaxPayLimit().length() > 0) {
                    profile.setUserMaxPayLimit(new BigDecimal(input.getUserMaxPayLimit()));
                }
            }
            bridge().createDefaultVpa(input, callback);
        }

        public static void checkVPAAvailability(InputcheckVPAAvailability input, APICallback<Boolean> callback) {
            bridge().checkVpaAvailability(input, callback);
        }

        public void destroySDKInstance() {
            bridge().reset();
        }

        public CommonLibrary getCommonLibrary() {
            return bridge().getCommonLibrary();
        }

        public void getPspKey(FetchPspKeyRequest request, APICallback<PspKeyModel> callback) {
            try {
                bridge().fetchPspKey(request, callback);
            } catch (UPISDKException e) {
                refuse(e, callback);
            }
        }

        public void bindDevice(String state, APICallback<Boolean> callback) {
            try {
                bridge().bindDevice(state, callback, false);
            } catch (UPISDKException e) {
                refuse(e, callback);
            }
        }

        public void fetchBanks(APICallback<PspBankList[]> callback) {
            bridge().getPspBankList(callback);
        }

        public void listVPA(InListVPAQuery query, APICallback<Vpa[]> callback) {
            bridge().getVpaList(query, callback);
        }

        public void updateVPA(InputUpdateVPA input, APICallback<String> callback) {
            try {
                bridge().updateVpa(input, callback);
            } catch (UPISDKException e) {
                refuse(e, callback);
            }
        }

        public void validateVPA(RequestValAddress request, APICallback<ResponseValAddress> callback) {
            try {
                bridge().validateAddress(request, callback);
            } catch (UPISDKException e) {
                refuse(e, callback);
            }
        }

        public void verifyVAE(String vpa, APICallback<VaeDetails> callback) {
            try {
                bridge().getVaeDetails(vpa, callback);
            } catch (UPISDKException e) {
                refuse(e, callback);
            }
        }

        public void addBankAccount(InputAddBankAccount input, APICallback<String> callback) {
            bridge().addBankAccount(input, callback);
        }

        public void listBankAccount(InListLinkAccountQuery query, APICallback<LinkAccountDetails[]> callback) {
            bridge().getLinkedAccounts(query, callback);
        }

        public void listBankAccountByMobileIfsc(InListLinkAccountQueryByMobile query, boolean forceFetch,
                                                APICallback<LinkAccountDetails[]> callback) {
            bridge().getLinkedAccountsByMobile(query, forceFetch, callback);
        }

        public void deleteBankAccount(InputDeleteBankAccount input, APICallback<String> callback) {
            bridge().deleteBankAccount(input, callback);
        }

        public void registerMobileBanking(ReqRegMobile request, boolean withAadhaar, APICallback<RespRegMobile> callback) {
            try {
                bridge().registerMobile(request, withAadhaar, callback);
            } catch (UPISDKException e) {
                refuse(e, callback);
            }
        }

        public void changeMPIN(InputChangeMPIN input, APICallback<ResponseSetCre> callback) {
            try {
                bridge().changeMpin(input, callback);
            } catch (UPISDKException e) {
                refuse(e, callback);
            }
        }

        public void getAccountBalance(BalanceEnquiryRequest request, APICallback<BalanceEnquiryResponse> callback) {
            try {
                bridge().checkBalance(request, callback);
            } catch (UPISDKException e) {
                refuse(e, callback);
            }
        }

        public void deregisterProfile(String userId, APICallback<String> callback) {
            try {
                bridge().fetchUserStatus(userId, callback);
            } catch (UPISDKException e) {
                refuse(e, callback);
            }
        }

        /** A payment: the payer's MPIN is captured before it is sent. */
        public void initiatePayment(InPayRequest request, APICallback<OutPayRequest> callback) {
            try {
                bridge().requestPayment(request, callback);
            } catch (UPISDKException e) {
                refuse(e, callback);
            }
        }

        /** A collect request: the payee asks, so no credential is captured here. */
        public void initiateCollect(InPayRequest request, APICallback<OutPayRequest> callback) {
            try {
                bridge().initiatePayment(request, callback);
            } catch (UPISDKException e) {
                refuse(e, callback);
            }
        }

        public void getPendingCollectRequests(InPendingTxnQuery query, APICallback<OutPendingTxn[]> callback) {
            try {
                bridge().getPendingTransactions(query, callback);
            } catch (UPISDKException e) {
                refuse(e, callback);
            }
        }

        public void authorizeCollectionRequest(InPaymentAuthorization authorization, APICallback<Boolean> callback) {
            try {
                bridge().authorizePayment(authorization, callback);
            } catch (UPISDKException e) {
                refuse(e, callback);
            }
        }

        public void transactionHistoryetails(InputTxnHistoryDetails details, APICallback<TxnHistoryDetails> callback) throws UPISDKException {
            bridge().fetchTransactionHistoryDetails(details, callback);
        }

        public void getTransactionHistory(InTxnHistoryQuery query, APICallback<TransactionHistory[]> callback) {
            TransactionController.getTransactionHistory(query, callback);
        }

        public void getTransactionHistoryByDate(InTxnHistoryQuery query, APICallback<TransactionHistory[]> callback) {
            TransactionController.getTransactionHistoryByDate(query, callback);
        }

        public void getTransactionHistoryByAmount(InTxnHistoryQuery query, APICallback<TransactionHistory[]> callback) {
            TransactionController.getTransactionHistoryByAmount(query, callback);
        }

        public void addBeneficiary(InputBeneficiary input, APICallback<String> callback) {
            try {
                bridge().addBeneficiary(input, callback);
            } catch (UPISDKException e) {
                refuse(e, callback);
            }
        }

        public void listBeneficiary(InListAddedBeneficiaryQuery query, APICallback<BeneficiaryDetails[]> callback) {
            try {
                bridge().getBeneficiaries(query, callback);
            } catch (UPISDKException e) {
                refuse(e, callback);
            }
        }

        public void deleteBeneficiary(InputDeleteBeneficiary input, APICallback<String> callback) {
            try {
                bridge().deleteBeneficiary(input, callback);
            } catch (UPISDKException e) {
                refuse(e, callback);
            }
        }

        public void createMandateRequest(InCreateMandateRequest request, APICallback<CreateMandateResponse> callback) {
            bridge().createMandate(request, callback);
        }

        public void listMandates(MandateRequest request, APICallback<Mandate[]> callback) {
            bridge().fetchMandates(request, callback);
        }

        public void authMandate(AuthMandateRequest request, APICallback<String> callback) {
            bridge().authorizeMandate(request, callback);
        }

        public void listAuthPendingMandates(MandateRequest request, APICallback<RespAuthPendingMandatePOJO[]> callback) {
            bridge().getPendingMandates(request, callback);
        }

        public void fetchMandateByUmn(UmnMandateRequest request, APICallback<Mandate> callback) {
            bridge().getUmnMandate(request, callback);
        }

        /** QR strings (BharatQR or upi:// links) are parsed on the device. */
        public void getQRDetails(String qr, APICallback<QRParsedData> callback) {
            if (qr == null || qr.length() == 0) {
                callback.onFailure(SDKErrorCodes.ERR00098.name(), null);
                return;
            }
            new QrController(qr, callback);
        }

        public void getP2PSignedQRData(RequestInputGenerateSignedQR request, APICallback<String> callback) {
            try {
                bridge().generateSignedQr(request, callback);
            } catch (UPISDKException e) {
                refuse(e, callback);
            }
        }

        public void getP2MSignedQRData(RequestInputGenerateSignedQR request, APICallback<String> callback) {
            try {
                bridge().generateDynamicQr(request, callback);
            } catch (UPISDKException e) {
                refuse(e, callback);
            }
        }

        public void raiseDispute(RaiseDispute dispute, APICallback<RaiseDispute> callback) {
            try {
                bridge().raiseDispute(dispute, callback);
            } catch (UPISDKException e) {
                refuse(e, callback);
            }
        }

        public String getUserId() {
            return UserProfile.getUserProfileSharedInstance().getUserId();
        }

        public String getUserName() {
            return UserProfile.getUserProfileSharedInstance().getUserName();
        }

        public String getUserMobile() {
            return UserProfile.getUserProfileSharedInstance().getUserMobile();
        }

        public String getUserStatus() {
            return UserProfile.getUserProfileSharedInstance().getUserStatus();
        }

        public String getAggrCode() {
            return UserProfile.getUserProfileSharedInstance().getAggrCode();
        }

        public String getMerchCode() {
            return UserProfile.getUserProfileSharedInstance().getMrchCode();
        }

        public String getSessionToken() {
            return UserProfile.getUserProfileSharedInstance().getKeyPhraseHmac();
        }

        public String getAccountStatus() {
            return UserProfile.getUserProfileSharedInstance().getAccountDetails() != null ? "LINKED" : "NOT_LINKED";
        }

        public String getlastLoginTs() {
            return UserProfile.getUserProfileSharedInstance().getLastLoginTs();
        }

        public BigDecimal getUserMaxPayLimit() {
            return UserProfile.getUserProfileSharedInstance().getUserMaxPayLimit();
        }
    }
}
