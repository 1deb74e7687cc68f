/*
 * A bottom sheet that shows a grid of spending categories and sends the chosen category for one
 * transaction to the server. A tap in the grid stores the category's id and label in AppConstants,
 * checks the network and calls requestTagCategory. That method runs an AsyncTask which builds and
 * encrypts the request, posts it, decrypts the reply and records success or failure in shared
 * AppConstants flags. onPostExecute closes the loading dialog and the sheet, refreshes the home or
 * passbook category view depending on the fragment tag, and shows the result in an alert. A
 * "Session Expired" alert sends the user back to login.
 */
package com.daldarel.mpocketapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import fragment.Passbook_Fragment;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.AesCipher;
import unnamed.ApiClient;
import unnamed.AppConstants;
import unnamed.CryptoUtil;
import unnamed.KeyProvider;
import unnamed.LoadingDialog;
import unnamed.NetworkChecker;
import androidx.annotation.NonNull;
import unnamed.RandomKeyGenerator;
import unnamed.RequestParams;

public class TagCategoryDialog extends BottomSheetDialogFragment {

    /**
     * Created in onCreateView, so requestTagCategory needs the view to have been created before it
     * shows this dialog.
     */
    public LoadingDialog progressDialog;
    public GridView gridView;
    public ArrayList<String> categoryNames;
    /**
     * Holds the fragment tag given when the sheet was shown. onPostExecute compares it with "home"
     * and "passbook" to choose which screen to refresh.
     */
    public String sourceScreen;
    public ApiClient apiClient;
    public AesCipher requestCipher, responseCipher;
    public Boolean networkAvailable;

    public TagCategoryDialog() {
    }

    public static void startCategoryRequest(TagCategoryDialog dialog, String transactionId, String tagCategoryId, String accountNumber) {
        dialog.requestTagCategory(transactionId, tagCategoryId, accountNumber);
    }

