package com.veldetra.plugin.UPIPlugin;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evlaza.upiint.schema.BeneficiaryDetails;
import com.evlaza.upiint.schema.ChannelType;
import com.evlaza.upiint.schema.ConfigElement;
import com.evlaza.upiint.schema.CredAllowed;
import com.evlaza.upiint.schema.CredentialSubtype;
import com.evlaza.upiint.schema.CredentialType;
import com.evlaza.upiint.schema.IMessageListener;
import com.evlaza.upiint.schema.IStateListener;
import com.evlaza.upiint.schema.Identity;
import com.evlaza.upiint.schema.InitiationMode;
import com.evlaza.upiint.schema.InputChangeMPIN;
import com.evlaza.upiint.schema.InputTxnHistoryDetails;
import com.evlaza.upiint.schema.IntermediateResultListener;
import com.evlaza.upiint.schema.LinkAccountDetails;
import com.evlaza.upiint.schema.Payee;
import com.evlaza.upiint.schema.Payer;
import com.evlaza.upiint.schema.PspBankList;
import com.evlaza.upiint.schema.RaiseDispute;
import com.evlaza.upiint.schema.ReqRegMobile;
import com.evlaza.upiint.schema.RequestValAddress;
import com.evlaza.upiint.schema.RespRegMobile;
import com.evlaza.upiint.schema.ResponseSetCre;
import com.evlaza.upiint.schema.ResponseValAddress;
import com.evlaza.upiint.schema.State;
import com.evlaza.upiint.schema.TransactionHistory;
import com.evlaza.upiint.schema.TxnHistoryDetails;
import com.evlaza.upiint.schema.UPI20.AuthMandateRequest;
import com.evlaza.upiint.schema.UPI20.CreateMandateResponse;
import com.evlaza.upiint.schema.UPI20.FetchPspKeyRequest;
import com.evlaza.upiint.schema.UPI20.InCreateMandateModel;
import com.evlaza.upiint.schema.UPI20.InCreateMandateRequest;
import com.evlaza.upiint.schema.UPI20.Mandate;
import com.evlaza.upiint.schema.UPI20.MandateAmount;
import com.evlaza.upiint.schema.UPI20.MandateAmountRuleType;
import com.evlaza.upiint.schema.UPI20.MandateAuthStatus;
import com.evlaza.upiint.schema.UPI20.MandateRecurrence;
import com.evlaza.upiint.schema.UPI20.MandateRecurrencePatternType;
import com.evlaza.upiint.schema.UPI20.MandateRecurrenceRuleType;
import com.evlaza.upiint.schema.UPI20.MandateRequest;
import com.evlaza.upiint.schema.UPI20.MandateRevokableType;
import com.evlaza.upiint.schema.UPI20.MandateRule;
import com.evlaza.upiint.schema.UPI20.MandateShareToPayeeType;
import com.evlaza.upiint.schema.UPI20.MandateTransactionType;
import com.evlaza.upiint.schema.UPI20.MandateValidity;
import com.evlaza.upiint.schema.UPI20.PayerPayeeFlag;
import com.evlaza.upiint.schema.UPI20.PspKeyModel;
import com.evlaza.upiint.schema.UPI20.RequestInputGenerateSignedQR;
import com.evlaza.upiint.schema.UmnMandateRequest;
import com.evlaza.upiint.schema.UserType;
import com.evlaza.upiint.schema.VaeDetails;
import com.evlaza.upiint.schema.Vpa;
import com.valdenix.sdk.bharatqrcontroller.bharatqrdetection.QRParsedData;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.domain.APICallback;
import com.valdenix.sdk.domain.BalanceEnquiryRequest;
import com.valdenix.sdk.domain.BalanceEnquiryResponse;
import com.valdenix.sdk.domain.BeneficiaryType;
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
import com.valdenix.sdk.domain.UpiPayee;
import com.valdenix.sdk.domain.UpiPayer;
import com.valdenix.sdk.errors.UPISDKException;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SimInfoHelper;
import unnamed.TraceLog;
import unnamed.Logger;

/**
 * Cordova plugin that exposes the UPI SDK to JavaScript: SDK setup, SIM and SMS binding, VPA and
 * account management, payments, collects, history, beneficiaries and mandates. Every action is
 * dispatched by name in execute2.
 */
@SuppressLint("LongLogTag")
public class UPIPlugin extends CordovaPlugin {

    /**
     * Static, so the SDK instance is shared by every plugin instance and outlives any one of them.
     * It is set by initializeSDK and createDefaultVPA.
     */
    public static UpiSDKContext.UPIPay sdkPay;
    public TextView messageView;
    public TextView proceedButton;
    public SimInfoHelper simHelper;
    public RadioButton selectedRadio;
    public CallbackContext callbackContext;
    /**
     * Held on the plugin between the account listing and registerMobileBanking. Each
     * registerMobileBanking action replaces it.
     */
    public ReqRegMobile regMobileRequest;
    /**
     * The last filters seen by getTransactionHistory. Each one is overwritten only when its key is
     * present.
     */
    public String historyCustomerRefId;
    public String historyFromDate;
    public String historyToDate;
    public String historyFromAmount;
    public String historyToAmount;
    public String historyVpa;
    /**
     * The last filters seen by getPendingCollectRequests, with the same overwrite rule.
     */
    public String pendingCustomerRefId;
    public String pendingFromDate;
    public String pendingEndDate;
    public String pendingValidUpto;
    public int pendingResultPerPage;
    public CheckBox checkBox;
    public final String appId;
    public String callbackUrl;
    public String bankCode;
    public String intentUrl;
    public String pendingAction;
    public String lastError;
    public int retryCount;
    /**
     * Written by the collect intermediate listener and read by the timed lookup five seconds
     * later.
     */
    public String collectTxnId;
    /**
     * Index into the SIM subscription ids, used for single-SIM SMS. It starts at 0.
     */
    public int simSlotIndex;
    public String lastFailure;

