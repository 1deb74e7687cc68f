package com.veldetra.plugin.UPIPlugin;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import com.evlaza.upiint.schema.ReqRegMobile;
import com.jalvovik.IDBI.IDBICordovaActivity;
import com.jalvovik.IDBI.R;
import com.valdenix.sdk.core.UpiSDKContext;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SimInfoHelper;
import unnamed.AppChooserCallback;
import unnamed.Logger;
import android.os.Handler;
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
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import unnamed.TraceLog;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

/**
 * Cordova plugin for UPI payments.
 */
@SuppressLint("LongLogTag")
public class UPIPlugin extends CordovaPlugin
{

	/**
	 * Receives the chosen SIM id from the selection dialog as a string.
	 */
	public interface ResultCallback
	{
		void onResult(String result);
	}

	public static UpiSDKContext.UPIPay upiPay;
	public static int activeRequest;
	public TextView textView, message;
	public SimInfoHelper sp;
	public RadioGroup radioGroup;
	public RadioButton checkedRadioButton, sim, sim2rb;
	public LinearLayout s1, s2;
	public CallbackContext callbackContext;
    /**
     * Held on the plugin between the account listing and registerMobileBanking. Each
     * registerMobileBanking action replaces it.
     */
	public ReqRegMobile regMobileRequest;
	public String deviceId;
	public String customerRefId;
	public String pendingTxnId;
	public String pendingRefNo;
	public String pendingSelection;
    /**
     * The last filters seen by getPendingCollectRequests, with the same overwrite rule.
     */
	public String pendingCustomerRefId;
	public String pendingFromDate;
	public String pendingEndDate;
	public String bankCode;
	public String appId;
	public int retryCount;
	public CheckBox checkBox, sim2box;
	public TextView sim1, sim2;
	public final String TAG = "UPIPlugin";
	public String mobileNo = "";
	public String simOperator1 = "";
	public String simOperator2 = "";
	public String selectedSimId = "";
	public String upiResponse = "";
	public String intentUrl = "";
	public int requestCode = 0;
	public String pendingPayload = "";
	public int simCount = 0;
	// JSON holding the operator names under "SIM1" and "SIM2"
	public String pendingAction = "";
	public int pendingOperation = 0;

	public static void printVersion(String[] args)
	{
		String versionStr = "2.11";
		Double versionVal = Double.parseDouble(versionStr);
		System.out.println(versionVal);
	}

	public static double roundTo(double number, int decimalPlaces)
	{

		if (decimalPlaces < 0)
			throw new IllegalArgumentException();
		// factor is 10^decimalPlaces; roundTo(1.236, 2) gives 123.6, rounded to 124, then 1.24.
		// Negative decimalPlaces are rejected above.
		long factor = (long) Math.pow(10, decimalPlaces);
		double rValue = number * factor;
		rValue = Math.round(rValue);
		return rValue / factor;
	}

	public final void showSimSelectionDialog(final Context context, final ResultCallback callback)
	{
		sp = new SimInfoHelper(context);
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_select_sim);
		dialog.setCanceledOnTouchOutside(false);
		// Touching outside does not close the dialog; only Proceed with a SIM chosen, the close
		// view or the back key do.
		dialog.setCancelable(false);
		sim1 = (TextView) dialog.findViewById(R.id.operatorSim1);
		sim2 = (TextView) dialog.findViewById(R.id.operatorSim2);
		textView = (TextView) dialog.findViewById(R.id.proceed_logout_layout);
		message = (TextView) dialog.findViewById(R.id.closeButton);
		radioGroup = (RadioGroup) dialog.findViewById(R.id.radioGroup);
		s1 = (LinearLayout) dialog.findViewById(R.id.s1);
		s2 = (LinearLayout) dialog.findViewById(R.id.s2);

