package com.veldetra.plugin.UPIPlugin;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evlaza.upiint.schema.InputTxnHistoryDetails;
import com.evlaza.upiint.schema.ReqRegMobile;
import com.evlaza.upiint.schema.UmnMandateRequest;
import com.valdenix.sdk.core.UpiSDKContext;
import com.valdenix.sdk.domain.InTxnHistoryQuery;
import java.util.List;
import java.util.Timer;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONObject;
import unnamed.AppChooserCallback;
import unnamed.UpiLog;

@SuppressLint("LongLogTag")
public class UPIPlugin extends CordovaPlugin {
    public final String appId;
    /**
     * Static, so every plugin instance shares one SDK session object.
     */
    public static UpiSDKContext.UPIPay sdkPay = null;
	public String pendingAction;
	public String removeBank;
	
	public ReqRegMobile regMobileRequest = null;
    public int simSlotIndex;
    public String deviceId;
    public int requestCode;
	public CheckBox checkBox;
	public CheckBox Sim2CheckBox;
	public String payeeAddress;
	public String bankCode;
	public String customerRefId;
	public String callbackUrl;
	public int activeRequest;


	public String intentUrl;
	public String pendingSelection;
	public String pendingFromDate;
	public String pendingEndDate;
	public int retryCount;
	public String fromDate;

	public TextView proceedButton;
	public String lastError;
	public TextView messageView;
	public String lastFailure;

    @SuppressLint("LongLogTag")
    public void scheduleRequest(final UmnMandateRequest umnMandateRequest, final String gson){
        try {
            // One-shot run after a 3000 ms delay; MandateFetchTask runs on this Timer's own
            // background thread, not the UI thread, and each call starts a new Timer.
            new Timer().schedule(new MandateFetchTask(this,
                    umnMandateRequest,
                    gson
            ), 3000);
        } catch (Exception e) {
				e.toString();
        }
    }

	@SuppressLint("LongLogTag")
    public void getTransactionHistory(JSONObject jsonObject) {
        try{
            Log.e("SAMPLEBANK_UPI_1.0 cnt:: ",String.valueOf(this.activeRequest));
            final JSONObject historyJson = new JSONObject();
            new InTxnHistoryQuery();
            // Prefers the lowercase "txnid" key and falls back to "txnId"; if neither key is
            // present getString throws, the catch below only logs, and no result ever reaches the
            // caller.
            String txnId = jsonObject.has("txnid")?jsonObject.getString("txnid"):jsonObject.getString("txnId");
            InputTxnHistoryDetails transactionHistoryDetailsObj = new InputTxnHistoryDetails();
            transactionHistoryDetailsObj.setTxnId(txnId);
            // sdkPay is static and starts null, so calling this before it is set throws here; that
            // is also caught and only logged.
            transactionHistoryDetailsObj.setOwnerId(sdkPay.getUserId());
            Gson gson = new GsonBuilder().create();
            Log.e("SAMPLEBANK_UPI_1.0 transactionHistoryetails Request:: ",gson.toJson(transactionHistoryDetailsObj));
            sdkPay.transactionHistoryetails(transactionHistoryDetailsObj,new TransactionHistoryCallback(this,historyJson,jsonObject));
        }
        catch(Exception e) {
            Log.e("UPIPLUGIN::",e.toString());
        }
    }

	/**
	 * All puts share one try, so the first failing getter stops the rest and the JSON built so far
	 * is still returned.
	 */
	public final JSONObject buildPayJson(UpiSDKContext.UPIPay localSdkPay) {
        JSONObject onSuccessAuthJSON = new JSONObject();
        try{
            onSuccessAuthJSON.put("UserId", localSdkPay.getUserId());
            onSuccessAuthJSON.put("UserName", localSdkPay.getUserName());
            onSuccessAuthJSON.put("UserMobile", localSdkPay.getUserMobile());
            onSuccessAuthJSON.put("UserStatus", localSdkPay.getUserStatus());
            onSuccessAuthJSON.put("AggrCode", localSdkPay.getAggrCode());
            onSuccessAuthJSON.put("MerchCode", localSdkPay.getMerchCode());
            onSuccessAuthJSON.put("SessionToken", localSdkPay.getSessionToken());
            onSuccessAuthJSON.put("AccountStatus", localSdkPay.getAccountStatus());
            onSuccessAuthJSON.put("lastLoginTs", localSdkPay.getlastLoginTs());
            onSuccessAuthJSON.put("UserMaxPayLimit", localSdkPay.getUserMaxPayLimit());

        } catch (Exception e) {
            UpiLog.log("UPIPlugin: initializeSDK:getUPIJson:" + e.toString());
        }
        return onSuccessAuthJSON;
    }