    public final void requestTagCategory(final String selected_transaction_id_in_tag_category, final String selected_tag_category_id_in_tag_category, final String selected_account_number_in_tag_category) {

        @SuppressLint("StaticFieldLeak")
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

            protected void onPreExecute() {
                super.onPreExecute();
                AppConstants.noOp(">>>:selected_transaction_id_in_tag_category:", selected_transaction_id_in_tag_category);
                AppConstants.noOp(">>>:selected_tag_category_id_in_tag_category:", selected_tag_category_id_in_tag_category);
                AppConstants.noOp(">>>:selected_account_number_in_tag_category:", selected_account_number_in_tag_category);
                progressDialog.show();

            }

            protected String doInBackground(Void... voids) {
                // Both flags are shared statics. They are cleared so that onPostExecute reacts
                // only to this run's outcome.
                AppConstants.requestFailed = "";
                AppConstants.failureMessage = "";

                // Generate Request Params....
                RequestParams params = new RequestParams();
                params.add(AppConstants.trnIdKey, selected_transaction_id_in_tag_category);
                params.add(AppConstants.tagKey, selected_tag_category_id_in_tag_category);
                params.add(AppConstants.acNumberKey, selected_account_number_in_tag_category);

                // Keys for encryption...
                String randomKey = RandomKeyGenerator.generate(); // Random Key Generation....
                String publicKey = new KeyProvider().getPublicKey();
                String privateKey = new KeyProvider().getPrivateKey();
                // regKey is derived from the key pair and the per-request random key. The same
                // random key is also passed to sendRequest.
                String regKey = CryptoUtil.encryptKey(publicKey, privateKey, randomKey); // Encrypting Random Key
                String csformsResponse = null;
                try {
                    // Two ciphers are used. requestCipher encrypts customerId for req1 under the
                    // key derived from the public/private pair. responseCipher encrypts the
                    // parameters for req2 and later decrypts the reply, under a key derived from
                    // sessionKey and customerId. Both keys must match what the server derives.
                    requestCipher = new AesCipher(regKey);
                    String encTransactionId = requestCipher.encrypt(AppConstants.customerId);

                    String encrtyptionKey1 = CryptoUtil.encryptKey(AppConstants.sessionKey, AppConstants.customerId, randomKey);
                    responseCipher = new AesCipher(encrtyptionKey1);

                    //Encrypting Request Parameters....
                    String encryptedData = responseCipher.encrypt(params.build());
                    RequestParams paramsEnc = new RequestParams();
                    paramsEnc.add("req1", encTransactionId);
                    paramsEnc.add("req2", encryptedData);

                    AppConstants.noOp(">>>:>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>", "");
                    AppConstants.noOp("requestBuilder_Req1", "" + AppConstants.customerId);
                    AppConstants.noOp("requestBuilder_Req2", "" + params.build());
                    AppConstants.noOp(">>>:>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>", "");

                    // The HTTP status is read from responseCode after sendRequest returns. Clearing
                    // it first means a stale "200" from an earlier call is never reused.
                    AppConstants.responseCode = "";

                    //Triggering Tag Category API to get successful Response
                    csformsResponse = apiClient.sendRequest("https://api.bank.example/auth-service/api/account/tagCategory", paramsEnc.build(), "jtoken", randomKey);
                    // On HTTP 200 the reply is decrypted and parsed as JSON. Only status "success"
                    // returns the server's message as the result. Any other status stores the
                    // message as a failure.
                    if (AppConstants.responseCode.equalsIgnoreCase("200")) {
                        String decryptedTagResponse = responseCipher.decrypt(csformsResponse);
                        AppConstants.noOp(">>>:tag_category_decrypted_response", decryptedTagResponse);
                        JSONObject jsonObject = new JSONObject(decryptedTagResponse);

                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                            return jsonObject.getString("message");
                        } else {
                            AppConstants.requestFailed = "yes";
                            AppConstants.failureMessage = jsonObject.getString("message");
                        }
                    } else if (AppConstants.responseCode.equalsIgnoreCase("401")) {
                        AppConstants.requestFailed = "yes";
                        // showMessageDialog checks for this exact "Session Expired" wording to
                        // send the user to login.
                        AppConstants.failureMessage = "Session Expired.\nPlease login again.";
                    } else {
                        AppConstants.requestFailed = "yes";
                        // For a status such as 500, this builds "(<status_code text>500)" followed
                        // by a line break and the common error text.
                        AppConstants.failureMessage = "(" + getString(R.string.status_code) + AppConstants.responseCode + ")\n" + getString(R.string.common_error_msg);
                    }
                } catch (Exception e) {
                    AppConstants.requestFailed = "yes";
                    // The generic text with the status code is used when the response was an empty
                    // string or the exception has no message. Otherwise the exception's own
                    // message is shown.
                    AppConstants.failureMessage = "".equals(csformsResponse) || e.getMessage() == null ? getString(R.string.common_error_msg) + "\n(" + getString(R.string.status_code) + AppConstants.responseCode + ")" : e.getMessage();
                }
                // Failed runs return null. onPostExecute decides what to show from requestFailed,
                // not from the result.
                return null;
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                progressDialog.dismiss();
                // The sheet is closed before any alert, so the alert appears over the screen that
                // opened it.
                getDialog().dismiss();
                if (AppConstants.requestFailed.equalsIgnoreCase("yes")) {
                    AppConstants.noOp(">>>:error_msg", AppConstants.failureMessage);
                    showMessageDialog(getString(R.string.alert), AppConstants.failureMessage, "");
                } else {
                    if (sourceScreen.equalsIgnoreCase("home")) {
                        Home_Fragment home = new Home_Fragment();
                        // The refresh goes through a newly created fragment instance with this
                        // dialog's context, not through the fragment that is on screen.
                        home.restoreCategoryLabel(getContext());
                    }
                    if (sourceScreen.equalsIgnoreCase("passbook")) {
                        Passbook_Fragment passbook = new Passbook_Fragment();
                        passbook.restoreCategory(getContext());
                    }
                    showMessageDialog(getString(R.string.alert), result, "");
                }
            }
        };
        task.execute();
    }

    /**
     * The OK button dismisses the alert. Only a message containing "Session Expired" also finishes
     * the host activity and starts LoginActivity.
     */
    public void showMessageDialog(final String title, final String message, String postfix) {
        final Activity activity = getActivity();
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
        builder.setTitle(title).setMessage(message).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (message.contains("Session Expired")) {
                    activity.finish();
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
            }
        }).show();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_layout, container, false);
        // The tag passed when the sheet was shown decides which screen is refreshed after a
        // success.
        sourceScreen = getTag();
        // The nine names are shown by grid position. That position also indexes categoryIcons,
        // categoryIds and categoryLabels, so all four must stay in the same order.
        categoryNames = new ArrayList<>();
        categoryNames.add(getString(R.string.mobile));
        categoryNames.add(getString(R.string.entertainment));
        categoryNames.add(getString(R.string.food));
        categoryNames.add(getString(R.string.household));
        categoryNames.add(getString(R.string.others));
        categoryNames.add(getString(R.string.personal));
        categoryNames.add(getString(R.string.savings));
        categoryNames.add(getString(R.string.travel));
        categoryNames.add(getString(R.string.utility));
        progressDialog = new LoadingDialog(getActivity());
        apiClient = new ApiClient(getActivity());
        CategoryAdapter adapterIcon = new CategoryAdapter(getDialog().getContext(), categoryNames, AppConstants.categoryIcons);
        gridView = (GridView) view.findViewById(R.id.gridview);
        gridView.setAdapter(adapterIcon);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen category id and label go into shared statics. selectedTransactionId and selectedAccountNumber
                // supply the transaction id and account number for the request.
                AppConstants.draftText = AppConstants.categoryIds[position];
                AppConstants.editText = AppConstants.categoryLabels[position];
                NetworkChecker checker = new NetworkChecker(getActivity());
                // The request is sent only when a connection is reported. Otherwise a toast is
                // shown, and the sheet stays open.
                networkAvailable = checker.isConnected(getActivity());
                if (networkAvailable) {
                    // draftText was just set to the tapped category's id, so it becomes the tag
                    // category parameter.
                    TagCategoryDialog.startCategoryRequest(TagCategoryDialog.this, AppConstants.selectedTransactionId, AppConstants.draftText, AppConstants.selectedAccountNumber);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.network_error), Toast.LENGTH_LONG).show();
                }
            }
        });
        return view;
    }
}
