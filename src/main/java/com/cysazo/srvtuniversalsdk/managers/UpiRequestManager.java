/*
 * Runs a UPI client SDK through one shared manager that initialize creates and configures. App
 * calls either go straight to encrypted server routes, or start a credential-capture flow. That
 * flow's result comes back to onCredentialResult, which sends the request the starting method
 * stored in a field. Device binding is a chain: startSdk checks connectivity and preconditions,
 * startAuthentication leads to createDevice, createDevice's token reply schedules an outgoing SMS,
 * and retryBindWithDelay posts bind calls whose replies onSuccess and onFailure judge, retrying,
 * failing or saving the bound state. State is shared through static fields, UpiSdkConfig,
 * UPIManager and preferences, and most operations first pass validateRequest. Lifecycle callbacks
 * and a session timer end a binding left in the background or unfinished, and a hold timer limits
 * how long a held merchant payment waits for its release.
 */
package com.cysazo.srvtuniversalsdk.managers;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.util.Base64;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.cysazo.upisdk.ErrorCodes.ErrorCodes;
import com.cysazo.upisdk.ErrorCodes.RequestCodes;
import com.cysazo.upisdk.ErrorCodes.SDKConstants;
import com.cysazo.upisdk.Models.Accounts;
import com.cysazo.upisdk.Models.MobileAppData;
import com.cysazo.upisdk.Models.QRCodeDetails;
import com.cysazo.upisdk.Models.UPISDKResponse;
import com.cysazo.upisdk.NpciUtils.UPIManager;
import com.cysazo.upisdk.RequestModels.AddAccountReq;
import com.cysazo.upisdk.RequestModels.BindDeviceReq;
import com.cysazo.upisdk.RequestModels.ChangeMpinReq;
import com.cysazo.upisdk.RequestModels.ChangePrimaryAccountReq;
import com.cysazo.upisdk.RequestModels.CheckAvailabilityReq;
import com.cysazo.upisdk.RequestModels.CheckBalanceReq;
import com.cysazo.upisdk.RequestModels.CheckTransactionStatusReq;
import com.cysazo.upisdk.RequestModels.CollectAuthReq;
import com.cysazo.upisdk.RequestModels.CollectFromVpaReq;
import com.cysazo.upisdk.RequestModels.ComplaintListReq;
import com.cysazo.upisdk.RequestModels.ComplaintReasonsReq;
import com.cysazo.upisdk.RequestModels.CreateDeviceReq;
import com.cysazo.upisdk.RequestModels.DeregisterProfileReq;
import com.cysazo.upisdk.RequestModels.GenerateOTPReq;
import com.cysazo.upisdk.RequestModels.GenerateQRCodeReq;
import com.cysazo.upisdk.RequestModels.GetAllMandatesReq;
import com.cysazo.upisdk.RequestModels.GetMobileNumberReq;
import com.cysazo.upisdk.RequestModels.GetProfileDetailsReq;
import com.cysazo.upisdk.RequestModels.GetProfileIdReq;
import com.cysazo.upisdk.RequestModels.GetQRDataReq;
import com.cysazo.upisdk.RequestModels.GetTokenReq;
import com.cysazo.upisdk.RequestModels.InitiateMandatecollectReq;
import com.cysazo.upisdk.RequestModels.ListAccounsReq;
import com.cysazo.upisdk.RequestModels.ListAccountProviderReq;
import com.cysazo.upisdk.RequestModels.ListBeneficiaryReq;
import com.cysazo.upisdk.RequestModels.ListCustomerAccountReq;
import com.cysazo.upisdk.RequestModels.ListKeysReq;
import com.cysazo.upisdk.RequestModels.ManageBeneficiaryReq;
import com.cysazo.upisdk.RequestModels.ManageInternationalTransactionReq;
import com.cysazo.upisdk.RequestModels.ManageMandateReq;
import com.cysazo.upisdk.RequestModels.ManagePendingMandatesReq;
import com.cysazo.upisdk.RequestModels.MandateHistoryReq;
import com.cysazo.upisdk.RequestModels.PayToGlobalAddressReq;
import com.cysazo.upisdk.RequestModels.PayToMerchantVpaHoldAndReleaseReq;
import com.cysazo.upisdk.RequestModels.PayToMerchantVpaReq;
import com.cysazo.upisdk.RequestModels.PayToSelfAccountReq;
import com.cysazo.upisdk.RequestModels.PayToVirtualAccountReq;
import com.cysazo.upisdk.RequestModels.PendingRequestReq;
import com.cysazo.upisdk.RequestModels.RaiseComplaintReq;
import com.cysazo.upisdk.RequestModels.RegisterMobileNumberReq;
import com.cysazo.upisdk.RequestModels.RemoveAccountReq;
import com.cysazo.upisdk.RequestModels.ResetMpinReq;
import com.cysazo.upisdk.RequestModels.StatusCheckReq;
import com.cysazo.upisdk.RequestModels.StoreAccountDetailsReq;
import com.cysazo.upisdk.RequestModels.TransactionHistoryReq;
import com.cysazo.upisdk.RequestModels.UPISDKRequest;
import com.cysazo.upisdk.RequestModels.UPISDKRequestModelV2;
import com.cysazo.upisdk.RequestModels.ValidateQrGlobalReq;
import com.cysazo.upisdk.RequestModels.ValidateVirtualAddressReq;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import lombok.SneakyThrows;

import org.json.JSONException;

import unnamed.SessionStore;
import unnamed.ErrorListener;
import com.google.gson.reflect.TypeToken;
import unnamed.ResultCallback;
import unnamed.UnsupportedChannelException;
import unnamed.EventListener;
import unnamed.UpiRequestBuilder;
import unnamed.RequestHolder;
import unnamed.AccountRequestHolder;
import unnamed.DeviceBindingRequestHolder;
import androidx.security.crypto.MasterKeys;
import androidx.security.crypto.EncryptedSharedPreferences;
import unnamed.BalanceRequestHolder;
import unnamed.PrefsStore;
import unnamed.SessionListener;
import unnamed.MandateApi;
import unnamed.ChangeMpinHelper;
import unnamed.CollectRequestBuilder;
import unnamed.UpiStatusListener;
import unnamed.InternationalRequestHolder;
import unnamed.AnalyticsHelper;
import unnamed.MandateRequestBuilder;
import unnamed.ActionCallback;
import unnamed.PayToRequestSender;
import unnamed.ApiCallbackWrapper;
import unnamed.UpiSetMpinRequester;
import unnamed.UpiSdkConfig;
import unnamed.TransactionParams;
import androidx.annotation.NonNull;

/**
 * Implements several callback interfaces so it can pass itself as the listener for server replies,
 * SMS and init errors, service connection, lifecycle changes and credential results. When it is
 * its own callback it first judges the reply, then reports to the app through the callback field.
 */
public class UpiRequestManager implements ResultCallback, SampleLifecycleListener.ForegroundCallback, ErrorListener, SessionListener, ActionCallback {

    public static final long SHORT_DELAY_MS = 5000L;
    /**
     * Delay used by retryBind, so a bind repeated after an unconfirmed success reply waits 10
     * seconds before being posted.
     */
    public static final long LONG_DELAY_MS = 10000L;
    public static String SDK_TAG = "SRVT SDK";
    /**
     * Bind requests counted in the current cycle; static, so it is shared by every instance.
     * retryBindWithDelay increments it, replies are retried only while it is below 5, and success,
     * terminal codes and exhausted retries reset it to 0.
     */
    public static int bindAttempts;
    public static Context appContext;
    /**
     * Text the SMS invoker reported for the last sent message. It is null until sendSmsAndCapture
     * runs, it must equal a bind failure's result for onFailure to act, and retryBindWithDelay
     * also tests it against the cancelled-sending constant.
     */
    public static String smsText;
    /**
     * Verification data from the last generate-token reply; bindDevice writes it onto every bind
     * request, replacing any value the caller set.
     */
    public static String verificationData;
    /**
     * Singleton created on the first initialize call and dropped by resetInstance.
     */
    public static UpiRequestManager instance;
    /**
     * Mobile numbers bound on this device; successful binds load it from the POC_PREFS preferences
     * under the bank code key, append to it and save it back.
     */
    public ArrayList<String> savedMobileNumbers;
    /**
     * Process lifecycle observer. Null means none is registered, and startSdk creates and
     * registers one only in that case.
     */
    public SampleLifecycleListener lifecycleListener;
    public UpiStatusListener statusListener;
    /**
     * Requests kept between starting a credential flow and its result. Each starting method stores
     * its request here, and onCredentialResult later adds the captured MPIN and sends the stored
     * object. A second call of the same kind before the first result arrives therefore replaces
     * what gets sent.
     */
    public ManageMandateReq mandateRequest;
    public ManagePendingMandatesReq pendingMandateRequest;
    public ValidateQrGlobalReq validateQrRequest;
    /**
     * Session timer started on the first bind attempt; when it finishes it sets retryPending,
     * clears everything and reports failure.
     */
    public CountDownTimer authTimer;
    /**
     * Limits a held merchant payment to 30 seconds; each payToMerchantHoldAndRelease call cancels
     * it first.
     */
    public CountDownTimer holdTimer;
    /**
     * Set when the session timer expires. While it is true, late bind replies are dropped or only
     * clear credentials. startSdk resets it to false.
     */
    public boolean retryPending;
    /**
     * Last bind reply seen; the session timer and exhausted retries report it instead of a generic
     * error code when it exists.
     */
    public UPISDKResponse lastResponse;
    /**
     * Copy of smsText taken right after sending. A delayed bind runs only if this still equals the
     * text captured when that bind was scheduled.
     */
    public String smsSnapshot;
    /**
     * Handler and runnable of the SMS send scheduled by retryOnSmsTimeout, kept so
     * cancelPendingSms can remove it.
     */
    public Handler handler;
    public SMSInvoker smsInvoker;
    public Runnable retryRunnable;
    /**
     * Cached by checkConnectivity and isNetworkAvailable; isNetworkConnected reads the cached
     * manager, so one of those must run first.
     */
    public ConnectivityManager connectivityManager;
    public NetworkInfo activeNetworkInfo;
    /**
     * App callback for the binding chain and for replies this class judges itself. startSdk,
     * retryBindWithDelay, listAccounts, getProfileId and validateQrGlobal replace it.
     */
    public ResultCallback callback;
    public PayToVirtualAccountReq payToVpaRequest;
    public PayToSelfAccountReq payToSelfRequest;
    public PayToGlobalAddressReq payToGlobalRequest;
    public CollectAuthReq collectAuthRequest;
    public ChangeMpinReq changeMpinRequest;
    public CheckBalanceReq balanceRequest;
    public ManageInternationalTransactionReq internationalTxnRequest;
    public PayToMerchantVpaReq merchantVpaRequest;
    public ListAccounsReq listAccountsRequest;
    /**
     * Starts as startSdk's argument and is replaced by the content of the generate-token reply.
     * The sent-box check expects the body to be this value, a space and smsText. A bind reply
     * counts only if its result is contained in this text.
     */
    public String smsPrefix = null;
    /**
     * Destination for the binding SMS. It is first the number given to startSdk, then the 'to'
     * value of the generate-token reply; isSmsMatching compares sent-message addresses against it.
     */
    public String mobileNumber = null;
    /**
     * Request holders reused across calls. Each call overwrites the holder's request, so a holder
     * shared by several methods keeps only the last request built.
     */
    public AccountRequestHolder accountRequest = new AccountRequestHolder();
    public RequestHolder deregisterRequest = new RequestHolder();
    public BalanceRequestHolder balanceRequestHolder = new BalanceRequestHolder();
    public InternationalRequestHolder internationalRequestHolder = new InternationalRequestHolder();
    public RequestHolder validateQrRequestHolder = new RequestHolder();
    public PayToRequestSender virtualAddressRequest = new PayToRequestSender();
    public MandateRequestBuilder mandateRequestHolder = new MandateRequestBuilder();
    public RequestHolder primaryAccountRequest = new RequestHolder();
    public ChangeMpinHelper mpinRequest = new ChangeMpinHelper();
    public CollectRequestBuilder pendingRequestHolder = new CollectRequestBuilder();
    public RequestHolder historyRequest = new RequestHolder();
    public RequestHolder complaintRequest = new RequestHolder();
    public UpiSetMpinRequester registrationRequest = new UpiSetMpinRequester();
    public RequestHolder collectRequest = new RequestHolder();
    public DeviceBindingRequestHolder deviceBindingRequest = new DeviceBindingRequestHolder();
    public RequestHolder profileRequest = new RequestHolder();
    public RequestHolder beneficiaryRequest = new RequestHolder();
    /**
     * Active SIM subscription ids, refreshed on every validateRequest and checkPreconditions call.
     */
    public ArrayList<String> subscriptionIds = new ArrayList<>();
    /**
     * Becomes false when the app stays in the background past the lifecycle timeout. Binding then
     * fails until a bound device returns to the foreground or startSdk registers a new lifecycle
     * listener.
     */
    public boolean sessionValid = true;
    /**
     * Session timer length in seconds. -1 makes startSessionTimer do nothing, and the first bind
     * attempt sets it to 50.
     */
    public int authTimeoutSeconds = -1;
    /**
     * When true, checkConnectivity passes without looking at the network.
     */
    public boolean suspended = false;
    /**
     * Whether a successful bind also needs the SMS to be found in the sent box. Only
     * setVerifySentSms changes it, and only for the listed channel.
     */
    public boolean verifySentSms = true;
    /**
     * retryCount, maxRetries and retryDelayMs bound the SMS sends made for one token;
     * retryOnSmsTimeout shows how they interact.
     */
    public int retryCount = 0;
    public int maxRetries = 1;
    public int retryDelayMs = 2000;

    @SneakyThrows
    public static UpiRequestManager initialize(Context context, String reserved, String clientId, String bankCode, String subscriptionId, String appVersion, boolean resetOnStart, String channel, String configurations) {
        String mobileNo = "";
        if (instance == null) {
            instance = new UpiRequestManager();
        }
        UpiRequestManager.appContext = context;
        UpiSdkConfig.context = context;

        // Gets or creates the AES-256-GCM master key in the Android keystore; it protects the
        // encrypted preference file opened next.
        String masterKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
        SharedPreferences sp = EncryptedSharedPreferences.create(
                "preferences",
                masterKey,
                UpiSDKManager.Companion.getContext(),
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        );
        // The stored mobile number is read under the key 'mobile'; a read error leaves the config
        // number empty rather than failing initialization.
        try {
            mobileNo = String.valueOf(sp.getString("mobile", ""));
        } catch (Exception ex) {
        }
        UpiSdkConfig.mobileNumber = mobileNo;
        UpiSdkConfig.appId = clientId;
        // deviceId and bankCode both take the bankCode argument; bankCode later keys the saved
        // list of bound mobile numbers.
        UpiSdkConfig.deviceId = UpiSdkConfig.bankCode = bankCode;
        UpiSdkConfig.subscriptionId = subscriptionId;
        UpiSdkConfig.appVersion = appVersion;
        UpiSdkConfig.resetOnStart = resetOnStart;
        UpiSdkConfig.channel = channel;
        UpiSdkConfig.configurations = configurations;
        return instance;
    }

    /**
     * Shared pattern for direct calls: validate, build the request from config, encrypt it for the
     * named route, and post it with the session key and IV of that encryption. An exception while
     * creating, encrypting or posting is reported to the callback as a failure.
     */
    public void listAccountProviders(ListAccountProviderReq providerReq, String reqCode, ResultCallback callback) {
        // Sends route 'lap' with only the config defaults and an optional sequence number; the
        // reply goes straight to the caller's callback.
        if (validateRequest(reqCode, callback)) {
            AccountRequestHolder holder = this.accountRequest;
            holder.request = new UPISDKRequest();
            holder.request = UpiSdkConfig.buildRequest();
            // A caller sequence number overrides the one buildRequest supplied; the same value is
            // passed to the API call as its last argument.
            if (providerReq.getSeqNo() != null) {
                holder.request.setSeqNo(providerReq.getSeqNo());
            }
            UPISDKRequest request = holder.request;
            UpiRequestBuilder client = AnalyticsHelper.client;
            try {
                MandateApi api = client.createApi();
                UPISDKRequestModelV2 encrypted = client.buildEncryptedRequest(reqCode, request, UpiSdkConfig.configurations, "lap");
                api.listAccountProviders(encrypted, request.getChannelCode(), "9999", client.getHeaderToken(), request.getSeqNo())
                        .enqueue(new ApiCallbackWrapper(callback, reqCode, encrypted.getSessionKey(), encrypted.getInitVector()));
            } catch (Exception ex) {
                new ApiCallbackWrapper(callback, reqCode, null, null).onFailure(null, ex);
            }
        }
    }

    /**
     * Starts the credential flow for a balance enquiry with flow id 3. onCredentialResult later
     * copies the MPIN into the stored request and sends it through balanceRequestHolder, but only
     * for the BALANCE_ENQUIRY request code.
     */
    public void checkBalance(CheckBalanceReq checkBalanceRequest, String reqCode, ResultCallback callback) {
        if (validateRequest(reqCode, callback)) {
            this.balanceRequest = checkBalanceRequest;
            TransactionParams transactionParams = new TransactionParams();
            SDKConstants flow = SDKConstants.CHECK_BALANCE_FLOW;
            transactionParams.flowId = resolveFlowId(flow.getSDKConstant());
            // A caller sequence number is reused, otherwise a new one is generated. Either way it
            // is stored in UPIManager.currentSeqNo and in the params.
            UPIManager.currentSeqNo = checkBalanceRequest.getSeqNo() != null ? checkBalanceRequest.getSeqNo() : UPIManager.generateSeqNo();
            transactionParams.seqNo = UPIManager.currentSeqNo;
            transactionParams.accountNumber = checkBalanceRequest.getSelectedAccount().getAccount();
            transactionParams.note = "Check balance";
            checkBalanceRequest.getSelectedAccount().getName();
            transactionParams.payerVa = checkBalanceRequest.getVirtualAddress();
            // The payer bank name falls back to the account provider when the request has none.
            transactionParams.bankName = checkBalanceRequest.getPayerBankName() != null ? checkBalanceRequest.getPayerBankName() : checkBalanceRequest.getAccountProvider();
            // When the selected account lists no allowed credentials, the method returns without
            // sending anything and without a callback.
            if (checkBalanceRequest.getSelectedAccount().getAllowedCredentials() != null) {
                UPIManager.startCredentialFlow(UPIManager.getListKeysPayload(), checkBalanceRequest.getSelectedAccount().getAllowedCredentials(), transactionParams, reqCode,
                        flow.getSDKConstant(), callback, this, new String[]{ActionType.reqBalEnq.name()});
            }
        }
    }

    /**
     * Sends route 'la' with this manager, not the caller, as the wrapper's callback. onSuccess can
     * then filter the returned accounts against the stored request before reporting to
     * this.callback.
     */
    public void listAccounts(ListAccounsReq listAccounsReq, String reqCode, ResultCallback callback) {
        if (validateRequest(reqCode, callback)) {
            new ListAccounsReq();
            // Stored for onSuccess, which compares each returned account with this request's
            // account number and IFSC.
            this.listAccountsRequest = listAccounsReq;
            this.callback = callback;
            Objects.toString(listAccounsReq);
            AccountRequestHolder holder = this.accountRequest;
            holder.request = new UPISDKRequest();
            holder.request = UpiSdkConfig.buildRequest();
            holder.request.setAccountProvider(listAccounsReq.getAccountProvider());
            holder.request.setPayerName(listAccounsReq.getPayerName());
            holder.request.setLinkType(listAccounsReq.getLinkType());
            holder.request.setAadhaarConsent(listAccounsReq.getAadharrConsent());
            holder.request.setPayerVa(listAccounsReq.getPayerVPA());
            if (listAccounsReq.getSeqNo() != null) {
                holder.request.setSeqNo(listAccounsReq.getSeqNo());
            }
            UPISDKRequest request = holder.request;
            UpiRequestBuilder client = AnalyticsHelper.client;
            try {
                MandateApi api = client.createApi();
                UPISDKRequestModelV2 encrypted = client.buildEncryptedRequest(reqCode, request, UpiSdkConfig.configurations, "la");
                api.listAccounts(encrypted, request.getChannelCode(), "9999", client.getHeaderToken(), request.getSeqNo())
                        .enqueue(new ApiCallbackWrapper(this, reqCode, encrypted.getSessionKey(), encrypted.getInitVector()));
            } catch (Exception ex) {
                new ApiCallbackWrapper(this, reqCode, null, null).onFailure(null, ex);
            }
        }
    }

    /**
     * Posts one device-binding attempt and skips validateRequest, because that check requires a
     * bound device. The wrapper also receives the built request. retryBindWithDelay calls it with
     * this manager as callback, so replies land in onSuccess or onFailure.
     */
    public final void bindDevice(BindDeviceReq bindDeviceReq, String reqCode, ResultCallback callback) {
        bindDeviceReq.toString();
        // Overrides the request's verification data with the static value from the generate-token
        // reply.
        bindDeviceReq.setVerificationData(verificationData);
        DeviceBindingRequestHolder holder = deviceBindingRequest;
        holder.request = new UPISDKRequest();
        holder.request = UpiSdkConfig.buildRequest();
        holder.request.setVerificationData(bindDeviceReq.getVerificationData());
        // The outgoing request carries an empty channel customer id.
        holder.request.setChannelCustomerId("");
        UPISDKRequest request = holder.request;
        UpiRequestBuilder client = AnalyticsHelper.client;
        try {
            // Device binding uses a client with its own timeouts
            MandateApi api = client.createApiWithTimeouts(10, 10, 10);
            UPISDKRequestModelV2 encrypted = client.buildEncryptedRequest(reqCode, request, UpiSdkConfig.configurations, "device-binding");
            api.bindDevice(encrypted, request.getChannelCode(), "9999", client.getHeaderToken(), request.getSeqNo())
                    .enqueue(new ApiCallbackWrapper(callback, request, reqCode, encrypted.getSessionKey(), encrypted.getInitVector()));
        } catch (Exception ex) {
            new ApiCallbackWrapper(callback, reqCode, null, null).onFailure(null, ex);
        }
    }

