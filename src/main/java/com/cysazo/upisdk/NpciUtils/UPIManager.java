/*
 * Runs the UPI credential-capture flow against the NPCI common library service. It binds the
 * service, decides from stored token state whether the device needs a challenge, registers the app
 * with a bank-issued key, fetches the bank key list, and then opens the library's credential UI
 * and parses the blocks it returns. All state lives in static fields and in preferences, so every
 * method here shares one process-wide state. initService must connect before fetchChallenge,
 * registerApp or getCredential can reach the service. startCredentialFlow then chains
 * ensureRegistered, ensureKeys and requestCredential through asynchronous callbacks; each step
 * either calls the next or reports an ErrorCodes failure to the ResultCallback.
 */
package com.cysazo.upisdk.NpciUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Base64;

import com.cysazo.srvtuniversalsdk.managers.UpiSDKManager;
import com.cysazo.upisdk.ErrorCodes.ErrorCodes;
import com.cysazo.upisdk.ErrorCodes.RequestCodes;
import com.cysazo.upisdk.ErrorCodes.SDKConstants;
import com.cysazo.upisdk.Models.AllowedCredentials;
import com.cysazo.upisdk.Models.UPISDKResponse;
import com.cysazo.upisdk.RequestModels.GetTokenReq;
import com.cysazo.upisdk.RequestModels.ListKeysReq;
import com.cysazo.upisdk.RequestModels.UPISDKRequest;
import com.cysazo.upisdk.RequestModels.UPISDKRequestModelV2;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.npci.upi.security.services.CLRemoteResultReceiver;
import org.npci.upi.security.services.CLServices;
import org.npci.upi.security.services.ServiceConnectionStatusNotifier;

import unnamed.TimeFetchTask;
import unnamed.ErrorListener;
import unnamed.ResultCallback;
import unnamed.JsonHelper;
import unnamed.TimeResult;
import unnamed.UpiRequestBuilder;
import unnamed.PrefsStore;
import unnamed.PayloadHolder;
import unnamed.CryptoUtils;
import unnamed.CipherUtils;
import unnamed.MandateApi;
import unnamed.AnalyticsHelper;
import unnamed.ActionCallback;
import unnamed.ApiCallbackWrapper;
import unnamed.UpiSdkConfig;
import unnamed.TransactionParams;

/**
 * Every member is static, so callers reach the shared state and the pipeline steps through the
 * class name rather than an instance.
 */
public class UPIManager {

    // ── constants ─────────────────────────────────────────────────────────────

    public static final String DEVICE_BIND_KEY      = "prefs_device_bind_key";
    /**
     * Holds the challenge from fetchChallenge. bootstrapDevice writes it, and ensureRegistered
     * sends it as the challenge field of the get-token request.
     */
    public static final String CHALLENGE_KEY        = "prefs_challenge_key";
    /**
     * Records whether the stored challenge was requested as "initial" or "rotate";
     * ensureRegistered sends it as the request sub-type alongside the challenge.
     */
    public static final String SUB_TYPE_KEY         = "prefs_sub_type_key";
    /**
     * A non-empty value under this key lets ensureKeys skip the list-keys call. Nothing in this
     * class clears it, so once saved it is reused by every later flow.
     */
    public static final String LIST_KEYS_PAYLOAD_KEY = "list_keys_xml_payload";
    public static final String ACTIVATED_SIM_KEY    = "prefs_activated_sim";
    /**
     * An empty value under this key makes hasToken false, which sends bootstrapDevice down the
     * initial-challenge branch and makes requestCredential fail with UA133.
     */
    public static final String TOKEN_KEY            = "upi_token";
    /**
     * Stored as a long in the "POC_PREFS" file rather than through PrefsStore. The default of 0
     * means nothing was saved, which isTokenExpired treats as expired.
     */
    public static final String TIMESTAMP_KEY        = "timestamp";
    /**
     * Passed as the first argument of getCredential.
     */
    public static final String BANK_ID              = "NPCI";
    /**
     * Passed as the locale argument of getCredential.
     */
    public static final String LOCALE               = "en_US";
    public static final String TAG                  = "UPIManager";

    // ── SDK service instance ──────────────────────────────────────────────────

    public static CLServices services;

    // ── SDK state ─────────────────────────────────────────────────────────────

    public static boolean registered = false;

    /** Result of the last app registration with the SDK. */
    public static boolean appRegistered = false;

    /** Set once a credential request is started. */
    public static boolean inCredentialFlow = false;

    /** Last assembled credential payload JSON. */
    public static String lastPayload = null;

    /** Trust value last passed to the SDK. */
    public static String encryptedPayload = null;

    /** Parsed credential blocks returned by the SDK, keyed by type/subtype. */
    public static JSONObject credentials = null;

    /** Reference ID added to the payee info. */
    public static String refId = null;

    public static boolean isReady = false;

    /** Sequence number of the credential flow started last. */
    public static String currentSeqNo = null;

    /** Set while a collect request is being authorised. */
    public static boolean isCollectFlow = false;

    // ── SDK initialisation ────────────────────────────────────────────────────

    /**
     * Initialise the NPCI SDK service binding and, once connected, bootstrap
     * the device onboarding state.
     */
    public static void initService(Context context, ErrorListener listener) {
        // The notifier's callbacks, not the return of this method, report when the service is
        // usable.
        try {
            CLServices.initService(context, new ServiceConnectionStatusNotifier() {
                @Override
                public void serviceConnected(CLServices clServices) {
                    // services must be set before bootstrapDevice runs, because fetchChallenge
                    // returns null while isServiceBound is false.
                    setServices(clServices);
                    UpiSdkConfig.initialized = true;
                    try {
                        // Runs the token and challenge decision inside the connection callback.
                        // isTokenExpired joins a time-fetch thread, so this call waits for that
                        // thread before the listener hears of the connection.
                        bootstrapDevice("initial", context);
                        listener.onServiceConnected();
                    } catch (Exception e) {
                        e.getMessage();
                        // Any exception from bootstrapping is reported to the listener as UA112,
                        // and onServiceConnected is not called.
                        listener.onInitError(ErrorCodes.UA112, e);
                    }
                }

                @Override
                public void serviceDisconnected() {
                    // Clearing services makes isServiceBound false. After that, fetchChallenge
                    // returns null and requestCredential reports UA112 instead of opening the UI.
                    setServices(null);
                    UpiSdkConfig.initialized = false;
                    listener.onDisconnected();
                }
            });
        } catch (Exception e) {
            // A repeated initService counts as connected only when the exception text matches this
            // exact message; any other exception is swallowed without telling the listener.
            if (e.getMessage().equals("Service already initiated")) {
                UpiSdkConfig.initialized = true;
                listener.onServiceConnected();
            }
        }
    }

    // ── Timestamp helpers ─────────────────────────────────────────────────────

