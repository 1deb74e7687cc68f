/*
 * Connects Cordova calls to a UPI SDK. "initUPISDK" reads account and device fields from the first
 * argument, builds a UpiRequest and starts SDK initialisation on the activity's UI thread. Its
 * listener, onSdkInitialised, keeps the returned manager only when the reply message is "Success",
 * and answers the JS callback either way. "callUPISDK" then forwards a method name and request
 * string to that kept manager and returns the SDK response as Gson JSON. initUPISDK must therefore
 * succeed before callUPISDK can work, and the error helpers post their callbacks on the UI thread.
 */
package com.veldetra.plugin.SARVATRAUPIPlugin;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.jalvovik.IDBI.IDBICordovaActivity;
import com.cysazo.srvtuniversalsdk.UniversalSDKFactory.UniversalSDKFactory;
import com.cysazo.srvtuniversalsdk.listners.onSDKInitialiseListner;
import com.cysazo.srvtuniversalsdk.managers.UpiSDKManager;
import com.cysazo.srvtuniversalsdk.models.ResponseModels.UniversalSDKResponse;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.UpiRequest;

public class SARVATRAUPIPlugin extends CordovaPlugin {

    /**
     * Set only by onSdkInitialised after a successful initialisation and read by callUPISDK.
     */
    public UpiSDKManager upiSdkManager;
    public UpiRequest upiRequest;
    public onSDKInitialiseListner sdkInitListener;
    /**
     * Overwritten on every execute call; the methods below use the callback passed to them rather
     * than this field.
     */
    public CallbackContext callbackContext;
    public static final String LOG_TAG = "SNAP_LOGGER_SARVATRA";

