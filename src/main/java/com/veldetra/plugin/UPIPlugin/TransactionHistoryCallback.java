/*
 * Polls a transaction history query until the payment leaves IN_PROGRESS. An IN_PROGRESS reply
 * raises the plugin's active request counter and posts a RetryRunnable that repeats the query
 * three seconds later. Once the counter exceeds 2, the reply is reported whatever its status. A
 * report copies status, txnId and the first payer's error code into the response JSON, resets the
 * counter to 0 and sends it as success; an SDK failure resets the counter and sends an error.
 */
package com.veldetra.plugin.UPIPlugin;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.evlaza.upiint.schema.TxnHistoryDetails;
import com.valdenix.sdk.domain.APICallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TransactionHistoryCallback implements APICallback<TxnHistoryDetails> {

    /**
     * Whatever this object already holds is sent along with the fields added below.
     */
    final JSONObject response;
    /**
     * This is kept only so RetryRunnable can repeat the same query.
     */
    final JSONObject request;
    final UPIPlugin plugin;

    TransactionHistoryCallback(
            UPIPlugin plugin, JSONObject response, JSONObject request) {
        this.plugin = plugin;
        this.response = response;
        this.request = request;
    }

    @Override
    public void onSuccess(TxnHistoryDetails txnHistoryDetails) {
        // The reply is serialized with Gson and parsed back with org.json, so the payer list can
        // be read as a JSONArray.
        String payloadStr = new GsonBuilder().create().toJson(txnHistoryDetails);
        Log.e("EXAMPLEBANK_UPI_1.0  transactionHistoryetails Success payloadStr:: ", payloadStr);
        String paymentStatus =  txnHistoryDetails.getStatus();
        Log.e("EXAMPLEBANK_UPI_1.0  transactionHistoryetails Success paymentStatus:: ", paymentStatus);
        // Suppose the count starts from the 0 left by the last report and nothing else changes it.
        // Three IN_PROGRESS replies then raise it to 3, so the fourth reply is reported even if it
        // is still IN_PROGRESS.
        if(UPIPlugin.getActiveRequest(plugin) > 2) {
            try {
                txnHistoryDetails.getPayers();
                JSONObject paymentResponse = null;
                paymentResponse = new JSONObject(payloadStr);
                JSONArray payersArr = paymentResponse.optJSONArray("payers");
                if (payersArr != null && payersArr.length() > 0) {
                    JSONObject payer = (JSONObject) payersArr.get(0);
                    try {
                        // Only the first payer is read: a payerErrorCode of U30 gives an errorcode
                        // of ERR000U30. A missing key throws at its put, and earlier puts stay in
                        // place.
                        response.put("status", paymentResponse.get("status").toString());
                        response.put("txnId", paymentResponse.get("txnId").toString());
                        response.put("errorcode", "ERR000" + payer.get("payerErrorCode").toString());
                    } catch (Exception e) {

                    }
                }
                UPIPlugin.setActiveRequest(plugin, 0);
                UPIPlugin.accessSendSuccess(plugin, response.toString(), plugin.callbackContext);
            } catch (Exception e) {
                Log.e("UPIPLUGIN::", e.toString());
            }

        } else {
            if (paymentStatus.equalsIgnoreCase("IN_PROGRESS")) {
                UPIPlugin.incrementActiveRequest(plugin);
                // Query the status again after three seconds while the payment is in progress.
                try {
                    // new Handler() binds to the calling thread's Looper and throws if that thread
                    // has none. The catch then logs the exception, and no retry is posted.
                    Handler handler = new Handler();
                    handler.postDelayed(new
                            RetryRunnable(this),
                            3000L);
                } catch (Exception e) {
                    Log.e("UPIPLUGIN::", e.toString());
                }
            } else {
                txnHistoryDetails.getPayers();
                JSONObject paymentResponse = null;
                try {
                    paymentResponse = new JSONObject(payloadStr);
                }catch (JSONException e){
                    Log.e("UPIPLUGIN::", e.toString());
                }
                JSONArray payersArr = null;
                try {
                    // Unlike optJSONArray above, getJSONArray throws on a missing key. The catch
                    // leaves payersArr null, so the fields are skipped.
                    payersArr = paymentResponse.getJSONArray("payers");
                }catch (JSONException e){
                    Log.e("UPIPLUGIN::", e.toString());
                }
                if(payersArr != null && payersArr.length() > 0){
                    try {
                        JSONObject payer =  null;
                        payer = (JSONObject) payersArr.get(0);
                        response.put("status",paymentResponse.get("status").toString());
                        response.put("txnId",paymentResponse.get("txnId").toString());
                        response.put("errorcode","ERR000"+payer.get("payerErrorCode").toString());
                    } catch (Exception e) {

                    }
                }
                try {
                    UPIPlugin.setActiveRequest(plugin, 0);
                    UPIPlugin.accessSendSuccess(plugin, response.toString(), plugin.callbackContext);
                } catch (Exception e) {
                    Log.e("UPIPLUGIN::", e.toString());
                }
            }
        }
    }

    @Override
    public void onFailure(String upiCode, String upiError) {
        // Failures are not retried: the message is shown as a toast, the counter is cleared, and
        // an error JSON built from the code and message is sent.
        Toast.makeText(plugin.cordova.getActivity(), "failure::" + upiError, Toast.LENGTH_LONG).show();
        UPIPlugin.setActiveRequest(plugin, 0);
        Log.e("EXAMPLEBANK_UPI_1.0 transactionHistoryetails:onFailure", upiCode + ":upiError==" + upiError);
        UPIPlugin.accessSendErrorJson(plugin, UPIPlugin.accessBuildStatusJson(plugin, upiCode, upiError), plugin.callbackContext);
    }

}