    /**
     * Store the UPI token and the time it was saved. The time is fetched from
     * the server when possible; device time is used otherwise.
     */
    public static void saveToken(String upiToken) {
        // The key passed in from registerApp becomes the token. It later serves as the AES key in
        // buildEncryptedHash and as the key for CryptoUtils.encrypt in requestCredential.
        PrefsStore.put(UpiSdkConfig.context, TOKEN_KEY, upiToken);
        Long timestamp = null;

        TimeResult timeResult = new TimeResult();
        boolean isServerTimeSuccess = false;
        try {
            // The worker thread is joined at once, so this method waits for TimeFetchTask to fill
            // timeResult before reading it.
            Thread timeThread = new Thread(new TimeFetchTask(timeResult));
            timeThread.start();
            timeThread.join();
            isServerTimeSuccess = timeResult.success;
        } catch (Exception e) {}

        // Server time is used when the fetch reported success; otherwise the device clock's epoch
        // milliseconds are stored.
        if (isServerTimeSuccess) {
            timestamp = timeResult.time;
        } else {
            timestamp = (new Date()).getTime();
        }

        // isTokenExpired must read the same "POC_PREFS" file and TIMESTAMP_KEY for the two methods
        // to agree.
        SharedPreferences prefs = UpiSdkConfig.context.getSharedPreferences("POC_PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(TIMESTAMP_KEY, timestamp);
        // commit writes synchronously, so the timestamp is on disk before registerApp goes on to
        // set registered.
        editor.commit();
    }

    /**
     * Returns true if the stored timestamp is more than 85 days old, or if no
     * timestamp has been saved yet.
     */
    public static boolean isTokenExpired() {
        // Reads 0 when no timestamp was ever saved.
        Long timestamp = Long.valueOf(UpiSdkConfig.context
                .getSharedPreferences("POC_PREFS", Context.MODE_PRIVATE)
                .getLong(TIMESTAMP_KEY, 0L));

        // A missing or non-positive time counts as expired. When a token exists but has no saved
        // time, bootstrapDevice therefore asks for a rotate challenge.
        if (timestamp <= 0) {
            return true;
        }

        long now = (new Date()).getTime();
        // Integer division by 86,400,000 ms per day truncates: an age of 85 days and 23 hours
        // gives 85, which is not yet expired.
        long calculatedDays = (now - timestamp) / (24 * 60 * 60 * 1000);
        String currentString = String.valueOf(now);
        String timestampString = String.valueOf(timestamp);

        TimeResult timeResult = new TimeResult();
        boolean isServerTimeSuccess = false;
        try {
            // Uses the same joined-thread pattern as saveToken. On success the age is recomputed
            // from server time, so the device clock is only the fallback.
            Thread timeThread = new Thread(new TimeFetchTask(timeResult));
            timeThread.start();
            timeThread.join();
            isServerTimeSuccess = timeResult.success;
        } catch (Exception e) {}

        if (isServerTimeSuccess) {
            // Example: a saved time of 1,000,000,000 ms and a server time 86 × 86,400,000 ms later
            // give 86 days, which is over 85, so the method returns true.
            calculatedDays = (timeResult.time - timestamp) / (24 * 60 * 60 * 1000);

            Date serverDate = new Date();
            serverDate.setTime(timeResult.time);
            serverDate.toString();

            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            sdf.format(serverDate);
            sdf.format(new Date());
        }

        // The comparison is strictly greater than: an age of exactly 85 whole days still counts as
        // valid.
        return calculatedDays > 85L;
    }

    // ── Credential SharedPrefs setters ────────────────────────────────────────

    /** Store the list-keys XML payload received from the bank. */
    public static void saveListKeysPayload(String xmlPayload) {
        // ensureKeys calls this with the list-keys XML and reads the value back at once through
        // getListKeysPayload.
        PrefsStore.put(UpiSdkConfig.context, LIST_KEYS_PAYLOAD_KEY, xmlPayload);
    }

    /** Store the activated SIM identifier. */
    public static void saveActivatedSim(String simId) {
        PrefsStore.put(UpiSdkConfig.context, ACTIVATED_SIM_KEY, simId);
    }

    /** Store the challenge returned by the SDK. */
    public static void saveChallengeKey(String challengeKey) {
        // bootstrapDevice calls this with the result of fetchChallenge, which can be null when the
        // service is unbound.
        PrefsStore.put(UpiSdkConfig.context, CHALLENGE_KEY, challengeKey);
    }

    /** Store the sub-type ("initial" / "rotate") used for the challenge. */
    public static void saveSubType(String subType) {
        PrefsStore.put(UpiSdkConfig.context, SUB_TYPE_KEY, subType);
    }

    /** Store the device bind key. */
    public static void saveDeviceBindKey(String bindKey) {
        PrefsStore.put(UpiSdkConfig.context, DEVICE_BIND_KEY, bindKey);
    }

    /** Store the profile id received from the bank. */
    public static void saveProfileId(String profileId) {
        // Stored under a literal key rather than one of the class constants.
        PrefsStore.put(UpiSdkConfig.context, "prefs_profile_id", profileId);
    }

    /** Store the app key under the configured preference key. */
    public static void saveAppKey(String appKey) {
        // The preference key comes from UpiSdkConfig.appKeyPref, so where this value lands depends
        // on that configuration.
        PrefsStore.put(UpiSdkConfig.context, UpiSdkConfig.appKeyPref, appKey);
    }

    // ── Credential SharedPrefs getters ────────────────────────────────────────

    public static String getListKeysPayload() {
        // ensureKeys reads this both to decide whether list-keys must be called and to pass the
        // freshly stored payload on to retryCredential.
        return PrefsStore.get(UpiSdkConfig.context, LIST_KEYS_PAYLOAD_KEY);
    }

    public static String getActivatedSim() {
        return PrefsStore.get(UpiSdkConfig.context, ACTIVATED_SIM_KEY);
    }

    /**
     * ensureRegistered reads this when it builds the get-token request.
     */
    public static String getChallengeKey() {
        return PrefsStore.get(UpiSdkConfig.context, CHALLENGE_KEY);
    }

    public static String getSubType() {
        // Sent next to the challenge so the request states which kind of challenge it carries.
        return PrefsStore.get(UpiSdkConfig.context, SUB_TYPE_KEY);
    }

    // ── Network / connectivity helpers ───────────────────────────────────────

    public static boolean isNetworkConnected() {
        // getSystemService can return null; in that case info stays null and the method reports no
        // connection.
        ConnectivityManager cm = (ConnectivityManager)
                UpiSdkConfig.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        if (cm != null) {
            // getActiveNetworkInfo returns null when there is no active network, which the check
            // below treats as not connected.
            info = cm.getActiveNetworkInfo();
        }
        return info != null && info.isConnected();
    }

    public static boolean isServiceBound() {
        // Bound only means a CLServices instance was received; serviceDisconnected resets it to
        // null.
        return services != null;
    }

    public static boolean hasToken() {
        // Only emptiness is tested. bootstrapDevice and requestCredential both branch on the same
        // stored token.
        return !PrefsStore.get(UpiSdkConfig.context, TOKEN_KEY).isEmpty();
    }

    /** Unbind the NPCI SDK service. Safe to call even if already unbound. */
    public static void unbindServices() {
        try {
            // Any exception from the unbind call is caught and ignored, including the one raised
            // when services is null.
            services.unbindService();
        } catch (Exception e) {}
    }

    // ── Credential flow entry point ───────────────────────────────────────────

    /**
     * Entry point for the credential collection flow.
     *
     * <ol>
     *   <li>Ensure the device is registered (get-token and {@code registerApp}).</li>
     *   <li>Ensure the bank's list-keys payload has been received and stored.</li>
     *   <li>Call {@link #requestCredential} to collect credential blocks from
     *       the SDK UI.</li>
     * </ol>
     *
     * @param pin            key list XML payload handed to the SDK
     * @param allowedCreds   list of allowed credential types for this transaction
     * @param txnParams      bundled transaction parameters
     * @param reqMsg         request code reported in responses
     * @param extra          value passed through to the action callback
     * @param result         result callback
     * @param actionCallback callback receiving the collected credentials
     * @param retryField     credential types
     */
    public static void startCredentialFlow(String pin, List<AllowedCredentials> allowedCreds,
                                            TransactionParams txnParams, String reqMsg,
                                            String extra,
                                            ResultCallback result,
                                            ActionCallback actionCallback,
                                            String[] retryField) {
        // Always enters at step 1. Each step falls through to the next directly when its state is
        // already present, so a device that is registered and has stored keys reaches the
        // credential UI without any bank calls.
        ensureRegistered(pin, allowedCreds, txnParams, reqMsg, extra, result, actionCallback, retryField);
    }

    // ── Pipeline step methods ────────────────────────────────────────────────

    /**
     * Step 1 — Ensure the device is registered with the SDK.
     *
     * <p>If the device is not yet registered, sends the stored challenge to the
     * bank's {@code get-token} endpoint. The returned key is used to call
     * {@code registerApp} on the SDK service; on success control passes to
     * {@link #ensureKeys}.</p>
     *
     * <p>If already registered, passes control directly to {@link #ensureKeys}.</p>
     */
    public static void ensureRegistered(String pin, List<AllowedCredentials> allowedCreds,
                                         TransactionParams txnParams, String reqMsg,
                                         String extra,
                                         ResultCallback result,
                                         ActionCallback actionCallback,
                                         String[] retryField) {

        // Not yet registered — perform device binding via get-token API
        if (!registered) {

            // Final copies let the anonymous callback capture the arguments; reqMsg and extra are
            // captured as they stand because they are effectively final.
            final String pinFinal             = pin;
            final ResultCallback finalSuccess  = result;
            final ActionCallback finalFailure  = actionCallback;
            final String[] finalRetryField     = retryField;
            final List<AllowedCredentials> finalAllowedCreds = allowedCreds;
            final TransactionParams finalTxnParams = txnParams;

            ResultCallback getTokenCallback = new ResultCallback() {
                @Override
                public void onSuccess(UPISDKResponse result) {
                    // The get-token response must carry mobileAppData.respListKeys. Without it the
                    // step fails as UA131, the same code used for a transport failure.
                    if (result != null && result.getMobileAppData() != null
                            && result.getMobileAppData().getRespListKeys() != null) {

                        // The base64 key content from this path becomes the registerApp key and,
                        // if the library accepts it, the stored token.
                        String content = result.getMobileAppData()
                                .getRespListKeys().getKeyList().getKey()
                                .getKeyValue().getContent();

                        // registerApp calls the service synchronously and, on success, sets
                        // registered, so later flows skip this whole branch.
                        boolean success = registerApp(content, UpiSdkConfig.mobileNumber);

                        if (success) {
                            // Continues through retryEnsureKeys, which calls ensureKeys with the
                            // same arguments.
                            retryEnsureKeys(pinFinal, finalAllowedCreds, finalTxnParams, reqMsg, extra,
                                    finalSuccess, finalFailure, finalRetryField);
                        } else {
                            UPISDKResponse resp = new UPISDKResponse();
                            resp.setReqCode(reqMsg);
                            // A rejected registration reports UA133, the same code
                            // requestCredential uses when no token is stored.
                            ErrorCodes err = ErrorCodes.UA133;
                            resp.setResponse(err.toString());
                            resp.setMessage(err.getErrorCode());
                            finalSuccess.onFailure(resp, null);
                        }
                    } else {
                        UPISDKResponse resp = new UPISDKResponse();
                        resp.setReqCode(reqMsg);
                        ErrorCodes err = ErrorCodes.UA131;
                        resp.setResponse(err.toString());
                        resp.setMessage(err.getErrorCode());
                        finalSuccess.onFailure(resp, null);
                    }
                }

                @Override
                public void onFailure(UPISDKResponse e, Throwable t) {
                    UPISDKResponse resp = new UPISDKResponse();
                    resp.setReqCode(reqMsg);
                    ErrorCodes err = ErrorCodes.UA131;
                    resp.setResponse(err.toString());
                    resp.setMessage(err.getErrorCode());
                    // The server response e is dropped and replaced by a fresh UA131 response;
                    // only the Throwable is passed on.
                    finalSuccess.onFailure(resp, t);
                }
            };

            GetTokenReq getTokenReq = new GetTokenReq();
            String apiName = RequestCodes.GET_TOKEN.getRequestCode();
            UPISDKRequest sdkRequest = new UPISDKRequest();
            // The request starts from UpiSdkConfig.buildRequest, and the stored sub-type, the
            // stored challenge and the app id are set on top of it.
            sdkRequest = UpiSdkConfig.buildRequest();
            // bootstrapDevice saves the challenge and sub-type only on its no-token and expired
            // branches, and those branches leave registered false, which is what leads here.
            sdkRequest.setSubType(getSubType());
            sdkRequest.setChallenge(getChallengeKey());
            sdkRequest.setAppId(UpiSdkConfig.appId);

            // The shared client builds both the API interface and the encrypted request body.
            UpiRequestBuilder requestBuilder = AnalyticsHelper.client;
            try {
                MandateApi bankApi = requestBuilder.createApi();
                // The body is encrypted per call. Its session key and IV are handed to
                // ApiCallbackWrapper together with the callback and the API name.
                UPISDKRequestModelV2 encryptedModel = requestBuilder.buildEncryptedRequest(
                        apiName, sdkRequest, UpiSdkConfig.configurations, "get-token");

                // Header arguments are the request's channel code, the fixed "9999", the client's
                // header token and the request's sequence number.
                bankApi.getToken(
                        encryptedModel,
                        sdkRequest.getChannelCode(),
                        "9999",
                        requestBuilder.getHeaderToken(),
                        sdkRequest.getSeqNo())
                        .enqueue(new ApiCallbackWrapper(
                                getTokenCallback, apiName,
                                encryptedModel.getSessionKey(),
                                encryptedModel.getInitVector()));
            } catch (Exception e) {
                // Failures while building or enqueueing go into the same callback, so the caller
                // sees UA131 whether the call failed locally or remotely.
                getTokenCallback.onFailure(null, e);
            }
        } else {
            // Already registered — skip to ensureKeys
            ensureKeys(pin, allowedCreds, txnParams, reqMsg, extra, result, actionCallback, retryField);
        }
    }

    /**
     * Step 2 — Ensure the bank's list-keys response has been received.
     *
     * <p>If keys are already stored locally, proceeds directly to
     * {@link #requestCredential}. Otherwise calls the bank's {@code list-keys}
     * endpoint, stores the XML payload, then continues to
     * {@link #requestCredential} with the stored payload.</p>
     */
    public static void ensureKeys(String pin, List<AllowedCredentials> allowedCreds,
                                   TransactionParams txnParams, String reqMsg,
                                   String extra,
                                   ResultCallback result,
                                   ActionCallback actionCallback,
                                   String[] retryField) {

        final List<AllowedCredentials> finalCreds = allowedCreds;
        final TransactionParams finalTxnParams    = txnParams;
        final String reqMsgFinal                 = reqMsg;
        final ResultCallback finalSuccess         = result;
        final ActionCallback finalFailure         = actionCallback;
        final String[] finalRetryField            = retryField;

        ResultCallback listKeysCallback = new ResultCallback() {
            @Override
            public void onSuccess(UPISDKResponse result) {
                // Only a non-null keys XML payload counts as success; anything else reports UA132.
                if (result != null && result.getKeysXmlPayload() != null) {
                    String xmlPayload = result.getKeysXmlPayload();
                    saveListKeysPayload(xmlPayload);
                    // Saves first and then reads back, so the credential step receives exactly
                    // what is stored under LIST_KEYS_PAYLOAD_KEY. That value becomes
                    // requestCredential's first argument, which getCredential receives as its key
                    // list.
                    retryCredential(getListKeysPayload(),
                            finalCreds, finalTxnParams, reqMsgFinal, extra,
                            finalSuccess, finalFailure, finalRetryField);
                } else {
                    UPISDKResponse resp = new UPISDKResponse();
                    resp.setReqCode(reqMsgFinal);
                    ErrorCodes err = ErrorCodes.UA132;
                    resp.setResponse(err.toString());
                    resp.setMessage(err.getErrorCode());
                    finalSuccess.onFailure(resp, null);
                }
            }

            @Override
            public void onFailure(UPISDKResponse e, Throwable t) {
                UPISDKResponse resp = new UPISDKResponse();
                resp.setReqCode(reqMsgFinal);
                ErrorCodes err = ErrorCodes.UA132;
                resp.setResponse(err.toString());
                resp.setMessage(err.getErrorCode());
                finalSuccess.onFailure(resp, t);
            }
        };

        // Null and empty both count as missing and trigger the list-keys call. When keys are
        // already stored, the caller's pin argument goes to requestCredential instead of the
        // stored payload.
        if (getListKeysPayload() == null || getListKeysPayload().isEmpty()) {

            ListKeysReq listKeysReq = new ListKeysReq();
            String apiName = RequestCodes.LIST_KEYS.getRequestCode();
            UPISDKRequest sdkRequest = new UPISDKRequest();
            // Unlike get-token, this request carries no challenge or sub-type fields.
            sdkRequest = UpiSdkConfig.buildRequest();

            UpiRequestBuilder requestBuilder = AnalyticsHelper.client;
            try {
                MandateApi bankApi = requestBuilder.createApi();
                UPISDKRequestModelV2 encryptedModel = requestBuilder.buildEncryptedRequest(
                        apiName, sdkRequest, UpiSdkConfig.configurations, "list-keys");

                // Uses the same header arguments as the get-token call.
                bankApi.listKeys(
                        encryptedModel,
                        sdkRequest.getChannelCode(),
                        "9999",
                        requestBuilder.getHeaderToken(),
                        sdkRequest.getSeqNo())
                        .enqueue(new ApiCallbackWrapper(
                                listKeysCallback, apiName,
                                encryptedModel.getSessionKey(),
                                encryptedModel.getInitVector()));
            } catch (Exception e) {
                // Local failures are reported through the callback as UA132.
                listKeysCallback.onFailure(null, e);
            }
        } else {
            // Keys already stored — skip to requestCredential
            requestCredential(pin, allowedCreds, txnParams, reqMsg, extra,
                    result, actionCallback, retryField);
        }
    }

    /**
     * Step 3 — Collect credentials from the SDK UI.
     *
     * <ul>
     *   <li>Fails with UA133 if no UPI token is stored.</li>
     *   <li>Builds the credAllowed, payload, payee, trust and config strings
     *       required by the SDK's {@code getCredential} call.</li>
     *   <li>Calls {@code services.getCredential()} to open the SDK's credential
     *       entry UI, or fails with UA112 if the service is not bound.</li>
     *   <li>On a credential result: calls {@link #handleBundle} to parse the
     *       returned credential blocks and forwards the response to the
     *       action callback; without network, reports UA102 instead.</li>
     * </ul>
     */
    public static void requestCredential(String pin, List<AllowedCredentials> allowedCreds,
                                          TransactionParams txnParams, String reqMsg,
                                          String extra,
                                          ResultCallback result,
                                          ActionCallback actionCallback,
                                          String[] retryField) {

        // retryField must hold at least one element: buildPayloadJson reads dataEnc[0], and the
        // trust string below is keyed by it.
        final String[] dataEnc     = retryField;
        final List<AllowedCredentials> credAllowedList = allowedCreds;
        final TransactionParams params = txnParams;
        final String   reqMsgFinal  = reqMsg;
        final ResultCallback successCallback = result;
        final ActionCallback failureCallback = actionCallback;

        UPISDKResponse sdkResponse;
        ErrorCodes     errCode;

        // The token is read here through UpiSDKManager's context, while hasToken uses
        // UpiSdkConfig.context; both must point at the same preferences for the checks to agree.
        if (!PrefsStore.get(UpiSDKManager.Companion.getContext(), TOKEN_KEY).isEmpty()) {
            // Set before the UI opens; no method in this class resets it.
            inCredentialFlow = true;

            // new Handler() binds to the calling thread's Looper, so results arrive on that
            // thread, and the calling thread must have a Looper.
            CLRemoteResultReceiver receiver = new CLRemoteResultReceiver(new ResultReceiver(new Handler()) {
                @Override
                public void onReceiveResult(int resultCode, Bundle body) {
                    body.toString();
                    super.onReceiveResult(resultCode, body);

                    // Result code 2 answers the library through execute with a
                    // TRIGGERED_OTP_RESPONSE of status "0" and reports nothing to the callbacks.
                    if (resultCode == 2) {
                        getServices().execute("{\"type\":\"TRIGGERED_OTP_RESPONSE\", \"data\":{\"status\":\"0\"}}");
                    } else if (resultCode == 3) {
                        UPISDKResponse resp = new UPISDKResponse();
                        resp.setReqCode(reqMsgFinal);
                        resp.setResponse("" + resultCode);
                        resp.setMessage("");
                        successCallback.onSuccess(resp);
                    } else {
                        // Result code 4 ends handling silently; every other code goes through the
                        // network check.
                        if (resultCode == 4) return;
                        // With a connection, the blocks are parsed into the static credentials
                        // field before the ActionCallback runs, so the callback can read them. The
                        // response carries GET_CREDENTIAL as its request code, and reqMsg is
                        // passed separately.
                        if (isNetworkConnected()) {
                            handleBundle(body);
                            UPISDKResponse credResponse = new UPISDKResponse();
                            credResponse.setReqCode(RequestCodes.GET_CREDENTIAL.getRequestCode());
                            credResponse.setResponse("" + resultCode);
                            // When the library returns an error string, it is copied into the
                            // message; parseCredentialBlocks skips all blocks in that case,
                            // leaving credentials empty.
                            if (body.containsKey("error")) {
                                credResponse.setMessage(body.getString("error"));
                            }
                            failureCallback.onCredentialResult(credResponse, reqMsgFinal, extra, successCallback);
                        } else {
                            UPISDKResponse resp = new UPISDKResponse();
                            resp.setReqCode(reqMsgFinal);
                            resp.setResponse("" + ErrorCodes.UA102);
                            resp.setMessage(ErrorCodes.UA102.getErrorCode());
                            resp.toString();
                            failureCallback.onCredentialError(resp, null, reqMsgFinal, extra, successCallback);
                        }
                    }
                }
            });

            // Built before flowId 1 overwrites the addresses; buildCredAllowed reads only flowId
            // and the allowed list.
            String credAllowedJson = buildCredAllowed(credAllowedList, params);

            // This changes the caller's TransactionParams object, so for flowId 1 the payload and
            // hash see "NA" for both addresses.
            if (params.flowId == 1) {
                params.payeeVa = "NA";
                params.payerVa = "NA";
            }

            // Each call puts a fresh 16-byte nonce into the payload's random field.
            String payloadJson = buildPayloadJson(params, generateRandomNonce(), dataEnc);
            lastPayload = payloadJson;

            String payeeJson       = buildPayeeJson(params);
            // encryptedPayload first holds the hash-based trust string and is overwritten below
            // with whatever is finally sent.
            String encryptedHash   = buildEncryptedHash(params);
            encryptedPayload       = encryptedHash;

            try {
                // If encryption succeeds, the trust string becomes a one-key JSON object, e.g.
                // {"X":"<ciphertext>"} for dataEnc[0] = "X". If it throws, the hash from
                // buildEncryptedHash is kept.
                String encrypted = CryptoUtils.encrypt(payloadJson, PrefsStore.get(UpiSDKManager.Companion.getContext(), TOKEN_KEY));
                encryptedHash = "{\"" + dataEnc[0] + "\":\"" + encrypted + "\"}";
            } catch (Exception e) {}

            encryptedPayload = encryptedHash;
            // hasCard is passed as false, so captureCardDetails is not added for requests built
            // here.
            String configJson  = buildConfigJson(params, false);

            // After getCredential, every outcome arrives through the receiver, so the method
            // returns here and skips the shared failure report below.
            if (isServiceBound()) {
                services.getCredential(BANK_ID, pin, credAllowedJson, configJson,
                        payloadJson, payeeJson, encryptedHash, LOCALE, receiver);
                return;
            }

            // Reaching here means a token exists but the service is unbound: UA112.
            sdkResponse = new UPISDKResponse();
            sdkResponse.setReqCode(reqMsg);
            errCode = ErrorCodes.UA112;

        } else {
            sdkResponse = new UPISDKResponse();
            sdkResponse.setReqCode(reqMsg);
            errCode = ErrorCodes.UA133;
        }

        // Both failure branches end here and report through result.onFailure with no Throwable.
        sdkResponse.setResponse(errCode.toString());
        sdkResponse.setMessage(errCode.getErrorCode());
        result.onFailure(sdkResponse, null);
    }

    // ── Payload builders ──────────────────────────────────────────────────────

    /**
     * Build the {@code credAllowed} JSON string required by the SDK's
     * {@code getCredential} call, based on the transaction type.
     */
    public static String buildCredAllowed(List<AllowedCredentials> allowedCreds,
                                           TransactionParams txnParams) {
        String credAllowedJson;
        // flowId 1 always offers OTP and MPIN and adds either ATMPIN or Aadhaar OTP. Flows 4 and 5
        // use fixed sets, and every other flowId asks for MPIN alone.
        if (txnParams.flowId == 1) {
            String mpinLength    = null;
            String aadhaarLength = null;
            String cardLength    = null;
            boolean hasCard      = false;
            boolean hasAadhaar   = false;
            // Later matches overwrite earlier ones, so with duplicate entries the last dLength
            // wins.
            for (AllowedCredentials item : allowedCreds) {
                if (item.getType().equals(SDKConstants.PIN.getSDKConstant()) &&
                        item.getSubtype().equals(SDKConstants.MPIN.getSDKConstant())) {
                    mpinLength = item.getDlength();
                }
                if (item.getType().equals(SDKConstants.PIN.getSDKConstant()) &&
                        item.getSubtype().equals(SDKConstants.ATMPIN.getSDKConstant())) {
                    cardLength = item.getDlength();
                    hasCard    = true;
                }
                if (item.getType().equals(SDKConstants.OTP.getSDKConstant()) &&
                        item.getSubtype().equals(SDKConstants.AADHAAR.getSDKConstant())) {
                    aadhaarLength = item.getDlength();
                    // Aadhaar OTP also sets hasCard, so the hasCard branch is entered whenever
                    // either ATMPIN or Aadhaar appears.
                    hasCard       = true;
                    hasAadhaar    = true;
                }
            }
            // Example: PIN/MPIN length 4 plus PIN/ATMPIN length 4 gives OTP(6), ATMPIN(4),
            // MPIN(4). Adding OTP/AADHAAR length 6 gives OTP(6), MPIN(4), AADHAAR(6) and drops
            // ATMPIN.
            if (hasCard) {
                // Aadhaar OTP takes precedence over ATM PIN
                if (!hasAadhaar) {
                    // Lengths are concatenated unquoted into hand-built JSON, so a type absent
                    // from the allowed list leaves the text null as its dLength.
                    credAllowedJson = "{\n\t\"CredAllowed\": [{\n\t\t\"type\": \"OTP\",\n\t\t\"subtype\": \"OTP\",\n\t\t\"dType\": \"NUM\",\n\t\t\"dLength\": 6\n\t},{\n\t\t\"type\": \"PIN\",\n\t\t\"subtype\": \"ATMPIN\",\n\t\t\"dType\": \"NUM\",\n\t\t\"dLength\": " + cardLength + "\n\t}, {\n\t\t\"type\": \"PIN\",\n\t\t\"subtype\": \"MPIN\",\n\t\t\"dType\": \"NUM\",\n\t\t\"dLength\": " + mpinLength + "\n\t}]\n}";
                } else {
                    credAllowedJson = "{\n\t\"CredAllowed\": [{\n\t\t\"type\": \"OTP\",\n\t\t\"subtype\": \"OTP\",\n\t\t\"dType\": \"NUM\",\n\t\t\"dLength\": 6\n\t}, {\n\t\t\"type\": \"PIN\",\n\t\t\"subtype\": \"MPIN\",\n\t\t\"dType\": \"NUM\",\n\t\t\"dLength\": " + mpinLength + "\n\t},{\n\t\t\"type\": \"OTP\",\n\t\t\"subtype\": \"AADHAAR\",\n\t\t\"dType\": \"NUM\",\n\t\t\"dLength\": " + aadhaarLength + "\n\t}]\n}";
                }
            } else {
                credAllowedJson = "{\n\t\"CredAllowed\": [{\n\t\t\"type\": \"OTP\",\n\t\t\"subtype\": \"OTP\",\n\t\t\"dType\": \"NUM\",\n\t\t\"dLength\": 6\n\t}, {\n\t\t\"type\": \"PIN\",\n\t\t\"subtype\": \"MPIN\",\n\t\t\"dType\": \"NUM\",\n\t\t\"dLength\": " + mpinLength + "\n\t}]\n}";
            }
        } else if (txnParams.flowId == 4) {
            String mpinLength = null;
            for (AllowedCredentials item : allowedCreds) {
                if (item.getType().equals(SDKConstants.PIN.getSDKConstant()) &&
                        item.getSubtype().equals(SDKConstants.MPIN.getSDKConstant())) {
                    mpinLength = item.getDlength();
                }
            }
            // Asks for the current MPIN and a new NMPIN, both using the MPIN length from the
            // allowed list.
            credAllowedJson = "{\n\t\"CredAllowed\": [{\n\t\t\"type\": \"PIN\",\n\t\t\"subtype\": \"MPIN\",\n\t\t\"dType\": \"NUM\",\n\t\t\"dLength\": " + mpinLength + "\n\t}, {\n\t\t\"type\": \"PIN\",\n\t\t\"subtype\": \"NMPIN\",\n\t\t\"dType\": \"NUM\",\n\t\t\"dLength\": " + mpinLength + "\n\t}]\n}";
        } else if (txnParams.flowId == 5) {
            // Asks only for a six-digit OTP and ignores the allowed list.
            credAllowedJson = "{\n\t\"CredAllowed\": [{\n\t\t\"type\": \"OTP\",\n\t\t\"subtype\": \"OTP\",\n\t\t\"dType\": \"NUM\",\n\t\t\"dLength\": 6\n\t}]\n}";
        } else {
            String mpinLength = null;
            for (AllowedCredentials item : allowedCreds) {
                if (item.getType().equals(SDKConstants.PIN.getSDKConstant()) &&
                        item.getSubtype().equals(SDKConstants.MPIN.getSDKConstant())) {
                    mpinLength = item.getDlength();
                }
            }
            // Any other flowId asks for a single MPIN.
            credAllowedJson = "{\n\t\"CredAllowed\": [{\n\t\t\"type\": \"PIN\",\n\t\t\"subtype\": \"MPIN\",\n\t\t\"dType\": \"NUM\",\n\t\t\"dLength\": " + mpinLength + "\n\t}]\n}";
        }
        return credAllowedJson;
    }

    /**
     * Build the SDK config JSON string passed to the SDK for UI customisation.
     *
     * @param params   transaction parameters containing the payer bank name
     * @param hasCard  {@code true} if the request needs to capture card details
     */
    public static String buildConfigJson(TransactionParams params, boolean hasCard) {
        JSONObject config = new JSONObject();
        try {
            config = new JSONObject();
            // org.json drops a key whose value is null, so a null bankName leaves payerBankName
            // out.
            config.put("payerBankName", params.bankName);
            config.put("backgroundColor", "#ffffff");
            config.put("color", "#FF9933");
            // Flags and the resend limit of 50 are stored as strings, not as JSON booleans or
            // numbers.
            config.put("resendIssuerOTPFeature", "true");
            config.put("issuerResendOTPLimit", "50");
            config.put("forgotUpiPINEnabled", "true");
            if (hasCard) {
                config.put("captureCardDetails", "true");
            }
        } catch (JSONException e) {
            e.getMessage();
        }
        return config.toString();
    }

    /**
     * Build the payee JSON string required by the SDK's {@code getCredential} call.
     * Field set varies by transaction type.
     */
    public static String buildPayeeJson(TransactionParams params) {
        JSONArray payeeJson = new JSONArray();
        try {
            // Flows 1, 3 and 4 send only account and refId; all others send payee name, amount, an
            // optional note, refId and account, in that order.
            if (params.flowId == 3 || params.flowId == 4 || params.flowId == 1) {
                payeeJson.put(JsonHelper.pair("account", params.accountNumber));
                // refId is the static field, shared by every flow until something reassigns it.
                payeeJson.put(JsonHelper.pair("refId", refId));
            } else {
                payeeJson.put(JsonHelper.pair("payeeName", params.payeeName));
                payeeJson.put(JsonHelper.pair("txnAmount", params.amount));
                // The note is left out when it is null or empty.
                if (params.note != null && !params.note.equalsIgnoreCase("")) {
                    payeeJson.put(JsonHelper.pair("note", params.note));
                }
                payeeJson.put(JsonHelper.pair("refId", refId));
                payeeJson.put(JsonHelper.pair("account", params.accountNumber));
            }
        } catch (Exception e) {}
        // If JsonHelper.pair throws, the exception is swallowed and the array built so far is
        // returned.
        return payeeJson.toString();
    }

    /**
     * Build the payload JSON string required by the SDK's {@code getCredential} call.
     * Sets {@link PayloadHolder#payload} on success.
     */
    public static String buildPayloadJson(TransactionParams params, String nonce, String[] dataEnc) {
        JSONObject payloadObj = new JSONObject();
        try {
            // decimalPart is the text after the first dot and stays empty for a whole amount such
            // as "100".
            String decimalPart = "";
            // params.amount must be non-null for every flow, even 1, 3 and 4, whose payload does
            // not include the amount.
            if (params.amount.contains(".")) {
                decimalPart = params.amount.split("\\.")[1];
            }
            // Only the first credential type is sent, even if dataEnc holds more.
            int numberOfCreds = 1;
            if (params.flowId == 3 || params.flowId == 4 || params.flowId == 1) {
                JSONArray txnIdArray = new JSONArray();
                txnIdArray.put(params.seqNo);
                payloadObj.put("txnId", txnIdArray);
                payloadObj.put("appId", UpiSdkConfig.appId);
                payloadObj.put("deviceId", UpiSdkConfig.deviceId);
                // The mobile number gets a 91 prefix here and in buildEncryptedHash, so the
                // payload and the hash carry the same value.
                payloadObj.put("mobileNumber", "91" + UpiSdkConfig.mobileNumber);
                JSONArray credTypeArray = new JSONArray();
                for (int i = 0; i < numberOfCreds; i++) {
                    credTypeArray.put(dataEnc[i]);
                }
                payloadObj.put("credType", credTypeArray);
                payloadObj.put("random", nonce);
            } else {
                JSONArray txnIdArray = new JSONArray();
                txnIdArray.put(params.seqNo);
                payloadObj.put("txnId", txnIdArray);
                payloadObj.put("random", nonce);
                JSONArray credTypeArray = new JSONArray();
                for (int i = 0; i < numberOfCreds; i++) {
                    credTypeArray.put(dataEnc[i]);
                }
                payloadObj.put("credType", credTypeArray);
                // Normalises to two decimals: "100" becomes "100.00" and "100.5" becomes "100.50",
                // while "100.55", "1.234" and "0.0" pass unchanged.
                if (decimalPart.length() == 2 || params.amount.equals("0.0")) {
                    payloadObj.put("txnAmount", params.amount);
                } else if (decimalPart.length() == 1) {
                    payloadObj.put("txnAmount", params.amount + "0");
                } else if (decimalPart.length() == 0) {
                    payloadObj.put("txnAmount", params.amount + ".00");
                } else {
                    payloadObj.put("txnAmount", params.amount);
                }
                payloadObj.put("deviceId", UpiSdkConfig.deviceId);
                payloadObj.put("appId", UpiSdkConfig.appId);
                payloadObj.put("mobileNumber", "91" + UpiSdkConfig.mobileNumber);
                payloadObj.put("payerAddr", params.payerVa);
                payloadObj.put("payeeAddr", params.payeeVa);
            }
            // PayloadHolder.payload is updated only when every put succeeds. On JSONException the
            // partial object is still returned.
            PayloadHolder.payload = payloadObj.toString();
        } catch (JSONException e) {
            payloadObj.toString();
        }
        return payloadObj.toString();
    }

    /**
     * Build the trust string passed to the SDK's {@code getCredential} call:
     * the SHA-256 of the transaction fields, AES-encrypted with the stored token.
     * The input string format varies by transaction type.
     */
    public static String buildEncryptedHash(TransactionParams params) {
        StringBuilder hashInput = new StringBuilder(100);
        // Flows 1, 3 and 4 hash seqNo|appId|91mobile|deviceId; other flows put the amount and both
        // addresses in front.
        if (params.flowId == 3 || params.flowId == 4 || params.flowId == 1) {
            hashInput.append(params.seqNo).append("|");
            hashInput.append(UpiSdkConfig.appId).append("|");
            hashInput.append("91" + UpiSdkConfig.mobileNumber).append("|");
            hashInput.append(UpiSdkConfig.deviceId);
        } else {
            String decimalPart = "";
            if (params.amount.contains(".")) {
                decimalPart = params.amount.split("\\.")[1];
            }
            // Uses the same amount normalisation as buildPayloadJson, so the two agree. Example:
            // 250.5 with seqNo S, payer p@x and payee q@y hashes
            // "250.50|S|p@x|q@y|appId|91mobile|deviceId".
            if (decimalPart.length() == 2 || params.amount.equals("0.0")) {
                hashInput.append(params.amount);
            } else if (decimalPart.length() == 0) {
                hashInput.append(params.amount + ".00");
            } else if (decimalPart.length() == 1) {
                hashInput.append(params.amount + "0");
            } else {
                hashInput.append(params.amount);
            }
            hashInput.append("|");
            hashInput.append(params.seqNo).append("|");
            hashInput.append(params.payerVa).append("|");
            hashInput.append(params.payeeVa).append("|");
            hashInput.append(UpiSdkConfig.appId).append("|");
            hashInput.append("91" + UpiSdkConfig.mobileNumber).append("|");
            hashInput.append(UpiSdkConfig.deviceId);
        }
        byte[] hmacResult = null;
        // The plain hash input is also published through CryptoUtils.hashInput.
        CryptoUtils.hashInput = hashInput.toString();
        String tokenBase64 = PrefsStore.get(UpiSDKManager.Companion.getContext(), TOKEN_KEY);
        // The stored token is base64-decoded into the AES key. Its decoded length must be 16, 24
        // or 32 bytes, or cipher.init throws.
        byte[] keyBytes = Base64.decode(tokenBase64, 0);
        try {
            byte[] inputBytes    = hashInput.toString().getBytes("UTF-8");
            int    blockSize     = CipherUtils.blockSize;
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(inputBytes);
            // The 32-byte SHA-256 digest plus PKCS5 padding encrypts to 48 bytes.
            byte[] hashBytes = digest.digest();
            SecretKeySpec spec = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] iv = new byte[16];
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, spec, new IvParameterSpec(iv));
            hmacResult = cipher.doFinal(hashBytes);
        } catch (Exception e) {
            e.getMessage();
        }
        return Base64.encodeToString(hmacResult, Base64.NO_WRAP);
    }

    /**
     * Generate the {@code registerApp} token from a hash of the app ID, phone
     * number, device ID and nonce, encrypted with the key content.
     */
    public static String buildRegisterToken(String appId, String phoneNumber,
                                             String keyContent, String deviceId, String nonce) {
        String token = null;
        try {
            // The hash input is appId|phoneNumber|deviceId, with the phone number used as given
            // and no 91 prefix; the nonce goes to CipherUtils separately.
            String input        = appId + "|" + phoneNumber + "|" + deviceId;
            byte[] contentBytes = Base64.decode(keyContent, 0);
            contentBytes.toString();
            toHex(contentBytes);
            byte[] hashBytes = CipherUtils.deriveHash(input, nonce);
            // Converting to hex and back yields the same bytes as the base64 decode, so the key is
            // simply the decoded key content.
            byte[] keyBytes  = hexToBytes(toHex(contentBytes));
            byte[] encrypted = CipherUtils.encryptBlock(hashBytes, keyBytes, nonce);
            // Flag 0 is Base64.DEFAULT, which inserts line breaks in long output, unlike the
            // NO_WRAP used for the nonce.
            token = Base64.encodeToString(encrypted, 0);
        } catch (Exception e) {
            e.getMessage();
        }
        // Returns null if any step throws.
        return token;
    }

    // ── SDK utility helpers ───────────────────────────────────────────────────

    /**
     * Parse the credential blocks bundle returned by the SDK after a successful
     * credential collection. Populates the static {@link #credentials} field
     * with the extracted key fragments indexed by credential type
     * (MPIN, NMPIN, ATMPIN, AADHAAR, CARDDETAILS, OTP).
     *
     * @param bundle SDK result bundle containing the {@code credBlocks} key
     */
    public static void parseCredentialBlocks(Bundle bundle) {
        // credentials is replaced on every call, so blocks from an earlier flow do not carry over
        // into this parse.
        credentials = new JSONObject();
        String errorBlock = bundle.getString("error");
        // A non-empty error string skips block parsing entirely, leaving credentials empty.
        if (errorBlock != null && !errorBlock.isEmpty()) {
            try {
                JSONObject errorJson = new JSONObject(errorBlock);
                errorJson.getString("errorCode");
                errorJson.getString("errorText");
            } catch (JSONException e) {
                e.getMessage();
            }
        } else {
            HashMap<String, String> credBlocks =
                    (HashMap<String, String>) bundle.getSerializable("credBlocks");
            if (credBlocks != null) {
                Iterator<String> keys = credBlocks.keySet().iterator();
                while (keys.hasNext()) {
                    String key = keys.next();
                    try {
                        JSONObject blockJson = new JSONObject(credBlocks.get(key));
                        blockJson.toString();
                        String blockData = "";
                        // The first matching operation key in this order wins. If none matches,
                        // the block cannot be parsed, and the catch below skips it.
                        if (blockJson.has("setMpin")) {
                            blockData = blockJson.getString("setMpin");
                        } else if (blockJson.has("mandate")) {
                            blockData = blockJson.getString("mandate");
                        } else if (blockJson.has("changeMpin")) {
                            blockData = blockJson.getString("changeMpin");
                        } else if (blockJson.has("reqBalEnq")) {
                            blockData = blockJson.getString("reqBalEnq");
                        } else if (blockJson.has("pay")) {
                            blockData = blockJson.getString("pay");
                        } else if (blockJson.has("collect")) {
                            blockData = blockJson.getString("collect");
                        }
                        blockData.toString();
                        JSONObject blockDataJson = new JSONObject(blockData);
                        // keyValue becomes code,ki,first|second: code C, ki K and an encrypted
                        // string A|B|Z give "C,K,A|B". Parts after the second are dropped.
                        String hmac = blockDataJson.getJSONObject("data").getString("encryptedBase64String");
                        String keyValue = "";
                        try {
                            String[] parts = hmac.split("\\|");
                            keyValue = blockDataJson.getJSONObject("data").getString("code") + "," +
                                    blockDataJson.getJSONObject("data").getString("ki") + "," + parts[0] + "|" + parts[1];
                        } catch (Exception e) {
                            e.getMessage();
                        }
                        // PIN blocks are keyed by subType ignoring case, and a PIN subtype other
                        // than these three is not stored.
                        if (blockDataJson.getString("type").equalsIgnoreCase("PIN")) {
                            if (blockDataJson.getString("subType").equalsIgnoreCase("NMPIN")) {
                                credentials.put("NMPIN", keyValue);
                            } else if (blockDataJson.getString("subType").equalsIgnoreCase("MPIN")) {
                                credentials.put("MPIN", keyValue);
                            } else if (blockDataJson.getString("subType").equalsIgnoreCase("ATMPIN")) {
                                credentials.put("ATMPIN", keyValue);
                            }
                        } else if (blockDataJson.getString("subType").equals("AADHAAR")) {
                            credentials.put("AADHAAR", keyValue);
                        } else if (blockDataJson.getString("subType").equals("CARDDETAILS")) {
                            credentials.put("CARDDETAILS", keyValue);
                        } else {
                            credentials.put("OTP", keyValue);
                        }
                    } catch (JSONException e) {
                        e.getMessage();
                    }
                }
            }
        }
    }

    /**
     * Register the calling app with the NPCI SDK service for this device.
     * Builds the token via {@link #buildRegisterToken}; on success stores the
     * key as the UPI token and marks the device as registered.
     *
     * @param key    base64 key content from the bank's get-token response
     * @param mobile the user's registered mobile number
     * @return {@code true} if the SDK accepted the app registration
     */
    public static boolean registerApp(String key, String mobile) {
        // Reset first, so a skipped or failed attempt leaves false behind.
        appRegistered = false;
        // An empty key skips the service call and returns false.
        if (!key.isEmpty()) {
            String nonce = null;
            try {
                nonce = UPIManager.generateRandomNonce();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The same nonce is used to build the token and is passed to registerApp with it.
            String token = buildRegisterToken(UpiSdkConfig.appId, mobile, key, UpiSdkConfig.deviceId, nonce);
            // A synchronous call on the bound service; services must be non-null here.
            appRegistered = services.registerApp(UpiSdkConfig.appId, mobile, UpiSdkConfig.deviceId, token, nonce);
            if (appRegistered) {
                // Only an accepted registration stores the key as the token and saves its
                // timestamp; saveToken blocks on the time lookup first.
                UPIManager.saveToken(key);
                registered = true;
            }
        }
        return appRegistered;
    }

    /**
     * Bootstrap the device onboarding sequence.
     * <ul>
     *   <li>No token — calls {@code getChallenge(initial)} and stores the challenge.</li>
     *   <li>Token expired — calls {@code getChallenge(rotate)} and stores the challenge.</li>
     *   <li>Token valid — marks the device as registered.</li>
     * </ul>
     *
     * @param subType not used
     * @param context not used
     */
    public static void bootstrapDevice(String subType, Context context) {
        // When the service is unbound, fetchChallenge returns null, and that null is what gets
        // saved as the challenge.
        if (!hasToken()) {
            saveChallengeKey(UPIManager.fetchChallenge(UpiSdkConfig.deviceId, "initial"));
            saveSubType("initial");
        } else if (isTokenExpired()) {
            saveChallengeKey(UPIManager.fetchChallenge(UpiSdkConfig.deviceId, "rotate"));
            saveSubType("rotate");
        } else {
            // Only this branch sets registered without a network call. The other two leave that to
            // ensureRegistered, which completes it through get-token and registerApp.
            registered = true;
        }
    }

    // ── SDK proxy methods (simple one-line delegates) ─────────────────────────

    public static String fetchChallenge(String deviceId, String subType) {
        if (isServiceBound()) {
            // The library call takes the sub-type first and the device id second, the reverse of
            // this method's parameters.
            return services.getChallenge(subType, deviceId);
        }
        return null;
    }

    public static String generateRandomNonce() {
        SecureRandom random = new SecureRandom();
        // 16 random bytes encode to a 24-character base64 string with no line breaks.
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] hexToBytes(String hex) {
        // An odd-length input ignores the last character. Example: "0aff" gives two bytes, 10 and
        // -1.
        int length = hex.length() / 2;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            // A non-hex pair makes Integer.parseInt throw NumberFormatException.
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        bytes.toString();
        return bytes;
    }

    // ── requestCredential helpers ─────────────────────────────────────────────

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Formatter treats a negative Byte as unsigned, so byte -1 becomes "ff" and every byte
            // yields exactly two digits.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /** Generate a unique EZY-prefixed reference ID (max 35 chars). */
    public static String generateEzyId() {
        // The UUID's 36 characters lose their 4 hyphens, leaving 32 hex characters, so the id is
        // 35 characters; unlike generateSeqNo there is no truncation step.
        return "EZY" + java.util.UUID.randomUUID().toString().replaceAll("[\\s\\-()]", "");
    }

    /** Generate a unique IDB-prefixed reference ID (max 35 chars). */
    public static String generateSeqNo() {
        String id = "IDB" + java.util.UUID.randomUUID().toString().replaceAll("[\\s\\-()]", "");
        // With a 32-character UUID body plus the 3-character prefix the id is already 35 long, so
        // the substring branch is not taken.
        return id.length() > 35 ? id.substring(0, 35) : id;
    }

    public static CLServices getServices() {
        // Returns null until the service connects and after it disconnects.
        return services;
    }

    public static CLServices setServices(CLServices clServices) {
        // Returns its argument so a caller can assign and use the instance in one expression.
        services = clServices;
        return clServices;
    }

    public static void retryCredential(String token, List<AllowedCredentials> allowedCreds,
                                        TransactionParams txnParams, String reqMsg,
                                        String extra,
                                        ResultCallback result,
                                        ActionCallback actionCallback,
                                        String[] retryField) {
        // The token argument becomes requestCredential's pin, which getCredential receives as its
        // key list.
        requestCredential(token, allowedCreds, txnParams, reqMsg, extra, result, actionCallback, retryField);
    }

    public static void retryEnsureKeys(String pin, List<AllowedCredentials> allowedCreds,
                                        TransactionParams txnParams, String reqMsg,
                                        String extra,
                                        ResultCallback result,
                                        ActionCallback actionCallback,
                                        String[] retryField) {
        // Called from the get-token success path once registerApp has succeeded.
        ensureKeys(pin, allowedCreds, txnParams, reqMsg, extra, result, actionCallback, retryField);
    }

    public static void handleBundle(Bundle pin) {
        // Used by the credential receiver just before it calls onCredentialResult.
        parseCredentialBlocks(pin);
    }
}
