/*
 * Shows the customer's accounts. When the view is created, it checks the network and, if
 * connected, runs fetchAccountInfo. fetchAccountInfo encrypts the customer id and the payload,
 * posts them, decrypts the reply and fills eleven parallel AppConstants lists with one entry per
 * account. The background step passes its results to the UI step only through AppConstants fields,
 * never through return values: requestFailed, failureMessage and responseCode decide the outcome,
 * and the lists feed the spinner and the detail texts. The first account is shown as soon as the
 * fetch ends, and a spinner pick shows the entries at that index. Failures end in showAlert.
 */
package fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.daldarel.mpocketapp.LoginActivity;
import com.daldarel.mpocketapp.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AesCipher;
import unnamed.ApiClient;
import unnamed.AppConstants;
import unnamed.CryptoUtil;
import unnamed.KeyProvider;
import unnamed.LoadingDialog;
import unnamed.NetworkChecker;
import unnamed.RandomKeyGenerator;
import unnamed.RequestParams;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;

/**
 * Every view field is looked up in onCreateView before fetchAccountInfo starts, because
 * onPostExecute and the spinner listener write into these views after the request finishes.
 */
public class Account_Info_Fragment extends Fragment {

    public ViewBinding binding;
    public TextView accountNameText, accountOpenDateText, accountStatusText, accountTypeText, schemeCodeText,
            modeOfOperationText, availableBalanceText, closingBalanceText, effectiveBalanceText, accountNumberText;
    public LoadingDialog progressDialog;
    public Boolean isNetworkAvailable;
    public Spinner accountNumberSpinner;
    /**
     * Both ciphers are created again on every fetch from that fetch's randomKey.
     */
    public AesCipher custIdCipher, payloadCipher;
    public ApiClient requestService;
    public LinearLayout mainLayout;
    public CardView threeAccountStatusCard;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_account_info, container, false);
        TextView lastLoginText = root.findViewById(R.id.last_login_tv);
        // The label is the last_login_on string, a space, AppConstants.optionText and " IST".
        // optionText is read only at this point, so it must already be set when the view is built.
        String lastLogin = getString(R.string.last_login_on) + " " + AppConstants.optionText + " IST";
        lastLoginText.setText(lastLogin);

        mainLayout = root.findViewById(R.id.main_ll);
        accountNumberSpinner = root.findViewById(R.id.account_number_sp);
        accountNameText = root.findViewById(R.id.account_name_tv);
        accountStatusText = root.findViewById(R.id.account_status_tv);
        accountOpenDateText = root.findViewById(R.id.account_open_date_tv);
        accountTypeText = root.findViewById(R.id.account_type_tv);
        schemeCodeText = root.findViewById(R.id.scheme_code_tv);
        modeOfOperationText = root.findViewById(R.id.mode_of_operation_tv);
        availableBalanceText = root.findViewById(R.id.available_balance_tv);
        closingBalanceText = root.findViewById(R.id.closing_balance_tv);
        effectiveBalanceText = root.findViewById(R.id.effective_available_balance_tv);
        threeAccountStatusCard = root.findViewById(R.id.three_account_status_cv);

        accountNumberText = root.findViewById(R.id.account_number_tv);

        // The dialog and the client must exist before the fetch below, because fetchAccountInfo
        // uses both.
        progressDialog = new LoadingDialog(getActivity());
        requestService = new ApiClient(getActivity());
        NetworkChecker network = new NetworkChecker(getActivity());
        isNetworkAvailable = network.isConnected(getActivity());
        // Without a connection no request is sent. Only a toast is shown, the spinner gets no
        // adapter and every detail text keeps its layout value.
        if (isNetworkAvailable) {
            fetchAccountInfo();
        } else {
            Toast.makeText(getActivity(), getString(R.string.network_error), Toast.LENGTH_LONG).show();
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Runs the account request off the UI thread. doInBackground reports its outcome only through
     * AppConstants.requestFailed ("yes" on any failure) and failureMessage (the message), and onPostExecute
     * reads both on the UI thread.
     */
    public final void fetchAccountInfo() {
        AsyncTask<Void, Integer, Void> req = new AsyncTask<Void, Integer, Void>() {
            @Override
            public Void doInBackground(Void... unused) {

                // Both are cleared first so that a failure from an earlier fetch cannot make this
                // one look failed. Each failure path below sets them again.
                AppConstants.requestFailed = "";
                AppConstants.failureMessage = "";

                // Build Request
                RequestParams params = new RequestParams();
                // custId is the only request field. Its built text is both kept in keywordText and
                // encrypted as req2.
                params.add("custId", AppConstants.customerId);

                // Hit Webservice
                String response = null;
                // randomKey is new for every request. It feeds both cipher keys and is also passed to
                // post, so all three must use this same value.
                String randomKey = RandomKeyGenerator.generate();

                // The req1 key is randomKey encrypted with the KeyProvider key and IV, so it
                // changes with every request.
                String key = CryptoUtil.encrypt(new KeyProvider().getKey(), new KeyProvider().getIv(), randomKey);
                try {
                    custIdCipher = new AesCipher(key);
                    // req1 carries the customer id under the per-request key, apart from the
                    // payload in req2.
                    String req1 = custIdCipher.encrypt(AppConstants.customerId);
                    // The payload key is built from sessionKey, the customer id and randomKey.
                    // payloadCipher encrypts req2 and also decrypts the response, so both must use
                    // this one instance.
                    String keys = CryptoUtil.encrypt(AppConstants.sessionKey, AppConstants.customerId, randomKey);
                    payloadCipher = new AesCipher(keys);
                    // params.build() is called twice, so keywordText and req2 hold the same text
                    // only while params stays unchanged between the two calls.
                    AppConstants.keywordText = params.build();
                    String req2 = payloadCipher.encrypt(params.build());

                    // The outer body has just two fields, req1 and req2, and both are already
                    // encrypted.
                    RequestParams req = new RequestParams();
                    req.add("req1", req1);
                    req.add("req2", req2);

                    AppConstants.noOp("encrpted req", req2);
                    // The branches below compare responseCode with "200" and "401". It is cleared
                    // first so a status left from an earlier call is never read.
                    AppConstants.responseCode = "";
                    // post gets the body, "jtoken" and the same randomKey. The branch below is
                    // chosen from AppConstants.responseCode as it stands after post returns.
                    response = requestService.post("https://api.example/auth-service/api/account/accountInfoByCust", req.build(), "jtoken", randomKey);
                    AppConstants.noOp("ACCOUNT_INFO_BY_CUST_Response", response);
                    // On 200 the body is decrypted with payloadCipher and must parse as a JSON
                    // object with a "status" field. Any parse error goes to the catch.
                    if (AppConstants.responseCode.equalsIgnoreCase("200")) {
                        String decryptedData = payloadCipher.decrypt(response);
                        AppConstants.noOp(">>>:ACCOUNT_INFO_BY_CUST_Decrypted_Response", decryptedData);
                        JSONObject jsonObject = new JSONObject(decryptedData);
                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                            // These eleven lists are parallel: index m in each holds one field of
                            // the m-th "data" entry, and the spinner position indexes all of them.
                            // Each iteration must add to every list exactly once, or a later get
                            // returns another account's field. The lists are replaced with new
                            // ones, not cleared, so an adapter built on the old infoMaskedAccountNumbers keeps
                            // its own list.
                            AppConstants.acNumberItems = new ArrayList<>();
                            AppConstants.infoMaskedAccountNumbers = new ArrayList<>();
                            AppConstants.infoAccountNames = new ArrayList<>();
                            AppConstants.infoSchemeTypes = new ArrayList<>();
                            AppConstants.infoSchemeCodes = new ArrayList<>();
                            AppConstants.infoClosingBalances = new ArrayList<>();
                            AppConstants.infoStatusCodes = new ArrayList<>();
                            AppConstants.infoModesOfOperation = new ArrayList<>();
                            AppConstants.infoOpenDates = new ArrayList<>();
                            AppConstants.infoAvailableBalances = new ArrayList<>();
                            AppConstants.infoEffectiveBalances = new ArrayList<>();

                            // An empty "data" array leaves all eleven lists empty and still counts
                            // as success.
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int m = 0; m < jsonArray.length(); m++) {
                                JSONObject object = jsonArray.getJSONObject(m);
                                String accountNumber = object.getString("account");
                                AppConstants.acNumberItems.add(accountNumber);

                                // Masked account number shown in the spinner
                                String account = object.getString("account");
                                // Keeps the first four characters and everything from index 12 on.
                                // For example, "1111222233334444" becomes "1111 XXXX XXXX 4444".
                                // An account shorter than 12 characters throws here, and the catch
                                // turns that into a failure.
                                String maskedAccountNumber = account.substring(0, 4) + " XXXX XXXX " + account.substring(12);
                                AppConstants.infoMaskedAccountNumbers.add(maskedAccountNumber);

                                // getString and getJSONObject throw JSONException when a key is
                                // missing. The whole fetch then ends in the catch with the lists
                                // partly filled, and requestFailed "yes" keeps them from being shown.
                                JSONObject accountInfo = object.getJSONObject("accountInfo");
                                String accountName = accountInfo.getString("accountName");
                                AppConstants.infoAccountNames.add(accountName);
                                String schmType = accountInfo.getString("schmType");
                                AppConstants.infoSchemeTypes.add(schmType);
                                String schmCode = accountInfo.getString("schmCode");
                                AppConstants.infoSchemeCodes.add(schmCode);
                                String clsBal = accountInfo.getString("closingBalance");
                                AppConstants.infoClosingBalances.add(clsBal);
                                String accountCode = accountInfo.getString("bankAcctStatusCode");
                                AppConstants.infoStatusCodes.add(accountCode);
                                String modeOfOperation = accountInfo.getString("modOfOperation");
                                AppConstants.infoModesOfOperation.add(modeOfOperation);
                                String acctOpenDt = accountInfo.getString("acctOpenDt");
                                AppConstants.infoOpenDates.add(acctOpenDt);
                                String avlBal = accountInfo.getString("availableBalance");
                                AppConstants.infoAvailableBalances.add(avlBal);
                                String effectiveBalance = accountInfo.getString("effectiveBalance");
                                AppConstants.infoEffectiveBalances.add(effectiveBalance);
                            }
                        } else {
                            // When the status is not success, the server's "message" becomes the
                            // alert text and the lists are not replaced. If "message" is missing,
                            // getString throws and the catch sets the text instead.
                            AppConstants.requestFailed = "yes";
                            AppConstants.failureMessage = jsonObject.getString("message");
                        }
                    } else if (AppConstants.responseCode.equalsIgnoreCase("401")) {
                        // showAlert matches this exact text and then sends the user back to
                        // LoginActivity, so a change here must also be made in that check.
                        AppConstants.requestFailed = "yes";
                        AppConstants.failureMessage = "Session Expired.\nPlease login again.";
                    } else {
                        AppConstants.requestFailed = "yes";
                        // Any other status puts the code into the message. For example, 500 gives
                        // "(", the status_code text, "500)", a newline, then the common error
                        // text.
                        AppConstants.failureMessage = "(" + getString(R.string.status_code) + AppConstants.responseCode + ")\n" + getString(R.string.common_error_msg);
                    }
                } catch (Exception e) {
                    // Every exception from building, encrypting, sending, decrypting or parsing
                    // ends here, including JSONException and the substring error above.
                    AppConstants.requestFailed = "yes";
                    // If the response came back as "" or the exception has no message, the text is
                    // the common error followed by the status code. Otherwise the exception's own
                    // message is used. A failure before post leaves response null, so in that case
                    // only a missing message selects the common text.
                    AppConstants.failureMessage = "".equals(response) || e.getMessage() == null ? getString(R.string.common_error_msg) + "\n(" + getString(R.string.status_code) + AppConstants.responseCode + ")" : e.getMessage();
                }
                return null;
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // onPreExecute runs on the UI thread before doInBackground, so the dialog stays up
                // for the whole request until onPostExecute dismisses it.
                progressDialog.show();
            }

            @Override
            public void onPostExecute(Void unused) {
                if (!isAdded()) return; // the screen was rotated or left while the request ran
                progressDialog.dismiss();
                // On failure the stored message is shown and the spinner and texts are left
                // unchanged.
                if (AppConstants.requestFailed.equalsIgnoreCase("yes")) {
                    AppConstants.noOp(">>>:error_msg", AppConstants.failureMessage);
                    showAlert(getString(R.string.alert), AppConstants.failureMessage, "");
                } else {
                    // The adapter wraps the masked list created by this fetch, so spinner position
                    // i lines up with index i of every parallel list.
                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, AppConstants.infoMaskedAccountNumbers);
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_checked);
                    accountNumberSpinner.setAdapter(arrayAdapter);

                    // With no accounts the spinner is empty and no text changes. Otherwise index 0
                    // is shown at once.
                    if (AppConstants.acNumberItems.size() != 0) {
                        accountNameText.setText(AppConstants.infoAccountNames.get(0));

                        // A scheme type of "TDA" or "LAA", in any letter case, hides the card. Any
                        // other type shows it.
                        if (AppConstants.infoSchemeTypes.get(0).equalsIgnoreCase("TDA") || AppConstants.infoSchemeTypes.get(0).equalsIgnoreCase("LAA")) {
                            threeAccountStatusCard.setVisibility(View.GONE);
                        } else {
                            threeAccountStatusCard.setVisibility(View.VISIBLE);
                        }

                        if (AppConstants.infoStatusCodes.get(0).equalsIgnoreCase("A")) {
                            accountStatusText.setText(getString(R.string.active));
                        } else if (AppConstants.infoStatusCodes.get(0).equalsIgnoreCase("D"))
                            accountStatusText.setText(getString(R.string.deactive));
                        else if (AppConstants.infoStatusCodes.get(0).equalsIgnoreCase("I"))
                            accountStatusText.setText(getString(R.string.inactive));
                        else
                            accountStatusText.setText("-");

                        accountOpenDateText.setText(AppConstants.infoOpenDates.get(0));
                        // This path shows the raw scheme type. The listener below shows the text
                        // from AppConstants.accountTypeName instead.
                        accountTypeText.setText(AppConstants.infoSchemeTypes.get(0));
                        schemeCodeText.setText(AppConstants.infoSchemeCodes.get(0));
                        modeOfOperationText.setText(AppConstants.infoModesOfOperation.get(0));

                        // Each balance text is AppConstants.modeText followed by the stored value.
                        availableBalanceText.setText(AppConstants.modeText + AppConstants.infoAvailableBalances.get(0));
                        closingBalanceText.setText(AppConstants.modeText + AppConstants.infoClosingBalances.get(0));
                        effectiveBalanceText.setText(AppConstants.modeText + AppConstants.infoEffectiveBalances.get(0));
                    }
                    // The listener reads the AppConstants lists when an item is picked, not copies
                    // of them, so it always sees the lists from the latest fetch.
                    accountNumberSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // i is the adapter position. The adapter has one item per list entry,
                            // so get(i) stays in range for every parallel list.
                            accountNameText.setText(AppConstants.infoAccountNames.get(i));


                            if (AppConstants.infoSchemeTypes.get(i).equalsIgnoreCase("TDA") || AppConstants.infoSchemeTypes.get(i).equalsIgnoreCase("LAA")) {
                                threeAccountStatusCard.setVisibility(View.GONE);
                            } else {
                                threeAccountStatusCard.setVisibility(View.VISIBLE);
                            }

                            if (AppConstants.infoStatusCodes.get(i).equalsIgnoreCase("A"))
                                accountStatusText.setText(getString(R.string.active));
                            else if (AppConstants.infoStatusCodes.get(i).equalsIgnoreCase("D"))
                                accountStatusText.setText(getString(R.string.deactive));
                            else if (AppConstants.infoStatusCodes.get(i).equalsIgnoreCase("I"))
                                accountStatusText.setText(getString(R.string.inactive));
                            else
                                accountStatusText.setText("-");

                            accountOpenDateText.setText(AppConstants.infoOpenDates.get(i));
                            // accountTypeName gets the context and the raw scheme type code, and
                            // its result is the text shown.
                            String schemeType = AppConstants.accountTypeName(getContext(), AppConstants.infoSchemeTypes.get(i));
                            accountTypeText.setText(schemeType);
                            schemeCodeText.setText(AppConstants.infoSchemeCodes.get(i));
                            modeOfOperationText.setText(AppConstants.infoModesOfOperation.get(i));

                            availableBalanceText.setText(AppConstants.modeText + AppConstants.infoAvailableBalances.get(i));
                            closingBalanceText.setText(AppConstants.modeText + AppConstants.infoClosingBalances.get(i));

                            // A value of exactly one space shows "- -" without the modeText
                            // prefix. An empty string would still get the prefix.
                            if (AppConstants.infoEffectiveBalances.get(i).equalsIgnoreCase(" "))
                                effectiveBalanceText.setText("- -");
                            else
                                effectiveBalanceText.setText(AppConstants.modeText + AppConstants.infoEffectiveBalances.get(i));
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });
                }
            }
        };
        req.execute();
    }

    public void showAlert(String title, String message, String flag) {
        // A Material alert with the caller's title and message and one OK button.
        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                        // Only a message containing "Session Expired", as set for a 401, closes
                        // this activity and opens LoginActivity. Any other message just closes the
                        // dialog.
                        if (message.contains("Session Expired")) {
                            getActivity().finish();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                });
        dialog.show();
    }
}