    /**
     * Sends only the config defaults plus UpiSdkConfig.profileId on route 'list-beneficiary',
     * through the beneficiaryRequest holder that manageBeneficiary also overwrites.
     */
    public void listBeneficiaries(ListBeneficiaryReq listBeneficiaryReq, String reqCode, ResultCallback callback) {
        if (validateRequest(reqCode, callback)) {
            RequestHolder holder = beneficiaryRequest;
            holder.request = new UPISDKRequest();
            holder.request = UpiSdkConfig.buildRequest();
            holder.request.setProfileId(UpiSdkConfig.profileId);
            UPISDKRequest request = holder.request;
            UpiRequestBuilder client = AnalyticsHelper.client;
            try {
                MandateApi api = client.createApi();
                UPISDKRequestModelV2 encrypted = client.buildEncryptedRequest(reqCode, request, UpiSdkConfig.configurations, "list-beneficiary");
                api.listBeneficiary(encrypted, request.getChannelCode(), "9999", client.getHeaderToken(), request.getSeqNo())
                        .enqueue(new ApiCallbackWrapper(callback, reqCode, encrypted.getSessionKey(), encrypted.getInitVector()));
            } catch (Exception ex) {
                new ApiCallbackWrapper(callback, reqCode, null, null).onFailure(null, ex);
            }
        }
    }

    /**
     * Copies the beneficiary's account number, IFSC, VPA, nickname and action onto the shared
     * holder, together with the stored profile id, and sends route 'manage-beneficiary'.
     */
    public void manageBeneficiary(ManageBeneficiaryReq manageBeneficiaryReq, String reqCode, ResultCallback callback) {
        if (validateRequest(reqCode, callback)) {
            RequestHolder holder = beneficiaryRequest;
            holder.request = new UPISDKRequest();
            holder.request = UpiSdkConfig.buildRequest();
            if (manageBeneficiaryReq.getSeqNo() != null) {
                holder.request.setSeqNo(manageBeneficiaryReq.getSeqNo());
            }
            holder.request.setProfileId(UpiSdkConfig.profileId);
            holder.request.setAccountNumber(manageBeneficiaryReq.getAccountNumber());
            holder.request.setIfsc(manageBeneficiaryReq.getIfsc());
            holder.request.setAction(manageBeneficiaryReq.getAction());
            holder.request.setBeneVPA(manageBeneficiaryReq.getBeneficiaryVPA());
            holder.request.setBeneNickName(manageBeneficiaryReq.getBeneficiaryNickName());
            UPISDKRequest request = holder.request;
            UpiRequestBuilder client = AnalyticsHelper.client;
            try {
                MandateApi api = client.createApi();
                UPISDKRequestModelV2 encrypted = client.buildEncryptedRequest(reqCode, request, UpiSdkConfig.configurations, "manage-beneficiary");
                api.manageBeneficiary(encrypted, request.getChannelCode(), "9999", client.getHeaderToken(), request.getSeqNo())
                        .enqueue(new ApiCallbackWrapper(callback, reqCode, encrypted.getSessionKey(), encrypted.getInitVector()));
            } catch (Exception ex) {
                new ApiCallbackWrapper(callback, reqCode, null, null).onFailure(null, ex);
            }
        }
    }

    /**
     * Credentials are needed only when preApproved is 'M' and the account lists allowed
     * credentials. In that case the MPIN flow runs with the pay and balance-enquiry actions, and
     * onCredentialResult sends the stored request. Any other combination is sent at once through
     * internationalRequestHolder without an MPIN.
     */
    public void manageInternationalTransaction(ManageInternationalTransactionReq internationalTransactionReq, String reqCode, ResultCallback callback) {
        if (validateRequest(reqCode, callback)) {
            this.internationalTxnRequest = internationalTransactionReq;
            TransactionParams transactionParams = new TransactionParams();
            SDKConstants flow = SDKConstants.MANAGE_INTERNATIONAL_TRANSACTION_FLOW;
            // resolveFlowId maps this flow to 3, the same id balance checks get.
            transactionParams.flowId = resolveFlowId(flow.getSDKConstant());
            UPIManager.currentSeqNo = internationalTransactionReq.getSeqNo() != null ? internationalTransactionReq.getSeqNo() : UPIManager.generateSeqNo();
            transactionParams.seqNo = UPIManager.currentSeqNo;
            transactionParams.accountNumber = internationalTransactionReq.getSelectedAccount().getAccount();
            transactionParams.note = "Manage International Transaction";
            internationalTransactionReq.getSelectedAccount().getName();
            transactionParams.payerVa = internationalTransactionReq.getVirtualAddress();
            transactionParams.bankName = internationalTransactionReq.getPayerBankName() != null ? internationalTransactionReq.getPayerBankName() : internationalTransactionReq.getAccountProvider();
            if (internationalTransactionReq.getPreApproved().equals("M") && internationalTransactionReq.getSelectedAccount().getAllowedCredentials() != null) {
                UPIManager.startCredentialFlow(UPIManager.getListKeysPayload(), internationalTransactionReq.getSelectedAccount().getAllowedCredentials(), transactionParams, reqCode,
                        flow.getSDKConstant(), callback, this, new String[]{ActionType.pay.name(), ActionType.reqBalEnq.name()});
            } else {
                new Gson().toJson(internationalTransactionReq, ManageInternationalTransactionReq.class);
                internationalRequestHolder.manageInternationalTransaction(internationalTransactionReq, reqCode, callback);
            }
        }
    }

    /**
     * Stores the mandate request, builds params with flow id 6 and starts the credential flow with
     * the mandate action. onCredentialResult matches the MANAGE_MANDATE code, copies the MPIN and
     * sends through mandateRequestHolder.
     */
    public void manageMandate(ManageMandateReq manageMandateReq, String reqCode, ResultCallback dc) {
        if (validateRequest(reqCode, dc)) {
            this.mandateRequest = manageMandateReq;
            TransactionParams transactionParams = new TransactionParams();
            SDKConstants flow = SDKConstants.MANAGE_MANDATE_FLOW;
            transactionParams.flowId = resolveFlowId(flow.getSDKConstant());
            UPIManager.currentSeqNo = manageMandateReq.getSeqNo() != null ? manageMandateReq.getSeqNo() : UPIManager.generateSeqNo();
            transactionParams.seqNo = UPIManager.currentSeqNo;
            transactionParams.payerVa = manageMandateReq.getPayerVa();
            transactionParams.payeeVa = manageMandateReq.getPayeeVa();
            transactionParams.amount = manageMandateReq.getAmount();
            transactionParams.accountNumber = manageMandateReq.getAccountNumber();
            transactionParams.note = manageMandateReq.getNote();
            manageMandateReq.getPayerVa();
            // The payee VA also serves as payee name in the params.
            transactionParams.payeeName = manageMandateReq.getPayeeVa();
            transactionParams.bankName = manageMandateReq.getPayerBankName() != null ? manageMandateReq.getPayerBankName() : manageMandateReq.getAccountProvider();
            // Without allowed credentials on the request, nothing is sent and no callback fires.
            if (manageMandateReq.getAllowedCredentials() != null) {
                UPIManager.startCredentialFlow(UPIManager.getListKeysPayload(), manageMandateReq.getAllowedCredentials(), transactionParams, reqCode, flow.getSDKConstant(), dc, this,
                        new String[]{ActionType.mandate.name()});
            }
        }
    }

    /**
     * Approval ('A') waits for an MPIN from the credential flow; any other action goes straight to
     * mandateRequestHolder without one. Unlike manageMandate, the caller's sequence number is used
     * as given and UPIManager.currentSeqNo is left unchanged.
     */
    public void managePendingMandates(ManagePendingMandatesReq manageMandateReq, String reqCode, ResultCallback dc) {
        if (validateRequest(reqCode, dc)) {
            this.pendingMandateRequest = manageMandateReq;
            TransactionParams transactionParams = new TransactionParams();
            SDKConstants flow = SDKConstants.MANAGE_MANDATE_FLOW;
            transactionParams.flowId = resolveFlowId(flow.getSDKConstant());
            transactionParams.seqNo = manageMandateReq.getSeqNo();
            transactionParams.payerVa = manageMandateReq.getPayerVa();
            transactionParams.payeeVa = manageMandateReq.getPayeeVa();
            transactionParams.amount = manageMandateReq.getAmount();
            transactionParams.accountNumber = manageMandateReq.getAccountNumber();
            manageMandateReq.getPayerVa();
            transactionParams.payeeName = manageMandateReq.getPayeeVa();
            transactionParams.bankName = manageMandateReq.getPayerBankName() != null ? manageMandateReq.getPayerBankName() : manageMandateReq.getAccountProvider();
            // Only approval needs the credential flow
            if (manageMandateReq.getAction().equals("A")) {
                if (manageMandateReq.getAllowedCredentialsList() != null) {
                    UPIManager.startCredentialFlow(UPIManager.getListKeysPayload(), manageMandateReq.getAllowedCredentialsList(), transactionParams, reqCode, flow.getSDKConstant(), dc,
                            this, new String[]{ActionType.mandate.name()});
                }
            } else {
                // Sends the field just assigned, which is the same object as the argument.
                mandateRequestHolder.managePendingMandates(pendingMandateRequest, reqCode, dc);
            }
        }
    }

    /**
     * Uses flow id 4 and the changeMpin action. onCredentialResult reads the old PIN from the
     * 'MPIN' credential and the new one from 'NMPIN' before mpinRequest sends the request.
     */
    public void changeMpin(ChangeMpinReq changeMpinReq, String reqCode, ResultCallback callback) {
        if (validateRequest(reqCode, callback)) {
            this.changeMpinRequest = changeMpinReq;
            TransactionParams transactionParams = new TransactionParams();
            SDKConstants flow = SDKConstants.CHANGE_MPIN_FLOW;
            transactionParams.flowId = resolveFlowId(flow.getSDKConstant());
            UPIManager.currentSeqNo = changeMpinReq.getSeqNo() != null ? changeMpinReq.getSeqNo() : UPIManager.generateSeqNo();
            transactionParams.seqNo = UPIManager.currentSeqNo;
            transactionParams.accountNumber = changeMpinReq.getSelectedAccount().getAccount();
            transactionParams.note = "Change MPIN";
            changeMpinReq.getSelectedAccount().getName();
            transactionParams.payerVa = changeMpinReq.getSelectedVa();
            transactionParams.bankName = changeMpinReq.getPayerBankName() != null ? changeMpinReq.getPayerBankName() : changeMpinReq.getAccountProvider();
            if (changeMpinReq.getSelectedAccount().getAllowedCredentials() != null) {
                UPIManager.startCredentialFlow(UPIManager.getListKeysPayload(), changeMpinReq.getSelectedAccount().getAllowedCredentials(), transactionParams, reqCode,
                        flow.getSDKConstant(), callback, this, new String[]{ActionType.changeMpin.name()});
            }
        }
    }

    /**
     * Sends the VA, UMN and stored profile id through mandateRequestHolder, encrypted under the
     * route name 'get-all-mandates' and posted with api.mandateHistory.
     */
    public void getMandateHistory(MandateHistoryReq mandateHistoryReq, String reqCode, ResultCallback callback) {
        if (validateRequest(reqCode, callback)) {
            MandateRequestBuilder holder = this.mandateRequestHolder;
            holder.request = new UPISDKRequest();
            holder.request = UpiSdkConfig.buildRequest();
            if (mandateHistoryReq.getSeqNo() != null) {
                holder.request.setSeqNo(mandateHistoryReq.getSeqNo());
            }
            holder.request.setVa(mandateHistoryReq.getVa());
            holder.request.setUmn(mandateHistoryReq.getUmn());
            holder.request.setProfileId(UpiSdkConfig.profileId);
            UPISDKRequest request = holder.request;
            UpiRequestBuilder client = AnalyticsHelper.client;
            try {
                MandateApi api = client.createApi();
                UPISDKRequestModelV2 encrypted = client.buildEncryptedRequest(reqCode, request, UpiSdkConfig.configurations, "get-all-mandates");
                api.mandateHistory(encrypted, request.getChannelCode(), "9999", client.getHeaderToken(), request.getSeqNo())
                        .enqueue(new ApiCallbackWrapper(callback, reqCode, encrypted.getSessionKey(), encrypted.getInitVector()));
            } catch (Exception ex) {
                new ApiCallbackWrapper(callback, reqCode, null, null).onFailure(null, ex);
            }
        }
    }

    /**
     * Copies IFSC, account number, VA and the default credit and debit flags, with the stored
     * profile id, into primaryAccountRequest, then sends route 'change-primary-account'.
     */
    public void setPrimaryAccount(ChangePrimaryAccountReq primaryAccountReq, String reqCode, ResultCallback callback) {
        if (validateRequest(reqCode, callback)) {
            RequestHolder holder = this.primaryAccountRequest;
            holder.request = new UPISDKRequest();
            holder.request = UpiSdkConfig.buildRequest();
            holder.request.setProfileId(UpiSdkConfig.profileId);
            holder.request.setIfsc(primaryAccountReq.getIfsc());
            holder.request.setAccountNumber(primaryAccountReq.getAccountNumber());
            holder.request.setVirtualAddress(primaryAccountReq.getVa());
            holder.request.setDefaultCredit(primaryAccountReq.getDefualtcredit());
            holder.request.setDefaultDebit(primaryAccountReq.getDefaultDebit());
            if (primaryAccountReq.getSeqNo() != null) {
                holder.request.setSeqNo(primaryAccountReq.getSeqNo());
            }
            UPISDKRequest request = holder.request;
            UpiRequestBuilder client = AnalyticsHelper.client;
            try {
                MandateApi api = client.createApi();
                UPISDKRequestModelV2 encrypted = client.buildEncryptedRequest(reqCode, request, UpiSdkConfig.configurations, "change-primary-account");
                api.changePrimaryAccount(encrypted, request.getChannelCode(), "9999", client.getHeaderToken(), request.getSeqNo())
                        .enqueue(new ApiCallbackWrapper(callback, reqCode, encrypted.getSessionKey(), encrypted.getInitVector()));
            } catch (Exception ex) {
                new ApiCallbackWrapper(callback, reqCode, null, null).onFailure(null, ex);
            }
        }
    }

    public void payToGlobalAddress(PayToGlobalAddressReq payToGlobalReq, String reqCode, ResultCallback callback) {
        if (validateRequest(reqCode, callback)) {
            this.payToGlobalRequest = payToGlobalReq;
            TransactionParams transactionParams = new TransactionParams();
            UPIManager.currentSeqNo = payToGlobalReq.getSeqNo() != null ? payToGlobalReq.getSeqNo() : UPIManager.generateSeqNo();
            transactionParams.seqNo = UPIManager.currentSeqNo;
            SDKConstants flow = SDKConstants.PAYMENTS_FLOW;
            transactionParams.flowId = resolveFlowId(flow.getSDKConstant());
            transactionParams.payerVa = payToGlobalReq.getPayerVa();
            transactionParams.payeeVa = payToGlobalReq.getPayeeAccount() + "@" + payToGlobalReq.getPayeeIfsc() + ".ifsc.npci";
            transactionParams.amount = payToGlobalReq.getAmount();
            transactionParams.accountNumber = payToGlobalReq.getAccountNumber();
            // The note must be non-null. The default note 'UPISendMoney', in any case, becomes an
            // empty note; any other note is kept unchanged.
            transactionParams.note = payToGlobalReq.getNote().equalsIgnoreCase("UPISendMoney") ? "" : payToGlobalReq.getNote();
            transactionParams.bankName = payToGlobalReq.getPayerBankName() != null ? payToGlobalReq.getPayerBankName() : payToGlobalReq.getAccountProvider();
            payToGlobalReq.getPayerName();
            transactionParams.payeeName = payToGlobalReq.getPayeeName();
            if (payToGlobalReq.getAllowedCredentialsList() != null) {
                UPIManager.startCredentialFlow(UPIManager.getListKeysPayload(), payToGlobalReq.getAllowedCredentialsList(), transactionParams, reqCode, flow.getSDKConstant(), callback,
                        this, new String[]{ActionType.pay.name(), ActionType.reqBalEnq.name()});
            }
        }
    }

    /**
     * Stores a plain merchant request, replacing any held hold-and-release request, and starts the
     * payment credential flow. onCredentialResult then sends it with payToMerchantVpa for
     * PAY_TO_MERCHANT or payToMerchantVpaV2 for PAY_TO_MERCHANT_GLOBAL, depending on the request
     * code passed in.
     */
    public void payToMerchantVpa(PayToMerchantVpaReq merchantVpaPaymentReq, String reqCode, ResultCallback callback) {
        merchantVpaPaymentReq.getSeqNo();
        if (validateRequest(reqCode, callback)) {
            this.merchantVpaRequest = merchantVpaPaymentReq;
            TransactionParams transactionParams = new TransactionParams();
            UPIManager.currentSeqNo = merchantVpaPaymentReq.getSeqNo() != null ? merchantVpaPaymentReq.getSeqNo() : UPIManager.generateSeqNo();
            transactionParams.seqNo = UPIManager.currentSeqNo;
            SDKConstants flow = SDKConstants.PAYMENTS_FLOW;
            transactionParams.flowId = resolveFlowId(flow.getSDKConstant());
            transactionParams.payerVa = merchantVpaPaymentReq.getPayerVa();
            transactionParams.payeeVa = merchantVpaPaymentReq.getPayeeVa();
            transactionParams.amount = merchantVpaPaymentReq.getAmount();
            transactionParams.accountNumber = merchantVpaPaymentReq.getAccountNumber();
            transactionParams.note = merchantVpaPaymentReq.getNote().equalsIgnoreCase("UPISendMoney") ? "" : merchantVpaPaymentReq.getNote();
            transactionParams.bankName = merchantVpaPaymentReq.getPayerBankName() != null ? merchantVpaPaymentReq.getPayerBankName() : merchantVpaPaymentReq.getAccountProvider();
            transactionParams.payeeName = merchantVpaPaymentReq.getPayeeName();
            if (merchantVpaPaymentReq.getAllowedCredentialsList() != null) {
                UPIManager.startCredentialFlow(UPIManager.getListKeysPayload(), merchantVpaPaymentReq.getAllowedCredentialsList(), transactionParams, reqCode, flow.getSDKConstant(), callback, this,
                        new String[]{ActionType.pay.name(), ActionType.reqBalEnq.name()});
            }
        }
    }

    /**
     * Builds the same params and stored request as payToMerchantVpa; the request code the caller
     * passes decides which sender onCredentialResult uses.
     */
    public void payToMerchantVpaSimple(PayToMerchantVpaReq merchantVpaPaymentReq, String reqCode, ResultCallback callback) {
        if (validateRequest(reqCode, callback)) {
            this.merchantVpaRequest = merchantVpaPaymentReq;
            TransactionParams transactionParams = new TransactionParams();
            UPIManager.currentSeqNo = merchantVpaPaymentReq.getSeqNo() != null ? merchantVpaPaymentReq.getSeqNo() : UPIManager.generateSeqNo();
            transactionParams.seqNo = UPIManager.currentSeqNo;
            SDKConstants flow = SDKConstants.PAYMENTS_FLOW;
            transactionParams.flowId = resolveFlowId(flow.getSDKConstant());
            transactionParams.payerVa = merchantVpaPaymentReq.getPayerVa();
            transactionParams.payeeVa = merchantVpaPaymentReq.getPayeeVa();
            transactionParams.amount = merchantVpaPaymentReq.getAmount();
            transactionParams.accountNumber = merchantVpaPaymentReq.getAccountNumber();
            transactionParams.note = merchantVpaPaymentReq.getNote().equalsIgnoreCase("UPISendMoney") ? "" : merchantVpaPaymentReq.getNote();
            transactionParams.bankName = merchantVpaPaymentReq.getPayerBankName() != null ? merchantVpaPaymentReq.getPayerBankName() : merchantVpaPaymentReq.getAccountProvider();
            transactionParams.payeeName = merchantVpaPaymentReq.getPayeeName();
            if (merchantVpaPaymentReq.getAllowedCredentialsList() != null) {
                UPIManager.startCredentialFlow(UPIManager.getListKeysPayload(), merchantVpaPaymentReq.getAllowedCredentialsList(), transactionParams, reqCode, flow.getSDKConstant(), callback, this,
                        new String[]{ActionType.pay.name(), ActionType.reqBalEnq.name()});
            }
        }
    }