    @Override
    @SuppressLint("HardwareIds")
    public boolean execute(String action, final JSONArray args, final CallbackContext callbackContext){

        try  /*The try catch block will catch all exceptions and return those exceptions in error call back*/{
            this.callbackContext = callbackContext;
            if (action != null) {
                // Initialisation is posted to IDBICordovaActivity's UI thread, so execute returns
                // at once and the answer comes later through the listener.
                if (action.equalsIgnoreCase("initUPISDK")) {
                    IDBICordovaActivity.getInstance().runOnUiThread(() -> initUpiSdk(args, callbackContext));

                }
                // A plain if, not else-if; an action can still match only one branch because the
                // two names differ.
                if (action.equalsIgnoreCase("callUPISDK")) {
                    try {
                        Log.e(LOG_TAG, "callUPISDK START");
                        // Throws JSONException if the first argument or its "method" or "request"
                        // key is missing, and the catch below turns that into an error callback.
                        JSONObject requestObj = args.getJSONObject(0);
                        String method = requestObj.getString("method");
                        String request = requestObj.getString("request");

                        cordova.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Runs after execute has returned, so a failure here (no manager
                                // before initUPISDK succeeded) is answered from this block.
                                try {
                                upiSdkManager.commonAPI(method, request, response -> {
                                    Log.e(LOG_TAG, "callUPISDK mUpiSDKManager.commonAPI CALLED :: "+response.getResponse() );

                                    // The whole response object is serialised, not just
                                    // getResponse().
                                    callbackContext.success(new GsonBuilder().create().toJson(response));

                                });
                                } catch (Exception ex) {
                                    Log.e(LOG_TAG, "callUPISDK CatchBlock :: "+ ex.toString());
                                    callbackContext.error(ex.toString());
                                }
                            }
                        });
                    } catch (Exception ex) {
                        Log.e(LOG_TAG, "callUPISDK CatchBlock :: "+ ex.toString());
                        callbackContext.error(ex.toString());
                    }
                }
            }
            // True tells Cordova the action was accepted, including unknown actions, which never
            // get a callback.
            return true;
        } catch(Exception e) {
            Log.e("SNAP_LOGGER_SARVATRA::execute error: " , e.toString());
            // Reached only when something outside the inner try blocks throws; the error is posted
            // on the UI thread and execute returns false.
            reportError("IBCP::execute error: " + e.toString(), callbackContext);
        }
        return false;
    }

    private void initUpiSdk(JSONArray args, CallbackContext callbackContext) {
        try {
            Log.e(LOG_TAG, "initializeUpiSDK START");
            // All ten keys are required, and a missing one throws before the SDK is touched;
            // getBoolean also accepts the strings "true" and "false".
            JSONObject requestObj = args.getJSONObject(0);
            String mobileNumber = requestObj.getString("MobileNumber");
            String appId = requestObj.getString("AppId");
            String deviceId = requestObj.getString("DeviceId");
            String simId = requestObj.getString("SimId");
            String operatorName = requestObj.getString("OperatorName");
            String channelCode = requestObj.getString("ChannelCode");
            String apiKey = requestObj.getString("ApiKey");
            String smsKey = requestObj.getString("SmsKey");
            String virtualMobileNumber = requestObj.getString("Virtual_Mobile_Number");
            Boolean reInitializeApp = requestObj.getBoolean("reInitializeApp");

            upiRequest = new UpiRequest();
            upiRequest.setMobileNumber(mobileNumber);
            upiRequest.setAppId(appId);
            upiRequest.setDeviceId(deviceId);
            upiRequest.setSimId(simId);
            upiRequest.setOperatorName(operatorName);
            upiRequest.setChannelCode(channelCode);
            upiRequest.setApiKey(apiKey);
            upiRequest.setSmsKey(smsKey);
            upiRequest.setVirtualMobileNumber(virtualMobileNumber);
            upiRequest.setReInitializeApp(reInitializeApp);


            // The lambda's upiSdkManager parameter shadows the field, so onSdkInitialised decides
            // whether it is kept.
            sdkInitListener = (upiSdkManager, response) -> onSdkInitialised(callbackContext, upiSdkManager, response);
            Log.e(LOG_TAG, "initializeUpiSDK MID");

            // The outcome arrives through sdkInitListener, not as a return value.
            UniversalSDKFactory.Companion.initializeUpiSDK(upiRequest, sdkInitListener, IDBICordovaActivity.getInstance());

            Log.e(LOG_TAG, "initializeUpiSDK END");
        } catch (Exception ex) {
            Log.e(LOG_TAG, "initializeUpiSDK CatchBlock :: "+ ex.toString());
            callbackContext.error(ex.toString());

        }

    }

    private void onSdkInitialised(final CallbackContext callbackContext, UpiSDKManager upiSdkManager, UniversalSDKResponse response) {
        Log.e(LOG_TAG, "initializeUpiSDK onSDKInit: "+response.getMessage());
        Log.e(LOG_TAG, "initializeUpiSDK onSDKInit: Success DATA :: "+response.getResponse()+ " :: " + response.toString());
        // Both conditions are needed: a message of "SUCCESS" (case ignored) with a null manager is
        // still reported as an error.
        if (upiSdkManager != null && response.getMessage().equalsIgnoreCase("Success")) {
            Log.e(LOG_TAG, "initializeUpiSDK Success: "+response.getMessage());
            callbackContext.success(response.getResponse());
            this.upiSdkManager = upiSdkManager;
        } else {
            Log.e(LOG_TAG, "initializeUpiSDK Failed: : "+response.getMessage());
            callbackContext.error(response.getMessage());
        }

    }

    public static void sendError(final CallbackContext callbackContext, final String msg)
    {
        callbackContext.error(msg);
    }

    public static void sendErrorObject(final CallbackContext callbackContext, final JSONObject msg)
    {
        callbackContext.error(msg);
    }

    /**
     * Used by execute's outer catch; hands the message to sendError on the Cordova activity's UI
     * thread.
     */
    public final void reportError(final String msg, final CallbackContext callbackContext)
    {
        cordova.getActivity().runOnUiThread(() -> SARVATRAUPIPlugin.sendError(callbackContext, msg));
    }
    public final void reportErrorObject(final JSONObject msg, final CallbackContext callbackContext)
    {
        cordova.getActivity().runOnUiThread(() -> SARVATRAUPIPlugin.sendErrorObject(callbackContext, msg));
    }
}