		sim = (RadioButton) dialog.findViewById(R.id.sim1);
		sim2rb = (RadioButton) dialog.findViewById(R.id.sim2);
		// The buttons and their rows are wired by hand so that at most one SIM is checked,
		// whichever of the four views is tapped.
		sim.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				sim.setChecked(true);
				sim2rb.setChecked(false);
			}
		});
		sim2rb.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				sim.setChecked(false);
				sim2rb.setChecked(true);
			}
		});
		s1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				sim.setChecked(true);
				sim2rb.setChecked(false);
			}
		});
		s2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				sim.setChecked(false);
				sim2rb.setChecked(true);
			}
		});
		message.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Closing without a choice reports a "close" error to the pending callbackContext,
				// and callback is never called.
				JSONObject outJson = accessBuildStatusJson(UPIPlugin.this, "close", "close");
				accessSendErrorJson(UPIPlugin.this, outJson, callbackContext);
				dialog.dismiss();
			}
		});

		try
		{

			// A failure here is only logged and the dialog is still shown.
			setStatus(sp.getSimInfo());

		}
		catch (Exception e)
		{
			Logger.logError("EXCEPTION::", e.toString());
		}

		if (!pendingAction.isEmpty())
		{
			try
			{
				JSONObject valueObj = new JSONObject(pendingAction);
				// getString throws if a key is missing, so SIM1 may already be set when SIM2 is
				// absent.
				String sim1Name = valueObj.getString("SIM1");
				sim1.setText(sim1Name);
				String sim2Name = valueObj.getString("SIM2");
				sim2.setText(sim2Name);
			}
			catch (JSONException e)
			{
				Log.e("UPIPLUGIN::", e.toString());
			}
		}
		textView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// -1 means neither button is checked; 0 and 1 index the array from sp.getSimIds().
				int sim = -1;
				if (UPIPlugin.this.sim.isChecked())
				{
					sim = 0;
				}
				else if (sim2rb.isChecked())
				{
					sim = 1;
				}
				if (sim != -1)
				{
					String accountNum = String.valueOf(sp.getSimIds()[sim]);
					callback.onResult(accountNum);
					dialog.dismiss();
				}
				else
				{
					Toast.makeText(cordova.getActivity(), "Please select SIM", Toast.LENGTH_SHORT).show();
				}
			}
		});

		dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
		{
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
			{

				switch (keyCode)
				{
				case KeyEvent.KEYCODE_BACK:
					JSONObject outJson = accessBuildStatusJson(UPIPlugin.this, "close", "close");
					accessSendErrorJson(UPIPlugin.this, outJson, callbackContext);
					dialog.dismiss();
					break;
				}

				// Returns false even for back, so the key event is not marked as consumed.
				return false;
			}
		});
		dialog.show();
	}

	/**
	 * Runs the requested action on the UI thread.
	 * 
	 * @param action
	 *            The action to execute.
	 * @param args
	 *            JSONArry of arguments for the plugin.
	 * 
	 * @return False if the action could not be dispatched, otherwise true.
	 */
	@Override
	public boolean execute(String action, JSONArray args, final CallbackContext callbackContext)
	{
		try
		{
			// Every later reply, from the SIM dialog's close paths and from onActivityResult, goes
			// to this field, so each call replaces the context of any earlier pending call.
			this.callbackContext = callbackContext;
			cordova.getActivity().runOnUiThread(new SmsPermissionRunnable(this, callbackContext, action, args));
		}
		catch (Exception e)
		{
			Logger.logWarning("IBCP::execute : ", e.toString());
			sendError("IBCP::execute : " + e.toString(), callbackContext);
			return false;
		}
		// True only means the work was posted to the UI thread; the outcome is reported later
		// through callbackContext.
		return true;
	}

	public final void startUpiIntent(JSONObject args)
	{
		try
		{
			String upiUrl;
			// UPI params
			String toVpa = args.getString("toVpa");
			String vpaName = args.getString("vpaName");
			String txnId = args.getString("txnId");
			String strAmount = args.getString("strAmount");
			String strRemarks = args.getString("strRemarks");
			String referenceNo = args.getString("referenceNo");

			// Blank remarks are sent as "NA"; the currency is fixed to INR.
			upiUrl = "upi://pay?pa=" + toVpa + "&pn=" + vpaName + "&tid=" + txnId + "&am=" + strAmount + "&tn="
					+ (strRemarks == null || strRemarks.trim().length() <= 0 ? "NA" : strRemarks)
					+ "&cu=INR" + "&tr=" + referenceNo;
			// Kept so onActivityResult can echo it back as requestURL.
			intentUrl = upiUrl;

			Log.e("IntentCall", upiUrl);
			if (upiUrl != null && upiUrl.length() > 0)
			{
				launchPspIntent(cordova.getActivity(), upiUrl, new AppChooserCallback()
				{
					@Override
					public void onNoAppFound()
					{

						try
						{
							Toast.makeText(UPIPlugin.this.cordova.getActivity(), "No other payment apps available", Toast.LENGTH_LONG).show();
						}
						catch (Exception ess)
						{
							Log.e("UPI:noPSPAppFoundOnDevice : ", ess.toString());
						}

					}

					@Override
					public void onAppFound()
					{
						Log.e("UPI:callThirdPartyApp::pspAppFoundOnDevice", "found psp apps");
					}
				});

			}
		}
		catch (Exception e)
		{
			// Any failure, including a missing key in args, ends here with no app launched and no
			// reply on callbackContext.
			e.toString();
		}
	}

	public final Date parseDate(String dateString)
	{
		Date date;

		try
		{

			// Input must follow dd-MM-yyyy; null is returned when it cannot be parsed.
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
			date = sdf.parse(dateString);
			return date;
		}
		catch (Exception exception)
		{

			Logger.logWarning("convertStringToDate", "EXCEPTION::" + exception.toString());
		}
		return null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 100 is handled, and it always reports success whatever resultCode is;
		// resultCode is only logged.
		if (requestCode == 100)
		{
			try
			{
				StringBuilder respString = new StringBuilder(100);
				JSONObject outRes = new JSONObject();
				outRes.put("requestURL", intentUrl);
				if (data != null && data.hasExtra("response") && data.getStringExtra("response") != null)
				{

					// Turns "&"-separated pairs into a comma-separated list, so "a=1&b=2" becomes
					// "a=1,b=2" under intentRes.
					String[] respStringList = data.getStringExtra("response").split("&");
					outRes.put("completeResponse", data.getStringExtra("response"));
					if (respStringList != null && respStringList.length > 0)
					{
						for (int i = 0; i < respStringList.length; i++)
						{
							respString.append(respStringList[i]);
							if (i != respStringList.length - 1)
							{
								respString.append(",");
							}

						}
						Log.e("NPCI:ThirdpartResponse:", respString.toString());
						outRes.put("intentRes", respString.toString());
						callbackContext.success(outRes.toString());
					}
					else
					{
						callbackContext.success(outRes.toString());
					}
				}
				else
				{
					// With no response extra the reply still succeeds, with completeResponse
					// empty.
					outRes.put("completeResponse", "");
					callbackContext.success(outRes.toString());
				}

			}
			catch (Exception wrapper)
			{
				wrapper.toString();
			}

		}
		Log.i("Result Code:", String.valueOf(resultCode));
	}

	public final JSONObject buildErrorJson(String errorCode, String errorMessage)
	{
		try
		{
			JSONObject errorjson = new JSONObject();
			// A null argument leaves its key out, so two nulls give an empty object.
			if (errorCode != null)
			{
				errorjson.put("error", errorCode);
			}
			if (errorMessage != null)
			{
				errorjson.put("upiError", errorMessage);
			}
			return errorjson;
		}
		catch (Exception e)
		{
			Log.e("UPIPLUGIN::", e.toString());
			return null;
		}
	}

	/*
	 * Sets FLAG_SECURE to block screenshots and screen recording.
	 */
	public void enableSecureScreen()
	{
		try
		{
			// Window flags are changed on the UI thread of the activity from getInstance().
			IDBICordovaActivity.getInstance().runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					IDBICordovaActivity.getInstance().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
				}
			});
		}
		catch (Exception e)
		{
			e.toString();
		}
	}

	/*
	 * Adds and then clears FLAG_SECURE, leaving screen capture allowed.
	 */
	public void clearSecureFlag()
	{
		try
		{
			IDBICordovaActivity.getInstance().runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					IDBICordovaActivity.getInstance().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
					IDBICordovaActivity.getInstance().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
				}
			});
		}
		catch (Exception e)
		{
			e.toString();
		}
	}


    /**
     * Static, so the SDK instance is shared by every plugin instance and outlives any one of them.
     * It is set by initializeSDK and createDefaultVPA, and cleared by destroySDKInstance.
     */
    public static UpiSDKContext.UPIPay sdkPay;
    public TextView messageView;
    public TextView proceedButton;
    public SimInfoHelper simHelper;
    public RadioButton selectedRadio;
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
    public String pendingValidUpto;
    public int pendingResultPerPage;
    public String callbackUrl;
    public String lastError;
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
    public final void handleAction(String action, JSONArray data, final CallbackContext callbackContext) {
        if (action != null) {
            try {
                switch (action) {
                    case "enableScreenshot": {
                        try {
                            clearSecureFlag();
                        } catch (Exception e) {
                            e.toString();
                        }
                        break;
                    }
                    case "disableScreenshot": {
                        try {
                            enableSecureScreen();
                        } catch (Exception e) {
                            e.toString();
                        }
                        break;
                    }
                    case "destroySDKInstance": {
                        try {
                            // sdkPay is cleared, so getCommonLibInstance then asks for a new init.
                            if (null != sdkPay) {
                                sdkPay.destroySDKInstance();
                                sdkPay = null;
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
                                        accessSendSuccessJson(UPIPlugin.this, jsonObject, callbackContext);
                                    } catch (Exception e) {
                                        Logger.error("UPIPlugin", "bindDevice::SUCCESS" + e.toString());
                                        TraceLog.log("UPIPlugin: initConfigurationParameters Exception" + e.toString());
                                    }
                                }

                                @Override
                                public void onFailure(String s, String s1) {
                                    Logger.info("UPIPlugin", "initConfigurationParametres::Failure :: " + s + " " + s1);
                                    accessSendErrorJson(UPIPlugin.this, accessBuildStatusJson(UPIPlugin.this, s, s1), callbackContext);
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
                                    accessSendSuccess(UPIPlugin.this, pspKeyModel.getPspKey(), callbackContext);
                                }

                                @Override
                                public void onFailure(String s, String s1) {
                                    accessSendErrorJson(UPIPlugin.this, accessBuildStatusJson(UPIPlugin.this, s, s1), callbackContext);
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
                                        TraceLog.log("UPIPlugin: initializeSDK:onSuccess");
                                        accessSendSuccessJson(UPIPlugin.this, accessBuildPayJson(UPIPlugin.this, upiPay), callbackContext);
                                    } catch (Exception e) {
                                        accessSendError(UPIPlugin.this, e.toString(), callbackContext);
                                        TraceLog.log("UPIPlugin: initializeSDK ex:" + e.toString());
                                    }
                                }

                                @Override
                                public void onFailure(String s, String s1) {
                                    Logger.info("MainActivity", "initializeSDK::ERROR::" + s + " UPI_ERROR " + s1);
                                    TraceLog.log("UPIPlugin: initializeSDK :onFailure s:" + s + "s1:" + s1);
                                    accessSendErrorJson(UPIPlugin.this, accessBuildStatusJson(UPIPlugin.this, s, s1), callbackContext);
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
                                            accessSendSuccess(UPIPlugin.this, message, callbackContext);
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
                                    accessSendSuccess(UPIPlugin.this, s, callbackContext);
                                }

                                @Override
                                public void onFailure(String s, String s1) {
                                    TraceLog.log("UPIPlugin: validateMobileNumber onFailure:" + s + "upiErr" + s1);
                                    Logger.info("MainActivity", "validateMobileNumber::ERROR::" + s + " UPI_ERROR " + s1);
                                    accessSendErrorJson(UPIPlugin.this, accessBuildStatusJson(UPIPlugin.this, s, s1), callbackContext);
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
                                    accessSendSuccess(UPIPlugin.this, "" + aBoolean, callbackContext);
                                }

                                @Override
                                public void onFailure(String s, String s1) {
                                    TraceLog.log("UPIPlugin:checkVPAAvailability onFailure:");
                                    accessSendErrorJson(UPIPlugin.this, accessBuildStatusJson(UPIPlugin.this, s, s1), callbackContext);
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
                                    accessSendSuccessJson(UPIPlugin.this, accessBuildPayJson(UPIPlugin.this, upiPay), callbackContext);
                                }

                                @Override
                                public void onFailure(String s, String s1) {
                                    TraceLog.log("UPIPlugin:createDefaultVPA onFailure:error" + s + " upiError" + s1);
                                    accessSendErrorJson(UPIPlugin.this, accessBuildStatusJson(UPIPlugin.this, s, s1), callbackContext);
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
                                    accessSendSuccess(UPIPlugin.this, "" + s, callbackContext);
                                }

                                @Override
                                public void onFailure(String s, String s1) {
                                    TraceLog.log("UPIPlugin: bindDevice onFailure: error:" + s + "upiError: " + s1);
                                    accessSendErrorJson(UPIPlugin.this, accessBuildStatusJson(UPIPlugin.this, s, s1), callbackContext);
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
                                    accessSendSuccess(UPIPlugin.this, payloadStr, callbackContext);
                                }

                                @Override
                                public void onFailure(String s, String s1) {
                                    TraceLog.log("UPIPlugin:fetchBanks onFailure:error: " + s + "upiError" + s1);
                                    accessSendErrorJson(UPIPlugin.this, accessBuildStatusJson(UPIPlugin.this, s, s1), callbackContext);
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
                                    accessSendSuccess(UPIPlugin.this, payloadStrvpas, callbackContext);
                                }

                                @Override
                                public void onFailure(String stringError, String upiError) {
                                    TraceLog.log("UPIPlugin:fetchBanks onFailure:error: " + stringError + "upiError" + upiError);
                                    accessSendErrorJson(UPIPlugin.this, accessBuildStatusJson(UPIPlugin.this, stringError, upiError), callbackContext);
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
                                    accessSendSuccess(UPIPlugin.this, responseMsg, callbackContext);
                                }

                                @Override
                                public void onFailure(String stringError, String upiError) {
                                    TraceLog.log("UPIPlugin:" + action + ":onFailure error:" + stringError + "upiError" + upiError);
                                    accessSendErrorJson(UPIPlugin.this, accessBuildStatusJson(UPIPlugin.this, stringError, upiError), callbackContext);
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

                                    accessSendSuccess(UPIPlugin.this, payloadStr.toString(), callbackContext);
                                }

                                @Override
                                public void onFailure(String stringError, String upiError) {
                                    TraceLog.log("UPIPlugin:" + action + ":onFailure error:" + stringError + "upiError" + upiError);
                                    accessSendErrorJson(UPIPlugin.this, accessBuildStatusJson(UPIPlugin.this, stringError, upiError), callbackContext);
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

                                    accessSendSuccess(UPIPlugin.this, payloadStr, callbackContext);
                                }

                                @Override
                                public void onFailure(String stringError, String upiError) {
                                    TraceLog.log("UPIPlugin:" + action + ":onFailure error:" + stringError + "upiError" + upiError);
                                    accessSendErrorJson(UPIPlugin.this, accessBuildStatusJson(UPIPlugin.this, stringError, upiError), callbackContext);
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

                                    accessSendSuccess(UPIPlugin.this, statusMsg, callbackContext);
                                }

                                @Override
                                public void onFailure(String stringError, String upiError) {
                                    TraceLog.log("UPIPlugin:" + action + ":onFailure error:" + stringError + "upiError" + upiError);
                                    accessSendErrorJson(UPIPlugin.this, accessBuildStatusJson(UPIPlugin.this, stringError, upiError), callbackContext);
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
                                                accessSendError(UPIPlugin.this, "getback", callbackContext);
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
                                        accessSendSuccessJson(UPIPlugin.this, new JSONObject(payloadStr), callbackContext);
                                    } catch (Exception e) {
                                        accessSendError(UPIPlugin.this, e.toString(), callbackContext);
                                    }
                                }

                                @Override
                                public void onFailure(String s, String s1) {
                                    TraceLog.log("UPIPlugin:" + action + ":onFailure error:" + s + "upiError" + s1);

                                    accessSendErrorJson(UPIPlugin.this, accessBuildStatusJson(UPIPlugin.this, s, s1), callbackContext);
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
                                                accessSendError(UPIPlugin.this, "getback", callbackContext);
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
                                        accessSendSuccessJson(UPIPlugin.this, new JSONObject(payloadStr), callbackContext);
                                    } catch (Exception e) {
                                        accessSendError(UPIPlugin.this, e.toString(), callbackContext);
                                    }
                                }

                                @Override
                                public void onFailure(String stringError, String upiError) {
                                    accessSendErrorJson(UPIPlugin.this, accessBuildStatusJson(UPIPlugin.this, stringError, upiError), callbackContext);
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
                                            accessSendError(UPIPlugin.this, "getback", callbackContext);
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
                                                    UPIPlugin.this.getTransactionHistory(new JSONObject(payloadStr));
                                                } catch (Exception e) {
                                                    e.toString();
                                                }
                                            }
                                        }, 5000L);
                                    } catch (Exception e) {
                                        accessSendError(UPIPlugin.this, e.toString(), callbackContext);
                                    }
                                }

                                @Override
                                public void onFailure(String s, String s1) {
                                    Logger.info("UPIPlugin", action + "::error: " + s + ": upiError: " + s1);
                                    accessSendErrorJson(UPIPlugin.this, accessBuildStatusJson(UPIPlugin.this, s, s1), callbackContext);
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
                            // kept on the plugin so the timed lookup can find it. It starts empty, so
                            // an id that comes late is never taken from an earlier collect.
                            UPIPlugin.this.collectTxnId = null;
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
                                    historyDetails.setOwnerId(accessGetUpiPay(UPIPlugin.this).getUserId());
                                    try {
                                        accessGetUpiPay(UPIPlugin.this).transactionHistoryetails(historyDetails, new APICallback<TxnHistoryDetails>() {
                                            @Override
                                            public void onSuccess(TxnHistoryDetails txnHistoryDetails) {
                                                String payloadStr = new GsonBuilder().create().toJson(txnHistoryDetails);
                                                Log.e("ACMEBANK_UPI_1.0 initiatePaymentCollect: inTxnHistoryQuery onSuccess", payloadStr);
                                                try {
                                                    accessSendSuccessJson(UPIPlugin.this, new JSONObject(payloadStr), callbackContext);
                                                } catch (JSONException e) {
                                                    e.toString();
                                                }
                                            }

                                            @Override
                                            public void onFailure(String s, String s1) {
                                                Log.e("ACMEBANK_UPI_1.0 initiatePaymentCollect: inTxnHistoryQuery onFailure", s + "==" + s1);
                                                accessSendErrorJson(UPIPlugin.this, accessBuildStatusJson(UPIPlugin.this, s, s1), callbackContext);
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
                                        accessSendSuccessJson(UPIPlugin.this, new JSONObject(payloadStr), callbackContext);
                                    } catch (Exception e) {
                                        accessSendError(UPIPlugin.this, e.toString(), callbackContext);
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
                                        accessSendSuccess(UPIPlugin.this, payloadStr, callbackContext);
                                    } catch (Exception e) {
                                        accessSendError(UPIPlugin.this, e.toString(), callbackContext);
                                    }
                                }

                                @Override
                                public void onFailure(String s, String s1) {
                                    accessSendErrorJson(UPIPlugin.this, accessBuildStatusJson(UPIPlugin.this, s, s1), callbackContext);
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
                                    accessSendSuccessJson(UPIPlugin.this, new JSONObject(payloadStr), callbackContext);
                                } catch (Exception e) {
                                    accessSendError(UPIPlugin.this, e.toString(), callbackContext);
                                }
                            }

                            @Override
                            public void onFailure(String s, String s1) {
                                accessSendErrorJson(UPIPlugin.this, accessBuildStatusJson(UPIPlugin.this, s, s1), callbackContext);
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
                                        accessGetUpiPay(UPIPlugin.this).registerMobileBanking(UPIPlugin.this.regMobileRequest, false, new APICallback<RespRegMobile>() {
                                            @Override
                                            public void onSuccess(RespRegMobile respRegMob) {
                                                try {
                                                    String responseStr = new GsonBuilder().create().toJson(respRegMob);
                                                    Logger.info("UPIPlugin", "bindDevice::SUCCESS" + responseStr);
                                                    TraceLog.log("UPIPlugin:" + action + ":onSuccess payloadStr:" + responseStr);
                                                    accessSendSuccessJson(UPIPlugin.this, new JSONObject(responseStr), callbackContext);
                                                } catch (Exception e) {
                                                    accessSendError(UPIPlugin.this, e.toString(), callbackContext);
                                                }
                                            }

                                            @Override
                                            public void onFailure(String s, String s1) {
                                                TraceLog.log("UPIPlugin:" + action + ":onFailure error:" + s + "upiError" + s1);
                                                accessSendErrorJson(UPIPlugin.this, accessBuildStatusJson(UPIPlugin.this, s, s1), callbackContext);
                                            }
                                        });
                                    } catch (Exception e) {
                                        TraceLog.log("UPIPlugin:" + action + ":Exception:" + e.toString());
                                        Log.e("UPIPLUGIN::", e.toString());
                                        accessSendError(UPIPlugin.this, e.toString(), callbackContext);
                                    }
                                }

                                // The parameter names are in the reverse order of most other
                                // handlers. Both values still go to accessBuildStatusJson in the order
                                // the SDK supplies them.
                                @Override
                                public void onFailure(String upiError, String stringError) {
                                    accessSendErrorJson(UPIPlugin.this, accessBuildStatusJson(UPIPlugin.this, upiError, stringError), callbackContext);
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
                                                accessSendError(UPIPlugin.this, "getback", callbackContext);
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
                                    accessSendSuccess(UPIPlugin.this, payloadStr, callbackContext);
                                } catch (Exception e) {
                                    accessSendError(UPIPlugin.this, e.toString(), callbackContext);
                                }
                            }

                            @Override
                            public void onFailure(String s, String s1) {
                                accessSendErrorJson(UPIPlugin.this, accessBuildStatusJson(UPIPlugin.this, s, s1), callbackContext);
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
                                    accessSendSuccess(UPIPlugin.this, payloadStr, callbackContext);
                                } catch (Exception e) {
                                    accessSendError(UPIPlugin.this, e.toString(), callbackContext);
                                }
                            }

                            @Override
                            public void onFailure(String s, String s1) {
                                accessSendErrorJson(UPIPlugin.this, accessBuildStatusJson(UPIPlugin.this, s, s1), callbackContext);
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
                                        accessSendError(UPIPlugin.this, "getback", callbackContext);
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
                                    UPIPlugin.this.getTransactionHistory(txnObject);
                                } catch (JSONException e) {
                                    e.toString();
                                }
                            }

                            @Override
                            public void onFailure(String s, String s1) {
                                TraceLog.log("UPIPlugin:" + action + ":onFailure error:" + s + "upiError" + s1);
                                accessSendErrorJson(UPIPlugin.this, accessBuildStatusJson(UPIPlugin.this, s, s1), callbackContext);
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
                                    accessSendSuccess(UPIPlugin.this, "success", callbackContext);
                                }

                                @Override
                                public void onFailure(String s, String s1) {
                                    accessSendErrorJson(UPIPlugin.this, accessBuildStatusJson(UPIPlugin.this, s, s1), callbackContext);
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
                                    accessSendSuccess(UPIPlugin.this, "success", callbackContext);
                                }

                                @Override
                                public void onFailure(String s, String s1) {
                                    accessSendErrorJson(UPIPlugin.this, accessBuildStatusJson(UPIPlugin.this, s, s1), callbackContext);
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
                                accessSendSuccess(UPIPlugin.this, stringObject, callbackContext);
                            }

                            @Override
                            public void onFailure(String upiError, String stringError) {
                                accessSendErrorJson(UPIPlugin.this, accessBuildStatusJson(UPIPlugin.this, upiError, stringError), callbackContext);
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

                                    accessSendSuccess(UPIPlugin.this, json, callbackContext);
                                }

                                @Override
                                public void onFailure(String upiError, String stringError) {
                                    accessSendErrorJson(UPIPlugin.this, accessBuildStatusJson(UPIPlugin.this, upiError, stringError), callbackContext);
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
                                    accessSendSuccess(UPIPlugin.this, "success", callbackContext);
                                }

                                @Override
                                public void onFailure(String upiError, String stringError) {
                                    accessSendErrorJson(UPIPlugin.this, accessBuildStatusJson(UPIPlugin.this, upiError, stringError), callbackContext);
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
                                    accessSendError(UPIPlugin.this, stringError, callbackContext);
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
                            DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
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
                                                accessSendError(UPIPlugin.this, "getback", callbackContext);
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
                                        accessSendError(UPIPlugin.this, e.toString(), callbackContext);
                                        Logger.error("ACMEBANK_UPI_2.0 createMandateRequest()::Success()::Exception", "Error" + e.toString());
                                    }
                                }

                                @Override
                                public void onFailure(String s, String s1) {
                                    accessSendErrorJson(UPIPlugin.this, accessBuildStatusJson(UPIPlugin.this, s, s1), callbackContext);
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
                            DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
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
                                                accessSendError(UPIPlugin.this, "getback", callbackContext);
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
                                        accessSendError(UPIPlugin.this, e.toString(), callbackContext);
                                    }
                                }

                                @Override
                                public void onFailure(String upiError, String stringError) {
                                    accessSendErrorJson(UPIPlugin.this, accessBuildStatusJson(UPIPlugin.this, upiError, stringError), callbackContext);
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
                            revokeMandateRequest.setMinAmount(Double.parseDouble(String.format(Locale.US, "%.2f", minAmount)));
                            revokeMandateRequest.setTxnTotalamt(Double.parseDouble(String.format(Locale.US, "%.2f", txnTotalAmt)));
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
                            DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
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
                                            accessSendError(UPIPlugin.this, "getback", callbackContext);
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
                                        accessSendError(UPIPlugin.this, e.toString(), callbackContext);
                                    }
                                }

                                @Override
                                public void onFailure(String upiError, String stringError) {
                                    Logger.error("ACMEBANK_UPI_2.0 revokeMandateRequest()::onFailure", "Called");
                                    accessSendErrorJson(UPIPlugin.this, accessBuildStatusJson(UPIPlugin.this, upiError, stringError), callbackContext);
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
                                        accessSendSuccess(UPIPlugin.this, payloadStr, callbackContext);
                                        Log.e("ACMEBANK_UPI_2.0 listMandatesRequest()::Success", payloadStr);
                                    } catch (Exception e) {
                                        Logger.error("ACMEBANK_UPI_2.0 listMandatesRequest()::Success::Exception", e.toString());

                                        accessSendError(UPIPlugin.this, e.toString(), callbackContext);
                                    }
                                }

                                @Override
                                public void onFailure(String upiError, String stringError) {
                                    Logger.error("ACMEBANK_UPI_2.0 listMandatesRequest()::Failure", "Called");

                                    accessSendErrorJson(UPIPlugin.this, accessBuildStatusJson(UPIPlugin.this, upiError, stringError), callbackContext);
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
                                                accessSendError(UPIPlugin.this, "getback", callbackContext);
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
                                        // through accessSendError.
                                        asIntendedUmnMandate.setUmn(jsonData.getString("umn"));
                                        asIntendedUmnMandate.setUserId(sdkPay.getUserId());
                                        scheduleRequest(asIntendedUmnMandate, "authMandate");
                                    } catch (Exception e) {
                                        Log.e("UPIPLUGIN::", e.toString());
                                        accessSendError(UPIPlugin.this, e.toString(), callbackContext);
                                    }
                                }

                                @Override
                                public void onFailure(String s, String s1) {
                                    try {
                                        Log.e("ACMEBANK_UPI_2.0==", "authMandate onFailure");
                                        // Only the first failure string is sent, as a plain error
                                        // rather than the two-part JSON used by most other
                                        // actions.
                                        accessSendError(UPIPlugin.this, s, callbackContext);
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
                                        accessSendError(UPIPlugin.this, e.toString(), callbackContext);
                                    }
                                }

                                @Override
                                public void onFailure(String s, String s1) {
                                    try {
                                        Log.e("ACMEBANK_UPI_2.0==", "authMandate onFailure");
                                        accessSendError(UPIPlugin.this, s, callbackContext);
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
                                        accessSendSuccess(UPIPlugin.this, json, callbackContext);
                                    } catch (Exception e) {
                                        Log.e("Success", "Called");
                                    }
                                }

                                @Override
                                public void onFailure(String upiError, String stringError) {
                                    try {
                                        Log.e("ACMEBANK_UPI_2.0==", "listAuthPendingMandates onFailure" + upiError + " and " + stringError);
                                        accessSendErrorJson(UPIPlugin.this, accessBuildStatusJson(UPIPlugin.this, upiError, stringError), callbackContext);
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
                                    accessSendSuccess(UPIPlugin.this, json, callbackContext);
                                }

                                @Override
                                public void onFailure(String s, String s1) {
                                    accessSendError(UPIPlugin.this, s, callbackContext);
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
                            inPayRequest.setMinAmount(Double.parseDouble(String.format(Locale.US, "%.2f", Double.parseDouble(jsonData.getString("minAmount")))));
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

                                        accessSendError(UPIPlugin.this, e.toString(), callbackContext);
                                    }
                                }

                                @Override
                                public void onFailure(String s, String s1) {
                                    Logger.error("collectRequest::Failure", "Called");
                                    accessSendErrorJson(UPIPlugin.this, accessBuildStatusJson(UPIPlugin.this, s, s1), callbackContext);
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
                                        accessSendSuccess(UPIPlugin.this, s, callbackContext);
                                    } catch (Exception e) {
                                        Log.e("Success", "Called");
                                    }
                                }

                                @Override
                                public void onFailure(String stringError, String UPIerror) {
                                    try {
                                        Log.e("ACMEBANK_UPI_2.0==", "getP2PSigned onFailure");
                                        accessSendError(UPIPlugin.this, stringError, callbackContext);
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
                                        accessSendSuccess(UPIPlugin.this, s, callbackContext);
                                    } catch (Exception e) {
                                        Log.e("Success", "Called");
                                    }
                                }

                                @Override
                                public void onFailure(String stringError, String UPIerror) {
                                    try {
                                        Log.e("ACMEBANK_UPI_2.0==", "getP2PSigned onFailure");
                                        accessSendError(UPIPlugin.this, stringError, callbackContext);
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
                                        accessSendSuccessJson(UPIPlugin.this, respFinal, callbackContext);
                                    } catch (Exception e) {
                                        Log.e("Success", "Called");
                                    }
                                }

                                @Override
                                public void onFailure(String stringError, String UPIerror) {
                                    try {
                                        Log.e("ACMEBANK_UPI_2.0==", "getP2PSigned onFailure");
                                        accessSendError(UPIPlugin.this, stringError, callbackContext);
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
                                    accessSendSuccessJson(UPIPlugin.this, new JSONObject(payloadStr), callbackContext);
                                } catch (JSONException e) {
                                    Log.e("UPIPLUGIN::", e.toString());
                                }
                            }

                            @Override
                            public void onFailure(String s, String s1) {
                                accessSendErrorJson(UPIPlugin.this, accessBuildStatusJson(UPIPlugin.this, s, s1), callbackContext);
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

	public String removeBank;
	
	public CheckBox Sim2CheckBox;
	public String payeeAddress;


	public String fromDate;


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
            TraceLog.log("UPIPlugin: initializeSDK:getUPIJson:" + e.toString());
        }
        return onSuccessAuthJSON;
    }

	public final UpiSDKContext.UPIPay getUpiPay() {
        // Never returns null, but the fallback UPIPay is not stored, so each call made while
        // sdkPay is null gets a separate empty instance.
        return UPIPlugin.sdkPay != null ? UPIPlugin.sdkPay : new UpiSDKContext.UPIPay();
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
		return plugin.buildErrorJson(first, second);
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
				callback.onNoAppFound();
				Log.e("SHOWFILE", "no intents available");
			}
			// onAppFound runs after both branches, so when no app can handle the URL the
			// callback sees onNoAppFound first and then onAppFound; when an exception is
			// thrown it sees only onNoAppFound.
			callback.onAppFound();
		} 
	   catch (Exception e) {
		   callback.onNoAppFound();
		   Log.e("UTS::launchPSPIntent : " ,e.toString());
		}
	}

	public void setStatus(String status) {
        pendingAction = status;
    }
	public  void doNothing() {

	}




}