    /**
     * Two-step merchant payment. HOLD stores a copy of the request and collects the MPIN;
     * onCredentialResult then answers PAY_TO_MERCHANT_INTERIM and starts the 30-second hold timer
     * instead of paying. RELEASE pays the held request if it matches. With nothing stored it
     * reports UA138, on a mismatch UA137, and any other mode gives UA139.
     */
    public void payToMerchantHoldAndRelease(PayToMerchantVpaHoldAndReleaseReq payToMerchantVpaHoldAndReleaseReq, String reqCode, ResultCallback dc) {
        if (validateRequest(reqCode, dc)) {
            // Every call stops the running hold timer first. A release, a rejected release or a
            // new hold therefore all end the pending 30-second expiry.
            cancelHoldTimer();
            if (payToMerchantVpaHoldAndReleaseReq.getMode() != null && payToMerchantVpaHoldAndReleaseReq.getMode().equals("RELEASE")) {
                if (merchantVpaRequest == null) {
                    UPISDKResponse errorResponse = new UPISDKResponse();
                    ErrorCodes errorCode = ErrorCodes.UA138;
                    errorResponse.setResponse(errorCode.toString());
                    errorResponse.setMessage(errorCode.getErrorCode());
                    errorResponse.setReqCode(RequestCodes.PAY_TO_MERCHANT.getRequestCode());
                    dc.onFailure(errorResponse, null);
                    return;
                }
                // The release must match the held payment
                if (Objects.equals(payToMerchantVpaHoldAndReleaseReq.getSeqNo(), merchantVpaRequest.getSeqNo()) && payToMerchantVpaHoldAndReleaseReq.getAmount().equals(merchantVpaRequest.getAmount())
                        && payToMerchantVpaHoldAndReleaseReq.getPayeeVa().equals(merchantVpaRequest.getPayeeVa()) && payToMerchantVpaHoldAndReleaseReq.getPayerVa().equals(merchantVpaRequest.getPayerVa())) {
                    // Objects.equals lets two null sequence numbers match, while amount and both
                    // VAs use equals and must be non-null and identical. The stored request, which
                    // carries the MPIN added during the hold, is sent and then cleared, so a
                    // second release reports UA138.
                    virtualAddressRequest.payToMerchantVpa(merchantVpaRequest, reqCode, dc);
                    merchantVpaRequest = null;
                } else {
                    UPISDKResponse errorResponse = new UPISDKResponse();
                    ErrorCodes errorCode = ErrorCodes.UA137;
                    errorResponse.setResponse(errorCode.toString());
                    errorResponse.setMessage(errorCode.getErrorCode());
                    errorResponse.setReqCode(RequestCodes.PAY_TO_MERCHANT.getRequestCode());
                    dc.onFailure(errorResponse, null);
                }
            } else if (payToMerchantVpaHoldAndReleaseReq.getMode() != null && payToMerchantVpaHoldAndReleaseReq.getMode().equals("HOLD")) {
                try {
                    // A clone is stored, so later changes to the caller's object don't alter the
                    // held payment. If cloning fails, the previously stored request stays in
                    // place.
                    merchantVpaRequest = (PayToMerchantVpaHoldAndReleaseReq) payToMerchantVpaHoldAndReleaseReq.clone();
                } catch (CloneNotSupportedException ex) {
                }
                TransactionParams transactionParams = new TransactionParams();
                UPIManager.currentSeqNo = payToMerchantVpaHoldAndReleaseReq.getSeqNo() != null ? payToMerchantVpaHoldAndReleaseReq.getSeqNo() : UPIManager.generateSeqNo();
                transactionParams.seqNo = UPIManager.currentSeqNo;
                SDKConstants flow = SDKConstants.PAYMENTS_FLOW;
                transactionParams.flowId = resolveFlowId(flow.getSDKConstant());
                transactionParams.payerVa = payToMerchantVpaHoldAndReleaseReq.getPayerVa();
                transactionParams.payeeVa = payToMerchantVpaHoldAndReleaseReq.getPayeeVa();
                transactionParams.amount = payToMerchantVpaHoldAndReleaseReq.getAmount();
                transactionParams.accountNumber = payToMerchantVpaHoldAndReleaseReq.getAccountNumber();
                transactionParams.note = payToMerchantVpaHoldAndReleaseReq.getNote().equalsIgnoreCase("UPISendMoney") ? "" : payToMerchantVpaHoldAndReleaseReq.getNote();
                transactionParams.bankName = payToMerchantVpaHoldAndReleaseReq.getPayerBankName() != null ? payToMerchantVpaHoldAndReleaseReq.getPayerBankName() : payToMerchantVpaHoldAndReleaseReq.getAccountProvider();
                transactionParams.payeeName = payToMerchantVpaHoldAndReleaseReq.getPayeeName();
                if (payToMerchantVpaHoldAndReleaseReq.getAllowedCredentialsList() != null) {
                    UPIManager.startCredentialFlow(UPIManager.getListKeysPayload(), payToMerchantVpaHoldAndReleaseReq.getAllowedCredentialsList(), transactionParams, reqCode, flow.getSDKConstant(), dc,
                            this, new String[]{ActionType.pay.name(), ActionType.reqBalEnq.name()});
                }
            } else {
                UPISDKResponse errorResponse = new UPISDKResponse();
                ErrorCodes errorCode = ErrorCodes.UA139;
                errorResponse.setResponse(errorCode.toString());
                errorResponse.setMessage(errorCode.getErrorCode());
                errorResponse.setReqCode(RequestCodes.PAY_TO_MERCHANT.getRequestCode());
                dc.onFailure(errorResponse, null);
            }
        }
    }

    /**
     * Same shape as the other payment starters, but the placeholder note is 'UPISelfTransfer'. For
     * PAY_TO_SELF, onCredentialResult sends it through virtualAddressRequest.payToSelfAccount.
     */
    public void payToSelfAccount(PayToSelfAccountReq payToSelfRequest, String reqCode, ResultCallback callback) {
        if (validateRequest(reqCode, callback)) {
            this.payToSelfRequest = payToSelfRequest;
            TransactionParams transactionParams = new TransactionParams();
            UPIManager.currentSeqNo = payToSelfRequest.getSeqNo() != null ? payToSelfRequest.getSeqNo() : UPIManager.generateSeqNo();
            transactionParams.seqNo = UPIManager.currentSeqNo;
            SDKConstants flow = SDKConstants.PAYMENTS_FLOW;
            transactionParams.flowId = resolveFlowId(flow.getSDKConstant());
            transactionParams.payerVa = payToSelfRequest.getPayerVa();
            transactionParams.payeeVa = payToSelfRequest.getPayeeVa();
            transactionParams.amount = payToSelfRequest.getAmount();
            transactionParams.accountNumber = payToSelfRequest.getAccountNumber();
            transactionParams.note = payToSelfRequest.getNote().equalsIgnoreCase("UPISelfTransfer") ? "" : payToSelfRequest.getNote();
            transactionParams.bankName = payToSelfRequest.getPayerBankName() != null ? payToSelfRequest.getPayerBankName() : payToSelfRequest.getAccountProvider();
            payToSelfRequest.getPayerName();
            transactionParams.payeeName = payToSelfRequest.getPayeeName();
            if (payToSelfRequest.getAllowedCredentialsList() != null) {
                UPIManager.startCredentialFlow(UPIManager.getListKeysPayload(), payToSelfRequest.getAllowedCredentialsList(), transactionParams, reqCode, flow.getSDKConstant(), callback,
                        this, new String[]{ActionType.pay.name(), ActionType.reqBalEnq.name()});
            }
        }
    }

    /**
     * Sends the VA on route 'check-va' through the shared accountRequest holder.
     */
    public void checkVirtualAddressAvailability(CheckAvailabilityReq checkAvailabilityReq, String reqCode, ResultCallback callback) {
        if (validateRequest(reqCode, callback)) {
            AccountRequestHolder holder = this.accountRequest;
            holder.request = new UPISDKRequest();
            holder.request = UpiSdkConfig.buildRequest();
            if (checkAvailabilityReq.getSeqNo() != null) {
                holder.request.setSeqNo(checkAvailabilityReq.getSeqNo());
            }
            holder.request.setVirtualAddress(checkAvailabilityReq.getVa());
            UPISDKRequest request = holder.request;
            UpiRequestBuilder client = AnalyticsHelper.client;
            try {
                MandateApi api = client.createApi();
                UPISDKRequestModelV2 encrypted = client.buildEncryptedRequest(reqCode, request, UpiSdkConfig.configurations, "check-va");
                api.checkVa(encrypted, request.getChannelCode(), "9999", client.getHeaderToken(), request.getSeqNo())
                        .enqueue(new ApiCallbackWrapper(callback, reqCode, encrypted.getSessionKey(), encrypted.getInitVector()));
            } catch (Exception ex) {
                new ApiCallbackWrapper(callback, reqCode, null, null).onFailure(null, ex);
            }
        }
    }

    /**
     * Unlike the other payment starters, this one starts the credential flow even when the
     * allowed-credential list is null. For PAY_TO_VPA, onCredentialResult sends it through
     * virtualAddressRequest.payToVirtualAccount.
     */
    public void payToVirtualAccount(PayToVirtualAccountReq payToVirtualAddressReq, String reqCode, ResultCallback callback) {
        if (validateRequest(reqCode, callback)) {
            this.payToVpaRequest = payToVirtualAddressReq;
            TransactionParams transactionParams = new TransactionParams();
            UPIManager.currentSeqNo = payToVirtualAddressReq.getSeqNo() != null ? payToVirtualAddressReq.getSeqNo() : UPIManager.generateSeqNo();
            transactionParams.seqNo = UPIManager.currentSeqNo;
            SDKConstants flow = SDKConstants.PAYMENTS_FLOW;
            transactionParams.flowId = resolveFlowId(flow.getSDKConstant());
            transactionParams.payerVa = payToVirtualAddressReq.getPayerVa();
            transactionParams.payeeVa = payToVirtualAddressReq.getPayeeVa();
            transactionParams.amount = payToVirtualAddressReq.getAmount();
            transactionParams.accountNumber = payToVirtualAddressReq.getAccountNumber();
            transactionParams.note = payToVirtualAddressReq.getNote().equalsIgnoreCase("UPISendMoney") ? "" : payToVirtualAddressReq.getNote();
            transactionParams.bankName = payToVirtualAddressReq.getPayerBankName() != null ? payToVirtualAddressReq.getPayerBankName() : payToVirtualAddressReq.getAccountProvider();
            payToVirtualAddressReq.getPayerName();
            transactionParams.payeeName = payToVirtualAddressReq.getPayeeName();
            if (payToVirtualAddressReq.getAllowedCredentialsList() != null) {
                UPIManager.getListKeysPayload();
                Objects.toString(payToVirtualAddressReq.getAllowedCredentialsList());
            }
            UPIManager.startCredentialFlow(UPIManager.getListKeysPayload(), payToVirtualAddressReq.getAllowedCredentialsList(), transactionParams, reqCode, flow.getSDKConstant(), callback, this,
                    new String[]{ActionType.pay.name(), ActionType.reqBalEnq.name()});
        }
    }

    /**
     * Sends the transaction named by oriSeqNo with a remark and reason code. The caller's sequence
     * number is copied even when null, replacing the one buildRequest generated.
     */
    public void raiseComplaint(RaiseComplaintReq raiseComplaintReq, String reqCode, ResultCallback callback) {
        if (validateRequest(reqCode, callback)) {
            RequestHolder holder = complaintRequest;
            holder.request = new UPISDKRequest();
            holder.request = UpiSdkConfig.buildRequest();
            holder.request.setProfileId(UpiSdkConfig.profileId);
            holder.request.setSeqNo(raiseComplaintReq.getSeqNo());
            holder.request.setOriSeqNo(raiseComplaintReq.getOriSeqNo());
            holder.request.setRemark(raiseComplaintReq.getRemark());
            holder.request.setReasonCode(raiseComplaintReq.getReasonCode());
            UPISDKRequest request = holder.request;
            UpiRequestBuilder client = AnalyticsHelper.client;
            try {
                MandateApi api = client.createApi();
                UPISDKRequestModelV2 encrypted = client.buildEncryptedRequest(reqCode, request, UpiSdkConfig.configurations, "raise-complaint");
                api.raiseComplaint(encrypted, request.getChannelCode(), "9999", client.getHeaderToken(), request.getSeqNo())
                        .enqueue(new ApiCallbackWrapper(callback, reqCode, encrypted.getSessionKey(), encrypted.getInitVector()));
            } catch (Exception ex) {
                new ApiCallbackWrapper(callback, reqCode, null, null).onFailure(null, ex);
            }
        }
    }

    /**
     * Removes a linked account identified by type, IFSC, provider, number, VA and name, sent with
     * the stored profile id on route 'remove-acc-details'.
     */
    public void removeAccount(RemoveAccountReq removeAccountRequest, String reqCode, ResultCallback callback) {
        if (validateRequest(reqCode, callback)) {
            AccountRequestHolder holder = this.accountRequest;
            holder.request = new UPISDKRequest();
            holder.request = UpiSdkConfig.buildRequest();
            holder.request.setProfileId(UpiSdkConfig.profileId);
            holder.request.setAccountType(removeAccountRequest.getAccountType());
            holder.request.setIfsc(removeAccountRequest.getIfsc());
            holder.request.setAccountProvider(removeAccountRequest.getAccountProvider());
            holder.request.setAccountNumber(removeAccountRequest.getAccountNumber());
            holder.request.setAccountNumber(removeAccountRequest.getAccountNumber());
            holder.request.setVirtualAddress(removeAccountRequest.getVirtualAddress());
            holder.request.setName(removeAccountRequest.getName());
            UPISDKRequest request = holder.request;
            UpiRequestBuilder client = AnalyticsHelper.client;
            try {
                MandateApi api = client.createApi();
                UPISDKRequestModelV2 encrypted = client.buildEncryptedRequest(reqCode, request, UpiSdkConfig.configurations, "remove-acc-details");
                api.removeAccountDetails(encrypted, request.getChannelCode(), "9999", client.getHeaderToken(), request.getSeqNo())
                        .enqueue(new ApiCallbackWrapper(callback, reqCode, encrypted.getSessionKey(), encrypted.getInitVector()));
            } catch (Exception ex) {
                new ApiCallbackWrapper(callback, reqCode, null, null).onFailure(null, ex);
            }
        }
    }

    /**
     * Sends a collect request naming payer and payee VAs. The amount is normalised to two
     * decimals, and the account reference number is preferred over the account number when it is
     * present.
     */
    public void collectFromVpa(CollectFromVpaReq collectFromVpaReq, String reqCode, ResultCallback callback) {
        if (validateRequest(reqCode, callback)) {
            RequestHolder holder = collectRequest;
            String amount = collectFromVpaReq.getAmount();
            String decimals;
            // Decimals are the text after the first dot: '100' gives '' and '100.5' gives '5'.
            if (amount.contains(".")) {
                decimals = amount.split("\\.")[1];
            } else {
                decimals = "";
            }
            holder.request = new UPISDKRequest();
            holder.request = UpiSdkConfig.buildRequest();
            holder.request.setAccountProvider(collectFromVpaReq.getAccountProvider());
            holder.request.setIfsc(collectFromVpaReq.getIfsc());
            holder.request.setAccountNumber(collectFromVpaReq.getAccRefNumber() != null ? collectFromVpaReq.getAccRefNumber() : collectFromVpaReq.getAccountNumber());
            holder.request.setPayeeVa(collectFromVpaReq.getPayeeVa());
            holder.request.setPayerVa(collectFromVpaReq.getPayerVa());
            // Pad the amount to two decimal places
            if (decimals.length() != 2 && !collectFromVpaReq.getAmount().equals("0.0")) {
                // Worked cases: '100' becomes '100.00', '100.5' becomes '100.50', and '100.25' and
                // '100.125' are sent unchanged. '0.0' is exempt from padding.
                if (decimals.length() == 1) {
                    holder.request.setAmount(collectFromVpaReq.getAmount() + "0");
                } else if (decimals.length() == 0) {
                    holder.request.setAmount(collectFromVpaReq.getAmount() + ".00");
                } else {
                    holder.request.setAmount(collectFromVpaReq.getAmount());
                }
            } else {
                holder.request.setAmount(collectFromVpaReq.getAmount());
            }
            holder.request.setAccountType(collectFromVpaReq.getAccountType());
            holder.request.setNote(collectFromVpaReq.getNote());
            holder.request.setPayerName(collectFromVpaReq.getPayerName());
            holder.request.setProfileId(UpiSdkConfig.profileId);
            holder.request.setExpireAfter(collectFromVpaReq.getExpireAfter());
            // Sequence number and UPI number replace the defaults only when the caller supplies
            // them.
            if (collectFromVpaReq.getSeqNo() != null) {
                holder.request.setSeqNo(collectFromVpaReq.getSeqNo());
            }
            if (collectFromVpaReq.getUpiNumber() != null) {
                holder.request.setUpiNumber(collectFromVpaReq.getUpiNumber());
            }
            UPISDKRequest request = holder.request;
            UpiRequestBuilder client = AnalyticsHelper.client;
            try {
                MandateApi api = client.createApi();
                UPISDKRequestModelV2 encrypted = client.buildEncryptedRequest(reqCode, request, UpiSdkConfig.configurations, "collect-request");
                api.collectRequest(encrypted, request.getChannelCode(), "9999", client.getHeaderToken(), request.getSeqNo())
                        .enqueue(new ApiCallbackWrapper(callback, reqCode, encrypted.getSessionKey(), encrypted.getInitVector()));
            } catch (Exception ex) {
                new ApiCallbackWrapper(callback, reqCode, null, null).onFailure(null, ex);
            }
        }
    }

    /**
     * Answers a pending collect and sets UPIManager.isCollectFlow first. Action 'A' collects the
     * MPIN, and onCredentialResult submits it through pendingRequestHolder for COLLECT_AUTH; any
     * other action is submitted at once without an MPIN. The caller's sequence number is used as
     * given.
     */
    public void collectAuth(CollectAuthReq collectAuthReq, String reqCode, ResultCallback dc) {
        if (validateRequest(reqCode, dc)) {
            this.collectAuthRequest = collectAuthReq;
            TransactionParams transactionParams = new TransactionParams();
            UPIManager.isCollectFlow = true;
            transactionParams.seqNo = collectAuthReq.getSeqNo();
            SDKConstants flow = SDKConstants.PAYMENTS_FLOW;
            transactionParams.flowId = resolveFlowId(flow.getSDKConstant());
            transactionParams.payerVa = collectAuthReq.getPayerVa();
            transactionParams.payeeVa = collectAuthReq.getPayeeVa();
            transactionParams.amount = collectAuthReq.getAmount();
            transactionParams.accountNumber = collectAuthReq.getAccountNumber();
            transactionParams.note = collectAuthReq.getNote();
            transactionParams.bankName = collectAuthReq.getPayerBankName() != null ? collectAuthReq.getPayerBankName() : collectAuthReq.getAccountProvider();
            collectAuthReq.getPayerVa();
            transactionParams.payeeName = collectAuthReq.getPayeeVa();
            if (collectAuthReq.getAction().equals("A")) {
                if (collectAuthReq.getAllowedCredentialsList() != null) {
                    UPIManager.startCredentialFlow(UPIManager.getListKeysPayload(), collectAuthReq.getAllowedCredentialsList(), transactionParams, reqCode, flow.getSDKConstant(), dc,
                            this, new String[]{ActionType.collect.name()});
                }
            } else {
                pendingRequestHolder.submitCollectAuth(collectAuthReq, reqCode, dc);
            }
        }
    }

    /**
     * First network step of binding: fetches a token on route 'generate-token' with a private
     * callback. A reply with mobile app data supplies the SMS prefix, destination and verification
     * data, resets the SMS retry count and schedules the first SMS at once. A reply without that
     * data reports UA114, and any failure reports UA140; both go through the callback field.
     */
    public final void createDevice(CreateDeviceReq createDeviceRequest, String reqCode) {
        createDeviceRequest.toString();
        DeviceBindingRequestHolder holder = deviceBindingRequest;
        ResultCallback tokenCallback = new ResultCallback() {
            @Override
            public void onSuccess(UPISDKResponse response) {
                if (response.getMobileAppData() != null) {
                    smsPrefix = response.getMobileAppData().getContent();
                    mobileNumber = response.getMobileAppData().getTo();
                    verificationData = response.getMobileAppData().getVerificatioData();
                    retryCount = 0;
                    // The error code can be null here: with retryCount 0 and maxRetries at least
                    // 1, the failing branch of retryOnSmsTimeout is not taken on this first call.
                    retryOnSmsTimeout(null);
                } else {
                    UPISDKResponse errorResponse = new UPISDKResponse();
                    errorResponse.setReqCode(RequestCodes.CREATE_DEVICE.getRequestCode());
                    ErrorCodes errorCode = ErrorCodes.UA114;
                    errorResponse.setResponse(errorCode.toString());
                    errorResponse.setMessage(errorCode.getErrorCode());
                    callback.onFailure(errorResponse, null);
                }
            }

            @Override
            public void onFailure(UPISDKResponse response, Throwable e) {
                callback.onFailure(buildCreateDeviceFailure(), null);
            }
        };
        holder.request = new UPISDKRequest();
        UPISDKRequest request = UpiSdkConfig.buildRequest();
        holder.request = request;
        UpiRequestBuilder client = AnalyticsHelper.client;
        try {
            MandateApi api = client.createApi();
            UPISDKRequestModelV2 encrypted = client.buildEncryptedRequest(reqCode, request, UpiSdkConfig.configurations, "generate-token");
            api.generateToken(encrypted, request.getChannelCode(), "9999", client.getHeaderToken(), request.getSeqNo())
                    .enqueue(new ApiCallbackWrapper(tokenCallback, reqCode, encrypted.getSessionKey(), encrypted.getInitVector()));
        } catch (Exception ex) {
            new ApiCallbackWrapper(tokenCallback, reqCode, null, null).onFailure(null, ex);
        }
    }