	public final UpiSDKContext.UPIPay getUpiPay() {
        // Never returns null, but the fallback UPIPay is not stored, so each call made while
        // sdkPay is null gets a separate empty instance.
        return UPIPlugin.sdkPay != null ? UPIPlugin.sdkPay : new UpiSDKContext.UPIPay();
    }

    public interface ResultCallback {
        void onResult(String result);
    }

	// Static helpers used by the plugin's callback classes.
	public static void accessSendError(UPIPlugin plugin, String error, CallbackContext callback) {
		plugin.sendError(error, callback);
	}

	public static void accessHandleAction(UPIPlugin plugin, String action, JSONArray args, CallbackContext callback) {
		plugin.handleAction(action, args, callback);
	}

	public static void accessSendSuccessJson(UPIPlugin plugin, JSONObject js, CallbackContext callback) {
		plugin.sendSuccessJson(js, callback);
	}

	public static JSONObject accessBuildStatusJson(UPIPlugin plugin, String first, String second) {
		return plugin.buildStatusJson(first, second);
	}

	public static void accessSendErrorJson(UPIPlugin plugin, JSONObject object, CallbackContext callback) {
		plugin.sendErrorJson(object, callback);
	}

	public static void accessSendSuccess(UPIPlugin plugin, String msg, CallbackContext callback) {
		plugin.sendSuccess(msg, callback);
	}

	public static JSONObject accessBuildPayJson(UPIPlugin plugin, UpiSDKContext.UPIPay localSdkPay) {
		return plugin.buildPayJson(localSdkPay);
	}

	public static UpiSDKContext.UPIPay accessGetUpiPay(UPIPlugin plugin) {
		return plugin.getUpiPay();
	}

	public static int getActiveRequest(UPIPlugin plugin) {
		return plugin.activeRequest;
	}

	/**
	 * Returns the value just stored, unlike incrementActiveRequest.
	 */
	public static int setActiveRequest(UPIPlugin plugin, int value) {
		plugin.activeRequest = value;
		return value;
	}

	// Returns the value before the increment.
	public static int incrementActiveRequest(UPIPlugin plugin) {
		return plugin.activeRequest++;
	}
		
	/**
	 * Cordova callbacks are delivered on the UI thread; the same applies to the three send methods
	 * below.
	 */
	public final void sendError(final String error, final CallbackContext callback) {
		this.cordova.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				callback.error(error);
			}
		});
	}
    public final void sendErrorJson(final JSONObject object, final CallbackContext callback) {
        this.cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.error(object);
            }
        });
    }
	public final void sendSuccess(final String msg, final CallbackContext callback) {
		this.cordova.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				callback.success(msg);
			}
		});
	}
	public final void sendSuccessJson(final JSONObject js, final CallbackContext callback) {
		this.cordova.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				callback.success(js);
			}
		});
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void launchPspIntent(Activity act, String intentUrl, AppChooserCallback callback) {
		try {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(intentUrl));				
			List<ResolveInfo> listAppsToHandle = act.getPackageManager().queryIntentActivities(i, 0);
			// The URL is only launched when at least one installed activity resolves it, because
			// starting an unresolved intent would throw.
			boolean isIntentSafe = listAppsToHandle != null && listAppsToHandle.size() > 0;
			
			if(isIntentSafe) {
				// Request code 100 routes the result back to this plugin's onActivityResult.
				cordova.startActivityForResult(this, i, 100);
			} else {
				callback.onLaunchFailed();
				Log.e("SHOWFILE", "no intents available");
			}
			// onLaunchAttempted runs after both branches, so when no app can handle the URL the
			// callback sees onLaunchFailed first and then onLaunchAttempted; when an exception is
			// thrown it sees only onLaunchFailed.
			callback.onLaunchAttempted();
		} 
	   catch (Exception e) {
		   callback.onLaunchFailed();
		   Log.e("UTS::launchPSPIntent : " ,e.toString());
		}
	}

	public void setStatus(String status) {
        pendingAction = status;
    }
	public  void doNothing() {

	}




}