    @SuppressLint({"NewApi", "LongLogTag"})
    public final void execute2(String action, JSONArray data, final CallbackContext callbackContext) {
        if (action != null) {
            try {
                switch (action) {
                    case "enableScreenshot": {
                        try {
                            enableSecureScreen();
                        } catch (Exception e) {
                            e.toString();
                        }
                        break;
                    }
                    case "disableScreenshot": {
                        try {
                            refreshSecureFlag();
                        } catch (Exception e) {
                            e.toString();
                        }
                        break;
                    }
                    case "destroySDKInstance": {
                        try {
                            // sdkPay is not cleared after destroySDKInstance. Later actions,
                            // including getCommonLibInstance, still see a non-null reference.
                            if (null != sdkPay) {
                                sdkPay.destroySDKInstance();
                                sendSuccess("Success", callbackContext);
                            } else {
                                sendError("mUpiPay not initialised/ null", callbackContext);
                            }
                        } catch (Exception e) {
                            e.toString();
                        }
                        break;
                    }
                    case "initConfigurationParameters": {
                        try {
                            // Configuration init is a static call and does not need sdkPay.
                            UpiSDKContext.initConfigurationParametres(cordova.getActivity(), new InputConfigParam(), new APICallback<ConfigElement>() {
                                @Override
                                public void onSuccess(ConfigElement configElement) {
                                    try {
                                        TraceLog.log("UPIPlugin: initConfigurationParameters SUCCESS" + configElement.toString());
                                        Gson gson = new GsonBuilder().create();
                                        TraceLog.log("UPIPlugin: initConfigurationParameters gson:" + gson.toString());
                                        String payloadStr = gson.toJson(configElement);
                                        TraceLog.log("UPIPlugin: initConfigurationParameters payloadStr:" + payloadStr);
                                        Logger.info("UPIPlugin", "bindDevice::SUCCESS" + payloadStr);
                                        // Round-trips through Gson so the SDK object reaches
                                        // JavaScript as a JSON object, not a string.
                                        JSONObject jsonObject = new JSONObject(payloadStr);
                                        relaySendSuccessJson(UPIPlugin.this, jsonObject, callbackContext);
                                    } catch (Exception e) {
                                        Logger.error("UPIPlugin", "bindDevice::SUCCESS" + e.toString());
                                        TraceLog.log("UPIPlugin: initConfigurationParameters Exception" + e.toString());
                                    }
                                }

                                @Override
                                public void onFailure(String s, String s1) {
                                    Logger.info("UPIPlugin", "initConfigurationParametres::Failure :: " + s + " " + s1);
                                    relaySendErrorJson(UPIPlugin.this, relayBuildJson(UPIPlugin.this, s, s1), callbackContext);
                                    TraceLog.log("UPIPlugin: initConfigurationParameters Failure:s:" + s + "s1:" + s1);
                                }
                            });
                        } catch (Exception e) {
                            Logger.error("UPIPlugin", "ERROR::" + e);
                            sendError(e.toString(), callbackContext);
                            TraceLog.log("UPIPlugin: initConfigurationParameters ExceptionOut" + e.toString());
                        }
                        break;
                    }
                    case "getPspKey": {
                        try {
                            FetchPspKeyRequest fetchPspKeyRequest = new FetchPspKeyRequest();
                            fetchPspKeyRequest.setPspOrgId("YOUR_PSP_ORG_ID");

                            sdkPay.getPspKey(fetchPspKeyRequest, new APICallback<PspKeyModel>() {
                                @Override
                                public void onSuccess(PspKeyModel pspKeyModel) {
                                    relaySendSuccess(UPIPlugin.this, pspKeyModel.getPspKey(), callbackContext);
                                }

                                @Override
                                public void onFailure(String s, String s1) {
                                    relaySendErrorJson(UPIPlugin.this, relayBuildJson(UPIPlugin.this, s, s1), callbackContext);
                                }
                            });
                        } catch (Exception e) {
                            e.toString();
                        }
                        break;
                    }
                    case "getCommonLibInstance": {
                        try {
                            if (null != sdkPay) {
                                if (null != sdkPay.getCommonLibrary()) {
                                    // Three-way answer, always sent as success. callInitSDk means
                                    // no SDK instance exists yet. callBindService means the
                                    // instance has no common library. doNotCallBindService means
                                    // both are present.
                                    callbackContext.success("doNotCallBindService");
                                } else {
                                    callbackContext.success("callBindService");
                                }
                            } else {
                                callbackContext.success("callInitSDk");
                            }
                        } catch (Exception e) {
                            e.toString();
                        }
                        break;
                    }
                    case "initializeSDK": {
                        try {
                            TraceLog.log("UPIPlugin:  before initializeSDK");
                            // initializeSDK needs both mob_no and pass in the first JSON object. A
                            // missing key throws before the SDK is called.
                            JSONObject jsonData = data.getJSONObject(0);
                            String mobNo = jsonData.getString("mob_no");
                            String pass = jsonData.getString("pass");
                            TraceLog.log("UPIPlugin: initializeSDK: reqParams:" + mobNo);
                            // This is the static call that produces the first sdkPay. Most actions
                            // below depend on it having succeeded.
                            UpiSDKContext.UPIPay.initializeSDK(cordova.getActivity(), mobNo, pass, new APICallback<UpiSDKContext.UPIPay>() {
                                @Override
                                public void onSuccess(UpiSDKContext.UPIPay upiPay) {
                                    try {
                                        // Stored in the static field, so every later action and
                                        // every plugin instance uses this SDK object.
                                        // createDefaultVPA replaces it the same way.
                                        sdkPay = upiPay;
                                        TraceLog.log("UPIPlugin: initializeSDK:onSuccess:" + relayBuildPayJson(UPIPlugin.this, upiPay).toString());
                                        relaySendSuccessJson(UPIPlugin.this, relayBuildPayJson(UPIPlugin.this, upiPay), callbackContext);
                                    } catch (Exception e) {
                                        relaySendError(UPIPlugin.this, e.toString(), callbackContext);
                                        TraceLog.log("UPIPlugin: initializeSDK ex:" + e.toString());
                                    }
                                }

                                @Override
                                public void onFailure(String s, String s1) {
                                    Logger.info("MainActivity", "initializeSDK::ERROR::" + s + " UPI_ERROR " + s1);
                                    TraceLog.log("UPIPlugin: initializeSDK :onFailure s:" + s + "s1:" + s1);
                                    relaySendErrorJson(UPIPlugin.this, relayBuildJson(UPIPlugin.this, s, s1), callbackContext);
                                }
                            });
                        } catch (Exception e) {
                            Log.e("UPIPLUGIN::", e.toString());
                            TraceLog.log("UPIPlugin: initializeSDK exout:" + e.toString());
                        }
                        break;
                    }
                    case "sendSMS": {
                        try {
                            // A new SimInfoHelper is built on every sendSMS call, so the SIM state
                            // is read fresh each time.
                            simHelper = new SimInfoHelper(cordova.getActivity());

                            // With no SIM, the caller is answered at once with code nosim and no
                            // SMS is attempted.
                            if (simHelper.isSimAbsent()) {
                                TraceLog.log("UPIPlugin: sendSMS: no Sim");
                                sendErrorJson(buildErrorJson("nosim", "Please Insert Sim card"), callbackContext);
                            } else {
                                if (!simHelper.isDualSim()) {
                                    // On a single-SIM device, simSlotIndex picks the subscription
                                    // id. The field starts at 0, so the first id is used unless it
                                    // is changed. An index past the end throws, and the catch
                                    // below only logs it.
                                    String subId = String.valueOf(simHelper.getSubscriptionIds()[simSlotIndex]);
                                    TraceLog.log("UPIPlugin: sendSMS: single subid" + subId);

                                    UpiSDKContext.sendSMS(cordova.getActivity(), new IMessageListener() {
                                        @Override
                                        public void getMessage(String message) {
                                            TraceLog.log("UPIPlugin: sendSMS: single getMessage:" + message);
                                            Logger.info("MainActivity", "SMS String::" + message);
                                            relaySendSuccess(UPIPlugin.this, message, callbackContext);
                                        }
                                    }, subId);
                                } else {
                                    TraceLog.log("UPIPlugin: sendSMS: dual sim:");
                                    // Here this is the plugin itself, because the line is not
                                    // inside an anonymous class. The listener receives the plugin
                                    // and the caller's callbackContext.
                                    showSimSelectionDialog(cordova.getActivity(), new SimSelectListener(this, callbackContext));
                                }
                            }
                        } catch (Exception e) {
                            Log.e("UPIPLUGIN::", e.toString());
                            TraceLog.log("UPIPlugin: sendSMS: dual Sim: Exception: " + e.toString());
                        }
                        break;
                    }
                    case "validateMobileNumber": {
                        try {
                            TraceLog.log("UPIPlugin:before validateMobileNumber ");
                            JSONObject jsonData = data.getJSONObject(0);
                            String message = jsonData.getString("message");
                            TraceLog.log("UPIPlugin: validateMobileNumber message:" + message);
                            UpiSDKContext.validateMobileNUmber(message, new APICallback<String>() {
                                @Override
                                public void onSuccess(String s) {
                                    TraceLog.log("UPIPlugin: validateMobileNumber onSuccess:" + s);
                                    relaySendSuccess(UPIPlugin.this, s, callbackContext);
                                }

                                @Override
                                public void onFailure(String s, String s1) {
                                    TraceLog.log("UPIPlugin: validateMobileNumber onFailure:" + s + "upiErr" + s1);
                                    Logger.info("MainActivity", "validateMobileNumber::ERROR::" + s + " UPI_ERROR " + s1);
                                    relaySendErrorJson(UPIPlugin.this, relayBuildJson(UPIPlugin.this, s, s1), callbackContext);
                                }
                            });
                        } catch (Exception e) {
                            Log.e("UPIPLUGIN::", e.toString());
                            TraceLog.log("UPIPlugin: validateMobileNumber Exception:" + e.toString());
                        }
                        break;
                    }
                    case "checkVPAAvailability": {
                        try {
                            TraceLog.log("UPIPlugin: before checkVPAAvailability :");
                            JSONObject jsonData = data.getJSONObject(0);
                            String userVpa = jsonData.getString("user_vpa");
                            TraceLog.log("UPIPlugin:checkVPAAvailability userVpa:" + userVpa);
                            InputcheckVPAAvailability vpaAvailability = new InputcheckVPAAvailability();
                            vpaAvailability.setUserVPA(userVpa);
                            UpiSDKContext.UPIPay.checkVPAAvailability(vpaAvailability, new APICallback<Boolean>() {

                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    TraceLog.log("UPIPlugin: checkVPAAvailability onSuccess:" + aBoolean.toString());
                                    // Sends the Boolean as the text "true" or "false", not as a
                                    // JSON boolean.
                                    relaySendSuccess(UPIPlugin.this, "" + aBoolean, callbackContext);
                                }

                                @Override
                                public void onFailure(String s, String s1) {
                                    TraceLog.log("UPIPlugin:checkVPAAvailability onFailure:");
                                    relaySendErrorJson(UPIPlugin.this, relayBuildJson(UPIPlugin.this, s, s1), callbackContext);
                                }
                            });
                        } catch (Exception e) {
                            Log.e("UPIPLUGIN::", e.toString());
                            TraceLog.log("UPIPlugin:checkVPAAvailability Ex:" + e.toString());
                        }
                        break;
                    }
                    case "createDefaultVPA": {
                        try {
                            TraceLog.log("UPIPlugin: before createDefaultVPA :");
                            JSONObject jsonData = data.getJSONObject(0);
                            String ownerVpa = jsonData.getString("user_vpa");
                            String customerRefId = jsonData.getString("user_ref_id");
                            String pass = jsonData.getString("passphrase");
                            String userEmail = jsonData.getString("user_email");
                            String userMInNum = jsonData.getString("user_mobile");
                            String userName = jsonData.getString("user_name");
                            String userMaxPayLimit = jsonData.getString("max_pay_limit");
                            String userAddress = jsonData.getString("address");
                            String user_id_number = jsonData.getString("user_id_number");
                            String pan = jsonData.getString("pan_number");
                            String aadhar = jsonData.getString("aadhaar_number");

                            TraceLog.log("UPIPlugin:createDefaultVPA before InputAddDefault:");
                            InputAddDefaultVPA inDefVpa = new InputAddDefaultVPA();
                            inDefVpa.setCutomerRefId(customerRefId);
                            inDefVpa.setUserVpa(ownerVpa);
                            inDefVpa.setPassphrase(pass);
                            inDefVpa.setUserEmail(userEmail);
                            inDefVpa.setUserMobile(userMInNum);
                            inDefVpa.setUserName(userName);
                            inDefVpa.setUserMaxPayLimit(userMaxPayLimit);
                            inDefVpa.setUserAddress(userAddress);
                            inDefVpa.setIdNumber(user_id_number);
                            TraceLog.log("UPIPlugin:createDefaultVPA inDefVpa prepared");
                            // Setting User Identities
                            List<Identity> identityListObj = new ArrayList<Identity>();
                            Identity identityObj = new Identity();
                            identityObj.setIdNumber(pan);
                            // Both PAN and AADHAAR entries are always added, even when one of the
                            // numbers is an empty string.
                            identityObj.setIdType("PAN");
                            identityListObj.add(identityObj);
                            Identity identityObj1 = new Identity();
                            identityObj1.setIdNumber(aadhar);
                            identityObj1.setIdType("AADHAAR");
                            identityListObj.add(identityObj1);
                            inDefVpa.setIdentities(identityListObj);

                            TraceLog.log("UPIPlugin:createDefaultVPA :");

                            // createDefaultVPA also yields a UPIPay, which replaces sdkPay on
                            // success.
                            UpiSDKContext.UPIPay.createDefaultVPA(cordova.getActivity(), inDefVpa, new APICallback<UpiSDKContext.UPIPay>() {

                                @Override
                                public void onSuccess(UpiSDKContext.UPIPay upiPay) {
                                    TraceLog.log("UPIPlugin:createDefaultVPA UPIPay onSuccess:" + upiPay.toString());
                                    sdkPay = upiPay;
                                    relaySendSuccessJson(UPIPlugin.this, relayBuildPayJson(UPIPlugin.this, upiPay), callbackContext);
                                }

                                @Override
                                public void onFailure(String s, String s1) {
                                    TraceLog.log("UPIPlugin:createDefaultVPA onFailure:error" + s + " upiError" + s1);
                                    relaySendErrorJson(UPIPlugin.this, relayBuildJson(UPIPlugin.this, s, s1), callbackContext);
                                }
                            });

                        } catch (Exception e) {
                            Log.e("UPIPLUGIN::", e.toString());
                            TraceLog.log("UPIPlugin:createDefaultVPA Exception:" + e.toString());
                            sendError(e.toString(), callbackContext);
                        }
                        break;
                    }
                    case "bindDevice": {
                        try {
                            TraceLog.log("UPIPlugin:before bindDevice :");
                            JSONObject jsonData = data.getJSONObject(0);
                            String params = jsonData.getString("bind_param");
                            TraceLog.log("UPIPlugin: bindDevice params:" + params);
                            getUpiPay().bindDevice(params, new APICallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean s) {
                                    TraceLog.log("UPIPlugin:bindDevice onSuccess:" + s.toString());
                                    relaySendSuccess(UPIPlugin.this, "" + s, callbackContext);
                                }

                                @Override
                                public void onFailure(String s, String s1) {
                                    TraceLog.log("UPIPlugin: bindDevice onFailure: error:" + s + "upiError: " + s1);
                                    relaySendErrorJson(UPIPlugin.this, relayBuildJson(UPIPlugin.this, s, s1), callbackContext);
                                }
                            });

                        } catch (Exception e) {
                            Log.e("UPIPLUGIN::", e.toString());
                            TraceLog.log("UPIPlugin:bindDevice ex:" + e.toString());
                            sendError(e.toString(), callbackContext);
                        }
                        break;
                    }
                    case "fetchBanks": {
                        try {
                            TraceLog.log("UPIPlugin: before fetchBanks:");
                            getUpiPay().fetchBanks(new APICallback<PspBankList[]>() {
                                @Override
                                public void onSuccess(PspBankList[] pspBankLists) {
                                    TraceLog.log("UPIPlugin:fetchBanks onSuccess:");
                                    Gson gson = new GsonBuilder().create();
                                    String payloadStr = gson.toJson(pspBankLists);
                                    TraceLog.log("UPIPlugin:fetchBanks onSuccess:payloadStr:" + payloadStr);

                                    // Array responses are sent as a JSON string, not parsed into a
                                    // JSONArray. The JavaScript side has to parse it.
                                    relaySendSuccess(UPIPlugin.this, payloadStr, callbackContext);
                                }

                                @Override
                                public void onFailure(String s, String s1) {
                                    TraceLog.log("UPIPlugin:fetchBanks onFailure:error: " + s + "upiError" + s1);
                                    relaySendErrorJson(UPIPlugin.this, relayBuildJson(UPIPlugin.this, s, s1), callbackContext);
                                }
                            });

                        } catch (Exception e) {
                            Log.e("UPIPLUGIN::", e.toString());
                            TraceLog.log("UPIPlugin:fetchBanks e: " + e.toString());
                            sendError("IBCP::execute : " + e.toString(), callbackContext);
                        }
                        break;
                    }
                    case "ListVPA": {
                        try {
                            TraceLog.log("UPIPlugin:before:" + action);
                            JSONObject jsonData = data.getJSONObject(0);
                            int count = jsonData.getInt("vpa_per_page");
                            String customerRefId = jsonData.getString("user_ref_id");
                            Boolean fetchActiveVpa = jsonData.getBoolean("fetch_active");

                            InListVPAQuery query = new InListVPAQuery();
                            query.setCustomerRefId(customerRefId);
                            query.setFetchActiveVPAOnly(fetchActiveVpa);
                            query.setResultPerPage(count);
                            TraceLog.log("UPIPlugin:before ListVPA: ");

                            getUpiPay().listVPA(query, new APICallback<Vpa[]>() {
                                @Override
                                public void onSuccess(Vpa[] vpas) {
                                    Gson gson = new GsonBuilder().create();
                                    String payloadStrvpas = gson.toJson(vpas);
                                    TraceLog.log("UPIPlugin: ListVPA onSuccess:payloadStrvpas" + payloadStrvpas);
                                    relaySendSuccess(UPIPlugin.this, payloadStrvpas, callbackContext);
                                }

                                @Override
                                public void onFailure(String stringError, String upiError) {
                                    TraceLog.log("UPIPlugin:fetchBanks onFailure:error: " + stringError + "upiError" + upiError);
                                    relaySendErrorJson(UPIPlugin.this, relayBuildJson(UPIPlugin.this, stringError, upiError), callbackContext);
                                }
                            });
                        } catch (Exception e) {
                            TraceLog.log("UPIPlugin:" + action + ":Exception:" + e.toString());
                            Log.e("UPIPLUGIN::", e.toString());
                            sendError("IBCP::execute : " + e.toString(), callbackContext);
                        }
                        break;
                    }
                    case "addBankAccount": {
                        try {
                            JSONObject jsonData = data.getJSONObject(0);
                            String customerRefId = jsonData.getString("customerRefId");
                            String nickName = jsonData.getString("nickName");
                            String bankAcNumber = jsonData.getString("bankAcNumber");
                            String ifsc = jsonData.getString("ifsc");
                            String credDataType = jsonData.getString("credDataType");
                            // The lengths arrive as strings and go through BigInteger, so a
                            // non-integer value throws and is reported with the EXCEPTION::
                            // prefix. otpCredLength is read with getInt, which also accepts a
                            // numeric string.
                            BigInteger credLength = new BigInteger(jsonData.getString("credLength"));
                            boolean meba = jsonData.getBoolean("meba");
                            BigInteger atmCredLength = new BigInteger(jsonData.getString("atmCredLength"));
                            String atmCredDataType = jsonData.getString("atmCredDataType");
                            String otpCredDataType = jsonData.getString("otpCredDataType");
                            int otpCredLength = jsonData.getInt("otpCredLength");
                            TraceLog.log("UPIPlugin: before addBankAccount ");
                            InputAddBankAccount accountObj = new InputAddBankAccount();
                            accountObj.setCustomerRefId(customerRefId);
                            accountObj.setNickName(nickName);
                            accountObj.setBankAcNumber(bankAcNumber);
                            accountObj.setIfsc(ifsc);
                            accountObj.setCredDataType(credDataType);
                            accountObj.setCredLength(credLength);
                            accountObj.setMeba(meba);
                            accountObj.setAtmCredLength(atmCredLength);
                            accountObj.setAtmCredDataType(atmCredDataType);
                            accountObj.setOtpCredDataType(otpCredDataType);
                            accountObj.setOtpCredLength(otpCredLength);
                            TraceLog.log("UPIPlugin:before:" + action);

                            getUpiPay().addBankAccount(accountObj, new APICallback<String>() {
                                @Override
                                public void onSuccess(String responseMsg) {
                                    TraceLog.log("UPIPlugin: addBankAccount onSuccess:payloadStrvpas" + responseMsg);
                                    relaySendSuccess(UPIPlugin.this, responseMsg, callbackContext);
                                }

                                @Override
                                public void onFailure(String stringError, String upiError) {
                                    TraceLog.log("UPIPlugin:" + action + ":onFailure error:" + stringError + "upiError" + upiError);
                                    relaySendErrorJson(UPIPlugin.this, relayBuildJson(UPIPlugin.this, stringError, upiError), callbackContext);
                                }
                            });
                        } catch (Exception e) {
                            TraceLog.log("UPIPlugin:" + action + ":Exception:" + e.toString());
                            sendError("EXCEPTION::" + e.toString(), callbackContext);
                        }
                        break;
                    }
                    case "listBankAccounts": {
                        try {
                            TraceLog.log("UPIPlugin:before:" + action);
                            JSONObject jsonData = data.getJSONObject(0);
                            String customerRefId = jsonData.getString("customerRefId");
                            InListLinkAccountQuery query = new InListLinkAccountQuery();
                            query.setCustomerRefId(customerRefId);
                            getUpiPay().listBankAccount(query, new APICallback<LinkAccountDetails[]>() {
                                @Override
                                public void onSuccess(LinkAccountDetails[] linkAccountDetails) {
                                    TraceLog.log("UPIPlugin:" + action + ":onSuccess:");
                                    Gson gson = new GsonBuilder().create();
                                    String payloadStr = gson.toJson(linkAccountDetails);
                                    TraceLog.log("UPIPlugin:" + action + ":onSuccess payloadStr:" + payloadStr);

                                    relaySendSuccess(UPIPlugin.this, payloadStr.toString(), callbackContext);
                                }

                                @Override
                                public void onFailure(String stringError, String upiError) {
                                    TraceLog.log("UPIPlugin:" + action + ":onFailure error:" + stringError + "upiError" + upiError);
                                    relaySendErrorJson(UPIPlugin.this, relayBuildJson(UPIPlugin.this, stringError, upiError), callbackContext);
                                }
                            });

                        } catch (Exception e) {
                            TraceLog.log("UPIPlugin:" + action + ":Exception:" + e.toString());
                            sendError(e.toString(), callbackContext);
                        }
                        break;
                    }
                    case "listBankAccountByMobileIfsc": {
                        try {
                            JSONObject jsonData = data.getJSONObject(0);
                            String ifsc = jsonData.getString("ifsc");
                            String mobileNo = jsonData.getString("mobile_no");
                            TraceLog.log("UPIPlugin:before:" + action);
                            InListLinkAccountQueryByMobile queryByMobile = new InListLinkAccountQueryByMobile();
                            queryByMobile.setIfsc(ifsc);
                            queryByMobile.setMobile_number(mobileNo);
                            getUpiPay().listBankAccountByMobileIfsc(queryByMobile, false, new APICallback<LinkAccountDetails[]>() {
                                @Override
                                public void onSuccess(LinkAccountDetails[] linkAccountDetails) {
                                    TraceLog.log("UPIPlugin:" + action + ":onSuccess:");
                                    Gson gson = new GsonBuilder().create();
                                    String payloadStr = gson.toJson(linkAccountDetails);
                                    TraceLog.log("UPIPlugin:" + action + ":onSuccess payloadStr:" + payloadStr);

                                    relaySendSuccess(UPIPlugin.this, payloadStr, callbackContext);
                                }

                                @Override
                                public void onFailure(String stringError, String upiError) {
                                    TraceLog.log("UPIPlugin:" + action + ":onFailure error:" + stringError + "upiError" + upiError);
                                    relaySendErrorJson(UPIPlugin.this, relayBuildJson(UPIPlugin.this, stringError, upiError), callbackContext);
                                }
                            });
                        } catch (Exception e) {
                            TraceLog.log("UPIPlugin:" + action + ":Exception:" + e.toString());
                            sendError(e.toString(), callbackContext);
                        }
                        break;
                    }
                    case "updateVPA": {
                        try {
                            JSONObject jsonData = data.getJSONObject(0);
                            String customerRefId = jsonData.getString("customerRefId");
                            String vpaId = jsonData.getString("VPAID");
                            String userVpa = jsonData.getString("userVPA");
                            String validUpto = jsonData.getString("validUpto");
                            String maxLimit = jsonData.getString("maxLimit");
                            boolean isOneTimeUse = jsonData.getBoolean("isOneTimeUse");
                            boolean forSelectivePayee = jsonData.getBoolean("forSelectivePayee");
                            String paymentAccId = jsonData.getString("PaymentAccountID");
                            String collectAccId = jsonData.getString("CollectAccountID");
                            String acctLinkRuleId = jsonData.getString("acctLinkRuleId");
                            TraceLog.log("UPIPlugin:before:" + action);
                            InputUpdateVPA inputUpdateVpa = new InputUpdateVPA();
                            inputUpdateVpa.setCustomerRefId(customerRefId);
                            // Ids are parsed as BigInteger and maxLimit as BigDecimal, both from
                            // strings. A non-numeric value ends the action with an EXCEPTION::
                            // error.
                            inputUpdateVpa.setVPAID(new BigInteger(vpaId));
                            inputUpdateVpa.setUserVPA(userVpa);
                            inputUpdateVpa.setValidUpto(validUpto);
                            inputUpdateVpa.setMaxLimit(new BigDecimal(maxLimit));
                            inputUpdateVpa.setIsOneTimeUse(isOneTimeUse);
                            inputUpdateVpa.setForSelectivePayee(forSelectivePayee);
                            inputUpdateVpa.setPaymentAccountID(new BigInteger(paymentAccId));
                            inputUpdateVpa.setCollectAccountID(new BigInteger(collectAccId));
                            inputUpdateVpa.setAcctLinkRuleId(acctLinkRuleId);
                            // No selective payees are passed
                            inputUpdateVpa.setSelectivePayees(new ArrayList<>());
                            TraceLog.log("UPIPlugin:before:" + action + ":InputUpdateVPA");

                            getUpiPay().updateVPA(inputUpdateVpa, new APICallback<String>() {
                                @Override
                                public void onSuccess(String statusMsg) {
                                    TraceLog.log("UPIPlugin:" + action + ":onSuccess payloadStr:" + statusMsg);

                                    relaySendSuccess(UPIPlugin.this, statusMsg, callbackContext);
                                }

                                @Override
                                public void onFailure(String stringError, String upiError) {
                                    TraceLog.log("UPIPlugin:" + action + ":onFailure error:" + stringError + "upiError" + upiError);
                                    relaySendErrorJson(UPIPlugin.this, relayBuildJson(UPIPlugin.this, stringError, upiError), callbackContext);
                                }
                            });
                        } catch (Exception e) {
                            TraceLog.log("UPIPlugin:" + action + ":Exception:" + e.toString());
                            Log.e("UPIPLUGIN::", e.toString());
                            sendError("EXCEPTION::" + e.toString(), callbackContext);
                        }
                        break;
                    }
                    case "getAccountBalance": {
                        try {
                            JSONObject jsonData = data.getJSONObject(0);
                            String bankAcNo = jsonData.getString("bank_ac_no");
                            String nickName = jsonData.getString("nickName");
                            String mobileNo = jsonData.getString("mobile_no");
                            String pvdName = jsonData.getString("pvd_name");
                            String credLength = jsonData.getString("credLength");

                            BalanceEnquiryRequest enquiryRequest = new BalanceEnquiryRequest();
                            enquiryRequest.setBankAcNumber(bankAcNo);
                            enquiryRequest.setNickName(nickName);
                            enquiryRequest.setMobileNumber(mobileNo);
                            enquiryRequest.setBank_name(pvdName);
                            CredAllowed credAllowed = new CredAllowed();
                            // Balance enquiry always asks for a numeric MPIN. Only its length
                            // comes from the caller.
                            credAllowed.setType(CredentialType.fromValue("PIN"));
                            credAllowed.setSubtype(CredentialSubtype.fromValue("MPIN"));
                            credAllowed.setDlemgth(new BigInteger(credLength));
                            credAllowed.setDtype("NUM");
                            enquiryRequest.setCredAllowed(credAllowed);

                            try {
                                enquiryRequest.setiStateListener(new IStateListener() {
                                    @Override
                                    public void getState(State state) {
                                        // Only the BACK state is forwarded, as the error
                                        // "getback". Every other state is ignored. The same
                                        // handling is attached to the other PIN flows below.
                                        if (state.value().equals("BACK")) {
                                            try {
                                                relaySendError(UPIPlugin.this, "getback", callbackContext);
                                            } catch (Exception e) {
                                                TraceLog.log("UPIPlugin:" + action + ":Exception:" + e.toString());
                                                Log.e("UPIPLUGIN::", e.toString());
                                            }
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                TraceLog.log("UPIPlugin:" + action + ":Exception:" + e.toString());
                                Log.e("UPIPLUGIN::", e.toString());
                            }

                            getUpiPay().getAccountBalance(enquiryRequest, new APICallback<BalanceEnquiryResponse>() {
                                @Override
                                public void onSuccess(BalanceEnquiryResponse balanceEnquiryResponse) {
                                    try {
                                        Gson gson = new GsonBuilder().create();
                                        String payloadStr = gson.toJson(balanceEnquiryResponse);
                                        Logger.info("UPIPlugin", "bindDevice::SUCCESS" + payloadStr);
                                        TraceLog.log("UPIPlugin:" + action + ":onSuccess payloadStr:" + payloadStr);
                                        relaySendSuccessJson(UPIPlugin.this, new JSONObject(payloadStr), callbackContext);
                                    } catch (Exception e) {
                                        relaySendError(UPIPlugin.this, e.toString(), callbackContext);
                                    }
                                }

                                @Override
                                public void onFailure(String s, String s1) {
                                    TraceLog.log("UPIPlugin:" + action + ":onFailure error:" + s + "upiError" + s1);

                                    relaySendErrorJson(UPIPlugin.this, relayBuildJson(UPIPlugin.this, s, s1), callbackContext);
                                }
                            });
                        } catch (Exception e) {
                            TraceLog.log("UPIPlugin:" + action + ":Exception:" + e.toString());
                            Log.e("UPIPLUGIN::", e.toString());
                        }
                        break;
                    }
                    case "changeMPIN": {
                        try {
                            JSONObject jsonData = data.getJSONObject(0);

                            String bankAcNumber = jsonData.getString("bankAcNumber");
                            String bankName = jsonData.getString("bankName");
                            String ifsc = jsonData.getString("ifsc");
                            String credLength = jsonData.getString("credLength");
                            String type = jsonData.getString("type");
                            String subType = jsonData.getString("subType");
                            String dType = jsonData.getString("dType");
                            InputChangeMPIN inputChangeMPIN = new InputChangeMPIN();
                            inputChangeMPIN.setIfsc(ifsc);
                            inputChangeMPIN.setAccNo(bankAcNumber);
                            inputChangeMPIN.setBank_name(bankName);
                            CredAllowed credAllowedInn = new CredAllowed();

                            // Unlike balance enquiry and payment, changeMPIN takes type, subtype
                            // and data type from the caller. The texts are given to fromValue as
                            // received.
                            credAllowedInn.setType(CredentialType.fromValue(type));
                            credAllowedInn.setSubtype(CredentialSubtype.fromValue(subType));
                            credAllowedInn.setDlemgth(new BigInteger(credLength));
                            credAllowedInn.setDtype(dType);
                            inputChangeMPIN.setCredAllowed(credAllowedInn);

                            try {
                                inputChangeMPIN.setiStateListener(new IStateListener() {
                                    @Override
                                    public void getState(State state) {
                                        if (state.value().equals("BACK")) {
                                            try {
                                                relaySendError(UPIPlugin.this, "getback", callbackContext);
                                            } catch (Exception e) {
                                                TraceLog.log("UPIPlugin:" + action + ":Exception:" + e.toString());
                                                Log.e("UPIPLUGIN::", e.toString());
                                            }
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                Log.e("UPIPLUGIN::", e.toString());
                            }

                            // Calls the static sdkPay directly, so a missing SDK instance surfaces
                            // as a NullPointerException in the catch below.
                            sdkPay.changeMPIN(inputChangeMPIN, new APICallback<ResponseSetCre>() {
                                @Override
                                public void onSuccess(ResponseSetCre responseSetCre) {
                                    try {
                                        Gson gson = new GsonBuilder().create();
                                        String payloadStr = gson.toJson(responseSetCre);
                                        Logger.info("UPIPlugin", "bindDevice::SUCCESS" + payloadStr);
                                        relaySendSuccessJson(UPIPlugin.this, new JSONObject(payloadStr), callbackContext);
                                    } catch (Exception e) {
                                        relaySendError(UPIPlugin.this, e.toString(), callbackContext);
                                    }
                                }

                                @Override
                                public void onFailure(String stringError, String upiError) {
                                    relaySendErrorJson(UPIPlugin.this, relayBuildJson(UPIPlugin.this, stringError, upiError), callbackContext);
                                }
                            });
                        } catch (Exception e) {
                            Log.e("UPIPLUGIN::", e.toString());
                        }
                        break;
                    }
                    case "initiatePayment": {
                        try {
                            JSONObject jsonData = data.getJSONObject(0);
                            String userName = jsonData.getString("username");
                            String payeeVpa = jsonData.getString("payee_vpa");
                            String payerVpa = jsonData.getString("payer_vpa");
                            String accPvdName = jsonData.getString("acc_pvd_name");
                            String accNumber = jsonData.getString("acc_number");
                            String dLength = jsonData.getString("d_length");
                            String subStringNickname = jsonData.getString("sub_string_nickname");
                            String txnAmount = jsonData.getString("txn_amount");
                            String nickName = jsonData.getString("nick_name");
                            String note = jsonData.getString("note");
                            // subType and type are read only to require their presence. The
                            // credential below is fixed to PIN and MPIN whatever they contain.
                            jsonData.getString("subType");
                            jsonData.getString("type");
                            String payeeMcc = jsonData.getString("payeemcc");
                            String refId = jsonData.getString("ref_id");
                            InPayRequest inPayRequest = new InPayRequest();
                            UpiPayer upiPayer = new UpiPayer();
                            upiPayer.setName(userName);
                            upiPayer.setVirtualPaymentAddress(payerVpa);
                            inPayRequest.setBank_name(accPvdName);
                            inPayRequest.setBankAcNumber(accNumber);
                            // A direct pay is never pre-approved, has a minimum amount of 0.0, and
                            // always uses transaction type PAY.
                            inPayRequest.setPreapproved(false);
                            inPayRequest.setNote(note);
                            inPayRequest.setMinAmount(0.0);
                            inPayRequest.setTxn_type("PAY");
                            inPayRequest.setPayeeMcc(payeeMcc);
                            // The JavaScript layer sends the text "null" when there is no
                            // reference. It is mapped to a real null here, so the SDK never
                            // receives the four-letter string.
                            if ("null".equals(refId)) {
                                inPayRequest.setRefId(null);
                            } else {
                                inPayRequest.setRefId(refId);
                            }
                            CredAllowed credAllowed = new CredAllowed();
                            credAllowed.setType(CredentialType.fromValue("PIN"));
                            credAllowed.setSubtype(CredentialSubtype.fromValue("MPIN"));
                            credAllowed.setDlemgth(new BigInteger(dLength));
                            credAllowed.setDtype("NUM");
                            inPayRequest.setCredAllowed(credAllowed);
                            upiPayer.setAcNickName(subStringNickname);
                            upiPayer.setCurrency("INR");
                            // Going through Double drops trailing zeros and any precision beyond a
                            // double. "100.10" becomes 100.1, and "1e2" becomes 100.0. A
                            // non-numeric amount throws NumberFormatException and is only logged
                            // by the catch below.
                            upiPayer.setAmount(BigDecimal.valueOf(Double.valueOf(txnAmount)));
                            inPayRequest.setPayer(upiPayer);
                            UpiPayee upiPayee = new UpiPayee();
                            upiPayee.setVirtualPaymentAddress(payeeVpa);
                            upiPayee.setName(nickName);
                            upiPayee.setAmount(BigDecimal.valueOf(Double.valueOf(txnAmount)));
                            // The payee's own MCC is left empty. The caller's payeemcc is set on
                            // the request instead.
                            upiPayee.setMcc("");
                            inPayRequest.setiStateListener(new IStateListener() {
                                @Override
                                public void getState(State state) {
                                    if (state.value().equals("BACK")) {
                                        try {
                                            relaySendError(UPIPlugin.this, "getback", callbackContext);
                                        } catch (Exception e) {
                                            Log.e("UPIPLUGIN::", e.toString());
                                        }
                                    }
                                }
                            });
                            inPayRequest.getPayees().add(upiPayee);
                            Logger.info("UPIPlugin", action + ": Request");
                            getUpiPay().initiatePayment(inPayRequest, new APICallback<OutPayRequest>() {
                                @Override
                                public void onSuccess(OutPayRequest outPayRequest) {
                                    try {
                                        String payloadStr = new GsonBuilder().create().toJson(outPayRequest);
                                        Log.e("ACMEBANK_UPI initiatePayment SUCCESS::", payloadStr);
                                        Logger.info("UPIPlugin", "initiatePayment::SUCCESS" + payloadStr);
                                        // Check the transaction status five seconds after the payment is sent
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    // payloadStr is captured by the Runnable, so the
                                                    // status check always uses this payment's response,
                                                    // not a later one.
                                                    UPIPlugin.this.fetchTransactionStatus(new JSONObject(payloadStr));
                                                } catch (Exception e) {
                                                    e.toString();
                                                }
                                            }
                                        }, 5000L);
                                    } catch (Exception e) {
                                        relaySendError(UPIPlugin.this, e.toString(), callbackContext);
                                    }
                                }

                                @Override
                                public void onFailure(String s, String s1) {
                                    Logger.info("UPIPlugin", action + "::error: " + s + ": upiError: " + s1);
                                    relaySendErrorJson(UPIPlugin.this, relayBuildJson(UPIPlugin.this, s, s1), callbackContext);
                                }
                            });
                        } catch (Exception e) {
                            Log.e("UPIPLUGIN::", e.toString());
                        }
                        break;
                    }
                    case "initiatePaymentCollect": {
                        try {
                            JSONObject jsonData = data.getJSONObject(0);
                            // These keys are read only so that a missing one throws JSONException
                            // and ends the action. Their values are not used for a collect.
                            jsonData.getString("username");
                            String payeeVpa = jsonData.getString("payee_vpa");
                            String payerVpa = jsonData.getString("payer_vpa");
                            jsonData.getString("acc_pvd_name");
                            jsonData.getString("acc_number");
                            jsonData.getString("d_length");
                            jsonData.getString("sub_string_nickname");
                            String txnAmount = jsonData.getString("txn_amount");
                            String nickName = jsonData.getString("nick_name");
                            String note = jsonData.getString("note");
                            String validUpto = jsonData.getString("validUpto");
                            InPayRequest inPayRequest = new InPayRequest();
                            UpiPayer upiPayer = new UpiPayer();
                            // For a collect, the request's payer slot is filled from payee_vpa and
                            // the payee slot from payer_vpa. Both sides carry the same txn_amount.
                            upiPayer.setVirtualPaymentAddress(payeeVpa);
                            inPayRequest.setPreapproved(false);
                            inPayRequest.setNote(note);
                            inPayRequest.setMinAmount(0.0);
                            inPayRequest.setTxn_type("COLLECT");
                            inPayRequest.setValidUpto(validUpto);
                            upiPayer.setCurrency("INR");
                            upiPayer.setAmount(BigDecimal.valueOf(Double.valueOf(txnAmount)));
                            inPayRequest.setPayer(upiPayer);
                            UpiPayee upiPayee = new UpiPayee();
                            upiPayee.setVirtualPaymentAddress(payerVpa);
                            upiPayee.setAcNickName(nickName);
                            upiPayee.setAmount(BigDecimal.valueOf(Double.valueOf(txnAmount)));
                            inPayRequest.getPayees().add(upiPayee);
                            // The SDK reports the transaction id before the final result. It is
                            // kept on the plugin so the timed lookup can find it. A null id leaves
                            // whatever value the field already held.
                            inPayRequest.setIntermediateResultListener(new IntermediateResultListener() {
                                @Override
                                public void getResult(String txnId) {
                                    if (txnId != null) {
                                        UPIPlugin.this.collectTxnId = txnId;
                                        Log.e("txn_id for this", txnId);
                                    }
                                }
                            });
                            // Query the transaction details five seconds after the collect request is sent
                            new Timer().schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    InputTxnHistoryDetails historyDetails = new InputTxnHistoryDetails();
                                    historyDetails.setTxnId(UPIPlugin.this.collectTxnId);
                                    historyDetails.setOwnerId(sdkPay.getUserId());
                                    try {
                                        relayGetUpiPay(UPIPlugin.this).transactionHistoryetails(historyDetails, new APICallback<TxnHistoryDetails>() {
                                            @Override
                                            public void onSuccess(TxnHistoryDetails txnHistoryDetails) {
                                                String payloadStr = new GsonBuilder().create().toJson(txnHistoryDetails);
                                                Log.e("ACMEBANK_UPI_1.0 initiatePaymentCollect: inTxnHistoryQuery onSuccess", payloadStr);
                                                try {
                                                    relaySendSuccessJson(UPIPlugin.this, new JSONObject(payloadStr), callbackContext);
                                                } catch (JSONException e) {
                                                    e.toString();
                                                }
                                            }

                                            @Override
                                            public void onFailure(String s, String s1) {
                                                Log.e("ACMEBANK_UPI_1.0 initiatePaymentCollect: inTxnHistoryQuery onFailure", s + "==" + s1);
                                                relaySendErrorJson(UPIPlugin.this, relayBuildJson(UPIPlugin.this, s, s1), callbackContext);
                                            }
                                        });
                                    } catch (UPISDKException e) {
                                        e.toString();
                                    }
                                }
                            }, 5000L);
                            getUpiPay().initiateCollect(inPayRequest, new APICallback<OutPayRequest>() {
                                @Override
                                public void onSuccess(OutPayRequest outPayRequest) {
                                    try {
                                        String payloadStr = new GsonBuilder().create().toJson(outPayRequest);
                                        Log.e("ACMEBANK_UPI_1.0 initiatePaymentCollect:onSuccess", payloadStr);
                                        relaySendSuccessJson(UPIPlugin.this, new JSONObject(payloadStr), callbackContext);
                                    } catch (Exception e) {
                                        relaySendError(UPIPlugin.this, e.toString(), callbackContext);
                                    }
                                }

                                @Override
                                public void onFailure(String s, String s1) {
                                    // A failed collect is only logged here. The JavaScript side
                                    // learns of this collect only through the timed transaction
                                    // lookup above.
                                    Log.e("ACMEBANK_UPI_1.0 initiatePaymentCollect:onFailure", s + ":upiError==" + s1);
                                }
                            });
                        } catch (Exception e) {
                            Log.e("UPIPLUGIN::", e.toString());
                        }
                        break;
                    }
                    case "getPendingCollectRequests": {
                        try {
                            JSONObject jsonData = data.getJSONObject(0);
                            InPendingTxnQuery query = new InPendingTxnQuery();
                            // Each filter is optional. The plugin field keeps the last value
                            // supplied, but the query is new on every call, so an absent key
                            // leaves that filter unset even when the field still holds an older
                            // value.
                            if (jsonData.has("customerRefId")) {
                                pendingCustomerRefId = jsonData.getString("customerRefId");
                                query.setCustomerRefId(pendingCustomerRefId);
                            }
                            if (jsonData.has("fromDate")) {
                                pendingFromDate = jsonData.getString("fromDate");
                                Date fromDate = parseDate(pendingFromDate);
                                if (fromDate != null) {
                                    query.setFromDate(fromDate);
                                } else {
                                    // An unparseable date sends INVALID_FROM_DATE, but the query
                                    // is still sent, without a from date. The same applies to the
                                    // end date below.
                                    sendError("INVALID_FROM_DATE", callbackContext);
                                }
                            }
                            if (jsonData.has("endDate")) {
                                pendingEndDate = jsonData.getString("endDate");
                                Date endDate = parseDate(pendingEndDate);
                                if (endDate != null) {
                                    query.setEndDate(endDate);
                                } else {
                                    sendError("INVALID_END_DATE", callbackContext);
                                }
                            }
                            if (jsonData.has("resultPerPage")) {
                                pendingResultPerPage = jsonData.getInt("resultPerPage");
                                query.setResultPerPage(pendingResultPerPage);
                            }
                            if (jsonData.has("validUpto")) {
                                pendingValidUpto = jsonData.getString("validUpto");
                                query.setValidUpto(pendingValidUpto);
                            }
                            // Uses sdkPay directly rather than getUpiPay.
                            sdkPay.getPendingCollectRequests(query, new APICallback<OutPendingTxn[]>() {
                                @Override
                                public void onSuccess(OutPendingTxn[] pendingTxns) {
                                    try {
                                        String payloadStr = new GsonBuilder().create().toJson(pendingTxns);
                                        Logger.info("UPIPlugin", "getPendingCollectRequests::SUCCESS" + payloadStr);
                                        relaySendSuccess(UPIPlugin.this, payloadStr, callbackContext);
                                    } catch (Exception e) {
                                        relaySendError(UPIPlugin.this, e.toString(), callbackContext);
                                    }
                                }

                                @Override
                                public void onFailure(String s, String s1) {
                                    relaySendErrorJson(UPIPlugin.this, relayBuildJson(UPIPlugin.this, s, s1), callbackContext);
                                }
                            });
                        } catch (Exception e) {
                            Log.e("UPIPLUGIN::", e.toString());
                        }
                        break;
                    }
                    case "validateVPA": {
                        // No local try here either. A JSON error is answered by the outer catch.
                        String payerVpa = data.getJSONObject(0).getString("payer_vpa");
                        RequestValAddress valAddress = new RequestValAddress();
                        valAddress.setVpa(payerVpa);
                        // Uses a fresh UPIPay instead of sdkPay, so this action never reads the
                        // static instance.
                        new UpiSDKContext.UPIPay().validateVPA(valAddress, new APICallback<ResponseValAddress>() {
                            @Override
                            public void onSuccess(ResponseValAddress responseValAddress) {
                                try {
                                    String payloadStr = new GsonBuilder().create().toJson(responseValAddress);
                                    Logger.info("UPIPlugin", "bindDevice::SUCCESS" + payloadStr);
                                    relaySendSuccessJson(UPIPlugin.this, new JSONObject(payloadStr), callbackContext);
                                } catch (Exception e) {
                                    relaySendError(UPIPlugin.this, e.toString(), callbackContext);
                                }
                            }

                            @Override
                            public void onFailure(String s, String s1) {
                                relaySendErrorJson(UPIPlugin.this, relayBuildJson(UPIPlugin.this, s, s1), callbackContext);
                            }
                        });
                        break;
                    }
                    case "registerMobileBanking": {
                        TraceLog.log("UPIPlugin:before:" + action);
                        // The request keys are read outside the local try. A missing key is
                        // answered by the outer catch, and no listing call is made.
                        JSONObject jsonData = data.getJSONObject(0);
                        String cardDigit = jsonData.getString("card_digit");
                        String expDate = jsonData.getString("expiry_date");
                        String ifsc = jsonData.getString("ifsc");
                        String bankName = jsonData.getString("bank_name");
                        String mobileNo = jsonData.getString("mobile_no");
                        String vpa = jsonData.getString("default_vpa");
                        String accNo = jsonData.getString("account_number");
                        String account_nick_name = jsonData.getString("nick_name");

                        regMobileRequest = new ReqRegMobile();
                        regMobileRequest.setCardDigit(cardDigit);
                        regMobileRequest.setExpDate(expDate);
                        regMobileRequest.setIfsc(ifsc);
                        regMobileRequest.setBank_name(bankName);
                        regMobileRequest.setMobile(mobileNo);
                        regMobileRequest.setVpa(vpa);
                        regMobileRequest.setAccNo(accNo);
                        // The registration OTP is fixed at six numeric digits. The caller cannot
                        // change its length or data type.
                        regMobileRequest.setOtpCredLength(6);
                        regMobileRequest.setOtpCredDataType("NUM");

                        try {
                            // List the bank accounts to get the linked account details
                            getUpiPay().listBankAccount(new InListLinkAccountQuery(), new APICallback<LinkAccountDetails[]>() {
                                @Override
                                public void onSuccess(LinkAccountDetails[] linkAccountDetailsObj) {
                                    // Every account whose nickname matches, ignoring case, is
                                    // attached in turn, so with duplicate nicknames the last match
                                    // wins. With no match, registerMobileBanking is still called,
                                    // without link account details.
                                    for (int i = 0; i < linkAccountDetailsObj.length; i++) {
                                        if (account_nick_name.equalsIgnoreCase(linkAccountDetailsObj[i].getNickName())) {
                                            // Reads the field rather than a local copy. If another
                                            // registerMobileBanking action replaces
                                            // regMobileRequest before this listing returns, the
                                            // newer request is the one updated and sent.
                                            ReqRegMobile request = UPIPlugin.this.regMobileRequest;
                                            if (null != request) {
                                                request.setLinkAccountDetails(linkAccountDetailsObj[i]);
                                            }
                                        }
                                    }
                                    try {
                                        TraceLog.log("UPIPlugin:" + action + ":Request");
                                        relayGetUpiPay(UPIPlugin.this).registerMobileBanking(UPIPlugin.this.regMobileRequest, false, new APICallback<RespRegMobile>() {
                                            @Override
                                            public void onSuccess(RespRegMobile respRegMob) {
                                                try {
                                                    String responseStr = new GsonBuilder().create().toJson(respRegMob);
                                                    Logger.info("UPIPlugin", "bindDevice::SUCCESS" + responseStr);
                                                    TraceLog.log("UPIPlugin:" + action + ":onSuccess payloadStr:" + responseStr);
                                                    relaySendSuccessJson(UPIPlugin.this, new JSONObject(responseStr), callbackContext);
                                                } catch (Exception e) {
                                                    relaySendError(UPIPlugin.this, e.toString(), callbackContext);
                                                }
                                            }

                                            @Override
                                            public void onFailure(String s, String s1) {
                                                TraceLog.log("UPIPlugin:" + action + ":onFailure error:" + s + "upiError" + s1);
                                                relaySendErrorJson(UPIPlugin.this, relayBuildJson(UPIPlugin.this, s, s1), callbackContext);
                                            }
                                        });
                                    } catch (Exception e) {
                                        TraceLog.log("UPIPlugin:" + action + ":Exception:" + e.toString());
                                        Log.e("UPIPLUGIN::", e.toString());
                                        relaySendError(UPIPlugin.this, e.toString(), callbackContext);
                                    }
                                }

                                // The parameter names are in the reverse order of most other
                                // handlers. Both values still go to relayBuildJson in the order
                                // the SDK supplies them.
                                @Override
                                public void onFailure(String upiError, String stringError) {
                                    relaySendErrorJson(UPIPlugin.this, relayBuildJson(UPIPlugin.this, upiError, stringError), callbackContext);
                                }
                            });
                        } catch (Exception ex) {
                            Log.e("UPIPLUGIN::", ex.toString());
                            sendError("IBCP::execute : " + ex.toString(), callbackContext);
                        }
                        // Attaches the BACK listener to the same object that the listing callback
                        // later passes to registerMobileBanking. The listener is set after the
                        // listing call has been started.
                        try {
                            if (null != regMobileRequest) {
                                regMobileRequest.setiStateListener(new IStateListener() {
                                    @Override
                                    public void getState(State state) {
                                        if (state.value().equals("BACK")) {
                                            try {
                                                relaySendError(UPIPlugin.this, "getback", callbackContext);
                                            } catch (Exception e) {
                                                TraceLog.log("UPIPlugin:" + action + ":Exception:" + e.toString());
                                                Log.e("UPIPLUGIN::", e.toString());
                                            }
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            Log.e("UPIPLUGIN::", e.toString());
                        }
                        break;
                    }
                    case "getTransactionHistory": {
                        // No local try. A non-object first argument, or a null sdkPay, reaches the
                        // outer catch.
                        JSONObject jsonData = data.getJSONObject(0);
                        InTxnHistoryQuery query = new InTxnHistoryQuery();
                        // Same rule as the pending-collect filters: fields are overwritten only
                        // when the key is present, and the query starts empty each time.
                        if (jsonData.has("customerRefId")) {
                            historyCustomerRefId = jsonData.getString("customerRefId");
                            query.setCustomerRefId(historyCustomerRefId);
                        }
                        if (jsonData.has("fromDate")) {
                            historyFromDate = jsonData.getString("fromDate");
                            query.setFromDate(historyFromDate);
                        }
                        if (jsonData.has("toDate")) {
                            historyToDate = jsonData.getString("toDate");
                            query.setToDate(historyToDate);
                        }
                        if (jsonData.has("fromAmt")) {
                            historyFromAmount = jsonData.getString("fromAmt");
                            query.setFromAmt(historyFromAmount);
                        }
                        if (jsonData.has("toAmt")) {
                            historyToAmount = jsonData.getString("toAmt");
                            query.setToAmt(historyToAmount);
                        }
                        if (jsonData.has("vpa")) {
                            historyVpa = jsonData.getString("vpa");
                            query.setVpa(historyVpa);
                        }
                        APICallback<TransactionHistory[]> historyCallback = new APICallback<TransactionHistory[]>() {
                            @Override
                            public void onSuccess(TransactionHistory[] transactionHistories) {
                                try {
                                    String payloadStr = new GsonBuilder().create().toJson(transactionHistories);
                                    Logger.info("UPIPlugin", "getTransactionHistory::SUCCESS" + payloadStr);
                                    relaySendSuccess(UPIPlugin.this, payloadStr, callbackContext);
                                } catch (Exception e) {
                                    relaySendError(UPIPlugin.this, e.toString(), callbackContext);
                                }
                            }

                            @Override
                            public void onFailure(String s, String s1) {
                                relaySendErrorJson(UPIPlugin.this, relayBuildJson(UPIPlugin.this, s, s1), callbackContext);
                            }
                        };
                        // Date search takes priority. When fromDate and toDate are both present
                        // and non-empty, the date lookup runs and the switch exits, even if amount
                        // bounds are also given. An empty string counts as absent for this choice,
                        // but it has still been copied into the query above.
                        if (jsonData.has("fromDate") && !jsonData.getString("fromDate").equals("")
                                && jsonData.has("toDate") && !jsonData.getString("toDate").equals("")) {
                            sdkPay.getTransactionHistoryByDate(query, historyCallback);
                            // Leaves the switch, so each action makes only one of the three
                            // history calls.
                            break;
                        }
                        // The amount search runs only when no complete date range was given. Both
                        // amount bounds must be present and non-empty.
                        if (jsonData.has("fromAmt") && !jsonData.getString("fromAmt").equals("")
                                && jsonData.has("toAmt") && !jsonData.getString("toAmt").equals("")) {
                            sdkPay.getTransactionHistoryByAmount(query, historyCallback);
                            break;
                        }
                        // Fallback when neither a full date range nor a full amount range was
                        // supplied. The query still carries any single bound that was set above,
                        // such as a lone fromDate or only a vpa.
                        sdkPay.getTransactionHistory(query, historyCallback);
                        break;
                    }
                    case "transactionHistoryetails": {
                        InputTxnHistoryDetails historyDetails = new InputTxnHistoryDetails();
                        JSONObject jsonData = data.getJSONObject(0);
                        if (jsonData.has("txnId")) {
                            historyDetails.setTxnId(jsonData.getString("txnId"));
                        } else {
                            // A missing txnId sends INVALID_TXN_ID, and the lookup below still
                            // runs without an id.
                            sendError("INVALID_TXN_ID", callbackContext);
                        }
                        if (jsonData.has("customerRefId")) {
                            historyDetails.setRefId(jsonData.getString("customerRefId"));
                        }
                        if (jsonData.has("ownerId")) {
                            historyDetails.setOwnerId(jsonData.getString("ownerId"));
                        }
                        sdkPay.transactionHistoryetails(historyDetails, new APICallback<TxnHistoryDetails>() {
                            @Override
                            public void onSuccess(TxnHistoryDetails txnHistoryDetails) {
                                try {
                                    String payloadStr = new GsonBuilder().create().toJson(txnHistoryDetails);
                                    Logger.info("UPIPlugin", "transactionHistoryetails::SUCCESS" + payloadStr);
                                    relaySendSuccess(UPIPlugin.this, payloadStr, callbackContext);
                                } catch (Exception e) {
                                    relaySendError(UPIPlugin.this, e.toString(), callbackContext);
                                }
                            }

                            @Override
                            public void onFailure(String s, String s1) {
                                relaySendErrorJson(UPIPlugin.this, relayBuildJson(UPIPlugin.this, s, s1), callbackContext);
                            }
                        });
                        break;
                    }
                    case "authorizeCollectionRequest": {
                        JSONObject jsonData = data.getJSONObject(0);
                        String txnId = jsonData.getString("txn_id");
                        String accountNickname = jsonData.getString("account_nickname");
                        String amount = jsonData.getString("amount");
                        // isAuthorized is required even when isSpam is supplied, because
                        // getBoolean throws on a missing key. Its value is used only when isSpam
                        // is absent.
                        boolean isAuthorized = jsonData.getBoolean("isAuthorized");
                        String currency = jsonData.getString("setCurrency");
                        String payeeAddress = jsonData.getString("payeeAddress");
                        String payeeName = jsonData.getString("payeeName");
                        String paymentAddress = jsonData.getString("paymentAddress");
                        String payeeMcc = jsonData.getString("payeemcc");
                        // d_length is optional. When it is absent the credential length becomes 0,
                        // because BigInteger is built from "0".
                        String dLength = jsonData.has("d_length") ? jsonData.getString("d_length") : "0";
                        InPaymentAuthorization authorization = new InPaymentAuthorization();
                        authorization.setTxnId(txnId);
                        authorization.setAccountNickName(accountNickname);
                        authorization.setPreApproved(false);
                        CredAllowed credAllowed = new CredAllowed();
                        credAllowed.setType(CredentialType.fromValue("PIN"));
                        credAllowed.setSubtype(CredentialSubtype.fromValue("MPIN"));
                        credAllowed.setDlemgth(new BigInteger(dLength));
                        credAllowed.setDtype("NUM");
                        authorization.setCredAllowed(credAllowed);
                        // new BigDecimal(String) keeps the caller's exact digits and scale, so
                        // "10.50" stays 10.50. The payment actions instead go through Double,
                        // which would give 10.5.
                        authorization.setAmount(new BigDecimal(amount));
                        // The two flags are exclusive here. With isSpam present, only the spam
                        // flag is set, and the authorized flag keeps whatever the object starts
                        // with.
                        if (jsonData.has("isSpam")) {
                            authorization.setSpam(jsonData.getBoolean("isSpam"));
                        } else {
                            authorization.setAuthorized(isAuthorized);
                        }
                        authorization.setCurrency(currency);
                        authorization.setPayeePaymentAddress(payeeAddress);
                        authorization.setPayeeName(payeeName);
                        authorization.setPaymentAddress(paymentAddress);
                        authorization.setPayeeMcc(payeeMcc);
                        authorization.setiStateListener(new IStateListener() {
                            @Override
                            public void getState(State state) {
                                if (state.value().equals("BACK")) {
                                    try {
                                        relaySendError(UPIPlugin.this, "getback", callbackContext);
                                    } catch (Exception e) {
                                        TraceLog.log("UPIPlugin:" + action + ":Exception:" + e.toString());
                                        Log.e("UPIPLUGIN::", e.toString());
                                    }
                                }
                            }
                        });
                        sdkPay.authorizeCollectionRequest(authorization, new APICallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean authorized) {
                                Log.e("ACMEBANK_UPI_1.0 authorizeCollection Response", "" + authorized);
                                try {
                                    JSONObject txnObject = new JSONObject();
                                    // The status lookup runs whether the SDK reported true or
                                    // false. Only the transaction id is passed on, wrapped as an
                                    // object with the single key txnId.
                                    txnObject.put("txnId", txnId);
                                    UPIPlugin.this.fetchTransactionStatus(txnObject);
                                } catch (JSONException e) {
                                    e.toString();
                                }
                            }

                            @Override
                            public void onFailure(String s, String s1) {
                                TraceLog.log("UPIPlugin:" + action + ":onFailure error:" + s + "upiError" + s1);
                                relaySendErrorJson(UPIPlugin.this, relayBuildJson(UPIPlugin.this, s, s1), callbackContext);
                            }
                        });
                        break;
                    }
                    case "deleteBankAccount": {
                        // The keys are read before the local try. A missing key is answered by the
                        // outer catch instead of only being logged.
                        JSONObject jsonData = data.getJSONObject(0);
                        String nickName = jsonData.getString("nickName");
                        String linkAccId = jsonData.getString("linkAccId");
                        InputDeleteBankAccount inputDeleteBankAccount = new InputDeleteBankAccount();
                        inputDeleteBankAccount.setNickName(nickName);
                        inputDeleteBankAccount.setLinkAccId(linkAccId);
                        try {
                            sdkPay.deleteBankAccount(inputDeleteBankAccount, new APICallback<String>() {
                                @Override
                                public void onSuccess(String stringObject) {
                                    // Sends the literal "success" whatever text the SDK returned.
                                    // deRegister and deleteBeneficiary do the same.
                                    relaySendSuccess(UPIPlugin.this, "success", callbackContext);
                                }

                                @Override
                                public void onFailure(String s, String s1) {
                                    relaySendErrorJson(UPIPlugin.this, relayBuildJson(UPIPlugin.this, s, s1), callbackContext);
                                }
                            });
                        } catch (Exception e) {
                            Log.e("UPIPLUGIN::", e.toString());
                        }
                        break;
                    }
                    // Deregisters whichever user sdkPay currently holds. No user id is taken from
                    // the request.
                    case "deRegister": {
                        try {
                            String userId = sdkPay.getUserId();
                            sdkPay.deregisterProfile(userId, new APICallback<String>() {
                                @Override
                                public void onSuccess(String stringObject) {
                                    relaySendSuccess(UPIPlugin.this, "success", callbackContext);
                                }

                                @Override
                                public void onFailure(String s, String s1) {
                                    relaySendErrorJson(UPIPlugin.this, relayBuildJson(UPIPlugin.this, s, s1), callbackContext);
                                }
                            });
                        } catch (Exception e) {
                            Log.e("UPIPLUGIN::", e.toString());
                        }
                        break;
                    }
                    case "addBeneficiary": {
                        JSONObject jsonData = data.getJSONObject(0);
                        String beneficiaryName = jsonData.getString("beneficiaryName");
                        String paymentAddress = jsonData.getString("paymentAddress");
                        // aadhar_num, beneficiaryType and maxLimit are read only so that a missing
                        // key throws. Their values are not sent to the SDK.
                        jsonData.getString("aadhar_num");
                        jsonData.getString("beneficiaryType");
                        String account_no = jsonData.getString("account_no");
                        String ifsc = jsonData.getString("ifsc");
                        jsonData.getString("maxLimit");

                        InputBeneficiary inputBeneficiary = new InputBeneficiary();
                        // An empty paymentAddress selects an account-and-IFSC beneficiary, named
                        // by its account number. beneficiaryName is used only for VPA
                        // beneficiaries.
                        if (paymentAddress.equalsIgnoreCase("")) {
                            inputBeneficiary.setBeneficiaryType(BeneficiaryType.ACCOUNT_IFSC);
                            inputBeneficiary.setAccount_no(account_no);
                            inputBeneficiary.setIfsc(ifsc);
                            inputBeneficiary.setBeneficiaryName(account_no);
                        } else {
                            inputBeneficiary.setBeneficiaryType(BeneficiaryType.VPA);
                            inputBeneficiary.setBeneficiaryName(beneficiaryName);
                            inputBeneficiary.setPaymentAddress(paymentAddress);
                        }
                        getUpiPay().addBeneficiary(inputBeneficiary, new APICallback<String>() {
                            @Override
                            public void onSuccess(String stringObject) {
                                relaySendSuccess(UPIPlugin.this, stringObject, callbackContext);
                            }

                            @Override
                            public void onFailure(String upiError, String stringError) {
                                relaySendErrorJson(UPIPlugin.this, relayBuildJson(UPIPlugin.this, upiError, stringError), callbackContext);
                            }
                        });
                        break;
                    }
                    case "listBeneficiary": {
                        // Read only to require a JSON object as the first argument. The customer
                        // reference sent is the SDK user id, not anything from the request.
                        data.getJSONObject(0);
                        String userId = sdkPay.getUserId();
                        InListAddedBeneficiaryQuery query1 = new InListAddedBeneficiaryQuery();
                        query1.setCustomerRefId(userId);
                        try {
                            sdkPay.listBeneficiary(query1, new APICallback<BeneficiaryDetails[]>() {

                                @Override
                                public void onSuccess(BeneficiaryDetails[] response) {
                                    Gson gson = new GsonBuilder().create();
                                    String json = gson.toJson(response);

                                    relaySendSuccess(UPIPlugin.this, json, callbackContext);
                                }

                                @Override
                                public void onFailure(String upiError, String stringError) {
                                    relaySendErrorJson(UPIPlugin.this, relayBuildJson(UPIPlugin.this, upiError, stringError), callbackContext);
                                }
                            });
                        } catch (Exception e) {
                            sendError(e.toString(), callbackContext);
                        }
                        break;
                    }
                    case "deleteBeneficiary": {
                        JSONObject jsonData = data.getJSONObject(0);
                        String beneficiaryId = jsonData.getString("beneficiaryId");

                        InputDeleteBeneficiary inputDeleteBeneficiary = new InputDeleteBeneficiary();
                        inputDeleteBeneficiary.setBeneficiaryId(beneficiaryId);

                        try {
                            sdkPay.deleteBeneficiary(inputDeleteBeneficiary, new APICallback<String>() {
                                @Override
                                public void onSuccess(String stringObject) {
                                    relaySendSuccess(UPIPlugin.this, "success", callbackContext);
                                }

                                @Override
                                public void onFailure(String upiError, String stringError) {
                                    relaySendErrorJson(UPIPlugin.this, relayBuildJson(UPIPlugin.this, upiError, stringError), callbackContext);
                                }
                            });
                        } catch (Exception e) {
                            sendError(e.toString(), callbackContext);
                        }
                        break;
                    }
                    case "upiThirdPartyCall": {
                        try {
                            startUpiIntent(data.getJSONObject(0));
                        } catch (Exception ex) {
                            ex.toString();
                        }
                        break;
                    }
                    case "viewInvoice": {
                        try {
                            // This action takes a plain string as its first argument, not a JSON
                            // object.
                            String validateVPA = data.getString(0);
                            sdkPay.verifyVAE(validateVPA, new APICallback<VaeDetails>() {

                                @Override
                                public void onFailure(String stringError, String upiError) {
                                    relaySendError(UPIPlugin.this, stringError, callbackContext);
                                }

                                @Override
                                public void onSuccess(VaeDetails vaeDetails) {
                                    // Success is reported as the text "ok". The VaeDetails
                                    // contents are not returned.
                                    callbackContext.success("ok");
                                }
                            });

                        } catch (Exception ex) {
                            ex.toString();
                        }
                        break;
                    }
                    case "createMandateRequest": {
                        try {
                            JSONObject jsonData = data.getJSONObject(0);

                            // The timestamp has no separator between the day and the hour:
                            // yyyy-MM-dd runs straight into HH:mm:ss. It uses the default locale.
                            // updateMandateRequest and revokeMandateRequest build the same string
                            // with the same pattern.
                            String dateStr = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss", Locale.getDefault()).format(new Date());
                            // A non-numeric minAmount or txnTotalAmt throws NumberFormatException.
                            // The catch at the end of this case reports it through sendError.
                            Double minAmount = Double.parseDouble(jsonData.getString("minAmount"));
                            Double txnTotalAmt = Double.parseDouble(jsonData.getString("txnTotalAmt"));

                            InCreateMandateRequest createMandateRequest = new InCreateMandateRequest();
                            createMandateRequest.setTxnType(MandateTransactionType.CREATE);
                            createMandateRequest.setChannelCode(ChannelType.MOBILE);
                            createMandateRequest.setNote(jsonData.getString("note"));
                            createMandateRequest.setOwnerId(sdkPay.getUserId());
                            createMandateRequest.setUserType(UserType.PERSON);
                            createMandateRequest.setOrgTxnId(jsonData.getString("orgTxnId"));
                            createMandateRequest.setMinAmount(minAmount);
                            createMandateRequest.setTxnTotalamt(txnTotalAmt);
                            createMandateRequest.setInitiationMode(InitiationMode.Default.getValue());
                            // Payee details
                            BigDecimal payeeAmount = new BigDecimal(jsonData.getString("payeeAmt"));
                            Payee payee1 = new Payee();
                            payee1.setName(jsonData.getString("payeeName"));
                            // The payee amount rounds up to two places, so "10.001" becomes 10.01.
                            // The payer amount below rounds half-even instead.
                            payee1.setPayeeAmt(payeeAmount.setScale(2, RoundingMode.CEILING));
                            payee1.setPayeeAmtCurrency("INR");
                            payee1.setPayeeAcVpa(jsonData.getString("payeeAcVpa"));

                            List<Payee> listObj = new ArrayList<Payee>();
                            listObj.add(payee1);
                            createMandateRequest.getPayees().add(payee1);

                            // Payer details
                            BigDecimal payerAmount = new BigDecimal(jsonData.getString("payerAmt"));
                            Payer payer = new Payer();
                            payer.setPayerAcVpa(jsonData.getString("payerAcVpa"));
                            payer.setIfsc(jsonData.getString("ifsc"));
                            // Half-even to two places: "10.005" becomes 10.00, and "10.015"
                            // becomes 10.02.
                            payer.setPayerAmt(payerAmount.setScale(2, RoundingMode.HALF_EVEN));
                            payer.setPayerAmtCurrency("INR");
                            payer.setPayerAcNickName(jsonData.getString("payerAcNickName"));
                            payer.setBankAcNumber(jsonData.getString("payerBankAcNumber"));
                            createMandateRequest.setPayer(payer);

                            CredAllowed payerCredAllowed = new CredAllowed();
                            payerCredAllowed.setType(CredentialType.PIN);
                            payerCredAllowed.setSubtype(CredentialSubtype.MPIN);
                            // Only type and subtype are set for create. No credential length or
                            // data type is given, unlike revoke.
                            createMandateRequest.setCredAllowed(payerCredAllowed);
                            createMandateRequest.setBank_name(jsonData.getString("bank_name"));

                            // Mandate details
                            InCreateMandateModel mandateData = new InCreateMandateModel();
                            mandateData.setName(jsonData.getString("mandateName"));
                            mandateData.setInitiatedBy(jsonData.getString("initiatedBy"));
                            mandateData.setTs(dateStr);
                            // Only "Y", in either case, gives Y. Any other text, including "yes"
                            // or an empty string, gives N. The same rule applies to
                            // mandateShareToPayeeType below.
                            if (jsonData.getString("mandateRevokableType").equalsIgnoreCase("Y")) {
                                mandateData.setRevokeable(MandateRevokableType.Y);
                            } else {
                                mandateData.setRevokeable(MandateRevokableType.N);
                            }
                            if (jsonData.getString("mandateShareToPayeeType").equalsIgnoreCase("Y")) {
                                mandateData.setShareToPayee(MandateShareToPayeeType.Y);
                            } else {
                                mandateData.setShareToPayee(MandateShareToPayeeType.N);
                            }

                            MandateValidity validity = new MandateValidity();
                            validity.setStart(jsonData.getString("mandateStart"));
                            validity.setEnd(jsonData.getString("mandateEnd"));

                            MandateAmount mandateAmount = new MandateAmount();
                            double value = Double.parseDouble(jsonData.getString("mandateValue"));
                            // "#.00" always prints exactly two decimals but no leading zero. 1500
                            // gives "1500.00" and 0.5 gives ".50". DecimalFormat rounds half-even
                            // by default.
                            DecimalFormat df = new DecimalFormat("#.00");
                            mandateAmount.setValue(df.format(value));
                            // Mandates built here always use the EXACT amount rule and, below, the
                            // ONETIME recurrence pattern. Neither can be changed from JavaScript.
                            mandateAmount.setRule(MandateAmountRuleType.EXACT);

                            MandateRecurrence mandateRecurrence = new MandateRecurrence();
                            mandateRecurrence.setPattern(MandateRecurrencePatternType.ONETIME);

                            mandateData.setValidity(validity);
                            mandateData.setAmount(mandateAmount);
                            mandateData.setRecurrence(mandateRecurrence);
                            createMandateRequest.setMandate(mandateData);

                            try {
                                createMandateRequest.setiStateListener(new IStateListener() {
                                    @Override
                                    public void getState(State state) {
                                        if (state.value().equals("BACK")) {
                                            try {
                                                relaySendError(UPIPlugin.this, "getback", callbackContext);
                                            } catch (Exception e) {
                                                TraceLog.log("UPIPlugin:" + action + ":Exception:" + e.toString());
                                                Log.e("UPIPLUGIN::", e.toString());
                                            }
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                Log.e("UPIPLUGIN::", e.toString());
                            }

                            sdkPay.createMandateRequest(createMandateRequest, new APICallback<CreateMandateResponse>() {
                                @Override
                                public void onSuccess(CreateMandateResponse createMandateResponse) {
                                    try {
                                        Log.e("ACMEBANK_UPI_2.0 createMandateResponse", new Gson().toJson(createMandateResponse));

                                        UmnMandateRequest umnMandateRequest = new UmnMandateRequest();
                                        umnMandateRequest.setUmn(createMandateResponse.getUmn());
                                        umnMandateRequest.setUserId(sdkPay.getUserId());
                                        Log.e("ACMEBANK_UPI_2.0 createMandate umnMandateRequest", new Gson().toJson(umnMandateRequest));
                                        // No success is sent from this callback. The UMN request
                                        // and the action name are passed to scheduleRequest
                                        // instead.
                                        scheduleRequest(umnMandateRequest, "createMandateRequest");

                                    } catch (Exception e) {
                                        relaySendError(UPIPlugin.this, e.toString(), callbackContext);
                                        Logger.error("ACMEBANK_UPI_2.0 createMandateRequest()::Success()::Exception", "Error" + e.toString());
                                    }
                                }

                                @Override
                                public void onFailure(String s, String s1) {
                                    relaySendErrorJson(UPIPlugin.this, relayBuildJson(UPIPlugin.this, s, s1), callbackContext);
                                    Logger.error("ACMEBANK_UPI_2.0 createMandateRequest()::Failure", "Error" + s);
                                }
                            });
                        } catch (Exception ex) {
                            sendError(ex.toString(), callbackContext);
                            Logger.error("ACMEBANK_UPI_2.0 createMandateRequest()::Exception", "Exception" + ex.toString());
                        }
                        break;
                    }
                    case ("updateMandateRequest"): {
                        try {
                            String dateStr = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss", Locale.getDefault()).format(new Date());
                            JSONObject jsonData = data.getJSONObject(0);
                            Double minAmount = Double.parseDouble(jsonData.getString("minAmount"));
                            Double txnTotalAmt = Double.parseDouble(jsonData.getString("txnTotalAmt"));

                            InCreateMandateRequest updateMandateRequest = new InCreateMandateRequest();

                            updateMandateRequest.setTxnType(MandateTransactionType.UPDATE);
                            updateMandateRequest.setChannelCode(ChannelType.MOBILE);
                            updateMandateRequest.setNote(jsonData.getString("note"));
                            updateMandateRequest.setOwnerId(sdkPay.getUserId());
                            updateMandateRequest.setUserType(UserType.PERSON);
                            updateMandateRequest.setOrgTxnId(jsonData.getString("orgTxnId"));
                            updateMandateRequest.setMinAmount(minAmount);
                            updateMandateRequest.setTxnTotalamt(txnTotalAmt);
                            updateMandateRequest.setInitiationMode(InitiationMode.Default.getValue());

                            // Payee details
                            BigDecimal payeeAmount = new BigDecimal(jsonData.getString("payeeAmt"));
                            Payee payee1 = new Payee();
                            payee1.setName(jsonData.getString("payeeName"));
                            // Unlike create, the payee amount here rounds half-even: "10.005"
                            // becomes 10.00.
                            payee1.setPayeeAmt(payeeAmount.setScale(2, RoundingMode.HALF_EVEN));
                            payee1.setPayeeAmtCurrency("INR");
                            payee1.setPayeeAcVpa(jsonData.getString("payeeAcVpa"));

                            List<Payee> listObj = new ArrayList<Payee>();
                            listObj.add(payee1);
                            updateMandateRequest.getPayees().add(payee1);

                            // Payer details
                            BigDecimal payerAmount = new BigDecimal(jsonData.getString("payerAmt"));
                            Payer payer = new Payer();

                            payer.setPayerAmt(payerAmount.setScale(2, RoundingMode.HALF_EVEN));
                            payer.setPayerAcVpa(jsonData.getString("payerAcVpa"));
                            payer.setIfsc(jsonData.getString("ifsc"));
                            payer.setPayerAmtCurrency("INR");
                            payer.setPayerAcNickName(jsonData.getString("payerAcNickName"));
                            payer.setBankAcNumber(jsonData.getString("payerBankAcNumber"));
                            updateMandateRequest.setPayer(payer);

                            CredAllowed payerCredAllowed = new CredAllowed();
                            payerCredAllowed.setType(CredentialType.PIN);
                            payerCredAllowed.setSubtype(CredentialSubtype.MPIN);
                            updateMandateRequest.setCredAllowed(payerCredAllowed);
                            updateMandateRequest.setBank_name(jsonData.getString("bank_name"));

                            // Mandate details
                            InCreateMandateModel mandateData = new InCreateMandateModel();

                            mandateData.setName(jsonData.getString("mandateName"));
                            mandateData.setInitiatedBy(jsonData.getString("initiatedBy"));
                            mandateData.setTs(dateStr);
                            if (jsonData.getString("mandateRevokableType").equalsIgnoreCase("Y")) {
                                mandateData.setRevokeable(MandateRevokableType.Y);
                            } else {
                                mandateData.setRevokeable(MandateRevokableType.N);
                            }
                            if (jsonData.getString("mandateShareToPayeeType").equalsIgnoreCase("Y")) {
                                mandateData.setShareToPayee(MandateShareToPayeeType.Y);
                            } else {
                                mandateData.setShareToPayee(MandateShareToPayeeType.N);
                            }

                            MandateValidity validity = new MandateValidity();
                            validity.setStart(jsonData.getString("mandateStart"));
                            validity.setEnd(jsonData.getString("mandateEnd"));

                            MandateAmount mandateAmount = new MandateAmount();
                            double value = Double.parseDouble(jsonData.getString("mandateValue"));
                            DecimalFormat df = new DecimalFormat("#.00");
                            mandateAmount.setValue(df.format(value));
                            mandateAmount.setRule(MandateAmountRuleType.EXACT);

                            MandateRecurrence mandateRecurrence = new MandateRecurrence();
                            mandateRecurrence.setPattern(MandateRecurrencePatternType.ONETIME);

                            mandateData.setValidity(validity);
                            mandateData.setAmount(mandateAmount);
                            mandateData.setRecurrence(mandateRecurrence);
                            updateMandateRequest.setMandate(mandateData);

                            // The update is identified by txnId and umn. orgTxnId is set a second
                            // time, with the same value read above.
                            updateMandateRequest.setTxnId(jsonData.getString("txnId"));
                            updateMandateRequest.setOrgTxnId(jsonData.getString("orgTxnId"));
                            mandateData.setUmn(jsonData.getString("umn"));

                            try {
                                updateMandateRequest.setiStateListener(new IStateListener() {
                                    @Override
                                    public void getState(State state) {
                                        if (state.value().equals("BACK")) {
                                            try {
                                                relaySendError(UPIPlugin.this, "getback", callbackContext);
                                            } catch (Exception e) {
                                                TraceLog.log("UPIPlugin:" + action + ":Exception:" + e.toString());
                                                Log.e("UPIPLUGIN::", e.toString());
                                            }
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                Log.e("UPIPLUGIN::", e.toString());
                            }
                            sdkPay.createMandateRequest(updateMandateRequest, new APICallback<CreateMandateResponse>() {

                                @Override
                                public void onSuccess(CreateMandateResponse response) {
                                    try {
                                        Log.e("ACMEBANK_UPI_2.0 updateMandateResponse", new Gson().toJson(response));

                                        UmnMandateRequest umnMandateRequest = new UmnMandateRequest();
                                        umnMandateRequest.setUmn(response.getUmn());
                                        umnMandateRequest.setUserId(sdkPay.getUserId());

                                        Log.e("ACMEBANK_UPI_2.0 updateMandate umnMandateRequest", new Gson().toJson(umnMandateRequest));

                                        scheduleRequest(umnMandateRequest, "updateMandateRequest");
                                    } catch (Exception e) {
                                        Logger.error("ACMEBANK_UPI_2.0 updateMandateRequest()::Success::Exception", e.toString());
                                        relaySendError(UPIPlugin.this, e.toString(), callbackContext);
                                    }
                                }

                                @Override
                                public void onFailure(String upiError, String stringError) {
                                    relaySendErrorJson(UPIPlugin.this, relayBuildJson(UPIPlugin.this, upiError, stringError), callbackContext);
                                    Logger.error("ACMEBANK_UPI_2.0 updateMandateRequest()::onFailure", "Called");
                                }
                            });

                        } catch (Exception ex) {
                            Logger.error("ACMEBANK_UPI_2.0 execute:updateMandateRequest()", ex.toString());
                            sendError(ex.toString(), callbackContext);
                        }
                        break;
                    }
                    case "revokeMandateRequest": {
                        try {
                            String dateStr = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss", Locale.getDefault()).format(new Date());
                            JSONObject jsonData = data.getJSONObject(0);
                            double minAmount = Double.parseDouble(jsonData.getString("minAmount"));
                            double txnTotalAmt = Double.parseDouble(jsonData.getString("txnTotalAmt"));
                            InCreateMandateRequest revokeMandateRequest = new InCreateMandateRequest();

                            revokeMandateRequest.setTxnType(MandateTransactionType.REVOKE);
                            revokeMandateRequest.setChannelCode(ChannelType.MOBILE);
                            revokeMandateRequest.setNote(jsonData.getString("note"));
                            revokeMandateRequest.setOwnerId(sdkPay.getUserId());
                            revokeMandateRequest.setUserType(UserType.PERSON);
                            revokeMandateRequest.setOrgTxnId(jsonData.getString("orgTxnId"));
                            // %.2f rounds to two places before the value is parsed back to a
                            // double. 99.999 gives "100.00", so 100.0 is sent, and 7.5 gives
                            // "7.50", so 7.5 is sent.
                            revokeMandateRequest.setMinAmount(Double.parseDouble(String.format("%.2f", minAmount)));
                            revokeMandateRequest.setTxnTotalamt(Double.parseDouble(String.format("%.2f", txnTotalAmt)));
                            revokeMandateRequest.setInitiationMode(InitiationMode.Default.getValue());
                            // Payee details
                            BigDecimal payeeAmount = new BigDecimal(jsonData.getString("payeeAmt"));
                            Payee payee1 = new Payee();
                            payee1.setName(jsonData.getString("payeeName"));
                            payee1.setPayeeAmt(payeeAmount.setScale(2, RoundingMode.HALF_EVEN));
                            payee1.setPayeeAmtCurrency("INR");
                            payee1.setPayeeAcVpa(jsonData.getString("payeeAcVpa"));

                            List<Payee> listObj = new ArrayList<Payee>();
                            listObj.add(payee1);
                            revokeMandateRequest.getPayees().add(payee1);

                            // Payer details
                            BigDecimal payerAmount = new BigDecimal(jsonData.getString("payerAmt"));
                            Payer payer = new Payer();

                            payer.setName(jsonData.getString("payerName"));
                            payer.setPayerAcVpa(jsonData.getString("payerAcVpa"));
                            // In revoke, the payer amount rounds up ("10.001" becomes 10.01),
                            // while the payee amount above rounds half-even.
                            payer.setPayerAmt(payerAmount.setScale(2, RoundingMode.CEILING));
                            payer.setIfsc(jsonData.getString("ifsc"));
                            payer.setPayerAmtCurrency("INR");
                            payer.setPayerAcNickName(jsonData.getString("payerAcNickName"));
                            payer.setBankAcNumber(jsonData.getString("payerBankAcNumber"));
                            revokeMandateRequest.setPayer(payer);

                            CredAllowed payerCredAllowed = new CredAllowed();
                            payerCredAllowed.setType(CredentialType.PIN);
                            payerCredAllowed.setSubtype(CredentialSubtype.MPIN);
                            // Revoke takes the credential length from dLength and sets data type
                            // ALPH | NUM. Create and update set neither.
                            payerCredAllowed.setDlemgth(new BigInteger(jsonData.getString("dLength")));
                            payerCredAllowed.setDtype("ALPH | NUM");
                            revokeMandateRequest.setCredAllowed(payerCredAllowed);
                            revokeMandateRequest.setBank_name(jsonData.getString("bank_name"));

                            // Mandate details
                            InCreateMandateModel mandateData = new InCreateMandateModel();
                            mandateData.setName(jsonData.getString("mandateName"));
                            mandateData.setUmn(jsonData.getString("umn"));
                            mandateData.setInitiatedBy(jsonData.getString("initiatedBy"));
                            mandateData.setOrgTxnId(jsonData.getString("orgTxnId"));
                            mandateData.setTs(dateStr);
                            if (jsonData.getString("mandateRevokableType").equalsIgnoreCase("Y")) {
                                mandateData.setRevokeable(MandateRevokableType.Y);
                            } else {
                                mandateData.setRevokeable(MandateRevokableType.N);
                            }

                            if (jsonData.getString("mandateShareToPayeeType").equalsIgnoreCase("Y")) {
                                mandateData.setShareToPayee(MandateShareToPayeeType.Y);
                            } else {
                                mandateData.setShareToPayee(MandateShareToPayeeType.N);
                            }

                            MandateValidity validity = new MandateValidity();
                            validity.setStart(jsonData.getString("mandateStart"));
                            validity.setEnd(jsonData.getString("mandateEnd"));

                            MandateAmount mandateAmount = new MandateAmount();
                            double value = Double.parseDouble(jsonData.getString("mandateValue"));
                            DecimalFormat df = new DecimalFormat("#.00");
                            mandateAmount.setValue(df.format(value));
                            mandateAmount.setRule(MandateAmountRuleType.EXACT);

                            MandateRecurrence mandateRecurrence = new MandateRecurrence();
                            mandateRecurrence.setPattern(MandateRecurrencePatternType.ONETIME);

                            // Only revoke attaches a recurrence rule: type ON with an empty value.
                            MandateRule mandateRule = new MandateRule();
                            mandateRule.setValue("");
                            mandateRule.setType(MandateRecurrenceRuleType.ON);

                            mandateData.setValidity(validity);
                            mandateData.setAmount(mandateAmount);
                            mandateData.setRecurrence(mandateRecurrence);
                            mandateData.getRecurrence().setRule(mandateRule);
                            revokeMandateRequest.setMandate(mandateData);

                            revokeMandateRequest.setiStateListener(new IStateListener() {
                                @Override
                                public void getState(State state) {
                                    if (state.value().equals("BACK")) {
                                        try {
                                            relaySendError(UPIPlugin.this, "getback", callbackContext);
                                        } catch (Exception e) {
                                            TraceLog.log("UPIPlugin:" + action + ":Exception:" + e.toString());
                                            Log.e("UPIPLUGIN::", e.toString());
                                        }
                                    }
                                }
                            });

                            // A payee revoking the mandate is flagged on the request
                            if (jsonData.getString("initiatedBy").equalsIgnoreCase("PAYEE")) {
                                // Set only when initiatedBy is PAYEE, in any case. Any other value
                                // leaves the flag as the request object starts with it.
                                revokeMandateRequest.setPayeeRevokingMandate(MandateRevokableType.Y);
                            }

                            sdkPay.createMandateRequest(revokeMandateRequest, new APICallback<CreateMandateResponse>() {

                                @Override
                                public void onSuccess(CreateMandateResponse response) {
                                    try {
                                        Log.e("ACMEBANK_UPI_2.0 revokeMandateResponse", new Gson().toJson(response));

                                        UmnMandateRequest umnMandateRequest = new UmnMandateRequest();
                                        umnMandateRequest.setUmn(response.getUmn());
                                        umnMandateRequest.setUserId(sdkPay.getUserId());

                                        Log.e("ACMEBANK_UPI_2.0 revokeMandateResponse fetchMandate request", new Gson().toJson(umnMandateRequest));

                                        scheduleRequest(umnMandateRequest, "revokeMandateRequest");
                                    } catch (Exception e) {
                                        Logger.error("ACMEBANK_UPI_2.0 revokeMandateRequest()::Success::Exception", e.toString());
                                        relaySendError(UPIPlugin.this, e.toString(), callbackContext);
                                    }
                                }

                                @Override
                                public void onFailure(String upiError, String stringError) {
                                    Logger.error("ACMEBANK_UPI_2.0 revokeMandateRequest()::onFailure", "Called");
                                    relaySendErrorJson(UPIPlugin.this, relayBuildJson(UPIPlugin.this, upiError, stringError), callbackContext);
                                }
                            });

                        } catch (Exception ex) {
                            Logger.error("ACMEBANK_UPI_2.0:execute:revokeMandateRequest()", ex.toString());
                            sendError(ex.toString(), callbackContext);
                        }
                        break;
                    }
                    case "listMandatesRequest":
                        try {
                            JSONObject jsonData = data.getJSONObject(0);
                            Boolean fetchActiveOnly = jsonData.getBoolean("fetchActiveOnly");
                            String payPlFlag = jsonData.getString("payerPayeeFlag");
                            MandateRequest listMandateRequest = new MandateRequest();
                            listMandateRequest.setFetchActiveOnly(fetchActiveOnly);
                            // A payerPayeeFlag other than PAYER, PAYEE or BOTH, in any case,
                            // leaves the flag unset. The request is still sent.
                            if (payPlFlag.equalsIgnoreCase("PAYER")) {
                                listMandateRequest.setPayerPayeeFlag(PayerPayeeFlag.PAYER);
                            } else if (payPlFlag.equalsIgnoreCase("PAYEE")) {
                                listMandateRequest.setPayerPayeeFlag(PayerPayeeFlag.PAYEE);
                            } else if (payPlFlag.equalsIgnoreCase("BOTH")) {
                                listMandateRequest.setPayerPayeeFlag(PayerPayeeFlag.BOTH);
                            }
                            listMandateRequest.setUserId(sdkPay.getUserId());
                            sdkPay.listMandates(listMandateRequest, new APICallback<Mandate[]>() {

                                @Override
                                public void onSuccess(Mandate[] listMandate) {
                                    try {
                                        Gson gson = new GsonBuilder().create();
                                        String payloadStr = gson.toJson(listMandate);
                                        relaySendSuccess(UPIPlugin.this, payloadStr, callbackContext);
                                        Log.e("ACMEBANK_UPI_2.0 listMandatesRequest()::Success", payloadStr);
                                    } catch (Exception e) {
                                        Logger.error("ACMEBANK_UPI_2.0 listMandatesRequest()::Success::Exception", e.toString());

                                        relaySendError(UPIPlugin.this, e.toString(), callbackContext);
                                    }
                                }

                                @Override
                                public void onFailure(String upiError, String stringError) {
                                    Logger.error("ACMEBANK_UPI_2.0 listMandatesRequest()::Failure", "Called");

                                    relaySendErrorJson(UPIPlugin.this, relayBuildJson(UPIPlugin.this, upiError, stringError), callbackContext);
                                }
                            });

                        } catch (Exception e) {
                            Logger.error("ACMEBANK_UPI_2.0 ::listMandatesRequest()::Exception", e.toString());

                            sendError(e.toString(), callbackContext);
                        }
                        break;
                    case "authMandate":
                        try {
                            JSONObject jsonData = data.getJSONObject(0);
                            AuthMandateRequest authMandateRequest = new AuthMandateRequest();
                            BigDecimal txnIndividualAmt = new BigDecimal(jsonData.getString("txnIndividualAmt"));
                            authMandateRequest.setTxnId(jsonData.getString("txnId"));
                            authMandateRequest.setUmn(jsonData.getString("umn"));
                            authMandateRequest.setPayerUserId(sdkPay.getUserId());
                            authMandateRequest.setTxnIndividualAmt(txnIndividualAmt);
                            // ACCEPTED here. declineAuthMandate builds the same request with
                            // DECLINED.
                            authMandateRequest.setAuthStatus(MandateAuthStatus.ACCEPTED);
                            authMandateRequest.setPayerAcVpa(jsonData.getString("payerAcVpa"));
                            authMandateRequest.setPayeeAcVpa(jsonData.getString("payeeAcVpa"));
                            authMandateRequest.setMandateNote(jsonData.getString("mandateNote"));
                            authMandateRequest.setPayeeName(jsonData.getString("payeeName"));
                            authMandateRequest.setBankAcNumber(jsonData.getString("payerBankAcNumber"));
                            // The transaction type is sent as an empty string for mandate
                            // authorization.
                            authMandateRequest.setTxnType("");

                            CredAllowed credAllowedObj = new CredAllowed();
                            credAllowedObj.setType(CredentialType.PIN);
                            credAllowedObj.setSubtype(CredentialSubtype.MPIN);
                            // Mandate authorization always uses a credential of length 6 with data
                            // type ALPH | NUM. Neither comes from the caller.
                            credAllowedObj.setDlemgth(BigInteger.valueOf(6));
                            credAllowedObj.setDtype("ALPH | NUM");
                            authMandateRequest.setCredAllowed(credAllowedObj);
                            try {
                                authMandateRequest.setiStateListener(new IStateListener() {
                                    @Override
                                    public void getState(State state) {
                                        if (state.value().equals("BACK")) {
                                            try {
                                                relaySendError(UPIPlugin.this, "getback", callbackContext);
                                            } catch (Exception e) {
                                                TraceLog.log("UPIPlugin:" + action + ":Exception:" + e.toString());
                                                Log.e("UPIPLUGIN::", e.toString());
                                            }
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                Log.e("UPIPLUGIN::", e.toString());
                            }
                            sdkPay.authMandate(authMandateRequest, new APICallback<String>() {
                                @Override
                                public void onSuccess(String responseMsg) {
                                    try {
                                        Log.e("ACMEBANK_UPI_2.0==", "authMandate onSuccess" + responseMsg);
                                        UmnMandateRequest asIntendedUmnMandate = new UmnMandateRequest();
                                        // The UMN is re-read from the request JSON, not taken from
                                        // the SDK response. A JSONException here is reported
                                        // through relaySendError.
                                        asIntendedUmnMandate.setUmn(jsonData.getString("umn"));
                                        asIntendedUmnMandate.setUserId(sdkPay.getUserId());
                                        scheduleRequest(asIntendedUmnMandate, "authMandate");
                                    } catch (Exception e) {
                                        Log.e("UPIPLUGIN::", e.toString());
                                        relaySendError(UPIPlugin.this, e.toString(), callbackContext);
                                    }
                                }

                                @Override
                                public void onFailure(String s, String s1) {
                                    try {
                                        Log.e("ACMEBANK_UPI_2.0==", "authMandate onFailure");
                                        // Only the first failure string is sent, as a plain error
                                        // rather than the two-part JSON used by most other
                                        // actions.
                                        relaySendError(UPIPlugin.this, s, callbackContext);
                                    } catch (Exception e) {
                                        Log.e("ACMEBANK_UPI_2.0::", e.toString());
                                    }
                                }
                            });
                        } catch (Exception ex) {
                            Log.e("ACMEBANK_UPI_2.0::", ex.toString());
                            sendError(ex.toString(), callbackContext);
                        }
                        break;

                    case "declineAuthMandate":
                        try {
                            JSONObject jsonData = data.getJSONObject(0);
                            AuthMandateRequest authMandateRequest = new AuthMandateRequest();
                            BigDecimal txnIndividualAmt = new BigDecimal(jsonData.getString("txnIndividualAmt"));
                            authMandateRequest.setTxnId(jsonData.getString("txnId"));
                            authMandateRequest.setUmn(jsonData.getString("umn"));
                            authMandateRequest.setPayerUserId(sdkPay.getUserId());
                            authMandateRequest.setTxnIndividualAmt(txnIndividualAmt);
                            // Same fields as authMandate apart from the DECLINED status. No BACK
                            // listener is attached on this path.
                            authMandateRequest.setAuthStatus(MandateAuthStatus.DECLINED);
                            authMandateRequest.setPayerAcVpa(jsonData.getString("payerAcVpa"));
                            authMandateRequest.setPayeeAcVpa(jsonData.getString("payeeAcVpa"));
                            authMandateRequest.setMandateNote(jsonData.getString("mandateNote"));
                            authMandateRequest.setPayeeName(jsonData.getString("payeeName"));
                            authMandateRequest.setBankAcNumber(jsonData.getString("payerBankAcNumber"));
                            authMandateRequest.setTxnType("");
                            CredAllowed credAllowedObj = new CredAllowed();
                            credAllowedObj.setType(CredentialType.PIN);
                            credAllowedObj.setSubtype(CredentialSubtype.MPIN);
                            credAllowedObj.setDlemgth(BigInteger.valueOf(6));
                            credAllowedObj.setDtype("ALPH | NUM");
                            authMandateRequest.setCredAllowed(credAllowedObj);
                            sdkPay.authMandate(authMandateRequest, new APICallback<String>() {
                                @Override
                                public void onSuccess(String responseMsg) {
                                    try {
                                        Log.e("ACMEBANK_UPI_2.0==", "authMandate onSuccess" + responseMsg);
                                        UmnMandateRequest asIntendedUmnMandate = new UmnMandateRequest();
                                        asIntendedUmnMandate.setUmn(jsonData.getString("umn"));
                                        asIntendedUmnMandate.setUserId(sdkPay.getUserId());
                                        scheduleRequest(asIntendedUmnMandate, "declineAuthMandate");
                                    } catch (Exception e) {
                                        Log.e("ACMEBANK_UPI_2.0::", e.toString());
                                        relaySendError(UPIPlugin.this, e.toString(), callbackContext);
                                    }
                                }

                                @Override
                                public void onFailure(String s, String s1) {
                                    try {
                                        Log.e("ACMEBANK_UPI_2.0==", "authMandate onFailure");
                                        relaySendError(UPIPlugin.this, s, callbackContext);
                                    } catch (Exception e) {
                                        Log.e("ACMEBANK_UPI_2.0::", e.toString());
                                    }
                                }
                            });
                        } catch (Exception ex) {
                            Log.e("UPIPLUGIN::", ex.toString());
                            sendError(ex.toString(), callbackContext);
                        }
                        break;
                    case "listAuthPendingMandates":
                        try {
                            JSONObject jsonData = data.getJSONObject(0);
                            Boolean fetchActiveOnly = jsonData.getBoolean("fetchActiveOnly");
                            String payPlFlag = jsonData.getString("payerPayeeFlag");
                            MandateRequest listMandateRequest = new MandateRequest();
                            listMandateRequest.setFetchActiveOnly(fetchActiveOnly);
                            listMandateRequest.setUserId(sdkPay.getUserId());
                            // Same flag mapping as listMandatesRequest. An unrecognised value
                            // again leaves the flag unset.
                            if (payPlFlag.equalsIgnoreCase("PAYER")) {
                                listMandateRequest.setPayerPayeeFlag(PayerPayeeFlag.PAYER);
                            } else if (payPlFlag.equalsIgnoreCase("PAYEE")) {
                                listMandateRequest.setPayerPayeeFlag(PayerPayeeFlag.PAYEE);
                            } else if (payPlFlag.equalsIgnoreCase("BOTH")) {
                                listMandateRequest.setPayerPayeeFlag(PayerPayeeFlag.BOTH);
                            }
                            Log.e("ACMEBANK_UPI_2.0 listAuthPendingMandates:", new Gson().toJson(listMandateRequest));
                            sdkPay.listAuthPendingMandates(listMandateRequest, new APICallback<RespAuthPendingMandatePOJO[]>() {

                                @Override
                                public void onSuccess(RespAuthPendingMandatePOJO[] response) {
                                    try {
                                        Gson gson = new GsonBuilder().create();
                                        String json = gson.toJson(response);
                                        Log.e("ACMEBANK_UPI_2.0==", "listAuthPendingMandates onSuccess" + json);
                                        relaySendSuccess(UPIPlugin.this, json, callbackContext);
                                    } catch (Exception e) {
                                        Log.e("Success", "Called");
                                    }
                                }

                                @Override
                                public void onFailure(String upiError, String stringError) {
                                    try {
                                        Log.e("ACMEBANK_UPI_2.0==", "listAuthPendingMandates onFailure" + upiError + " and " + stringError);
                                    } catch (Exception e) {
                                        Log.e("UPIPLUGIN::", e.toString());
                                    }
                                }
                            });

                        } catch (Exception e) {
                            Log.e("UPIPLUGIN::", e.toString());
                        }
                        break;
                    case "getQRDetails":
                        try {
                            JSONObject jsonData = data.getJSONObject(0);
                            String qrData = jsonData.getString("qrstring");
                            // A failure returns only the first message string, as a plain error.
                            sdkPay.getQRDetails(qrData, new APICallback<QRParsedData>() {
                                @Override
                                public void onSuccess(QRParsedData qrParsedData) {
                                    Gson gson = new GsonBuilder().create();
                                    String json = gson.toJson(qrParsedData);
                                    relaySendSuccess(UPIPlugin.this, json, callbackContext);
                                }

                                @Override
                                public void onFailure(String s, String s1) {
                                    relaySendError(UPIPlugin.this, s, callbackContext);
                                }
                            });
                        } catch (Exception e) {
                            Log.e("UPIPLUGIN::", e.toString());
                        }
                        break;
                    case "collectRequest":
                        try {
                            JSONObject jsonData = data.getJSONObject(0);
                            InPayRequest inPayRequest = new InPayRequest();
                            UpiPayer upiPayer = new UpiPayer();
                            upiPayer.setVirtualPaymentAddress(jsonData.getString("payerVPA"));
                            // Payer and payee amounts come from separate keys and are not
                            // compared. Both go through Double, so trailing zeros are dropped.
                            upiPayer.setAmount(BigDecimal.valueOf(Double.valueOf(jsonData.getString("payerAmount"))));
                            // Valid until the end of today
                            Calendar c = Calendar.getInstance();
                            String myFormat = "yyyy-MM-dd";
                            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
                            String dateTime = sdf.format(c.getTime());
                            Log.e("datetime", dateTime);
                            // The date part uses the device's default time zone and locale. The
                            // time is fixed at 23:59:00, so the last minute of the day is not
                            // covered.
                            inPayRequest.setValidUpto(dateTime + " 23:59:00");
                            inPayRequest.setNote(jsonData.getString("note"));
                            UpiPayee upiPayee = new UpiPayee();
                            upiPayee.setAmount(BigDecimal.valueOf(Double.valueOf(jsonData.getString("payeeAmount"))));
                            upiPayee.setVirtualPaymentAddress(jsonData.getString("payeeVPA"));
                            inPayRequest.setTxn_type("COLLECT");
                            // Rounded to two places through %.2f, so "12.3456" becomes 12.35.
                            inPayRequest.setMinAmount(Double.parseDouble(String.format("%.2f", Double.parseDouble(jsonData.getString("minAmount")))));
                            inPayRequest.getPayees().add(upiPayee);
                            inPayRequest.setPayer(upiPayer);
                            // Marks this collect as a mandate initiation. initiatePaymentCollect
                            // does not set an initiation mode.
                            inPayRequest.setInitiationMode(InitiationMode.UPI_Mandate);
                            sdkPay.initiateCollect(inPayRequest, new APICallback<OutPayRequest>() {
                                @Override
                                public void onSuccess(OutPayRequest outPayRequest) {
                                    try {
                                        Gson gson = new GsonBuilder().create();
                                        String json = gson.toJson(outPayRequest);
                                        UmnMandateRequest asIntendedUmnMandate = new UmnMandateRequest();
                                        // The payer VPA is what is passed as the UMN for the
                                        // follow-up request.
                                        asIntendedUmnMandate.setUmn(jsonData.getString("payerVPA"));
                                        asIntendedUmnMandate.setUserId(sdkPay.getUserId());
                                        Log.e("ACMEBANK_UPI_2.0 collectRequest RESPONSE Param::", json);
                                        scheduleRequest(asIntendedUmnMandate, "collectRequest");
                                    } catch (Exception e) {
                                        Logger.error("collectRequest::initiateCollect::Success::Exception", e.toString());

                                        relaySendError(UPIPlugin.this, e.toString(), callbackContext);
                                    }
                                }

                                @Override
                                public void onFailure(String s, String s1) {
                                    Logger.error("collectRequest::Failure", "Called");
                                    relaySendErrorJson(UPIPlugin.this, relayBuildJson(UPIPlugin.this, s, s1), callbackContext);
                                }
                            });
                        } catch (Exception e) {
                            Log.e("UPIPLUGIN::", e.toString());
                        }
                        break;
                    case "getP2PSigned":
                        try {
                            JSONObject jsonData = data.getJSONObject(0);
                            RequestInputGenerateSignedQR requestInputGenerateSignedQR = new RequestInputGenerateSignedQR();
                            requestInputGenerateSignedQR.setRequest(jsonData.getString("request"));
                            requestInputGenerateSignedQR.setVPA(jsonData.getString("vpa"));
                            sdkPay.getP2PSignedQRData(requestInputGenerateSignedQR, new APICallback<String>() {
                                @Override
                                public void onSuccess(String s) {
                                    try {
                                        Log.e("ACMEBANK_UPI_2.0==", "getP2PSigned onSuccess");
                                    } catch (Exception e) {
                                        Log.e("Success", "Called");
                                    }
                                }

                                @Override
                                public void onFailure(String stringError, String UPIerror) {
                                    try {
                                        Log.e("ACMEBANK_UPI_2.0==", "getP2PSigned onFailure");
                                    } catch (Exception e) {
                                        Log.e("UPIPLUGIN::", e.toString());
                                    }
                                }
                            });

                        } catch (Exception e) {
                            Log.e("UPIPLUGIN::", e.toString());
                        }
                        break;
                    case "getP2MSignedMandate":
                        try {
                            JSONObject jsonData = data.getJSONObject(0);
                            RequestInputGenerateSignedQR requestInputGenerateSignedQR = new RequestInputGenerateSignedQR();
                            requestInputGenerateSignedQR.setRequest(jsonData.getString("request"));
                            requestInputGenerateSignedQR.setVPA(jsonData.getString("vpa"));
                            sdkPay.getP2MSignedQRData(requestInputGenerateSignedQR, new APICallback<String>() {
                                @Override
                                public void onSuccess(String s) {
                                    try {
                                        Log.e("ACMEBANK_UPI_2.0==", "getP2PSigned onSuccess");
                                    } catch (Exception e) {
                                        Log.e("Success", "Called");
                                    }
                                }

                                @Override
                                public void onFailure(String stringError, String UPIerror) {
                                    try {
                                        Log.e("ACMEBANK_UPI_2.0==", "getP2PSigned onFailure");
                                    } catch (Exception e) {
                                        Log.e("UPIPLUGIN::", e.toString());
                                    }
                                }
                            });
                        } catch (Exception e) {
                            Log.e("UPIPLUGIN::", e.toString());
                        }
                        break;
                    case "getP2PSignedMandate":
                        try {
                            JSONObject jsonData = data.getJSONObject(0);
                            RequestInputGenerateSignedQR requestInputGenerateSignedQR = new RequestInputGenerateSignedQR();
                            requestInputGenerateSignedQR.setRequest(jsonData.getString("request"));
                            requestInputGenerateSignedQR.setVPA(jsonData.getString("vpa"));
                            sdkPay.getP2PSignedQRData(requestInputGenerateSignedQR, new APICallback<String>() {
                                @Override
                                public void onSuccess(String s) {
                                    try {
                                        Log.e("ACMEBANK_UPI_2.0 getP2PSigned onSuccess::", s);
                                        s.getBytes("UTF-8");
                                        JSONObject respFinal = new JSONObject();
                                        // The signed text is returned under qrCodeText, as a JSON
                                        // object.
                                        respFinal.put("qrCodeText", s);
                                        respFinal.put("base64QrCodeText", "base64");
                                        relaySendSuccessJson(UPIPlugin.this, respFinal, callbackContext);
                                    } catch (Exception e) {
                                        Log.e("Success", "Called");
                                    }
                                }

                                @Override
                                public void onFailure(String stringError, String UPIerror) {
                                    try {
                                        Log.e("ACMEBANK_UPI_2.0==", "getP2PSigned onFailure");
                                        relaySendError(UPIPlugin.this, stringError, callbackContext);
                                    } catch (Exception e) {
                                        Log.e("UPIPLUGIN::", e.toString());
                                    }
                                }
                            });
                        } catch (Exception e) {
                            Log.e("UPIPLUGIN::", e.toString());
                        }
                        break;
                    // This case has no try of its own. A missing key or a null sdkPay is answered
                    // by the outer catch with the IBCP::execute prefix.
                    case "raiseDispute": {
                        JSONObject jsonData = data.getJSONObject(0);
                        String txnId = jsonData.getString("txnId");
                        String issue = jsonData.getString("issue");
                        String userId = sdkPay.getUserId();
                        RaiseDispute raiseDispute = new RaiseDispute();
                        raiseDispute.setTxnId(txnId);
                        raiseDispute.setIssue(issue);
                        raiseDispute.setOwnerId(userId);
                        sdkPay.raiseDispute(raiseDispute, new APICallback<RaiseDispute>() {
                            @Override
                            public void onSuccess(RaiseDispute response) {
                                String payloadStr = new GsonBuilder().create().toJson(response);
                                try {
                                    relaySendSuccessJson(UPIPlugin.this, new JSONObject(payloadStr), callbackContext);
                                } catch (JSONException e) {
                                    Log.e("UPIPLUGIN::", e.toString());
                                }
                            }

                            @Override
                            public void onFailure(String s, String s1) {
                                relaySendErrorJson(UPIPlugin.this, relayBuildJson(UPIPlugin.this, s, s1), callbackContext);
                            }
                        });
                        break;
                    }
                    default:
                        break;
                }
            } catch (Exception e) {
                // Catches JSON errors and null SDK references from cases without their own try,
                // and answers them with an error.
                Logger.error("IBCP::execute : ", e.toString());
                sendError("IBCP::execute : " + e.toString(), callbackContext);
            }
        }
    }
}