    /**
     * Sends the VA, reason and delete-VA flag with the stored profile id on route
     * 'deregister-profile'.
     */
    public void deregisterProfile(DeregisterProfileReq deregisterReq, String reqCode, ResultCallback callback) {
        if (validateRequest(reqCode, callback)) {
            RequestHolder holder = this.deregisterRequest;
            holder.request = new UPISDKRequest();
            holder.request = UpiSdkConfig.buildRequest();
            holder.request.setProfileId(UpiSdkConfig.profileId);
            holder.request.setVirtualAddress(deregisterReq.getVa());
            holder.request.setReason(deregisterReq.getReason());
            holder.request.setDeleteVaFlag(deregisterReq.getDeleteVaFlag());
            if (deregisterReq.getSeqNo() != null) {
                holder.request.setSeqNo(deregisterReq.getSeqNo());
            }
            UPISDKRequest request = holder.request;
            UpiRequestBuilder client = AnalyticsHelper.client;
            try {
                MandateApi api = client.createApi();
                UPISDKRequestModelV2 encrypted = client.buildEncryptedRequest(reqCode, request, UpiSdkConfig.configurations, "deregister-profile");
                api.deregisterProfile(encrypted, request.getChannelCode(), "9999", client.getHeaderToken(), request.getSeqNo())
                        .enqueue(new ApiCallbackWrapper(callback, reqCode, encrypted.getSessionKey(), encrypted.getInitVector()));
            } catch (Exception ex) {
                new ApiCallbackWrapper(callback, reqCode, null, null).onFailure(null, ex);
            }
        }
    }

    /**
     * Filters by mandate reference number, VA and mandate mode for the stored profile, sent on
     * route 'get-all-mandates' through mandateRequestHolder.
     */
    public void getAllMandates(GetAllMandatesReq getAllMandatesReq, String reqCode, ResultCallback callback) {
        if (validateRequest(reqCode, callback)) {
            MandateRequestBuilder holder = this.mandateRequestHolder;
            holder.request = new UPISDKRequest();
            holder.request = UpiSdkConfig.buildRequest();
            if (getAllMandatesReq.getSeqNo() != null) {
                holder.request.setSeqNo(getAllMandatesReq.getSeqNo());
            }
            holder.request.setMandateRefNo(getAllMandatesReq.getMandateRefNo());
            holder.request.setVirtualAddress(getAllMandatesReq.getVa());
            holder.request.setMandateMode(getAllMandatesReq.getMandateMode());
            holder.request.setProfileId(UpiSdkConfig.profileId);
            UPISDKRequest request = holder.request;
            UpiRequestBuilder client = AnalyticsHelper.client;
            try {
                MandateApi api = client.createApi();
                UPISDKRequestModelV2 encrypted = client.buildEncryptedRequest(reqCode, request, UpiSdkConfig.configurations, "get-all-mandates");
                api.getAllMandates(encrypted, request.getChannelCode(), "9999", client.getHeaderToken(), request.getSeqNo())
                        .enqueue(new ApiCallbackWrapper(callback, reqCode, encrypted.getSessionKey(), encrypted.getInitVector()));
            } catch (Exception ex) {
                new ApiCallbackWrapper(callback, reqCode, null, null).onFailure(null, ex);
            }
        }
    }

    /**
     * Judges replies for calls made with this manager as callback: token and list-keys replies,
     * bind replies, profile id and account lists. Except for the branches that return early, every
     * path ends in callback.onFailure, including a null response code and any other request code.
     */
    @Override
    public void onSuccess(UPISDKResponse response) {
        response.toString();
        response.getReqCode();
        if (response.getResponse() != null) {
            RequestCodes getTokenCode = RequestCodes.GET_TOKEN;
            // Token reply with keys: fetch list keys with this manager as callback, then register
            // the app with the returned key content and the config mobile number.
            if (response.getReqCode().equalsIgnoreCase(getTokenCode.getRequestCode()) && response.getMobileAppData() != null
                    && response.getMobileAppData().getRespListKeys() != null) {
                new ListKeysReq();
                accountRequest.listKeys(RequestCodes.LIST_KEYS.getRequestCode(), this);
                UPIManager.registerApp(response.getMobileAppData().getRespListKeys().getKeyList().getKey().getKeyValue()
                        .getContent(), UpiSdkConfig.mobileNumber);
                return;
            }
            RequestCodes listKeysCode = RequestCodes.LIST_KEYS;
            // List-keys reply: persist the XML payload, which credential flows later read through
            // getListKeysPayload.
            if (response.getReqCode().equalsIgnoreCase(listKeysCode.getRequestCode()) && response.getKeysXmlPayload() != null) {
                UPIManager.saveListKeysPayload(response.getKeysXmlPayload());
                return;
            }
            boolean isBindDevice = response.getReqCode().equalsIgnoreCase(RequestCodes.BIND_DEVICE.getRequestCode());
            boolean accountFound = false;
            if (isBindDevice) {
                String result = response.getMobileAppData() != null ? response.getMobileAppData().getResult() : null;
                String prefix = smsPrefix;
                // Ignore responses that don't belong to the current SMS
                if (prefix == null || result == null || !prefix.contains(result)) {
                    // E.g. a result that is a substring of the current prefix passes. A reply tied
                    // to an earlier token's prefix is dropped without any callback.
                    return;
                }
                String mobile = response.getMobileAppData().getMobile();
                // The app data is cleared before the reply is stored or forwarded, so callers
                // never receive it.
                response.setMobileAppData(null);
                lastResponse = response;
                // The session was invalidated by a background timeout, so even a successful reply
                // fails authentication.
                if (!sessionValid) {
                    if (statusListener != null) {
                        statusListener.onResponse(buildAuthenticationFailure());
                    }
                    failAuthentication();
                    return;
                }
                // '0' and '1005' both count as a successful bind.
                if (response.getResponse().equals("0") || response.getResponse().equals("1005")) {
                    // A successful reply ends the session watch: the lifecycle observer and the
                    // auth timer stop before any further check.
                    unregisterLifecycleListener();
                    cancelCountdownTimer();
                    if (statusListener != null) {
                        statusListener.onError("");
                    }
                    // The session timer already expired and reported failure, so the late success
                    // only clears credentials.
                    if (retryPending) {
                        retryPending = false;
                        clearCredentials();
                        return;
                    }
                    // With verification on, the SMS must also appear in the sent box with the
                    // expected address and body; otherwise binding fails with UA117 and
                    // credentials are cleared.
                    if (verifySentSms && !isSmsSentRecently()) {
                        failSmsVerification();
                        clearCredentials();
                        return;
                    }
                    // The bound number comes from the reply when present, otherwise from the
                    // config.
                    if (mobile != null) {
                        SessionStore.instance.setMobile(mobile);
                        UpiSdkConfig.mobileNumber = mobile;
                    } else {
                        SessionStore.instance.setMobile(UpiSdkConfig.mobileNumber);
                    }
                    // Marks the device as bound, the state isDeviceBound later checks.
                    UPIManager.saveDeviceBindKey("Y");
                    Context context = UpiSdkConfig.context;
                    String prefsKey = UpiSdkConfig.bankCode;
                    SharedPreferences sharedPreferences = context.getSharedPreferences("POC_PREFS", Context.MODE_PRIVATE);
                    ArrayList<String> list = new Gson()
                            .fromJson(sharedPreferences.getString(prefsKey, null), new TypeToken<ArrayList<String>>() {}.getType());
                    savedMobileNumbers = list;
                    // A null or empty stored list starts fresh. The number is appended without a
                    // duplicate check, e.g. a saved ['111'] plus number 222 is saved as
                    // ['111','222'] under the bank code key.
                    if (list == null || list.size() == 0) {
                        savedMobileNumbers = new ArrayList<>();
                    }
                    savedMobileNumbers.add(UpiSdkConfig.mobileNumber);
                    Context saveContext = UpiSdkConfig.context;
                    String saveKey = UpiSdkConfig.bankCode;
                    ArrayList<String> numbers = savedMobileNumbers;
                    SharedPreferences.Editor editor = saveContext.getSharedPreferences("POC_PREFS", Context.MODE_PRIVATE).edit();
                    editor.putString(saveKey, new Gson().toJson(numbers));
                    editor.apply();
                    // Records the subscription id given to initialize as both the active and the
                    // activated SIM; isSimMatching later requires an active SIM with this id.
                    UPIManager.saveActivatedSim(UpiSdkConfig.activeSubscriptionId = UpiSdkConfig.subscriptionId);
                    bindAttempts = 0;
                    // The reply is relabelled AUTHENTICATION with the UA200 code before success is
                    // reported.
                    response.setReqCode(RequestCodes.AUTHENTICATION.getRequestCode());
                    response.setResponse(ErrorCodes.UA200.getErrorCode());
                    callback.onSuccess(response);
                    // An initialized but unregistered app asks for a token; that reply re-enters
                    // onSuccess, which fetches list keys and registers the app.
                    if (!UPIManager.registered && UpiSdkConfig.initialized) {
                        new GetTokenReq();
                        deviceBindingRequest.getToken(getTokenCode.getRequestCode(), this);
                        return;
                    }
                    if (response.getMobileAppData() == null) {
                        new GetTokenReq();
                        deviceBindingRequest.getToken(getTokenCode.getRequestCode(), this);
                        return;
                    }
                    new ListKeysReq();
                    accountRequest.listKeys(listKeysCode.getRequestCode(), this);
                    response.getReqCode();
                    UPIManager.registerApp(response.getMobileAppData().getRespListKeys().getKeyList().getKey().getKeyValue()
                            .getContent(), UpiSdkConfig.mobileNumber);
                    return;
                }
                // '1001', '1027' and '1041' are terminal: no retry, state cleared, reply forwarded
                // as failure.
                if (response.getResponse().equals("1001") || response.getResponse().equals("1027")
                        || response.getResponse().equals("1041")) {
                    clearAll();
                    bindAttempts = 0;
                    callback.onFailure(response, null);
                    return;
                }
                // Any other code is retried while fewer than five attempts are counted and no
                // timeout occurred. The app gets BIND_DEVICE_INTERIM, then a new bind after
                // LONG_DELAY_MS. E.g. with four attempts counted, the reply triggers a fifth bind,
                // and the reply to that one clears everything.
                if (bindAttempts < 5 && !retryPending) {
                    response.setReqCode(RequestCodes.BIND_DEVICE_INTERIM.getRequestCode());
                    callback.onSuccess(response);
                    retryBind(UpiSdkConfig.mobileNumber, callback);
                    return;
                }
                // Retries exhausted: clear state and reset the counter. A reply after a timeout is
                // swallowed; otherwise it falls through to onFailure.
                clearAll();
                bindAttempts = 0;
                if (retryPending) {
                    return;
                }
            } else {
                RequestCodes getProfileIdCode = RequestCodes.GET_PROFILE_ID;
                // Profile id and add-account replies: a '0' reply with a non-empty profile saves
                // it and is relabelled GET_PROFILE_ID. The reply is passed to onSuccess whatever
                // its code.
                if (response.getReqCode().equalsIgnoreCase(getProfileIdCode.getRequestCode())
                        || response.getReqCode().equalsIgnoreCase(RequestCodes.ADD_ACCOUNT.getRequestCode())) {
                    if (response.getResponse().equals("0") && response.getUserProfile() != null
                            && !response.getUserProfile().equals("")) {
                        UpiSdkConfig.profileId = response.getUserProfile();
                        setProfileId(response.getUserProfile());
                        response.setReqCode(getProfileIdCode.getRequestCode());
                    }
                    callback.onSuccess(response);
                    return;
                }
                if (response.getReqCode().equalsIgnoreCase(RequestCodes.LIST_ACCOUNTS.getRequestCode())) {
                    new ArrayList<>();
                    if (response.getMobileAppData() != null && response.getMobileAppData().getDetails() != null
                            && response.getMobileAppData().getDetails().getAccounts() != null) {
                        for (Accounts account : response.getMobileAppData().getDetails().getAccounts()) {
                            // An account matches if the stored request had no account number or
                            // IFSC, or if both match case-insensitively. The first match reports
                            // the whole reply, with all accounts, as success.
                            if (listAccountsRequest.getAccountNumber() == null || listAccountsRequest.getIfsc() == null || account.getAccount()
                                    .equalsIgnoreCase(listAccountsRequest.getAccountNumber())
                                    && account.getIfsc().equalsIgnoreCase(listAccountsRequest.getIfsc())) {
                                accountFound = true;
                                callback.onSuccess(response);
                                break;
                            }
                        }
                        if (accountFound) {
                            return;
                        }
                        // No account matched: a fresh reply carrying the mismatch message falls
                        // through to onFailure. A reply without account details is forwarded
                        // unchanged as a failure.
                        response = new UPISDKResponse();
                        response.setResponse("");
                        response.setMessage("IFSC and Account Numbers are mismatched");
                    }
                }
            }
        } else if (response.getReqCode().equalsIgnoreCase(RequestCodes.BIND_DEVICE.getRequestCode())) {
            // A bind reply with no response code stops the lifecycle observer and timer, drops the
            // app data and is reported as a failure.
            response.setMobileAppData(null);
            unregisterLifecycleListener();
            cancelCountdownTimer();
        }
        callback.onFailure(response, null);
    }

    /**
     * Uses the complaintRequest holder that getComplaintReasons, raiseComplaint and
     * checkTransactionDisputeStatus also overwrite. The caller's sequence number is copied even
     * when null.
     */
    public void getComplaintList(ComplaintListReq complaintListRequest, String reqCode, ResultCallback callback) {
        if (validateRequest(reqCode, callback)) {
            RequestHolder holder = complaintRequest;
            holder.request = new UPISDKRequest();
            holder.request = UpiSdkConfig.buildRequest();
            holder.request.setProfileId(UpiSdkConfig.profileId);
            holder.request.setSeqNo(complaintListRequest.getSeqNo());
            UPISDKRequest request = holder.request;
            UpiRequestBuilder client = AnalyticsHelper.client;
            try {
                MandateApi api = client.createApi();
                UPISDKRequestModelV2 encrypted = client.buildEncryptedRequest(reqCode, request, UpiSdkConfig.configurations, "get-complaint-list");
                api.getComplaintList(encrypted, request.getChannelCode(), "9999", client.getHeaderToken(), request.getSeqNo())
                        .enqueue(new ApiCallbackWrapper(callback, reqCode, encrypted.getSessionKey(), encrypted.getInitVector()));
            } catch (Exception ex) {
                new ApiCallbackWrapper(callback, reqCode, null, null).onFailure(null, ex);
            }
        }
    }

    /**
     * Fetches complaint reason codes for the stored profile on route 'get-complaint-reason-codes';
     * the caller's sequence number is copied even when null.
     */
    public void getComplaintReasons(ComplaintReasonsReq complaintReasonsRequest, String reqCode, ResultCallback callback) {
        if (validateRequest(reqCode, callback)) {
            RequestHolder holder = complaintRequest;
            holder.request = new UPISDKRequest();
            holder.request = UpiSdkConfig.buildRequest();
            holder.request.setProfileId(UpiSdkConfig.profileId);
            holder.request.setSeqNo(complaintReasonsRequest.getSeqNo());
            UPISDKRequest request = holder.request;
            UpiRequestBuilder client = AnalyticsHelper.client;
            try {
                MandateApi api = client.createApi();
                UPISDKRequestModelV2 encrypted = client.buildEncryptedRequest(reqCode, request, UpiSdkConfig.configurations, "get-complaint-reason-codes");
                api.getComplaintReasonCodes(encrypted, request.getChannelCode(), "9999", client.getHeaderToken(), request.getSeqNo())
                        .enqueue(new ApiCallbackWrapper(callback, reqCode, encrypted.getSessionKey(), encrypted.getInitVector()));
            } catch (Exception ex) {
                new ApiCallbackWrapper(callback, reqCode, null, null).onFailure(null, ex);
            }
        }
    }

    /**
     * Sends the VA and stored profile id on route 'list-customer-acc' through the
     * virtualAddressRequest holder, which validateVirtualAddress also overwrites.
     */
    public void listCustomerAccounts(ListCustomerAccountReq listAccounsRequest, String reqCode, ResultCallback callback) {
        if (validateRequest(reqCode, callback)) {
            PayToRequestSender holder = this.virtualAddressRequest;
            holder.request = new UPISDKRequest();
            holder.request = UpiSdkConfig.buildRequest();
            holder.request.setVirtualAddress(listAccounsRequest.getVa());
            holder.request.setProfileId(UpiSdkConfig.profileId);
            if (listAccounsRequest.getSeqNo() != null) {
                holder.request.setSeqNo(listAccounsRequest.getSeqNo());
            }
            UPISDKRequest request = holder.request;
            UpiRequestBuilder client = AnalyticsHelper.client;
            try {
                MandateApi api = client.createApi();
                UPISDKRequestModelV2 encrypted = client.buildEncryptedRequest(reqCode, request, UpiSdkConfig.configurations, "list-customer-acc");
                api.listCustomerAccounts(encrypted, request.getChannelCode(), "9999", client.getHeaderToken(), request.getSeqNo())
                        .enqueue(new ApiCallbackWrapper(callback, reqCode, encrypted.getSessionKey(), encrypted.getInitVector()));
            } catch (Exception ex) {
                new ApiCallbackWrapper(callback, reqCode, null, null).onFailure(null, ex);
            }
        }
    }

