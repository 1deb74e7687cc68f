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
	public ReqRegMobile regMobileRequest;
	public String deviceId;
	public String customerRefId;
	public String pendingTxnId;
	public String pendingRefNo;
	public String pendingSelection;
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
				JSONObject outJson = relayBuildJson(UPIPlugin.this, "close", "close");
				relaySendErrorJson(UPIPlugin.this, outJson, callbackContext);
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
					JSONObject outJson = relayBuildJson(UPIPlugin.this, "close", "close");
					relaySendErrorJson(UPIPlugin.this, outJson, callbackContext);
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
	public void refreshSecureFlag()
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
}