    /**
     * Answers locally, without a network call or validateRequest, by reading the number saved
     * under 'mobile' in the encrypted preferences. A failed read still reports success with an
     * empty number. Only a failure to create the key or open the preferences reports UA143.
     */
    public void getMobileNumber(GetMobileNumberReq request, String requestCode, ResultCallback callback) {
        String mobileNo = "";
        try {
            MobileAppData mobileAppData = new MobileAppData();
            String masterKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
            SharedPreferences sp = EncryptedSharedPreferences.create(
                    "preferences",
                    masterKey,
                    UpiSDKManager.Companion.getContext(),
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
            try {
                mobileNo = String.valueOf(sp.getString("mobile", ""));
            } catch (Exception ex) {
            }
            UPISDKResponse response = new UPISDKResponse();
            mobileAppData.setMobile(mobileNo);
            response.setMobileAppData(mobileAppData);
            response.setSuccess("true");
            response.setResponse("0");
            response.setMessage("Transaction Successful");
            response.setReqCode(RequestCodes.GET_MOBILE_NUMBER.toString());
            response.setSuccess("true");
            callback.onSuccess(response);
        } catch (Exception e) {
            UPISDKResponse errorResponse = new UPISDKResponse();
            errorResponse.setReqCode(RequestCodes.GET_MOBILE_NUMBER.getRequestCode());
            ErrorCodes errorCode = ErrorCodes.UA143;
            errorResponse.setResponse(errorCode.toString());
            errorResponse.setMessage(errorCode.getErrorCode());
            errorResponse.setSuccess("false");
            callback.onFailure(errorResponse, null);
        }
    }

    /**
     * Lists pending mandates for the VA, sent as payer VA with the stored profile id on route
     * 'get-pending-mandates'.
     */
    public void getPendingMandates(PendingRequestReq pendingRequestReq, String reqCode, ResultCallback callback) {
        if (validateRequest(reqCode, callback)) {
            MandateRequestBuilder holder = this.mandateRequestHolder;
            holder.request = new UPISDKRequest();
            holder.request = UpiSdkConfig.buildRequest();
            if (pendingRequestReq.getSeqNo() != null) {
                holder.request.setSeqNo(pendingRequestReq.getSeqNo());
            }
            holder.request.setPayerVa(pendingRequestReq.getVa());
            holder.request.setProfileId(UpiSdkConfig.profileId);
            UPISDKRequest request = holder.request;
            UpiRequestBuilder client = AnalyticsHelper.client;
            try {
                MandateApi api = client.createApi();
                UPISDKRequestModelV2 encrypted = client.buildEncryptedRequest(reqCode, request, UpiSdkConfig.configurations, "get-pending-mandates");
                api.getPendingMandates(encrypted, request.getChannelCode(), "9999", client.getHeaderToken(), request.getSeqNo())
                        .enqueue(new ApiCallbackWrapper(callback, reqCode, encrypted.getSessionKey(), encrypted.getInitVector()));
            } catch (Exception ex) {
                new ApiCallbackWrapper(callback, reqCode, null, null).onFailure(null, ex);
            }
        }
    }

    /**
     * Uses pendingRequestHolder's collectRequest, the same object checkTransactionStatus
     * overwrites. The mandate flag is copied only when the caller sets one.
     */
    public void getPendingRequest(PendingRequestReq pendingRequestReq, String reqCode, ResultCallback callback) {
        if (validateRequest(reqCode, callback)) {
            CollectRequestBuilder holder = this.pendingRequestHolder;
            holder.collectRequest = new UPISDKRequest();
            holder.collectRequest = UpiSdkConfig.buildRequest();
            if (pendingRequestReq.getSeqNo() != null) {
                holder.collectRequest.setSeqNo(pendingRequestReq.getSeqNo());
            }
            if (pendingRequestReq.getMandateTxn() != null) {
                holder.collectRequest.setMandateTxn(pendingRequestReq.getMandateTxn());
            }
            holder.collectRequest.setVirtualAddress(pendingRequestReq.getVa());
            holder.collectRequest.setProfileId(UpiSdkConfig.profileId);
            UPISDKRequest request = holder.collectRequest;
            UpiRequestBuilder client = AnalyticsHelper.client;
            try {
                MandateApi api = client.createApi();
                UPISDKRequestModelV2 encrypted = client.buildEncryptedRequest(reqCode, request, UpiSdkConfig.configurations, "get-pending-request");
                api.getPendingRequest(encrypted, request.getChannelCode(), "9999", client.getHeaderToken(), request.getSeqNo())
                        .enqueue(new ApiCallbackWrapper(callback, reqCode, encrypted.getSessionKey(), encrypted.getInitVector()));
            } catch (Exception ex) {
                new ApiCallbackWrapper(callback, reqCode, null, null).onFailure(null, ex);
            }
        }
    }

    /**
     * Uses the profile id from the request argument rather than the stored UpiSdkConfig.profileId.
     */
    public void getProfileDetails(GetProfileDetailsReq getProfileDetailsReq, String reqCode, ResultCallback callback) {
        if (validateRequest(reqCode, callback)) {
            RequestHolder holder = profileRequest;
            holder.request = new UPISDKRequest();
            holder.request = UpiSdkConfig.buildRequest();
            holder.request.setProfileId(getProfileDetailsReq.getProfileId());
            UPISDKRequest request = holder.request;
            UpiRequestBuilder client = AnalyticsHelper.client;
            try {
                MandateApi api = client.createApi();
                UPISDKRequestModelV2 encrypted = client.buildEncryptedRequest(reqCode, request, UpiSdkConfig.configurations, "get-profile-details");
                api.getProfileDetails(encrypted, request.getChannelCode(), "9999", client.getHeaderToken(), request.getSeqNo())
                        .enqueue(new ApiCallbackWrapper(callback, reqCode, encrypted.getSessionKey(), encrypted.getInitVector()));
            } catch (Exception ex) {
                new ApiCallbackWrapper(callback, reqCode, null, null).onFailure(null, ex);
            }
        }
    }

    /**
     * Replaces the callback field and routes the reply through onSuccess, which saves a returned
     * profile id before passing the reply to that callback.
     */
    public void getProfileId(GetProfileIdReq getProfileIdReq, String reqCode, ResultCallback callback) {
        if (validateRequest(reqCode, callback)) {
            this.callback = callback;
            RequestHolder holder = profileRequest;
            holder.request = new UPISDKRequest();
            UPISDKRequest request = UpiSdkConfig.buildRequest();
            holder.request = request;
            UpiRequestBuilder client = AnalyticsHelper.client;
            try {
                MandateApi api = client.createApi();
                UPISDKRequestModelV2 encrypted = client.buildEncryptedRequest(reqCode, request, UpiSdkConfig.configurations, "get-profile-id");
                api.getProfileId(encrypted, request.getChannelCode(), "9999", client.getHeaderToken(), request.getSeqNo())
                        .enqueue(new ApiCallbackWrapper(this, reqCode, encrypted.getSessionKey(), encrypted.getInitVector()));
            } catch (Exception ex) {
                new ApiCallbackWrapper(this, reqCode, null, null).onFailure(null, ex);
            }
        }
    }

    /**
     * Checks the status of the transaction named by oriSeqNo. The mandate flag and UMN are sent
     * only when the flag is 'Y' in any case; other flag values are not sent.
     */
    public void checkTransactionStatus(StatusCheckReq statusCheckReq, String reqCode, ResultCallback callback) {
        if (validateRequest(reqCode, callback)) {
            CollectRequestBuilder holder = this.pendingRequestHolder;
            holder.collectRequest = new UPISDKRequest();
            holder.collectRequest = UpiSdkConfig.buildRequest();
            if (statusCheckReq.getSeqNo() != null) {
                holder.collectRequest.setSeqNo(statusCheckReq.getSeqNo());
            }
            holder.collectRequest.setOriSeqNo(statusCheckReq.getOriSeqNo());
            holder.collectRequest.setUpi(statusCheckReq.getUpi());
            holder.collectRequest.setProfileId(UpiSdkConfig.profileId);
            if (statusCheckReq.getMandateTxnFlag() != null && statusCheckReq.getMandateTxnFlag().equalsIgnoreCase("Y")) {
                holder.collectRequest.setMandateTxnFlag(statusCheckReq.getMandateTxnFlag());
                holder.collectRequest.setUmn(statusCheckReq.getUmn());
            }
            UPISDKRequest request = holder.collectRequest;
            UpiRequestBuilder client = AnalyticsHelper.client;
            try {
                MandateApi api = client.createApi();
                UPISDKRequestModelV2 encrypted = client.buildEncryptedRequest(reqCode, request, UpiSdkConfig.configurations, "transaction-status");
                api.transactionStatus(encrypted, request.getChannelCode(), "9999", client.getHeaderToken(), request.getSeqNo())
                        .enqueue(new ApiCallbackWrapper(callback, reqCode, encrypted.getSessionKey(), encrypted.getInitVector()));
            } catch (Exception ex) {
                new ApiCallbackWrapper(callback, reqCode, null, null).onFailure(null, ex);
            }
        }
    }

    /**
     * Stores a linked account's details. The account number sent is the account reference number,
     * and the default debit and credit flags are sent as given.
     */
    public void storeAccountDetails(StoreAccountDetailsReq storeAccountDetailsReq, String reqCode, ResultCallback callback) {
        if (validateRequest(reqCode, callback)) {
            AccountRequestHolder holder = this.accountRequest;
            holder.request = new UPISDKRequest();
            holder.request = UpiSdkConfig.buildRequest();
            holder.request.setAccountProvider(storeAccountDetailsReq.getAccountProvider());
            holder.request.setIfsc(storeAccountDetailsReq.getIfsc());
            holder.request.setAccountNumber(storeAccountDetailsReq.getAccRefNumber());
            holder.request.setVirtualAddress(storeAccountDetailsReq.getVa());
            holder.request.setAccountType(storeAccountDetailsReq.getAccountType());
            holder.request.setProfileId(UpiSdkConfig.profileId);
            holder.request.setName(storeAccountDetailsReq.getName());
            holder.request.setDefaultDebit(storeAccountDetailsReq.getDefaultDebit());
            holder.request.setDefaultCredit(storeAccountDetailsReq.getDefaultCredit());
            if (storeAccountDetailsReq.getSeqNo() != null) {
                holder.request.setSeqNo(storeAccountDetailsReq.getSeqNo());
            }
            UPISDKRequest request = holder.request;
            UpiRequestBuilder client = AnalyticsHelper.client;
            try {
                MandateApi api = client.createApi();
                UPISDKRequestModelV2 encrypted = client.buildEncryptedRequest(reqCode, request, UpiSdkConfig.configurations, "store-acc-details");
                api.storeAccountDetails(encrypted, request.getChannelCode(), "9999", client.getHeaderToken(), request.getSeqNo())
                        .enqueue(new ApiCallbackWrapper(callback, reqCode, encrypted.getSessionKey(), encrypted.getInitVector()));
            } catch (Exception ex) {
                new ApiCallbackWrapper(callback, reqCode, null, null).onFailure(null, ex);
            }
        }
    }

    /**
     * Sends the time window and paging values with the stored profile id. The caller's sequence
     * number is copied even when null.
     */
    public void getTransactionHistory(TransactionHistoryReq transactionHistoryRequest, String reqCode, ResultCallback callback) {
        if (validateRequest(reqCode, callback)) {
            RequestHolder holder = this.historyRequest;
            holder.request = new UPISDKRequest();
            holder.request = UpiSdkConfig.buildRequest();
            holder.request.setProfileId(UpiSdkConfig.profileId);
            holder.request.setSeqNo(transactionHistoryRequest.getSeqNo());
            holder.request.setStartTime(transactionHistoryRequest.getStartTime());
            holder.request.setEndTime(transactionHistoryRequest.getEndTime());
            holder.request.setLimit(transactionHistoryRequest.getLimit());
            holder.request.setOffset(transactionHistoryRequest.getOffset());
            UPISDKRequest request = holder.request;
            UpiRequestBuilder client = AnalyticsHelper.client;
            try {
                MandateApi api = client.createApi();
                UPISDKRequestModelV2 encrypted = client.buildEncryptedRequest(reqCode, request, UpiSdkConfig.configurations, "get-transaction-history");
                api.getTransactionHistory(encrypted, request.getChannelCode(), "9999", client.getHeaderToken(), request.getSeqNo())
                        .enqueue(new ApiCallbackWrapper(callback, reqCode, encrypted.getSessionKey(), encrypted.getInitVector()));
            } catch (Exception ex) {
                new ApiCallbackWrapper(callback, reqCode, null, null).onFailure(null, ex);
            }
        }
    }

    /**
     * Validates a scanned QR with its purpose code, initiation mode and note, and replaces the
     * callback field with the caller's callback.
     */
    public void validateQrGlobal(ValidateQrGlobalReq validateQrGlobalReq, String reqCode, ResultCallback callback) {
        if (validateRequest(reqCode, callback)) {
            new ValidateQrGlobalReq();
            this.validateQrRequest = validateQrGlobalReq;
            this.callback = callback;
            Objects.toString(validateQrGlobalReq);
            RequestHolder holder = this.validateQrRequestHolder;
            holder.request = new UPISDKRequest();
            holder.request = UpiSdkConfig.buildRequest();
            if (validateQrGlobalReq.getSeqNo() != null) {
                holder.request.setSeqNo(validateQrGlobalReq.getSeqNo());
            }
            holder.request.setVirtualAddress(validateQrGlobalReq.getVirtualAddress());
            holder.request.setPurposeCode(validateQrGlobalReq.getPurposeCode());
            holder.request.setInitiationMode(validateQrGlobalReq.getInitiationMode());
            holder.request.setProfileId(UpiSdkConfig.profileId);
            holder.request.setNote(validateQrGlobalReq.getNote());
            validateQrGlobalReq.getQrPayload();
            try {
                // UTF-8 is a charset every Java runtime supports, so the catch below is not
                // expected to run for the encoding.
                holder.request.setQrPayload(URLEncoder.encode(validateQrGlobalReq.getQrPayload(), "UTF-8"));
            } catch (UnsupportedEncodingException ex) {
                ex.printStackTrace();
            }
            holder.request.getQrPayload();
            UPISDKRequest request = holder.request;
            UpiRequestBuilder client = AnalyticsHelper.client;
            try {
                MandateApi api = client.createApi();
                UPISDKRequestModelV2 encrypted = client.buildEncryptedRequest(reqCode, request, UpiSdkConfig.configurations, "validate-qr");
                api.validateQr(encrypted, request.getChannelCode(), "9999", client.getHeaderToken(), request.getSeqNo())
                        .enqueue(new ApiCallbackWrapper(callback, reqCode, encrypted.getSessionKey(), encrypted.getInitVector()));
            } catch (Exception ex) {
                new ApiCallbackWrapper(callback, reqCode, null, null).onFailure(null, ex);
            }
        }
    }

    /**
     * Checks a VA and payee name on route 'validate-address' through the virtualAddressRequest
     * holder, with the stored profile id.
     */
    public void validateVirtualAddress(ValidateVirtualAddressReq validateVirtualAddressReq, String reqCode, ResultCallback callback) {
        if (validateRequest(reqCode, callback)) {
            Objects.toString(validateVirtualAddressReq);
            PayToRequestSender holder = this.virtualAddressRequest;
            holder.request = new UPISDKRequest();
            holder.request = UpiSdkConfig.buildRequest();
            Objects.toString(UpiSdkConfig.buildRequest());
            holder.request.setVirtualAddress(validateVirtualAddressReq.getVirtualAddress());
            validateVirtualAddressReq.getVirtualAddress();
            holder.request.setPayeeName(validateVirtualAddressReq.getPayeeName());
            String profileId = UpiSdkConfig.profileId;
            holder.request.setProfileId(profileId);
            if (validateVirtualAddressReq.getSeqNo() != null) {
                holder.request.setSeqNo(validateVirtualAddressReq.getSeqNo());
            }
            Objects.toString(holder.request);
            UPISDKRequest request = holder.request;
            UpiRequestBuilder client = AnalyticsHelper.client;
            try {
                MandateApi api = client.createApi();
                UPISDKRequestModelV2 encrypted = client.buildEncryptedRequest(reqCode, request, UpiSdkConfig.configurations, "validate-address");
                api.validateAddress(encrypted, request.getChannelCode(), "9999", client.getHeaderToken(), request.getSeqNo())
                        .enqueue(new ApiCallbackWrapper(callback, reqCode, encrypted.getSessionKey(), encrypted.getInitVector()));
            } catch (Exception ex) {
                new ApiCallbackWrapper(callback, reqCode, null, null).onFailure(null, ex);
            }
        }
    }

    /**
     * Asks for the dispute status of an original transaction by category, UMN, original sequence
     * number and original transaction type.
     */
    public void checkTransactionDisputeStatus(CheckTransactionStatusReq checkTransactionStatusReq, String reqCode, ResultCallback callback) {
        if (validateRequest(reqCode, callback)) {
            RequestHolder holder = complaintRequest;
            holder.request = new UPISDKRequest();
            holder.request = UpiSdkConfig.buildRequest();
            holder.request.setProfileId(UpiSdkConfig.profileId);
            holder.request.setCategory(checkTransactionStatusReq.getCategory());
            holder.request.setUmn(checkTransactionStatusReq.getUmn());
            holder.request.setOriSeqNo(checkTransactionStatusReq.getOriSeqNo());
            holder.request.setOriTxnType(checkTransactionStatusReq.getOriTrnType());
            UPISDKRequest request = holder.request;
            UpiRequestBuilder client = AnalyticsHelper.client;
            try {
                MandateApi api = client.createApi();
                UPISDKRequestModelV2 encrypted = client.buildEncryptedRequest(reqCode, request, UpiSdkConfig.configurations, "check-txn-disput-status");
                api.checkTxnDisputeStatus(encrypted, request.getChannelCode(), "9999", client.getHeaderToken(), request.getSeqNo())
                        .enqueue(new ApiCallbackWrapper(callback, reqCode, encrypted.getSessionKey(), encrypted.getInitVector()));
            } catch (Exception ex) {
                new ApiCallbackWrapper(callback, reqCode, null, null).onFailure(null, ex);
            }
        }
    }

    /**
     * Copies the mandate collect fields, including retry count, payee MCC, payee type and share
     * flag, with the stored profile id. The mandate sequence number is copied only when present.
     */
    public void initiateMandateCollect(InitiateMandatecollectReq mandateCollectReq, String reqCode, ResultCallback callback) {
        if (validateRequest(reqCode, callback)) {
            MandateRequestBuilder holder = this.mandateRequestHolder;
            holder.request = new UPISDKRequest();
            holder.request = UpiSdkConfig.buildRequest();
            if (mandateCollectReq.getSeqNo() != null) {
                holder.request.setSeqNo(mandateCollectReq.getSeqNo());
            }
            holder.request.setAccountNumber(mandateCollectReq.getAccRefNo());
            holder.request.setPayeeVa(mandateCollectReq.getPayeeVa());
            holder.request.setPayerVa(mandateCollectReq.getPayerVa());
            holder.request.setAmount(mandateCollectReq.getAmount());
            holder.request.setNote(mandateCollectReq.getNote());
            holder.request.setUmn(mandateCollectReq.getUmn());
            holder.request.setProfileId(UpiSdkConfig.profileId);
            holder.request.setRetryCount(mandateCollectReq.getRetryCount());
            holder.request.setPayeeMCC(mandateCollectReq.getMcc());
            holder.request.setPayeeType(mandateCollectReq.getPayeeType());
            holder.request.setShareToPayee(mandateCollectReq.getShareToPayee());
            if (mandateCollectReq.getMandateSeqNumber() != null) {
                holder.request.setMandateSeqNumber(mandateCollectReq.getMandateSeqNumber());
            }
            holder.request.setInitiationMode(mandateCollectReq.getInitiationMode());
            holder.request.setPurposeCode(mandateCollectReq.getPurpose());
            UPISDKRequest request = holder.request;
            UpiRequestBuilder client = AnalyticsHelper.client;
            try {
                MandateApi api = client.createApi();
                UPISDKRequestModelV2 encrypted = client.buildEncryptedRequest(reqCode, request, UpiSdkConfig.configurations, "initiate-mandate-collect");
                api.initiateMandateCollect(encrypted, request.getChannelCode(), "9999", client.getHeaderToken(), request.getSeqNo())
                        .enqueue(new ApiCallbackWrapper(callback, reqCode, encrypted.getSessionKey(), encrypted.getInitVector()));
            } catch (Exception ex) {
                new ApiCallbackWrapper(callback, reqCode, null, null).onFailure(null, ex);
            }
        }
    }

    /**
     * PNG is lossless, so the quality argument of 100 has no effect. Base64.DEFAULT output
     * contains line breaks.
     */
    public static String bitmapToBase64(Bitmap qrBitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Lists active subscription ids as strings. A null list from the platform gives an empty list,
     * which validateRequest reports as UA107.
     */
    public static ArrayList<String> getSimSubscriptionIds(Context context) {
        ArrayList<String> ids = new ArrayList<>();
        ids.clear();
        List<SubscriptionInfo> subscriptionInfoList = SubscriptionManager.from(context)
                .getActiveSubscriptionInfoList();
        if (subscriptionInfoList != null) {
            for (SubscriptionInfo info : subscriptionInfoList) {
                ids.add(String.valueOf(info.getSubscriptionId()));
            }
        }
        return ids;
    }

    /**
     * Needs connectivityManager to be set by checkConnectivity or isNetworkAvailable first, and
     * refreshes activeNetworkInfo as a side effect.
     */
    public boolean isNetworkConnected() {
        activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * E.g. a pending number '+00 1234567890' and a sent address '1234567890' both reduce to
     * '1234567890' and match. Numbers shorter than 10 digits are compared whole after whitespace
     * is removed.
     */
    public final boolean isSmsMatching(String smsNumber) {
        // Compare the last 10 digits of both numbers
        String msisdnPending = mobileNumber.replaceAll("\\s+", "");
        if (msisdnPending != null && msisdnPending.length() >= 10) {
            msisdnPending = msisdnPending.substring(msisdnPending.length() - 10);
        }
        String msisdnReceived = smsNumber.replaceAll("\\s+", "");
        if (msisdnReceived != null && msisdnReceived.length() >= 10) {
            msisdnReceived = msisdnReceived.substring(msisdnReceived.length() - 10);
        }
        return msisdnPending != null && msisdnPending.equals(msisdnReceived);
    }

    /**
     * Confirms the binding SMS left the device by searching the sent-message store. Any error,
     * such as a denied query, makes the check return false rather than throw.
     */
    public final boolean isSmsSentRecently() {
        String smsBody = smsPrefix + " " + smsText;
        boolean isCorrectSMSFound = false;
        try {
            Uri uri = Uri.parse("content://sms/sent");
            Cursor cursor = UpiSdkConfig.context.getContentResolver()
                    .query(uri, new String[]{"_id", "address", "date", "body"}, null, null, null);
            if (cursor != null) {
                try {
                    // Only the latest 5 sent messages are checked
                    int count = Math.min(cursor.getCount(), 5);
                    boolean found = false;
                    if (cursor.moveToFirst()) {
                        for (int i = 0; i < count; i++) {
                            String addStr = cursor.getString(cursor.getColumnIndex("address"));
                            String bodyStr = cursor.getString(cursor.getColumnIndex("body"));
                            // A row counts when its address matches mobileNumber and its body
                            // equals prefix + ' ' + smsText ignoring case. E.g. prefix 'ABC' and
                            // text 'xyz' match a body 'abc XYZ'.
                            if (isSmsMatching(addStr) && bodyStr.equalsIgnoreCase(smsBody)) {
                                cursor.close();
                                found = true;
                                break;
                            }
                            cursor.moveToNext();
                        }
                    }
                    isCorrectSMSFound = found;
                } finally {
                    cursor.close();
                }
            }
        } catch (Throwable e) {
            e.getMessage();
        }
        return isCorrectSMSFound;
    }

    /**
     * Observes the whole process lifecycle, so foreground and background changes reach this
     * manager whichever activity is showing.
     */
    public final void registerLifecycleListener() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleListener);
    }

    /**
     * Maps a flow name to the numeric id put into TransactionParams. E.g. PAYMENTS_FLOW gives 2,
     * MANAGE_MANDATE_FLOW gives 6, and a name not listed gives 5.
     */
    public final int resolveFlowId(String flowName) {
        if (flowName.equals(SDKConstants.CREATE_VPA_FLOW.getSDKConstant()) || flowName.equals(SDKConstants.RESET_MPIN_FLOW.getSDKConstant())) {
            return 1;
        } else if (flowName.equals(SDKConstants.PAYMENTS_FLOW.getSDKConstant())) {
            return 2;
        } else if (flowName.equals(SDKConstants.CHECK_BALANCE_FLOW.getSDKConstant()) || flowName.equals(SDKConstants.MANAGE_INTERNATIONAL_TRANSACTION_FLOW.getSDKConstant())) {
            return 3;
        } else if (flowName.equals(SDKConstants.CHANGE_MPIN_FLOW.getSDKConstant())) {
            return 4;
        } else if (flowName.equals(SDKConstants.MANAGE_MANDATE_FLOW.getSDKConstant())) {
            return 6;
        } else {
            return 5;
        }
    }

    /**
     * Clears credentials, observer and timer, then reports UA113 for AUTHENTICATION through the
     * callback field.
     */
    public final void failAuthentication() {
        clearAll();
        callback.onFailure(buildAuthenticationFailure(), null);
    }

    public final void cancelHoldTimer() {
        CountDownTimer timer = holdTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    public final void cancelCountdownTimer() {
        CountDownTimer timer = authTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Binding needs mobile data. A suspended manager or an already bound device passes at once.
     * Otherwise any connected or connecting Wi-Fi fails with UA109, even if mobile data is also
     * up, while an active network with Wi-Fi off passes.
     */
    public final boolean checkConnectivity(ResultCallback callback) {
        if (suspended) {
            return true;
        }
        if (isDeviceBound()) {
            return true;
        }
        connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isWifiConn = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
        isNetworkConnected();
        // Binding requires mobile data, not Wi-Fi
        boolean isValid = isNetworkConnected() && !isWifiConn;
        if (!isValid) {
            UPISDKResponse errorResponse = new UPISDKResponse();
            ErrorCodes errorCode = ErrorCodes.UA109;
            errorResponse.setMessage(errorCode.getErrorCode());
            errorResponse.setReqCode(RequestCodes.CONNECTIVITY_CHECK.getRequestCode());
            errorResponse.setResponse(errorCode.toString());
            errorResponse.toString();
            callback.onFailure(errorResponse, null);
        }
        return isValid;
    }

    /**
     * ACCESS_WIFI_STATE, ACCESS_NETWORK_STATE and INTERNET must all be granted; validateRequest
     * and checkPreconditions report UA103 otherwise.
     */
    public final boolean hasNetworkPermissions() {
        int wifi = getAppContext().checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE);
        int network = getAppContext().checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE);
        int internet = getAppContext().checkCallingOrSelfPermission(Manifest.permission.INTERNET);
        return wifi == PackageManager.PERMISSION_GRANTED && network == PackageManager.PERMISSION_GRANTED
                && internet == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * startAuthentication needs both READ_PHONE_STATE and SEND_SMS, and reports UA104 otherwise.
     */
    public final boolean hasPhonePermissions() {
        int phoneState = getAppContext().checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE);
        int sendSms = getAppContext().checkCallingOrSelfPermission(Manifest.permission.SEND_SMS);
        return phoneState == PackageManager.PERMISSION_GRANTED && sendSms == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when any active subscription id equals the activated SIM saved at bind time; a null
     * active list means false.
     */
    public final boolean isSimMatching(ArrayList<String> subscriptionIds) {
        List<SubscriptionInfo> subscriptionInfoList = SubscriptionManager.from(getAppContext())
                .getActiveSubscriptionInfoList();
        if (subscriptionInfoList == null) {
            return false;
        }
        for (SubscriptionInfo info : subscriptionInfoList) {
            int subscriptionId = info.getSubscriptionId();
            UPIManager.getActivatedSim();
            if (UPIManager.getActivatedSim().equals(String.valueOf(subscriptionId))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Wipes the bound state: bind flag, initialized flag, so the next startSdk reinitializes the
     * service, the mobile number in config, preferences and session store, the activated SIM, the
     * token and the list-keys payload. The profile id is not cleared.
     */
    public void clearCredentials() {
        UPIManager.saveDeviceBindKey("");
        UpiSdkConfig.initialized = false;
        UpiSdkConfig.mobileNumber = "";
        PrefsStore.put(UpiSdkConfig.context, "upi_token", "");
        SessionStore.instance.setMobile("");
        UPIManager.saveActivatedSim("");
        UPIManager.saveToken("");
        UPIManager.saveListKeysPayload("");
    }

    /**
     * Drops the singleton, so the next initialize builds a new manager, and clears this one's
     * state. Does nothing when no singleton exists.
     */
    public void resetInstance() {
        if (instance != null) {
            instance = null;
            clearAll();
        }
    }

    /**
     * Always leaves the field null, so startSdk will register a fresh observer next time.
     */
    public final void unregisterLifecycleListener() {
        if (lifecycleListener != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleListener);
        }
        lifecycleListener = null;
    }

    /**
     * Stops both SMS paths: the invoker's scheduled runnable, marking its binding as aborted, and
     * the retry runnable from retryOnSmsTimeout.
     */
    public final void cancelPendingSms() {
        SMSInvoker invoker = this.smsInvoker;
        if (invoker != null) {
            invoker.handler.removeCallbacks(invoker.runnable);
            this.smsInvoker.isDeviceBindingAborted = true;
        }
        Handler retryHandler = handler;
        if (retryHandler != null) {
            retryHandler.removeCallbacks(retryRunnable);
        }
    }

    /**
     * Common reset for failure paths: credentials, lifecycle observer and auth timer. The hold
     * timer and pending SMS sends are not touched.
     */
    public final void clearAll() {
        clearCredentials();
        unregisterLifecycleListener();
        cancelCountdownTimer();
    }

    /**
     * Two steps: first an OTP request for the selected account, then credential capture with flow
     * id 1 and the setMpin action, ending in a set-MPIN request through registrationRequest. Each
     * failure is relabelled with the caller's request code. Without a selected account, UA105 is
     * reported and nothing is sent.
     */
    public void resetMpin(ResetMpinReq resetReq, String reqCode, ResultCallback dc) {
        if (validateRequest(reqCode, dc)) {
            if (resetReq.getSelectedAccount() != null) {
                GenerateOTPReq generateOTPReq = new GenerateOTPReq();
                generateOTPReq.setAccRefNumber(resetReq.getSelectedAccount().getAccRefNumber());
                generateOTPReq.setAccountProvider(resetReq.getAccountProvider());
                generateOTPReq.setIfsc(resetReq.getSelectedAccount().getIfsc());
                generateOTPReq.setPayerName(resetReq.getSelectedAccount().getName());
                generateOTPReq.setFormatType(resetReq.getFormatType());
                // Aadhaar OTP fields are copied only for the 'UIDAI' and 'BANK-UIDAI' subtypes,
                // and the Aadhaar number only when present.
                if (resetReq.getGenerateOtpSubtype() != null
                        && (resetReq.getGenerateOtpSubtype().equals("UIDAI") || resetReq.getGenerateOtpSubtype().equals("BANK-UIDAI"))) {
                    generateOTPReq.setAadhaarOtpTxnId(resetReq.getAadhaarOtpTxnId());
                    generateOTPReq.setAadhaarOtpTxnTs(resetReq.getAadhaarOtpTxnTs());
                    generateOTPReq.setGenerateOtpSubtype(resetReq.getGenerateOtpSubtype());
                    if (resetReq.getAadhaarNo() != null) {
                        generateOTPReq.setAadhaarNo(resetReq.getAadhaarNo());
                    }
                }
                generateOTPReq.setPayerVa(resetReq.getPayerVa());
                if (resetReq.getSeqNo() != null) {
                    generateOTPReq.setSeqNo(resetReq.getSeqNo());
                }
                ResultCallback otpCallback = new ResultCallback() {
                    @Override
                    public void onSuccess(UPISDKResponse response) {
                        // Only a '0' OTP reply continues. Any other reply, or an account with no
                        // allowed credentials, drops to the relabelled failure at the end.
                        if (response.getResponse() != null && response.getResponse().equals("0")) {
                            TransactionParams transactionParams = new TransactionParams();
                            SDKConstants flow = SDKConstants.RESET_MPIN_FLOW;
                            transactionParams.flowId = resolveFlowId(flow.getSDKConstant());
                            // A new sequence number is always generated here; the caller's seqNo
                            // was used only for the OTP request.
                            transactionParams.seqNo = UPIManager.currentSeqNo = UPIManager.generateSeqNo();
                            transactionParams.accountNumber = resetReq.getSelectedAccount().getAccount();
                            resetReq.getSelectedAccount().getName();
                            transactionParams.payerVa = resetReq.getPayerVa();
                            resetReq.getFormatType();
                            // A non-empty Aadhaar number sets aadhaarFlow in the params.
                            if (resetReq.getAadhaarNo() != null && !resetReq.getAadhaarNo().isEmpty()) {
                                transactionParams.aadhaarFlow = true;
                            }
                            transactionParams.bankName = resetReq.getPayerBankName() != null ? resetReq.getPayerBankName() : resetReq.getAccountProvider();
                            if (resetReq.getSelectedAccount().getAllowedCredentials() != null) {
                                // A dedicated ActionCallback turns the result into a set-MPIN
                                // request built from resetReq; this class's onCredentialResult has
                                // no branch for RESET_MPIN_FLOW.
                                ActionCallback payCallback = new ActionCallback() {
                                    @Override
                                    public void onCredentialError(UPISDKResponse credResponse, Throwable ex, String credReqCode, String flowName, ResultCallback cb) {
                                        // Reports the credential response.
                                        cb.onFailure(credResponse, ex);
                                    }

                                    @Override
                                    public void onCredentialResult(UPISDKResponse credResponse, String credReqCode, String flowName, ResultCallback cb) {
                                        try {
                                            // A credential result carrying a message is reported
                                            // as failure without sending anything.
                                            if (credResponse.getMessage() != null) {
                                                cb.onFailure(credResponse, null);
                                            } else {
                                                RegisterMobileNumberReq upiSetMpinRequest = new RegisterMobileNumberReq();
                                                upiSetMpinRequest.setAccountNumber(resetReq.getSelectedAccount().getAccRefNumber());
                                                upiSetMpinRequest.setAccountProvider(resetReq.getAccountProvider());
                                                upiSetMpinRequest.setIfsc(resetReq.getSelectedAccount().getIfsc());
                                                upiSetMpinRequest.setMmid(resetReq.getSelectedAccount().getIfsc());
                                                upiSetMpinRequest.setName(resetReq.getSelectedAccount().getName());
                                                upiSetMpinRequest.setNote(resetReq.getNote());
                                                upiSetMpinRequest.setVa(resetReq.getPayerVa());
                                                upiSetMpinRequest.setDefaultCredit(resetReq.getDefaultCredit());
                                                upiSetMpinRequest.setDefaultDebit(resetReq.getDefaultDebit());
                                                upiSetMpinRequest.setAccountType(resetReq.getAccountType());
                                                if (resetReq.getGenerateOtpSubtype() != null && (resetReq.getGenerateOtpSubtype().equals("UIDAI")
                                                        || resetReq.getGenerateOtpSubtype().equals("BANK-UIDAI"))) {
                                                    upiSetMpinRequest.setAadhaarOtpTxnTs(resetReq.getAadhaarOtpTxnTs());
                                                    upiSetMpinRequest.setAadhaarOtpTxnId(resetReq.getAadhaarOtpTxnId());
                                                    upiSetMpinRequest.setGenerateOtpSubtype(resetReq.getGenerateOtpSubtype());
                                                }
                                                // Each captured credential is copied only if capture
                                                // produced it: MPIN, new MPIN, OTP, ATM PIN and
                                                // Aadhaar OTP.
                                                if (UPIManager.credentials.has(SDKConstants.MPIN.getSDKConstant())) {
                                                    upiSetMpinRequest.setMpin(UPIManager.credentials.get("MPIN").toString());
                                                }
                                                if (UPIManager.credentials.has(SDKConstants.NMPIN.getSDKConstant())) {
                                                    upiSetMpinRequest.setnMpin(UPIManager.credentials.get("NMPIN").toString());
                                                }
                                                if (UPIManager.credentials.has(SDKConstants.OTP.getSDKConstant())) {
                                                    upiSetMpinRequest.setOtp(UPIManager.credentials.get("OTP").toString());
                                                }
                                                if (UPIManager.credentials.has(SDKConstants.ATMPIN.getSDKConstant())) {
                                                    upiSetMpinRequest.setAtmpin(UPIManager.credentials.get("ATMPIN").toString());
                                                }
                                                if (UPIManager.credentials.has(SDKConstants.AADHAAR.getSDKConstant())) {
                                                    upiSetMpinRequest.setAadhaar_otp(UPIManager.credentials.get("AADHAAR").toString());
                                                }
                                                // Captured card details are sent as the card
                                                // credential block; without them the request's plain
                                                // card digits and expiry date are sent.
                                                if (UPIManager.credentials.has(SDKConstants.CARDDETAILS.getSDKConstant())) {
                                                    upiSetMpinRequest.setCard_cred_block(UPIManager.credentials.get("CARDDETAILS").toString());
                                                } else {
                                                    upiSetMpinRequest.setCardDigits(resetReq.getCardDigits());
                                                    upiSetMpinRequest.setExpiryDate(resetReq.getExpiryDate());
                                                }
                                                upiSetMpinRequest.toString();
                                                // resetMpinAlt differs from this method only in
                                                // calling sendSetMpinReclaim here.
                                                registrationRequest.sendSetMpin(upiSetMpinRequest, credReqCode, cb);
                                            }
                                        } catch (JSONException e) {
                                            e.toString();
                                        }
                                    }
                                };
                                UPIManager.startCredentialFlow(UPIManager.getListKeysPayload(), resetReq.getSelectedAccount().getAllowedCredentials(), transactionParams, reqCode,
                                        flow.getSDKConstant(), dc, payCallback, new String[]{ActionType.setMpin.name()});
                                return;
                            }
                        }
                        response.setReqCode(reqCode);
                        dc.onFailure(response, null);
                    }

                    @Override
                    public void onFailure(UPISDKResponse response, Throwable e) {
                        // Transport or server failures of the OTP call are relabelled with the
                        // caller's request code, and the throwable is passed on.
                        response.setReqCode(reqCode);
                        dc.onFailure(response, e);
                    }
                };
                // The OTP request always goes out under the GENERATE_OTP code; its reply drives
                // everything above.
                accountRequest.generateOtp(generateOTPReq, RequestCodes.GENERATE_OTP.getRequestCode(), otpCallback);
            } else {
                UPISDKResponse response = new UPISDKResponse();
                response.setReqCode(reqCode);
                response.setResponse(ErrorCodes.UA105.getErrorCode());
                dc.onFailure(response, null);
            }
        }
    }

    /**
     * Same two-step flow as resetMpin, an OTP request and then credential capture with flow id 1,
     * except that the final request is sent through sendSetMpinReclaim.
     */
    public void resetMpinAlt(ResetMpinReq resetReq, String reqCode, ResultCallback dc) {
        if (validateRequest(reqCode, dc)) {
            if (resetReq.getSelectedAccount() != null) {
                GenerateOTPReq generateOTPReq = new GenerateOTPReq();
                generateOTPReq.setAccRefNumber(resetReq.getSelectedAccount().getAccRefNumber());
                generateOTPReq.setAccountProvider(resetReq.getAccountProvider());
                generateOTPReq.setIfsc(resetReq.getSelectedAccount().getIfsc());
                generateOTPReq.setPayerName(resetReq.getSelectedAccount().getName());
                generateOTPReq.setFormatType(resetReq.getFormatType());
                if (resetReq.getGenerateOtpSubtype() != null
                        && (resetReq.getGenerateOtpSubtype().equals("UIDAI") || resetReq.getGenerateOtpSubtype().equals("BANK-UIDAI"))) {
                    generateOTPReq.setAadhaarOtpTxnId(resetReq.getAadhaarOtpTxnId());
                    generateOTPReq.setAadhaarOtpTxnTs(resetReq.getAadhaarOtpTxnTs());
                    generateOTPReq.setGenerateOtpSubtype(resetReq.getGenerateOtpSubtype());
                    if (resetReq.getAadhaarNo() != null) {
                        generateOTPReq.setAadhaarNo(resetReq.getAadhaarNo());
                    }
                }
                generateOTPReq.setPayerVa(resetReq.getPayerVa());
                if (resetReq.getSeqNo() != null) {
                    generateOTPReq.setSeqNo(resetReq.getSeqNo());
                }
                ResultCallback otpCallback = new ResultCallback() {
                    @Override
                    public void onSuccess(UPISDKResponse response) {
                        if (response.getResponse() != null && response.getResponse().equals("0")) {
                            TransactionParams transactionParams = new TransactionParams();
                            SDKConstants flow = SDKConstants.RESET_MPIN_FLOW;
                            transactionParams.flowId = resolveFlowId(flow.getSDKConstant());
                            transactionParams.seqNo = UPIManager.currentSeqNo = UPIManager.generateSeqNo();
                            transactionParams.accountNumber = resetReq.getSelectedAccount().getAccount();
                            resetReq.getSelectedAccount().getName();
                            transactionParams.payerVa = resetReq.getPayerVa();
                            resetReq.getFormatType();
                            if (resetReq.getAadhaarNo() != null && !resetReq.getAadhaarNo().isEmpty()) {
                                transactionParams.aadhaarFlow = true;
                            }
                            transactionParams.bankName = resetReq.getPayerBankName() != null ? resetReq.getPayerBankName() : resetReq.getAccountProvider();
                            if (resetReq.getSelectedAccount().getAllowedCredentials() != null) {
                                ActionCallback payCallback = new ActionCallback() {
                                    @Override
                                    public void onCredentialError(UPISDKResponse credResponse, Throwable ex, String credReqCode, String flowName, ResultCallback cb) {
                                        cb.onFailure(credResponse, ex);
                                    }

                                    @Override
                                    public void onCredentialResult(UPISDKResponse credResponse, String credReqCode, String flowName, ResultCallback cb) {
                                        try {
                                            if (credResponse.getMessage() != null) {
                                                cb.onFailure(credResponse, null);
                                            } else {
                                                RegisterMobileNumberReq upiSetMpinRequest = new RegisterMobileNumberReq();
                                                upiSetMpinRequest.setAccountNumber(resetReq.getSelectedAccount().getAccRefNumber());
                                                upiSetMpinRequest.setAccountProvider(resetReq.getAccountProvider());
                                                upiSetMpinRequest.setIfsc(resetReq.getSelectedAccount().getIfsc());
                                                upiSetMpinRequest.setMmid(resetReq.getSelectedAccount().getIfsc());
                                                upiSetMpinRequest.setName(resetReq.getSelectedAccount().getName());
                                                upiSetMpinRequest.setNote(resetReq.getNote());
                                                upiSetMpinRequest.setVa(resetReq.getPayerVa());
                                                upiSetMpinRequest.setDefaultCredit(resetReq.getDefaultCredit());
                                                upiSetMpinRequest.setDefaultDebit(resetReq.getDefaultDebit());
                                                upiSetMpinRequest.setAccountType(resetReq.getAccountType());
                                                if (resetReq.getGenerateOtpSubtype() != null && (resetReq.getGenerateOtpSubtype().equals("UIDAI")
                                                        || resetReq.getGenerateOtpSubtype().equals("BANK-UIDAI"))) {
                                                    upiSetMpinRequest.setAadhaarOtpTxnTs(resetReq.getAadhaarOtpTxnTs());
                                                    upiSetMpinRequest.setAadhaarOtpTxnId(resetReq.getAadhaarOtpTxnId());
                                                    upiSetMpinRequest.setGenerateOtpSubtype(resetReq.getGenerateOtpSubtype());
                                                }
                                                if (UPIManager.credentials.has(SDKConstants.MPIN.getSDKConstant())) {
                                                    upiSetMpinRequest.setMpin(UPIManager.credentials.get("MPIN").toString());
                                                }
                                                if (UPIManager.credentials.has(SDKConstants.NMPIN.getSDKConstant())) {
                                                    upiSetMpinRequest.setnMpin(UPIManager.credentials.get("NMPIN").toString());
                                                }
                                                if (UPIManager.credentials.has(SDKConstants.OTP.getSDKConstant())) {
                                                    upiSetMpinRequest.setOtp(UPIManager.credentials.get("OTP").toString());
                                                }
                                                if (UPIManager.credentials.has(SDKConstants.ATMPIN.getSDKConstant())) {
                                                    upiSetMpinRequest.setAtmpin(UPIManager.credentials.get("ATMPIN").toString());
                                                }
                                                if (UPIManager.credentials.has(SDKConstants.AADHAAR.getSDKConstant())) {
                                                    upiSetMpinRequest.setAadhaar_otp(UPIManager.credentials.get("AADHAAR").toString());
                                                }
                                                if (UPIManager.credentials.has(SDKConstants.CARDDETAILS.getSDKConstant())) {
                                                    upiSetMpinRequest.setCard_cred_block(UPIManager.credentials.get("CARDDETAILS").toString());
                                                } else {
                                                    upiSetMpinRequest.setCardDigits(resetReq.getCardDigits());
                                                    upiSetMpinRequest.setExpiryDate(resetReq.getExpiryDate());
                                                }
                                                upiSetMpinRequest.toString();
                                                // The only step that differs from resetMpin: the
                                                // reclaim variant of the set-MPIN sender.
                                                registrationRequest.sendSetMpinReclaim(upiSetMpinRequest, credReqCode, cb);
                                            }
                                        } catch (JSONException e) {
                                            e.toString();
                                        }
                                    }
                                };
                                UPIManager.startCredentialFlow(UPIManager.getListKeysPayload(), resetReq.getSelectedAccount().getAllowedCredentials(), transactionParams, reqCode,
                                        flow.getSDKConstant(), dc, payCallback, new String[]{ActionType.setMpin.name()});
                                return;
                            }
                        }
                        response.setReqCode(reqCode);
                        dc.onFailure(response, null);
                    }

                    @Override
                    public void onFailure(UPISDKResponse response, Throwable e) {
                        response.setReqCode(reqCode);
                        dc.onFailure(response, e);
                    }
                };
                accountRequest.generateOtp(generateOTPReq, RequestCodes.GENERATE_OTP.getRequestCode(), otpCallback);
            } else {
                UPISDKResponse response = new UPISDKResponse();
                response.setReqCode(reqCode);
                response.setResponse(ErrorCodes.UA105.getErrorCode());
                dc.onFailure(response, null);
            }
        }
    }

    /**
     * Generate bitmap object.
     *
     * @param qrData QR code content.
     * @param size   Size of QR image in pixels (min: 200px, max: 600px, otherwise 400px)
     * @return Bitmap object representation of QR.
     */
    public Bitmap generateQrBitmap(@NonNull String qrData, int size) throws WriterException {
        // E.g. 150 or 700 become 400, while 200 and 600 are kept.
        if (size < 200 || size > 600) {
            size = 400;
        }

        BitMatrix matrix = new QRCodeWriter().encode(qrData, BarcodeFormat.QR_CODE, size, size);

        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major fill: pixel (x, y) sits at y * width + x; set modules become black and
                // all others white.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Clears state and reports U116 with the given message for SEND_SMS through the callback
     * field; retryBindWithDelay uses it when the SMS was cancelled.
     */
    public void sendSmsFailed(String message) {
        clearAll();
        UPISDKResponse response = new UPISDKResponse();
        response.setReqCode(RequestCodes.SEND_SMS.getRequestCode());
        response.setMessage(message);
        response.setResponse(ErrorCodes.U116.toString());
        callback.onFailure(response, null);
    }

    /**
     * Links an account and sets its MPIN. It generates an OTP, then captures credentials with flow
     * id 1 and sends a register-mobile-number request through accountRequest. A '0' OTP reply for
     * an account without allowed credentials ends without a callback. The callback object is built
     * before validation runs.
     */
    public void createVpa(GenerateOTPReq generateOtpRequest, String reqCode, AddAccountReq accountReq, ResultCallback dc) {
        ResultCallback otpCallback = new ResultCallback() {
            @Override
            public void onSuccess(UPISDKResponse response) {
                if (response.getResponse() != null && response.getResponse().equals("0")) {
                    TransactionParams transactionParams = new TransactionParams();
                    SDKConstants flow = SDKConstants.CREATE_VPA_FLOW;
                    transactionParams.flowId = resolveFlowId(flow.getSDKConstant());
                    // A fresh sequence number is generated for the credential step, independent of
                    // the OTP request's.
                    transactionParams.seqNo = UPIManager.currentSeqNo = UPIManager.generateSeqNo();
                    transactionParams.accountNumber = accountReq.getSelectedAccount().getAccount();
                    accountReq.getSelectedAccount().getName();
                    transactionParams.payerVa = accountReq.getPayerVa();
                    generateOtpRequest.getFormatType();
                    if (generateOtpRequest.getAadhaarNo() != null && !generateOtpRequest.getAadhaarNo().isEmpty()) {
                        transactionParams.aadhaarFlow = true;
                    }
                    transactionParams.bankName = accountReq.getPayerBankName() != null ? accountReq.getPayerBankName() : accountReq.getAccountProvider();
                    if (accountReq.getSelectedAccount().getAllowedCredentials() != null) {
                        ActionCallback payCallback = new ActionCallback() {
                            @Override
                            public void onCredentialError(UPISDKResponse credResponse, Throwable ex, String credReqCode, String flowName, ResultCallback cb) {
                                cb.onFailure(credResponse, ex);
                            }

                            @Override
                            public void onCredentialResult(UPISDKResponse credResponse, String credReqCode, String flowName, ResultCallback cb) {
                                try {
                                    if (credResponse.getMessage() != null) {
                                        cb.onFailure(credResponse, null);
                                    } else {
                                        RegisterMobileNumberReq upiSetMpinRequest = new RegisterMobileNumberReq();
                                        upiSetMpinRequest.setAccountNumber(accountReq.getSelectedAccount().getAccRefNumber());
                                        upiSetMpinRequest.setAccountProvider(accountReq.getAccountProvider());
                                        upiSetMpinRequest.setIfsc(accountReq.getSelectedAccount().getIfsc());
                                        upiSetMpinRequest.setMmid(accountReq.getSelectedAccount().getIfsc());
                                        upiSetMpinRequest.setName(accountReq.getSelectedAccount().getName());
                                        upiSetMpinRequest.setVa(accountReq.getPayerVa());
                                        // The note is copied only when the OTP request carries
                                        // one.
                                        if (generateOtpRequest.getNote() != null) {
                                            upiSetMpinRequest.setNote(generateOtpRequest.getNote());
                                        }
                                        upiSetMpinRequest.setAccountType(accountReq.getAccountType());
                                        upiSetMpinRequest.setDefaultDebit(accountReq.getDefaultDebit());
                                        upiSetMpinRequest.setDefaultCredit(accountReq.getDefaultCredit());
                                        if (generateOtpRequest.getGenerateOtpSubtype() != null && (generateOtpRequest.getGenerateOtpSubtype()
                                                .equals("UIDAI") || generateOtpRequest.getGenerateOtpSubtype().equals("BANK-UIDAI"))) {
                                            upiSetMpinRequest.setAadhaarOtpTxnTs(generateOtpRequest.getAadhaarOtpTxnTs());
                                            upiSetMpinRequest.setAadhaarOtpTxnId(generateOtpRequest.getAadhaarOtpTxnId());
                                            upiSetMpinRequest.setGenerateOtpSubtype(generateOtpRequest.getGenerateOtpSubtype());
                                        }
                                        if (UPIManager.credentials.has(SDKConstants.MPIN.getSDKConstant())) {
                                            upiSetMpinRequest.setMpin(UPIManager.credentials.get("MPIN").toString());
                                        }
                                        if (UPIManager.credentials.has(SDKConstants.NMPIN.getSDKConstant())) {
                                            upiSetMpinRequest.setnMpin(UPIManager.credentials.get("NMPIN").toString());
                                        }
                                        if (UPIManager.credentials.has(SDKConstants.OTP.getSDKConstant())) {
                                            upiSetMpinRequest.setOtp(UPIManager.credentials.get("OTP").toString());
                                        }
                                        if (UPIManager.credentials.has(SDKConstants.ATMPIN.getSDKConstant())) {
                                            upiSetMpinRequest.setAtmpin(UPIManager.credentials.get("ATMPIN").toString());
                                        }
                                        if (UPIManager.credentials.has(SDKConstants.AADHAAR.getSDKConstant())) {
                                            upiSetMpinRequest.setAadhaar_otp(UPIManager.credentials.get("AADHAAR").toString());
                                        }
                                        if (UPIManager.credentials.has(SDKConstants.CARDDETAILS.getSDKConstant())) {
                                            upiSetMpinRequest.setCard_cred_block(UPIManager.credentials.get("CARDDETAILS").toString());
                                        } else {
                                            upiSetMpinRequest.setCardDigits(accountReq.getCardDigits());
                                            upiSetMpinRequest.setExpiryDate(accountReq.getExpiryDate());
                                        }
                                        // Sent through accountRequest.registerMobileNumber with
                                        // the credential flow's callback, so the app's callback
                                        // gets the result.
                                        accountRequest.registerMobileNumber(upiSetMpinRequest, credReqCode, cb);
                                    }
                                } catch (JSONException e) {
                                    e.toString();
                                }
                            }
                        };
                        UPIManager.startCredentialFlow(UPIManager.getListKeysPayload(), accountReq.getSelectedAccount().getAllowedCredentials(), transactionParams, reqCode,
                                flow.getSDKConstant(), dc, payCallback, new String[]{ActionType.setMpin.name()});
                    }
                } else {
                    response.setReqCode(reqCode);
                    dc.onFailure(response, null);
                }
            }

            @Override
            public void onFailure(UPISDKResponse response, Throwable e) {
                response.setReqCode(reqCode);
                dc.onFailure(response, e);
            }
        };
        // No OTP request is sent when validation fails; validateRequest has already reported the
        // reason.
        if (validateRequest(reqCode, dc)) {
            accountRequest.generateOtp(generateOtpRequest, RequestCodes.GENERATE_OTP.getRequestCode(), otpCallback);
        }
    }

    /**
     * Builds an error reply from the code, message and request code and reports it through the
     * callback field, not through any per-call callback.
     */
    public void notifyError(ErrorCodes errorCode, String errorMsg, RequestCodes reqCode) {
        UPISDKResponse errorResponse = new UPISDKResponse();
        errorResponse.setResponse(errorCode.toString());
        errorResponse.setMessage(errorMsg);
        errorResponse.setReqCode(reqCode.getRequestCode());
        callback.onFailure(errorResponse, null);
    }

    @Override
    public void onSmsSent() {
    }

    /**
     * Sends the binding SMS through the invoker to mobileNumber with smsPrefix, then records the
     * text the invoker reports in smsText and smsSnapshot. With no number or prefix nothing is
     * sent and both end up null, which retryBindWithDelay reports as UA118.
     */
    public final void sendSmsAndCapture() {
        smsText = null;
        String mobile = mobileNumber;
        if (mobile != null) {
            String prefix = smsPrefix;
            if (prefix != null) {
                smsInvoker.sendSms(mobile, prefix);
                smsText = smsInvoker.getReqSmsText();
            }
        }
        smsSnapshot = smsText;
    }

    /**
     * Sets the response to the enum's string form and the message to its getErrorCode value, the
     * same layout most error replies here use.
     */
    public final UPISDKResponse buildAuthenticationFailure() {
        UPISDKResponse response = new UPISDKResponse();
        response.setReqCode(RequestCodes.AUTHENTICATION.getRequestCode());
        ErrorCodes errorCode = ErrorCodes.UA113;
        response.setResponse("" + errorCode);
        response.setMessage(errorCode.getErrorCode());
        return response;
    }

    /**
     * Schedules the next SMS send, or fails once retryCount reaches maxRetries. The first send
     * goes out at once and each later one after retryDelayMs. E.g. with maxRetries 2: a send at 0
     * ms; after its failure another after 2000 ms; after that failure failWithError reports the
     * code for SEND_SMS.
     */
    public void retryOnSmsTimeout(ErrorCodes errorCode) {
        int count = retryCount;
        if (count == maxRetries) {
            failWithError(errorCode, errorCode.getErrorCode(), RequestCodes.SEND_SMS);
        } else {
            int retryInMs = count > 0 ? retryDelayMs : 0;
            count++;
            retryCount = count;
            // A new Handler on the calling thread's looper. The handler and runnable are kept so
            // cancelPendingSms can remove a send that has not yet run.
            handler = new Handler();
            retryRunnable = new Runnable() {
                @Override
                public void run() {
                    // The status listener is warned before each send, since leaving the app
                    // invalidates the session.
                    if (statusListener != null) {
                        statusListener.onError("Please don't go away from app till registration is complete or else you have to reinitialize the application");
                    }
                    sendSmsAndCapture();
                }
            };
            handler.postDelayed(retryRunnable, retryInMs);
        }
    }

    /**
     * Each reported send failure consumes one retry; see retryOnSmsTimeout.
     */
    @Override
    public void onSmsSendFailed(ErrorCodes errorCode) {
        retryOnSmsTimeout(errorCode);
    }

    /**
     * Clears state before reporting, so a later bind reply finds no credentials or observer.
     */
    public void failWithError(ErrorCodes errorCode, String errorMsg, RequestCodes reqCode) {
        clearAll();
        notifyError(errorCode, errorMsg, reqCode);
    }

    /**
     * Continues binding when the service reports a connection.
     */
    @Override
    public void onServiceConnected() {
        startAuthentication();
    }

    /**
     * The bind succeeded but the SMS was not found among sent messages: clear state and report
     * UA117 for SEND_SMS.
     */
    public void failSmsVerification() {
        clearAll();
        UPISDKResponse response = new UPISDKResponse();
        response.setReqCode(RequestCodes.SEND_SMS.getRequestCode());
        ErrorCodes errorCode = ErrorCodes.UA117;
        response.setResponse(errorCode.toString());
        response.setMessage(errorCode.getErrorCode());
        callback.onFailure(response, null);
    }

    /**
     * After a background timeout the session becomes invalid and pending SMS sends are cancelled.
     * The next bind reply, foreground return or startAuthentication then fails authentication
     * unless the device is already bound.
     */
    @Override
    public void onBackgroundTimeout() {
        sessionValid = false;
        cancelPendingSms();
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    /**
     * A bound device restores the session. An unbound device whose session timed out notifies the
     * status listener and fails with UA113.
     */
    @Override
    public void onForegroundResumed() {
        if (isDeviceBound()) {
            sessionValid = true;
        } else if (!sessionValid && !isDeviceBound()) {
            if (statusListener != null) {
                statusListener.onResponse(buildAuthenticationFailure());
            }
            failAuthentication();
        }
    }

    /**
     * Error reply for a failed token request: UA140 labelled CREATE_DEVICE.
     */
    public final UPISDKResponse buildCreateDeviceFailure() {
        UPISDKResponse response = new UPISDKResponse();
        response.setReqCode(RequestCodes.CREATE_DEVICE.getRequestCode());
        ErrorCodes errorCode = ErrorCodes.UA140;
        response.setResponse("" + errorCode);
        response.setMessage(errorCode.getErrorCode());
        return response;
    }

    /**
     * Keeps the profile id in memory and persists it through UPIManager; most requests send the
     * in-memory UpiSdkConfig.profileId.
     */
    public void setProfileId(String profileId) {
        UpiSdkConfig.profileId = profileId;
        UPIManager.saveProfileId(profileId);
    }

    /**
     * Credential capture failed: the reply is passed to the flow's callback and the throwable is
     * dropped.
     */
    @Override
    public void onCredentialError(UPISDKResponse response, Throwable e, String reqCode, String flowName, ResultCallback cb) {
        Objects.toString(response);
        cb.onFailure(response, null);
    }

    /**
     * Installs the listener as AnalyticsHelper's static listener, shared by every manager
     * instance.
     */
    public void setEventListener(EventListener listener) {
        AnalyticsHelper.listener = listener;
    }

    /**
     * Judges failures of calls made with this manager as callback. Token and list-keys failures
     * are swallowed. A bind failure is acted on only when smsText equals the result in the reply's
     * app data; any other bind failure is dropped silently. All other failures are forwarded to
     * the callback field.
     */
    @Override
    public void onFailure(UPISDKResponse result, Throwable e) {
        RequestCodes bindDeviceCode = RequestCodes.BIND_DEVICE;
        if (result.getReqCode().equals(bindDeviceCode.getRequestCode())) {
            String verifyData = result.getMobileAppData() != null ? result.getMobileAppData().getResult() : null;
            String currentSmsText = smsText;
            if (currentSmsText == null || !currentSmsText.equals(verifyData)) {
                return;
            }
            result.setMobileAppData(null);
            // The session timer already reported failure, so late bind failures are ignored.
            if (retryPending) {
                return;
            }
            // Under five attempts the failure becomes BIND_DEVICE_INTERIM and a new bind is
            // scheduled with no extra delay, unlike the 10-second retry after a success code.
            if (bindAttempts < 5) {
                lastResponse = result;
                result.setReqCode(RequestCodes.BIND_DEVICE_INTERIM.getRequestCode());
                callback.onSuccess(result);
                retryBindWithDelay(UpiSdkConfig.mobileNumber, callback, 0L);
                return;
            }
            clearAll();
            bindAttempts = 0;
            // After retries run out, UA110 or UA111 is replaced by the last recorded bind reply,
            // relabelled BIND_DEVICE; other codes fall through and are forwarded as they are.
            if (lastResponse != null && (result.getResponse().equals(ErrorCodes.UA110.toString())
                    || result.getResponse().equals(ErrorCodes.UA111.toString()))) {
                lastResponse.setReqCode(bindDeviceCode.getRequestCode());
                callback.onFailure(lastResponse, e);
                return;
            }
        } else if (result.getReqCode().equals(RequestCodes.GET_TOKEN.getRequestCode())
                || result.getReqCode().equals(RequestCodes.LIST_KEYS.getRequestCode())) {
            return;
        }
        callback.onFailure(result, e);
    }

    /**
     * Bound means the stored 'prefs_device_bind_key' preference equals 'Y'; a missing value counts
     * as unbound.
     */
    public boolean isDeviceBound() {
        String deviceFlag = PrefsStore.get(UpiSdkConfig.context, "prefs_device_bind_key");
        return deviceFlag != null && deviceFlag.equals("Y");
    }

    /**
     * Receives progress messages and authentication failures during binding; it may be null, and
     * every use checks for that.
     */
    public void setStatusListener(UpiStatusListener listener) {
        this.statusListener = listener;
    }

    /**
     * Resumes a flow started with this manager as ActionCallback. A result with a message is a
     * failure. Otherwise the flow name and request code pick the stored request, the captured MPIN
     * (for change MPIN also the new one) is copied in, and the matching holder sends it with the
     * flow's callback. Any combination not listed ends in cb.onFailure with the credential result.
     */
    @Override
    public void onCredentialResult(UPISDKResponse response, String reqCode, String flowName, ResultCallback cb) {
        Objects.toString(response);
        try {
            if (response.getMessage() == null) {
                SDKConstants mandateFlow = SDKConstants.MANAGE_MANDATE_FLOW;
                // Mandate flows differ by request code: MANAGE_MANDATE sends mandateRequest,
                // MANAGE_PENDING_MANDATES sends pendingMandateRequest.
                if (flowName.equals(mandateFlow.getSDKConstant()) && reqCode.equals(RequestCodes.MANAGE_MANDATE.getRequestCode())) {
                    if (UPIManager.credentials.has(SDKConstants.MPIN.getSDKConstant())) {
                        mandateRequest.setMpin(UPIManager.credentials.get("MPIN").toString());
                    }
                    mandateRequestHolder.manageMandate(mandateRequest, reqCode, cb);
                    return;
                }
                if (flowName.equals(mandateFlow.getSDKConstant())
                        && reqCode.equals(RequestCodes.MANAGE_PENDING_MANDATES.getRequestCode())) {
                    if (UPIManager.credentials.has(SDKConstants.MPIN.getSDKConstant())) {
                        pendingMandateRequest.setMpin(UPIManager.credentials.get("MPIN").toString());
                    }
                    mandateRequestHolder.managePendingMandates(pendingMandateRequest, reqCode, cb);
                    return;
                }
                SDKConstants paymentsFlow = SDKConstants.PAYMENTS_FLOW;
                if (flowName.equals(paymentsFlow.getSDKConstant()) && reqCode.equals(RequestCodes.PAY_TO_VPA.getRequestCode())) {
                    if (UPIManager.credentials.has(SDKConstants.MPIN.getSDKConstant())) {
                        payToVpaRequest.setMpin(UPIManager.credentials.get("MPIN").toString());
                    }
                    virtualAddressRequest.payToVirtualAccount(payToVpaRequest, reqCode, cb);
                    return;
                }
                if (flowName.equals(paymentsFlow.getSDKConstant()) && reqCode.equals(RequestCodes.PAY_TO_SELF.getRequestCode())) {
                    if (UPIManager.credentials.has(SDKConstants.MPIN.getSDKConstant())) {
                        payToSelfRequest.setMpin(UPIManager.credentials.get("MPIN").toString());
                    }
                    virtualAddressRequest.payToSelfAccount(payToSelfRequest, reqCode, cb);
                    return;
                }
                if (flowName.equals(paymentsFlow.getSDKConstant()) && reqCode.equals(RequestCodes.PAY_TO_GLOBAL.getRequestCode())) {
                    if (UPIManager.credentials.has(SDKConstants.MPIN.getSDKConstant())) {
                        payToGlobalRequest.setMpin(UPIManager.credentials.get("MPIN").toString());
                    }
                    virtualAddressRequest.payToGlobalAddress(payToGlobalRequest, reqCode, cb);
                    return;
                }
                if (flowName.equals(paymentsFlow.getSDKConstant())) {
                    RequestCodes payToMerchant = RequestCodes.PAY_TO_MERCHANT;
                    if (reqCode.equals(payToMerchant.getRequestCode())) {
                        if (UPIManager.credentials.has(SDKConstants.MPIN.getSDKConstant())) {
                            this.merchantVpaRequest.setMpin(UPIManager.credentials.get("MPIN").toString());
                        }
                        PayToMerchantVpaReq merchantRequest = this.merchantVpaRequest;
                        // Held requests are recognised by type, because
                        // payToMerchantHoldAndRelease stores a clone of the hold-and-release
                        // subclass.
                        if (merchantRequest instanceof PayToMerchantVpaHoldAndReleaseReq) {
                            PayToMerchantVpaHoldAndReleaseReq hRequest = (PayToMerchantVpaHoldAndReleaseReq) merchantRequest;
                            UPISDKResponse response1 = new UPISDKResponse();
                            // A held payment waits for a matching release request
                            if (hRequest.getMode() != null && hRequest.getMode().equals("HOLD")) {
                                response1.setResponse("0");
                                response1.setReqCode(RequestCodes.PAY_TO_MERCHANT_INTERIM.getRequestCode());
                                cb.onSuccess(response1);
                                startHoldTimer();
                                return;
                            }
                            // A hold-and-release request in any mode other than HOLD is rejected
                            // with UA139 here.
                            ErrorCodes errorCode = ErrorCodes.UA139;
                            response1.setResponse(errorCode.toString());
                            response1.setMessage(errorCode.getErrorCode());
                            response1.setReqCode(payToMerchant.getRequestCode());
                            cb.onFailure(response1, null);
                            return;
                        }
                        virtualAddressRequest.payToMerchantVpa(merchantRequest, reqCode, cb);
                        return;
                    }
                }
                if (flowName.equals(paymentsFlow.getSDKConstant())
                        && reqCode.equals(RequestCodes.PAY_TO_MERCHANT_GLOBAL.getRequestCode())) {
                    if (UPIManager.credentials.has(SDKConstants.MPIN.getSDKConstant())) {
                        this.merchantVpaRequest.setMpin(UPIManager.credentials.get("MPIN").toString());
                    }
                    // PAY_TO_MERCHANT_GLOBAL sends the same stored merchant request through the V2
                    // sender.
                    virtualAddressRequest.payToMerchantVpaV2(this.merchantVpaRequest, reqCode, cb);
                    return;
                }
                if (flowName.equals(paymentsFlow.getSDKConstant()) && reqCode.equals(RequestCodes.COLLECT_AUTH.getRequestCode())) {
                    if (UPIManager.credentials.has(SDKConstants.MPIN.getSDKConstant())) {
                        collectAuthRequest.setMpin(UPIManager.credentials.get("MPIN").toString());
                    }
                    pendingRequestHolder.submitCollectAuth(collectAuthRequest, reqCode, cb);
                    return;
                }
                if (flowName.equals(SDKConstants.CHECK_BALANCE_FLOW.getSDKConstant())
                        && reqCode.equals(RequestCodes.BALANCE_ENQUIRY.getRequestCode())) {
                    if (UPIManager.credentials.has(SDKConstants.MPIN.getSDKConstant())) {
                        balanceRequest.setmPin(UPIManager.credentials.get("MPIN").toString());
                    }
                    balanceRequestHolder.checkBalance(balanceRequest, reqCode, cb);
                    return;
                }
                if (flowName.equals(SDKConstants.CHANGE_MPIN_FLOW.getSDKConstant())
                        && reqCode.equals(RequestCodes.CHANGE_MPIN.getRequestCode())) {
                    // Change MPIN reads the credentials by literal keys: 'MPIN' is sent as the old
                    // PIN and 'NMPIN' as the new one.
                    if (UPIManager.credentials.has("MPIN")) {
                        changeMpinRequest.setOldMPin(UPIManager.credentials.get("MPIN").toString());
                    }
                    if (UPIManager.credentials.has("NMPIN")) {
                        changeMpinRequest.setNewMPin(UPIManager.credentials.get("NMPIN").toString());
                    }
                    mpinRequest.changeMpin(changeMpinRequest, reqCode, cb);
                    return;
                }
                if (flowName.equals(SDKConstants.MANAGE_INTERNATIONAL_TRANSACTION_FLOW.getSDKConstant())
                        && reqCode.equals(RequestCodes.MANAGE_INTERNATIONAL_TRANSACTION.getRequestCode())) {
                    if (UPIManager.credentials.has(SDKConstants.MPIN.getSDKConstant())) {
                        internationalTxnRequest.setMpin(UPIManager.credentials.get("MPIN").toString());
                    }
                    internationalRequestHolder.manageInternationalTransaction(internationalTxnRequest, reqCode, cb);
                    return;
                }
            }
            // Reached by a result with a message or by a flow and code pair that no branch above
            // handles.
            cb.onFailure(response, null);
        } catch (JSONException ex) {
            ex.getMessage();
        }
    }

    /**
     * Renames QR URI parameters to the names used when the map is turned into QRCodeDetails. The
     * two lists are parallel, 38 entries each, so index i of the first maps to index i of the
     * second. E.g. pa becomes userVPA, am becomes amount and cu becomes currency. Parameters not
     * in the first list are dropped, and absent ones stay absent.
     */
    public HashMap mapUpiQrParams(HashMap<String, String> qrParams) {
        HashMap upiQrParsedData = new HashMap<String, String>();
        List<String> upiQrParamKeys = Arrays.asList("pa", "pn", "am", "mc", "tn", "cu", "mam", "mid", "accountNo", "ifsc",
                "sign", "purpose", "qrMedium", "mn", "type", "validitystart", "validityend", "amrule", "recur",
                "recurvalue", "recurtype", "rev", "share", "block", "umn", "skip", "enTips", "gstBrkUp", "mg",
                "invoiceNo", "InvoiceDate", "InvoiceName", "QRexpire", "QRts", "Split", "Tier", "Consent", "qrType");
        List<String> qrDetailsParamKeys = Arrays.asList("userVPA", "userName", "amount", "mcCode", "tn", "currency", "mAmount",
                "mId", "accountNumber", "ifsc", "sign", "purpose", "qrMedium", "mn", "type", "validityStart",
                "validityEnd", "amrule", "recur", "recurvalue", "recurtype", "rev", "share", "block", "umn", "skip",
                "enTips", "gstBrkUp", "mg", "invoiceNo", "invoiceDate", "invoiceName", "qrExpire", "qRts", "split",
                "tier", "consent", "qrType");
        for (int i = 0; i < upiQrParamKeys.size(); i++) {
            if (qrParams.containsKey(upiQrParamKeys.get(i))) {
                upiQrParsedData.put(qrDetailsParamKeys.get(i), qrParams.get(upiQrParamKeys.get(i)));
            }
        }
        return upiQrParsedData;
    }

    /**
     * E.g. (true, 3) allows three sends in total, while (false, 5) or (true, 0) fall back to 1,
     * the minimum retryOnSmsTimeout relies on.
     */
    public void setMaxRetries(boolean retry, int maxRetries) {
        if (retry && maxRetries > 0) {
            this.maxRetries = maxRetries;
        } else {
            this.maxRetries = 1;
        }
    }

    /**
     * A service initialization failure is reported through the callback field as
     * SDK_INITIALIZATION, passing on the cause.
     */
    @Override
    public void onInitError(ErrorCodes errCode, Throwable e) {
        UPISDKResponse errorResponse = new UPISDKResponse();
        errorResponse.setReqCode(RequestCodes.SDK_INITIALIZATION.getRequestCode());
        errorResponse.setResponse(errCode.toString());
        errorResponse.setMessage(errCode.getErrorCode());
        callback.onFailure(errorResponse, e);
    }

    /**
     * Allowed only when UpiSdkConfig.channel equals, ignoring case, the one name in the list. Any
     * other channel, including null, throws UnsupportedChannelException and leaves the flag
     * unchanged.
     */
    public void setVerifySentSms(boolean verify) throws UnsupportedChannelException {
        String[] channels = {"TATA"};
        for (int i = 0; i < channels.length; i++) {
            if (channels[i].equalsIgnoreCase(UpiSdkConfig.channel)) {
                verifySentSms = verify;
                return;
            }
        }
        throw new UnsupportedChannelException("Method not allowed for channel.");
    }

    /**
     * Abandons an unfinished binding and does nothing once the device is bound. Otherwise it
     * clears both SMS texts, the attempt count, credentials, observer and timer, and removes
     * pending SMS sends.
     */
    public void resetDeviceBinding() {
        if (!isDeviceBound()) {
            smsSnapshot = null;
            smsText = null;
            bindAttempts = 0;
            clearAll();
            cancelPendingSms();
        }
    }

    /**
     * Reports success with response '0' and the given message, labelled with the request code,
     * through the callback field.
     */
    public void sendResponse(String message, RequestCodes requestCode) {
        UPISDKResponse upiResponse = new UPISDKResponse();
        upiResponse.setResponse("0");
        requestCode.getRequestCode();
        upiResponse.setMessage(message);
        upiResponse.setReqCode(requestCode.getRequestCode());
        callback.onSuccess(upiResponse);
    }

    /**
     * Decides the next step once the service is ready. An unbound device gets a fresh SMS invoker
     * and moves on to createDevice if the session is valid, phone permissions are granted and
     * startSdk stored a number and prefix. A bound device reports success with UA200, or UA100 if
     * not initialized. A bound device then also fetches a token if the app is unregistered and
     * list keys if none are saved.
     */
    public final void startAuthentication() {
        if (!isDeviceBound()) {
            this.smsInvoker = new SMSInvoker();
            this.smsInvoker.sendSMSListener = this;
            if (!sessionValid) {
                if (statusListener != null) {
                    statusListener.onResponse(buildAuthenticationFailure());
                }
                failAuthentication();
                return;
            }
            // Missing READ_PHONE_STATE or SEND_SMS: clear state and report UA104 for
            // AUTHENTICATION.
            if (!hasPhonePermissions()) {
                clearAll();
                UPISDKResponse errorResponse = new UPISDKResponse();
                errorResponse.setReqCode(RequestCodes.AUTHENTICATION.getRequestCode());
                errorResponse.setResponse(ErrorCodes.UA104.getErrorCode());
                callback.onFailure(errorResponse, null);
            } else if (mobileNumber == null || mobileNumber.isEmpty() || smsPrefix == null || smsPrefix.isEmpty()) {
                ErrorCodes errorCode = ErrorCodes.UA126;
                notifyError(errorCode, errorCode.getErrorCode(), RequestCodes.AUTHENTICATION);
            } else {
                createDevice(new CreateDeviceReq(), RequestCodes.CREATE_DEVICE.getRequestCode());
            }
        } else {
            UPISDKResponse response;
            ErrorCodes errorCode;
            if (!UpiSdkConfig.initialized) {
                response = new UPISDKResponse();
                response.setReqCode(RequestCodes.AUTHENTICATION.getRequestCode());
                errorCode = ErrorCodes.UA100;
            } else {
                response = new UPISDKResponse();
                response.setReqCode(RequestCodes.AUTHENTICATION.getRequestCode());
                errorCode = ErrorCodes.UA200;
            }
            response.setResponse(errorCode.getErrorCode());
            callback.onSuccess(response);
        }
        // Runs after either branch, so a device that just reported success also refreshes its
        // token and keys when needed.
        if (isDeviceBound()) {
            if (!UPIManager.registered && UpiSdkConfig.initialized) {
                new GetTokenReq();
                deviceBindingRequest.getToken(RequestCodes.GET_TOKEN.getRequestCode(), this);
            }
            if (UPIManager.getListKeysPayload() == null || UPIManager.getListKeysPayload().isEmpty()) {
                new ListKeysReq();
                accountRequest.listKeys(RequestCodes.LIST_KEYS.getRequestCode(), this);
            }
        }
    }

    /**
     * Runs for 30,000 ms with ticks that do nothing. When it finishes, the held request is dropped
     * and UA136 is reported through the callback field, not the callback given with the hold.
     */
    public final void startHoldTimer() {
        holdTimer = new CountDownTimer(30000, 1000L) {
            @Override
            public void onFinish() {
                merchantVpaRequest = null;
                UPISDKResponse errorResponse = new UPISDKResponse();
                ErrorCodes errorCode = ErrorCodes.UA136;
                errorResponse.setResponse(errorCode.toString());
                errorResponse.setMessage(errorCode.getErrorCode());
                errorResponse.setReqCode(RequestCodes.PAY_TO_MERCHANT.getRequestCode());
                callback.onFailure(errorResponse, null);
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        }.start();
    }

    /**
     * With the 50 seconds set by the first bind attempt the timer runs 50,000 ms. When it
     * finishes, the last bind reply, relabelled AUTHENTICATION, is reported, or UA110 if there was
     * none.
     */
    public final void startSessionTimer() {
        int timeoutSeconds = authTimeoutSeconds;
        if (timeoutSeconds == -1) {
            return;
        }
        authTimer = new CountDownTimer(timeoutSeconds * 1000, 1000L) {
            @Override
            public void onFinish() {
                // retryPending is set before clearing, so bind replies that arrive afterwards are
                // ignored or only clear credentials.
                retryPending = true;
                clearCredentials();
                clearAll();
                if (lastResponse != null) {
                    lastResponse.setReqCode(RequestCodes.AUTHENTICATION.getRequestCode());
                    callback.onFailure(lastResponse, null);
                } else {
                    UPISDKResponse errorResponse = new UPISDKResponse();
                    errorResponse.setReqCode(RequestCodes.AUTHENTICATION.getRequestCode());
                    ErrorCodes errorCode = ErrorCodes.UA110;
                    errorResponse.setResponse(errorCode.toString());
                    errorResponse.setMessage(errorCode.getErrorCode());
                    callback.onFailure(errorResponse, null);
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        }.start();
    }

    /**
     * Turns parsed QR parameters into a QRCodeDetails reply without any server call. An empty map,
     * or an error while building the reply, reports UA141.
     */
    public void getQrDetails(HashMap<String, String> upiQrDetails, GetQRDataReq getQRDataReq, String reqCode, ResultCallback callback) {
        Gson jsonMapper = new Gson();
        MobileAppData mobileAppData = new MobileAppData();
        UPISDKResponse response;
        if (upiQrDetails.size() > 0) {
            String[] qrType = {"mandate", "collect", "pay"};
            String[] parts = getQRDataReq.getContent().split("\\?");
            for (int i = 0; i < 3; i++) {
                if (parts[0].contains(qrType[i])) {
                    upiQrDetails.put("qrType", qrType[i]);
                    break;
                }
            }
            // Gson copies the renamed map into QRCodeDetails through a JSON tree.
            QRCodeDetails qrCodeDetails = jsonMapper.fromJson(jsonMapper.toJsonTree(mapUpiQrParams(upiQrDetails)), QRCodeDetails.class);
            try {
                UPISDKResponse successResponse = new UPISDKResponse();
                successResponse.setMessage("Data string generated successfully");
                successResponse.setResponse("0");
                successResponse.setSeqNo(getQRDataReq.getSeqNo());
                successResponse.setReqCode(RequestCodes.QR_DETAILS.toString());
                successResponse.setSuccess("true");
                mobileAppData.setQrCodeDetails(qrCodeDetails);
                successResponse.setMobileAppData(mobileAppData);
                callback.onSuccess(successResponse);
                return;
            } catch (Exception e) {
                response = new UPISDKResponse();
            }
        } else {
            response = new UPISDKResponse();
        }
        response.setReqCode(RequestCodes.QR_DETAILS.getRequestCode());
        ErrorCodes errorCode = ErrorCodes.UA141;
        response.setResponse(errorCode.toString());
        response.setMessage(errorCode.getErrorCode());
        response.setSuccess("false");
        callback.onFailure(response, null);
    }

    /**
     * Returns the QR image as Base64 PNG in the response field. Errors are also reported through
     * onSuccess, with only the error message set and no response value.
     */
    public void generateQrCode(GenerateQRCodeReq generateQrCodeReq, String reqCode, ResultCallback callback) {
        try {
            String base64 = bitmapToBase64(generateQrBitmap(generateQrCodeReq.getContent(), generateQrCodeReq.getSize()));
            UPISDKResponse response = new UPISDKResponse();
            response.setResponse(base64);
            response.setMessage("Base64 string generated successfully");
            callback.onSuccess(response);
        } catch (Exception ex) {
            UPISDKResponse response = new UPISDKResponse();
            response.setMessage("Error while generating QR code");
            callback.onSuccess(response);
        }
    }

    /**
     * Resets the shared UpiSdkConfig.iccId before searching, so an unknown subscription id leaves
     * both it and the return value empty.
     */
    public String getIccIdBySubscription(String subscriptionId) {
        UpiSdkConfig.iccId = "";
        List<SubscriptionInfo> subscriptionInfoList = SubscriptionManager.from(getAppContext())
                .getActiveSubscriptionInfoList();
        if (subscriptionInfoList != null) {
            for (SubscriptionInfo subsInfo : subscriptionInfoList) {
                if (String.valueOf(subsInfo.getSubscriptionId()).equals(subscriptionId)) {
                    UpiSdkConfig.iccId = subsInfo.getIccId();
                    break;
                }
            }
        }
        return UpiSdkConfig.iccId;
    }

    /**
     * Checks run in this order and the first failure wins: network permissions (UA103), an active
     * network (UA102), at least one active SIM (UA107), an initialized SDK with a bound service
     * (UA100), a bound device (UA101), and the activated SIM among the active ones (UA108). A
     * failure goes to the given callback with the request code and the method returns false. E.g.
     * a bound app whose SIM was swapped gets UA108.
     */
    public final boolean validateRequest(String requestCode, ResultCallback callback) {
        UPISDKResponse response = new UPISDKResponse();
        response.setReqCode(requestCode);
        subscriptionIds = getSimSubscriptionIds(getAppContext());
        ErrorCodes errorCode;
        if (hasNetworkPermissions()) {
            if (!isNetworkAvailable()) {
                errorCode = ErrorCodes.UA102;
            } else if (subscriptionIds.size() == 0) {
                errorCode = ErrorCodes.UA107;
            } else if (UpiSdkConfig.initialized && UPIManager.isServiceBound()) {
                if (!isDeviceBound()) {
                    errorCode = ErrorCodes.UA101;
                } else {
                    if (isSimMatching(subscriptionIds)) {
                        return true;
                    }
                    errorCode = ErrorCodes.UA108;
                }
            } else {
                errorCode = ErrorCodes.UA100;
            }
        } else {
            errorCode = ErrorCodes.UA103;
        }
        response.setResponse(errorCode.getErrorCode());
        callback.onFailure(response, null);
        return false;
    }

    /**
     * Lighter check for binding: same permission, network and SIM checks, labelled INITIAL_CHECK.
     * The SDK need not be initialized, and an unbound device passes without SIM matching.
     */
    public boolean checkPreconditions(ResultCallback callback) {
        UPISDKResponse response = new UPISDKResponse();
        response.setReqCode(RequestCodes.INITIAL_CHECK.getRequestCode());
        subscriptionIds = getSimSubscriptionIds(getAppContext());
        ErrorCodes errorCode;
        if (hasNetworkPermissions()) {
            if (!isNetworkAvailable()) {
                response.setResponse(ErrorCodes.UA102.getErrorCode());
                response.getResponse();
            } else {
                if (subscriptionIds.size() == 0) {
                    errorCode = ErrorCodes.UA107;
                } else {
                    // A bound device must still have its bound SIM
                    if (!isDeviceBound() || isSimMatching(subscriptionIds)) {
                        return true;
                    }
                    errorCode = ErrorCodes.UA108;
                }
                response.setResponse(errorCode.getErrorCode());
            }
        } else {
            errorCode = ErrorCodes.UA103;
            response.setResponse(errorCode.getErrorCode());
        }
        callback.onFailure(response, null);
        return false;
    }

    /**
     * Schedules the next bind after LONG_DELAY_MS, unless it is the first attempt.
     */
    public void retryBind(String mobile, ResultCallback callback) {
        retryBindWithDelay(mobile, callback, LONG_DELAY_MS);
    }

    /**
     * Schedules one bind attempt for the captured SMS. The connectivity and precondition checks
     * report through this manager's onFailure, which forwards their failures to the callback
     * field. Each call that passes the checks counts one attempt.
     */
    public void retryBindWithDelay(String mobile, ResultCallback callback, long delayMillis) {
        if (checkConnectivity(this) && checkPreconditions(this)) {
            UpiSdkConfig.mobileNumber = mobile;
            this.callback = callback;
            bindAttempts++;
            String currentSmsText = smsText;
            // No captured SMS text: clear state and report UA118 for SEND_SMS.
            if (currentSmsText != null && !currentSmsText.equals("")) {
                // A text equal to the SENDING_SMS_CANCELLED constant ends binding as a failed
                // send.
                if (smsText.equals(SDKConstants.SENDING_SMS_CANCELLED.getSDKConstant())) {
                    clearAll();
                    sendSmsFailed("Sending SMS cancelled");
                } else {
                    // The first attempt binds without delay and starts the 50-second session
                    // timer. Later attempts use the delay passed in: 10,000 ms from retryBind or 0
                    // from onFailure.
                    if (bindAttempts == 1) {
                        delayMillis = 0L;
                        authTimeoutSeconds = 50;
                        startSessionTimer();
                    }
                    final String verification = smsText;
                    final UpiRequestManager manager = this;
                    // The bind uses this manager as callback, so its reply returns to onSuccess or
                    // onFailure above.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Bind only if the SMS sent is still the current one
                            if (smsSnapshot != null && smsSnapshot.equals(verification)) {
                                BindDeviceReq req = new BindDeviceReq();
                                req.setChannelCustomerId(UpiSdkConfig.mobileNumber);
                                req.setVerificationData(verification);
                                bindDevice(req, RequestCodes.BIND_DEVICE.getRequestCode(), manager);
                            }
                        }
                    }, delayMillis);
                }
            } else {
                clearAll();
                ErrorCodes errorCode = ErrorCodes.UA118;
                notifyError(errorCode, errorCode.getErrorCode(), RequestCodes.SEND_SMS);
            }
        }
    }

    /**
     * Entry point of binding. It records the callback and forgets the last bind reply; after the
     * connectivity and precondition checks it stores the SMS prefix and destination. An
     * uninitialized SDK starts the service first, whose connection callback runs
     * startAuthentication; an initialized one authenticates at once.
     */
    public void startSdk(String smsNo, String mobileNo, ResultCallback callback) {
        this.callback = callback;
        this.lastResponse = null;
        if (checkConnectivity(this) && checkPreconditions(this)) {
            this.smsPrefix = smsNo;
            this.mobileNumber = mobileNo;
            retryPending = false;
            // resetOnStart clears credentials on the first start only; the XOR flips the flag from
            // true to false.
            if (UpiSdkConfig.resetOnStart) {
                clearCredentials();
                UpiSdkConfig.resetOnStart ^= true;
            }
            // A new listener also marks the session valid again, undoing an earlier background
            // timeout.
            if (lifecycleListener == null) {
                sessionValid = true;
                lifecycleListener = new SampleLifecycleListener(this);
                registerLifecycleListener();
            }
            if (!UpiSdkConfig.initialized) {
                // The profile id is cleared before the service is started.
                UpiSdkConfig.profileId = null;
                UPIManager.initService(appContext, this);
            } else {
                startAuthentication();
            }
        }
    }

    /**
     * Refreshes both cached fields, so isNetworkConnected works afterwards; a missing
     * ConnectivityManager counts as no network.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        connectivityManager = manager;
        NetworkInfo networkInfo;
        if (manager != null) {
            networkInfo = manager.getActiveNetworkInfo();
        } else {
            networkInfo = null;
        }
        activeNetworkInfo = networkInfo;
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Action names passed as strings to startCredentialFlow. Payments pass pay and reqBalEnq,
     * mandates pass mandate, collect approval passes collect, and set-MPIN flows pass setMpin.
     */
    public enum ActionType {
        setMpin,
        pay,
        reqBalChk,
        mandate,
        collect,
        reqBalEnq,
        changeMpin
    }
}
