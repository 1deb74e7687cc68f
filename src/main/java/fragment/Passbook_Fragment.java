/*
 * Shows a passbook screen for the account chosen in a spinner: it fetches and lists that account's
 * transactions, opens a detail dialog for a tapped transaction, lets the user add a comment or
 * change its category, and downloads a PDF statement. The three network calls (loadPassbook,
 * submitComment, downloadPdfStatement) each run in an AsyncTask and build the same envelope: a
 * fresh JToken, req1 holding customerId under keyCipher, req2 holding the request under
 * dataCipher, posted with a jtoken header and decrypted with dataCipher on status 200. Results
 * travel through static AppConstants fields: errorFlag and errorMessage are written in the
 * background and read in onPostExecute, and responseCode is reset before each post and checked
 * after it. The static pendingRefresh flag ties the detail dialog to a list reload when it closes.
 * onCreateView must run before any request, since it creates progressDialog and apiClient.
 */
package fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.daldarel.mpocketapp.LoginActivity;
import com.daldarel.mpocketapp.PdfDownloader;
import com.daldarel.mpocketapp.R;
import com.daldarel.mpocketapp.Search_Activity;
import com.daldarel.mpocketapp.TagCategoryDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AesCipher;
import unnamed.ApiClient;
import unnamed.AppConstants;
import androidx.core.content.ContextCompat;
import unnamed.CryptoUtil;
import unnamed.FragmentPassbookBinding;
import unnamed.KeyProvider;
import unnamed.LoadingDialog;
import unnamed.NetworkChecker;
import unnamed.RandomKeyGenerator;
import unnamed.RequestParams;
import unnamed.Transaction;
import unnamed.TransactionListAdapter;
import androidx.annotation.NonNull;

public class Passbook_Fragment extends Fragment {

    public FragmentPassbookBinding binding;

    public TextView balanceTv;
    /**
     * Overwritten by each click or selection handler from a fresh NetworkChecker check just before
     * it is read, so it holds no lasting state.
     */
    public Boolean networkAvailable;
    /**
     * The detail dialog built by showTransactionDialog; its close and back handlers dismiss it
     * before any reload.
     */
    public Dialog transactionDialog;
    public ListView passbookListView;

    /**
     * Both ciphers are rebuilt at the start of each request. Each reply is decrypted with the
     * dataCipher built for the request that produced it.
     */
    public AesCipher keyCipher;
    public AesCipher dataCipher;

    /**
     * The encrypted reply of the transaction list call and its plaintext. Both are reset to null
     * before each call, so the error-message rule that tests for an empty reply only sees the
     * current call.
     */
    public String transactionResponse;
    public String decryptedResponse;

    /**
     * Static, like categoryLayout, so restoreCategory can reach the label in the open detail
     * dialog. Both are null until showTransactionDialog first runs.
     */
    public static TextView categoryTv;
    // "yes" once a category or comment changed, so the list is reloaded when the transaction dialog closes
    public static String pendingRefresh = "no";

    public TextView accountNumberTv, emptyListTv;
    public ImageView downloadPdfIcon, filterIcon;
    public LoadingDialog progressDialog;
    public ApiClient apiClient;
    /**
     * Scratch values filled once per JSON row in loadPassbook and passed straight into a
     * Transaction; after a load they hold the last row.
     */
    public String valueDate, transactionId, currencyCodeText, transactionType, particulars, amount, currencyCode, partTransactionType, transactionStatus, comment;
    /**
     * Replaced only when a load succeeds. List positions index into it, so it must be the same
     * list the current adapter was built from.
     */
    public ArrayList<Transaction> transactions;
    public Spinner accountSpinner;
    public TextView noDataTv;
    public String transactionDate, category;
    public static LinearLayout categoryLayout;
    public LinearLayout commentLayout;
    public TextView commentTv;
    /**
     * All six are set to "" in onCreateView and sent with every loadPassbook request under the
     * matching searchFilterKey constants.
     */
    public String searchFilter1, searchFilter2, searchFilter3, searchFilter4, searchFilter5, searchFilter6;
    /**
     * Written in the background by downloadPdfStatement and read in its onPostExecute, where it is
     * handed to PdfDownloader.
     */
    public String pdfLink;

    /**
     * Collects comment text in its own dialog. A valid OK press closes it and starts submitComment
     * with the transaction and account already stored in AppConstants.
     */
    public final void showCommentDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //hides just the top bar
        dialog.setContentView(R.layout.dialog_for_add_comment);
        // Not cancelable, so back presses and outside taps do nothing; only the cancel button or a
        // valid OK press closes it.
        dialog.setCancelable(false);

        EditText commentEt = dialog.findViewById(R.id.comment_et);
        Button cancelBtn = dialog.findViewById(R.id.cancel_btn);
        Button okBtn = dialog.findViewById(R.id.ok_btn);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The text is stored before it is checked, so an empty entry still replaces any
                // earlier selectedComment.
                AppConstants.selectedComment = commentEt.getText().toString();

                // Only an exactly empty string is rejected; text of spaces only, such as "  ",
                // passes and is submitted.
                if (AppConstants.selectedComment.equalsIgnoreCase("")) {

                    // The red hint shows because the field is empty at this point.
                    commentEt.setHint(getString(R.string.enter_comment_here));
                    commentEt.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.credit_red));
                    Toast.makeText(getActivity(), "Please enter your comment", Toast.LENGTH_LONG).show();

                } else {
                    NetworkChecker checker = new NetworkChecker(getActivity());
                    networkAvailable = checker.isNetworkAvailable(getActivity());

                    // When offline the dialog stays open with the typed text, so the user can
                    // retry without retyping.
                    if (networkAvailable) {
                        dialog.dismiss();
                        AppConstants.noOp(">>>:selected_transaction_id_in_Submit_Comment:", AppConstants.selectedTransactionId);
                        AppConstants.noOp(">>>:selected_comment_in_Submit_Comment:", AppConstants.selectedComment);
                        AppConstants.noOp(">>>:selected_account_number_in_Submit_Comment:", AppConstants.selectedAccountNumber);
                        submitComment(AppConstants.selectedTransactionId, AppConstants.selectedComment, AppConstants.selectedAccountNumber);
                    } else {
                        Toast.makeText(getActivity(), R.string.network_error, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        dialog.show();

    }

    /**
     * Asks the server for a statement link for acNo, probes that link for a file name, and on
     * success opens the link through PdfDownloader. Errors end in an alert instead.
     */
    public final void downloadPdfStatement(final String acNo) {

        AsyncTask<Void, Integer, Void> task = new AsyncTask<Void, Integer, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Shown before the request and dismissed in onPostExecute only while the fragment
                // is still added.
                progressDialog.show();
            }

            @Override
            protected Void doInBackground(Void... params) {

                // Cleared first so an error left by an earlier call cannot show up as this call's
                // result.
                AppConstants.errorFlag = "";
                AppConstants.errorMessage = "";
                String response = null;
                String decrypted_response = null;
                String JToken;

                RequestParams requestBuilder = new RequestParams();
                requestBuilder.put(AppConstants.accountNumberKey, acNo);

                // One random token per request: it is the third input to both key derivations
                // below and is also sent as the jtoken header, so all three must come from the
                // same value.
                JToken = RandomKeyGenerator.generate();

                String key = new KeyProvider().getKey();
                String siv = new KeyProvider().getIv();
                // The key for req1 comes from the KeyProvider key and IV mixed with the token; the
                // key for req2 comes from the session key and customerId mixed with the same
                // token.
                String encrpted_key = CryptoUtil.encrypt(key, siv, JToken);

                try {

                    // keyCipher wraps only customerId into req1. The request body goes through
                    // dataCipher into req2, and the reply is decrypted with dataCipher too.
                    keyCipher = new AesCipher(encrpted_key);
                    String req1 = keyCipher.encrypt(AppConstants.customerId);
                    String req2_key = CryptoUtil.encrypt(AppConstants.sessionKey, AppConstants.customerId, JToken);

                    dataCipher = new AesCipher(req2_key);

                    // The plain, unencrypted request is kept in AppConstants.keywordText.
                    AppConstants.keywordText = requestBuilder.build();
                    String req2 = dataCipher.encrypt(requestBuilder.build());
                    // The posted body holds only req1 and req2; the account number travels inside
                    // the encrypted req2.
                    RequestParams requestBuilderDataObj = new RequestParams();
                    requestBuilderDataObj.put("req1", req1);
                    requestBuilderDataObj.put("req2", req2);
                    AppConstants.noOp("encrpted req", req2);

                    // Reset before posting so a "200" left by an earlier call cannot pass the
                    // check below.
                    AppConstants.responseCode = "";

                    response = apiClient.post("https://portal.example/auth-service/api/account/getPdfStatement", requestBuilderDataObj.build(), "jtoken", JToken);
                    AppConstants.noOp("download pdf response:12121212121212121212", "" + response);

                    // Only 200 leads to decryption. 401 becomes the "Session Expired" text that
                    // showAlert matches to send the user to login; any other code becomes a
                    // generic message with the code.
                    if (AppConstants.responseCode.equalsIgnoreCase("200")) {

                        decrypted_response = dataCipher.decrypt(response);
                        AppConstants.noOp(">>>:get_pdf_decrypted_response", decrypted_response);

                        // An empty plaintext is treated like a bad status code, since there is no
                        // JSON to read.
                        if (!decrypted_response.equalsIgnoreCase("")) {

                            JSONObject jsonRootObject = new JSONObject(decrypted_response);
                            String status = jsonRootObject.getString("status");
                            String message = "";

                            if (status.equalsIgnoreCase("success")) {

                                JSONObject objectData = jsonRootObject.getJSONObject("data");
                                // The link is read from the nested "data" object; a missing key
                                // throws and lands in the outer catch.
                                pdfLink = objectData.getString("pdfLink");

                                // Cleared before the header probe; it ends holding the file name,
                                // or null if the probe fails.
                                AppConstants.tokenText = "";

                                String FILE_NAME, CONTENT_DISPOSITION;
                                HttpURLConnection urlConnection = null;
                                try {
                                    URL url = new URL(pdfLink);
                                    // The link is opened only to read the Content-Disposition
                                    // header; the statement itself is opened from pdfLink in
                                    // onPostExecute.
                                    urlConnection = (HttpURLConnection) url.openConnection();
                                    urlConnection.connect();
                                    urlConnection.setInstanceFollowRedirects(false);
                                    CONTENT_DISPOSITION = urlConnection.getHeaderField("Content-Disposition");

                                    // The null check must come first, because contains would throw
                                    // on a missing header.
                                    if (urlConnection.getHeaderField("Content-Disposition") != null && CONTENT_DISPOSITION.contains("filename=")) {
                                        // Example: the header `attachment; filename="stmt.pdf"`
                                        // splits into `attachment; ` and `"stmt.pdf"`. Removing
                                        // quotes and trimming gives stmt.pdf.
                                        FILE_NAME = CONTENT_DISPOSITION.split("filename=")[1].replace("filename=", "").replace("\"", "").trim();
                                    } else {
                                        // Used when the header is absent or has no "filename=".
                                        FILE_NAME = "download.pdf";
                                    }

                                } catch (Exception ex) {
                                    // A failed probe marks the whole call as failed, so
                                    // onPostExecute shows an alert and does not open the link.
                                    FILE_NAME = null;
                                    AppConstants.errorFlag = "yes";
                                    AppConstants.errorMessage = ex.getMessage().toString();
                                } finally {
                                    // Runs on both the success and failure paths, so the probe
                                    // connection is always released.
                                    if (urlConnection != null) {
                                        urlConnection.disconnect();
                                    }
                                }
                                AppConstants.noOp(">>>:pdf_file_name", FILE_NAME);
                                AppConstants.tokenText = FILE_NAME;

                            } else {

                                AppConstants.errorFlag = "yes";
                                // For a non-success status the server's own "message" is what the
                                // user sees.
                                message = jsonRootObject.getString("message");
                                AppConstants.errorMessage = message;
                            }

                        } else {

                            AppConstants.errorFlag = "yes";
                            AppConstants.errorMessage = "(" + getString(R.string.status_code) + AppConstants.responseCode + ")\n" + getString(R.string.common_error_msg);

                        }

                    } else if (AppConstants.responseCode.equalsIgnoreCase("401")) {

                        AppConstants.errorFlag = "yes";
                        AppConstants.errorMessage = "Session Expired.\nPlease login again.";

                    } else {

                        AppConstants.errorFlag = "yes";
                        AppConstants.errorMessage = "(" + getString(R.string.status_code) + AppConstants.responseCode + ")\n" + getString(R.string.common_error_msg);

                    }

                } catch (Exception e) {

                    AppConstants.errorFlag = "yes";
                    // If the reply was empty or the exception has no message, the user sees the
                    // generic text plus the status code; otherwise the exception message. Example:
                    // a 200 reply whose parsing throws without a message gives the generic text
                    // followed by "(" status-code label "200)".
                    AppConstants.errorMessage = "".equals(response) || e.getMessage() == null ? getString(R.string.common_error_msg) + "\n(" + getString(R.string.status_code) + AppConstants.responseCode + ")" : e.getMessage();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                if (!isAdded()) return; // the screen was rotated or left while the request ran
                progressDialog.dismiss();

                if (AppConstants.errorFlag.equalsIgnoreCase("yes")) {

                    AppConstants.noOp(">>>:error_msg", AppConstants.errorMessage);
                    showAlert(getString(R.string.alert), AppConstants.errorMessage, "");

                } else {

                    // Reached only when errorFlag stayed empty, which means pdfLink was set and
                    // the header probe did not fail.
                    PdfDownloader.openStatement(getActivity(), pdfLink);

                }
            }
        };
        task.execute();
    }

    /**
     * Fills a detail dialog from one Transaction and wires its tag, comment, close and back
     * controls. It also repoints the static categoryTv and categoryLayout at this dialog's views.
     */
    public final void showTransactionDialog(final Transaction transaction) {

        transactionDialog = new Dialog(getActivity(), R.style.WideDialog);
        transactionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //hides just the top bar
        transactionDialog.setContentView(R.layout.dialog_for_transaction_particular);
        transactionDialog.setCancelable(false);

        ImageView closeIv, tagIv;
        TextView transactionStatusTv, transactionAmountTv, transactionIdTv, transactionDescription, transactionDateTv;
        LinearLayout backBtnLl;
        Button addCommentBtn;

        closeIv = transactionDialog.findViewById(R.id.close_iv);
        transactionStatusTv = transactionDialog.findViewById(R.id.transaction_status_tv);
        transactionAmountTv = transactionDialog.findViewById(R.id.transaction_amount_tv);
        transactionIdTv = transactionDialog.findViewById(R.id.transaction_id_tv);
        transactionDescription = transactionDialog.findViewById(R.id.transaction_desription_tv);
        transactionDateTv = transactionDialog.findViewById(R.id.transaction_date_tv);
        tagIv = transactionDialog.findViewById(R.id.tag_iv);
        backBtnLl = transactionDialog.findViewById(R.id.back_btn_ll);
        addCommentBtn = transactionDialog.findViewById(R.id.add_comment_btn);

        // Credits ("C") show in green with " Cr" and hide the tag icon; debits ("D") show in red
        // with " Dr" and show it. Any other type keeps the layout's colour and icon state.
        // Example: a debit of "150.00" reads AppConstants.modeText + "150.00 Dr".
        if (transaction.getPartTransactionType().equalsIgnoreCase("C")) {

            transactionAmountTv.setTextColor(ContextCompat.getColor(getContext(), R.color.credit_green));
            transactionAmountTv.setText(AppConstants.modeText + transaction.getAmount() + " Cr");
            tagIv.setVisibility(View.GONE);

        } else if (transaction.getPartTransactionType().equalsIgnoreCase("D")) {
            transactionAmountTv.setTextColor(ContextCompat.getColor(getContext(), R.color.credit_red));
            transactionAmountTv.setText(AppConstants.modeText + transaction.getAmount() + " Dr");
            tagIv.setVisibility(View.VISIBLE);

        } else {

            transactionAmountTv.setText(AppConstants.modeText + transaction.getAmount());
        }

        transactionIdTv.setText(transaction.getTransactionId());
        transactionDescription.setText(transaction.getParticulars());
        transactionDateTv.setText(transaction.getTransactionDate());
        // Looked up after the amount and text fields, but before the category and comment checks
        // below, because those checks set these views.
        commentTv = transactionDialog.findViewById(R.id.comment_tv);
        categoryTv = transactionDialog.findViewById(R.id.category_tv);
        commentLayout = transactionDialog.findViewById(R.id.comment_ll);
        categoryLayout = transactionDialog.findViewById(R.id.category_ll);

        // Recorded on open and again on the tag and comment clicks, so those actions always target
        // the transaction shown.
        AppConstants.selectedTransactionId = transaction.getTransactionId();
        categoryLayout.setVisibility(View.VISIBLE);
        commentLayout.setVisibility(View.VISIBLE);

        // getCategory must not return null, as trim and equalsIgnoreCase are called on it. Blank,
        // whitespace-only, "NA" and "Unknown" (any case) hide the category row.
        if (transaction.getCategory().trim().equalsIgnoreCase("") || transaction.getCategory().equalsIgnoreCase("NA") || transaction.getCategory().equalsIgnoreCase("Unknown")) {
            categoryTv.setText("NA");
            categoryLayout.setVisibility(View.GONE);
        } else {

            // Known names, matched case-insensitively so "food" hits Food, map to localized
            // labels; any other non-blank value shows the untagged label.
            if (transaction.getCategory().equalsIgnoreCase("Mobile")) {
                categoryTv.setText(getString(R.string.mobile));
            } else if (transaction.getCategory().equalsIgnoreCase("Entertainment")) {
                categoryTv.setText(getString(R.string.entertainment));
            } else if (transaction.getCategory().equalsIgnoreCase("Food")) {
                categoryTv.setText(getString(R.string.food));
            } else if (transaction.getCategory().equalsIgnoreCase("Household")) {
                categoryTv.setText(getString(R.string.household));
            } else if (transaction.getCategory().equalsIgnoreCase("Others")) {
                categoryTv.setText(getString(R.string.others));
            } else if (transaction.getCategory().equalsIgnoreCase("Personal")) {
                categoryTv.setText(getString(R.string.personal));
            } else if (transaction.getCategory().equalsIgnoreCase("Savings")) {
                categoryTv.setText(getString(R.string.savings));
            } else if (transaction.getCategory().equalsIgnoreCase("Travel")) {
                categoryTv.setText(getString(R.string.travel));
            } else if (transaction.getCategory().equalsIgnoreCase("Utility")) {
                categoryTv.setText(getString(R.string.utility));
            } else {
                categoryTv.setText(getString(R.string.untagged));
            }
        }

        // The same empty rule as for category: blank, "NA" or "Unknown" hide the comment row, and
        // getComment must not be null.
        if (transaction.getComment().trim().equalsIgnoreCase("") || transaction.getComment().equalsIgnoreCase("NA") || transaction.getComment().equalsIgnoreCase("Unknown")) {
            commentTv.setText("NA");
            commentLayout.setVisibility(View.GONE);
        } else {
            commentTv.setText(transaction.getComment());
        }

        // Opens TagCategoryDialog under the tag "passbook"; restoreCategory can later update the
        // category label in this dialog.
        tagIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConstants.selectedTransactionId = transaction.getTransactionId();
                TagCategoryDialog dialog = new TagCategoryDialog();
                dialog.show(requireActivity().getSupportFragmentManager(), "passbook");
            }
        });

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                transactionDialog.dismiss();
                // The list is reloaded only when a category or comment changed while the dialog
                // was open. The spinner's current position decides which account reloads.
                if (pendingRefresh.equalsIgnoreCase("yes")) {
                    NetworkChecker checker = new NetworkChecker(getActivity());
                    networkAvailable = checker.isNetworkAvailable(getActivity());

                    if (networkAvailable) {
                        // Spinner positions index straight into accountNumbers, so maskedAccountNumbers
                        // and accountNumbers must hold the same accounts in the same order.
                        AppConstants.selectedAccountNumber = AppConstants.accountNumbers.get(accountSpinner.getSelectedItemPosition());
                        AppConstants.noOp(">>>:selected_account_number_in_passbook:", AppConstants.selectedAccountNumber);
                        // INVISIBLE keeps the list's space in the layout; loadPassbook's
                        // onPostExecute shows it again or swaps in the no-data text.
                        passbookListView.setVisibility(View.INVISIBLE);

                        AppConstants.selectedAccountPosition = accountSpinner.getSelectedItemPosition();
                        loadPassbook(AppConstants.selectedAccountNumber);

                    } else {
                        Toast.makeText(getActivity(), R.string.network_error, Toast.LENGTH_LONG).show();
                    }
                }
                // Reset whether or not a reload ran, so changes made while offline do not trigger
                // a reload on the next close.
                pendingRefresh = "no";
            }
        });

        // Behaves exactly like the close icon: dismiss, reload if flagged and online, then clear
        // the flag.
        backBtnLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                transactionDialog.dismiss();
                if (pendingRefresh.equalsIgnoreCase("yes")) {
                    NetworkChecker checker = new NetworkChecker(getActivity());
                    networkAvailable = checker.isNetworkAvailable(getActivity());

                    if (networkAvailable) {
                        AppConstants.selectedAccountNumber = AppConstants.accountNumbers.get(accountSpinner.getSelectedItemPosition());
                        AppConstants.noOp(">>>:selected_account_number_in_passbook:", AppConstants.selectedAccountNumber);
                        passbookListView.setVisibility(View.INVISIBLE);

                        AppConstants.selectedAccountPosition = accountSpinner.getSelectedItemPosition();
                        loadPassbook(AppConstants.selectedAccountNumber);

                    } else {
                        Toast.makeText(getActivity(), R.string.network_error, Toast.LENGTH_LONG).show();
                    }
                }
                pendingRefresh = "no";
            }
        });

        // The id is refreshed here because showCommentDialog reads it from AppConstants when OK is
        // pressed.
        addCommentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppConstants.selectedTransactionId = transaction.getTransactionId();
                showCommentDialog();

            }
        });

        transactionDialog.show();

    }

    /**
     * Shows AppConstants.editText in the open detail dialog and marks the list for reload
     * when that dialog closes. Labels come through the given context, not this fragment's
     * resources. Call it only after showTransactionDialog has run, or the static views are still
     * null.
     */
    public void restoreCategory(Context context) {

        // The row is shown again because showTransactionDialog hides it when the transaction had
        // no usable category.
        categoryLayout.setVisibility(View.VISIBLE);

        // Uses the same name-to-label table as showTransactionDialog, so a value outside it shows
        // the untagged label.
        if (AppConstants.editText.equalsIgnoreCase("Mobile")) {
            categoryTv.setText(context.getString(R.string.mobile));
        } else if (AppConstants.editText.equalsIgnoreCase("Entertainment")) {
            categoryTv.setText(context.getString(R.string.entertainment));
        } else if (AppConstants.editText.equalsIgnoreCase("Food")) {
            categoryTv.setText(context.getString(R.string.food));
        } else if (AppConstants.editText.equalsIgnoreCase("Household")) {
            categoryTv.setText(context.getString(R.string.household));
        } else if (AppConstants.editText.equalsIgnoreCase("Others")) {
            categoryTv.setText(context.getString(R.string.others));
        } else if (AppConstants.editText.equalsIgnoreCase("Personal")) {
            categoryTv.setText(context.getString(R.string.personal));
        } else if (AppConstants.editText.equalsIgnoreCase("Savings")) {
            categoryTv.setText(context.getString(R.string.savings));
        } else if (AppConstants.editText.equalsIgnoreCase("Travel")) {
            categoryTv.setText(context.getString(R.string.travel));
        } else if (AppConstants.editText.equalsIgnoreCase("Utility")) {
            categoryTv.setText(context.getString(R.string.utility));
        } else {
            categoryTv.setText(context.getString(R.string.untagged));

        }
        pendingRefresh = "yes";
    }

    /**
     * Posts a comment for one transaction of one account. On success the task returns the server's
     * message and updates the open detail dialog.
     */
    @SuppressLint("StaticFieldLeak")
    public final void submitComment(final String transactionId, final String comment, final String accountNumber) {

        AsyncTask<Void, Void, String> addCommentTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                AppConstants.errorFlag = "";
                AppConstants.errorMessage = "";
                String response = null;
                String decrypted_response = null;
                String JToken;

                RequestParams requestBuilder = new RequestParams();
                // The inner request carries three fields: transaction id, comment text and account
                // number, under their AppConstants keys.
                requestBuilder.put(AppConstants.transactionIdKey, transactionId);
                requestBuilder.put(AppConstants.commentKey, comment);
                requestBuilder.put(AppConstants.commentAccountKey, accountNumber);

                JToken = RandomKeyGenerator.generate();

                String key = new KeyProvider().getKey();
                String siv = new KeyProvider().getIv();
                String encrpted_key = CryptoUtil.encrypt(key, siv, JToken);

                try {
                    keyCipher = new AesCipher(encrpted_key);
                    String req1 = keyCipher.encrypt(AppConstants.customerId);
                    String req2_key = CryptoUtil.encrypt(AppConstants.sessionKey, AppConstants.customerId, JToken);

                    dataCipher = new AesCipher(req2_key);
                    String req2 = dataCipher.encrypt(requestBuilder.build());
                    RequestParams requestBuilderDataObj = new RequestParams();
                    requestBuilderDataObj.put("req1", req1);
                    requestBuilderDataObj.put("req2", req2);

                    AppConstants.noOp(">>>:>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>", "");
                    AppConstants.noOp("requestBuilder_Req1", "" + AppConstants.customerId);
                    AppConstants.noOp("requestBuilder_Req2", "" + requestBuilder.build());
                    AppConstants.noOp(">>>:>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>", "");

                    AppConstants.noOp(">>>:ADD_COMMENT_final_url", "https://portal.example/auth-service/api/account/comment");

                    // Cleared before posting for the same reason as in the other calls: a stale
                    // 200 must not pass.
                    AppConstants.responseCode = "";
                    response = apiClient.post("https://portal.example/auth-service/api/account/comment", requestBuilderDataObj.build(), "jtoken", JToken);

                    AppConstants.noOp(">>>:ADD_COMMENT_Encrypted_response", response);

                    if (AppConstants.responseCode.equalsIgnoreCase("200")) {

                        decrypted_response = dataCipher.decrypt(response);
                        AppConstants.noOp(">>>:ADD_COMMENT_decrypted_response", decrypted_response);

                        // There is no empty check here as in the PDF call; an empty or bad
                        // plaintext makes the JSON parse throw, and the catch below reports it.
                        JSONObject jsonRootObject = new JSONObject(decrypted_response);
                        String status = jsonRootObject.getString("status");
                        String message = "";

                        if (status.equalsIgnoreCase("success")) {

                            message = jsonRootObject.getString("message");
                            // An early return leaves errorFlag empty, which onPostExecute reads as
                            // success and shows this message.
                            return message;

                        } else {

                            AppConstants.errorFlag = "yes";
                            message = jsonRootObject.getString("message");
                            AppConstants.errorMessage = message;
                        }

                    } else if (AppConstants.responseCode.equalsIgnoreCase("401")) {

                        AppConstants.errorFlag = "yes";
                        AppConstants.errorMessage = "Session Expired.\nPlease login again.";

                    } else {

                        AppConstants.errorFlag = "yes";
                        AppConstants.errorMessage = "(" + getString(R.string.status_code) + AppConstants.responseCode + ")\n" + getString(R.string.common_error_msg);

                    }
                } catch (Exception e) {
                    AppConstants.errorFlag = "yes";
                    AppConstants.errorMessage = "".equals(response) || e.getMessage() == null ? getString(R.string.common_error_msg) + "\n(" + getString(R.string.status_code) + AppConstants.responseCode + ")" : e.getMessage();
                }
                // Every path that reaches this line has set errorFlag to "yes", so a null result
                // is never shown as success.
                return null;
            }

            @Override
            protected void onPostExecute(final String result) {
                super.onPostExecute(result);
                if (!isAdded()) return; // the screen was rotated or left while the request ran
                progressDialog.dismiss();

                if (AppConstants.errorFlag.equalsIgnoreCase("yes")) {

                    AppConstants.noOp(">>>:error_msg", AppConstants.errorMessage);
                    showAlert(getString(R.string.alert), AppConstants.errorMessage, "");

                } else {

                    // The comment row is shown even if it was hidden for an empty comment, and
                    // pendingRefresh makes the list reload when the detail dialog closes.
                    commentLayout.setVisibility(View.VISIBLE);
                    commentTv.setText(comment);
                    pendingRefresh = "yes";
                    showAlert(getString(R.string.alert), result, "");

                }

            }
        };

        addCommentTask.execute();
    }

    /**
     * Fetches the transactions for acNo with the six search filters and rebuilds the list. The
     * inner try covers decryption and parsing; the outer one covers building the request and the
     * post itself.
     */
    public final void loadPassbook(final String acNo) {

        AsyncTask<Void, Integer, Void> task = new AsyncTask<Void, Integer, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressDialog.show();
            }

            @Override
            protected Void doInBackground(Void... params) {

                try {

                    AppConstants.errorFlag = "";
                    AppConstants.errorMessage = "";
                    String JToken;

                    // The account number and all six filter fields go into the encrypted request,
                    // including the empty strings set in onCreateView.
                    RequestParams requestBuilder = new RequestParams();
                    requestBuilder.put(AppConstants.accountNumberKey, acNo);
                    requestBuilder.put(AppConstants.searchFilterKey1, searchFilter1);
                    requestBuilder.put(AppConstants.searchFilterKey2, searchFilter2);
                    requestBuilder.put(AppConstants.searchFilterKey3, searchFilter3);
                    requestBuilder.put(AppConstants.searchFilterKey4, searchFilter4);
                    requestBuilder.put(AppConstants.searchFilterKey5, searchFilter5);
                    requestBuilder.put(AppConstants.searchFilterKey6, searchFilter6);

                    JToken = RandomKeyGenerator.generate();

                    String key = new KeyProvider().getKey();
                    String siv = new KeyProvider().getIv();
                    String encrpted_key = CryptoUtil.encrypt(key, siv, JToken);
                    transactionResponse = null;
                    decryptedResponse = null;

                    keyCipher = new AesCipher(encrpted_key);
                    String req1 = keyCipher.encrypt(AppConstants.customerId);
                    String req2_key = CryptoUtil.encrypt(AppConstants.sessionKey, AppConstants.customerId, JToken);

                    dataCipher = new AesCipher(req2_key);

                    AppConstants.keywordText = requestBuilder.build();
                    String req2 = dataCipher.encrypt(requestBuilder.build());
                    RequestParams requestBuilderDataObj = new RequestParams();
                    requestBuilderDataObj.put("req1", req1);
                    requestBuilderDataObj.put("req2", req2);
                    AppConstants.noOp("encrpted req", req2);

                    AppConstants.orderText = "passbook";
                    AppConstants.responseCode = "";

                    // Stored in a field rather than a local so both catch blocks can test it when
                    // choosing the error text.
                    transactionResponse = apiClient.post("https://portal.example/auth-service/api/account/transection", requestBuilderDataObj.build(), "jtoken", JToken);
                    if (AppConstants.responseCode.equalsIgnoreCase("200")) {

                        // A parse failure here gets the same message rule as the outer catch, but
                        // it is caught before it can skip the status branches.
                        try {

                            decryptedResponse = dataCipher.decrypt(transactionResponse);
                            AppConstants.noOp(">>>:Passbook_info_by_account_decrypted_response", decryptedResponse);

                            JSONObject jsonRootObject = new JSONObject(decryptedResponse);
                            String status = jsonRootObject.getString("status");
                            String message = "";

                            if (status.equalsIgnoreCase("success")) {

                                AppConstants.transactionDateList = new ArrayList<>();
                                AppConstants.valueDateList = new ArrayList<>();
                                AppConstants.transactionIdList = new ArrayList<>();
                                AppConstants.currencyCodeList = new ArrayList<>();
                                AppConstants.transactionTypeList = new ArrayList<>();
                                AppConstants.particularsList = new ArrayList<>();
                                AppConstants.amountList = new ArrayList<>();
                                AppConstants.amountCurrencyList = new ArrayList<>();
                                AppConstants.partTransactionTypeList = new ArrayList<>();
                                AppConstants.transactionStatusList = new ArrayList<>();
                                AppConstants.commentList = new ArrayList<>();
                                // The list is replaced only on success; after a failure the
                                // previous list and adapter remain in place.
                                transactions = new ArrayList<>();

                                JSONArray jsonRootObjectArray = jsonRootObject.getJSONArray("data");

                                // Every row must carry every key read below: getString throws on a
                                // missing key, and one bad row turns the whole load into an error
                                // with no partial list.
                                for (int i = 0; i < jsonRootObjectArray.length(); i++) {

                                    JSONObject jsonObjectMeta = jsonRootObjectArray.getJSONObject(i);

                                    transactionDate = jsonObjectMeta.getString("trnDt");
                                    valueDate = jsonObjectMeta.getString("valueDt");
                                    transactionId = jsonObjectMeta.getString("trnId");
                                    currencyCodeText = jsonObjectMeta.getString("trnCurCode");
                                    transactionType = jsonObjectMeta.getString("trnType");
                                    particulars = jsonObjectMeta.getString("trnParticulars");

                                    // Amount and currency come from the nested "trnAmt" object,
                                    // not from the row itself.
                                    JSONObject jsonObjectAmount = jsonObjectMeta.getJSONObject("trnAmt");
                                    amount = jsonObjectAmount.getString("amountValue");
                                    currencyCode = jsonObjectAmount.getString("currencyCode");

                                    partTransactionType = jsonObjectMeta.getString("partTrnType");
                                    transactionStatus = jsonObjectMeta.getString("trnStat");
                                    comment = jsonObjectMeta.getString("comment");
                                    category = jsonObjectMeta.getString("category");
                                    // The constructor's argument order must match this sequence;
                                    // every value is passed as a string.
                                    transactions.add(new Transaction(transactionDate, valueDate, transactionId, currencyCodeText, transactionType, particulars, amount, currencyCode, partTransactionType, transactionStatus, comment, category));
                                }

                            } else {

                                AppConstants.errorFlag = "yes";
                                message = jsonRootObject.getString("message");
                                AppConstants.errorMessage = message;
                            }
                        } catch (Exception e) {

                            AppConstants.errorFlag = "yes";
                            AppConstants.errorMessage = "".equals(transactionResponse) || e.getMessage() == null ? getString(R.string.common_error_msg) + "\n(" + getString(R.string.status_code) + AppConstants.responseCode + ")" : e.getMessage();
                        }

                    } else if (AppConstants.responseCode.equalsIgnoreCase("401")) {

                        AppConstants.errorFlag = "yes";
                        AppConstants.errorMessage = "Session Expired.\nPlease login again.";

                    } else {

                        AppConstants.errorFlag = "yes";
                        AppConstants.errorMessage = "(" + getString(R.string.status_code) + AppConstants.responseCode + ")\n" + getString(R.string.common_error_msg);

                    }

                } catch (Exception e) {

                    AppConstants.errorFlag = "yes";
                    AppConstants.errorMessage = "".equals(transactionResponse) || e.getMessage() == null ? getString(R.string.common_error_msg) + "\n(" + getString(R.string.status_code) + AppConstants.responseCode + ")" : e.getMessage();
                }
                AppConstants.noOp(">>>:error_status_flag11111111111111", AppConstants.errorFlag);
                AppConstants.noOp(">>>:error_message222222222222222222", AppConstants.errorMessage);

                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // This check comes before any view access, since the views belong to a view that
                // may already be gone.
                if (!isAdded()) return; // the screen was rotated or left while the request ran
                progressDialog.dismiss();

                AppConstants.noOp(">>>:Enter in post", "==================================");

                AppConstants.noOp(">>>:error_status_flag3333333333333", AppConstants.errorFlag);
                AppConstants.noOp(">>>:error_message44444444444444444", AppConstants.errorMessage);

                // An error shows an alert and leaves the list as it was. Success shows either the
                // no-data text for zero rows or a fresh adapter over transactions.
                if (AppConstants.errorFlag.equalsIgnoreCase("yes")) {
                    AppConstants.noOp(">>>:error_msg", AppConstants.errorMessage);
                    showAlert(getString(R.string.alert), AppConstants.errorMessage, "");
                } else {


                    AppConstants.noOp(">>>:Passbook_Fragment_Transaction_List_size", "" + transactions.size());

                    if (transactions.size() == 0) {
                        passbookListView.setVisibility(View.GONE);
                        noDataTv.setVisibility(View.VISIBLE);
                    } else {
                        passbookListView.setVisibility(View.VISIBLE);
                        noDataTv.setVisibility(View.GONE);
                        // A new adapter on each load keeps list positions in step with the
                        // transactions list that item clicks read.
                        TransactionListAdapter adapter = new TransactionListAdapter(getActivity(), transactions);
                        passbookListView.setAdapter(adapter);
                    }
                }

            }
        };

        task.execute();
    }

    /**
     * Shows a one-button alert. When the message contains "Session Expired" — the text used by
     * every 401 branch — OK closes the host activity and opens LoginActivity.
     */
    public void showAlert(String title, String message, String spanVal) {

        new MaterialAlertDialogBuilder(getActivity())
                .setTitle(title)

                .setMessage(message)

                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // A substring match, so any message containing this exact text, from the
                        // server or elsewhere, also logs the user out.
                        if (message.contains("Session Expired")) {

                            getActivity().finish();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);

                        }
                    }
                })

                .show();
    }

    /**
     * Inflates the layout, creates the progress dialog and API client, binds the spinner to the
     * account lists and wires the controls. Loading is driven by the spinner's selection listener.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_passbook, container, false);
        TextView lastLoginTv = rootView.findViewById(R.id.last_login_tv);
        // The label is followed by AppConstants.optionText and the suffix "IST".
        lastLoginTv.setText(getString(R.string.last_login_on) + " " + AppConstants.optionText + " IST");

        accountSpinner = rootView.findViewById(R.id.account_number_sp);
        accountNumberTv = rootView.findViewById(R.id.account_number_tv);
        passbookListView = rootView.findViewById(R.id.passbook_lv);
        // The list and the no-data text both start hidden until a load finishes and picks one of
        // them.
        passbookListView.setVisibility(View.GONE);
        noDataTv = rootView.findViewById(R.id.passbook_no_data_fount_tv);
        noDataTv.setVisibility(View.GONE);
        downloadPdfIcon = rootView.findViewById(R.id.download_pdf_iv);
        filterIcon = rootView.findViewById(R.id.filter_iv);

        balanceTv = rootView.findViewById(R.id.balance_tv);

        emptyListTv = rootView.findViewById(R.id.list_view_empty_tv);
        emptyListTv.setVisibility(View.GONE);

        // Created here because every task's onPreExecute shows progressDialog and every background
        // step posts through apiClient.
        progressDialog = new LoadingDialog(getActivity());
        apiClient = new ApiClient(getActivity());

        downloadPdfIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetworkChecker checker = new NetworkChecker(getActivity());
                networkAvailable = checker.isNetworkAvailable(getActivity());

                if (networkAvailable) {
                    // The spinner position is mapped to the full account number;
                    // maskedAccountNumbers is used only for display.
                    AppConstants.selectedAccountNumber = AppConstants.accountNumbers.get(accountSpinner.getSelectedItemPosition());
                    AppConstants.noOp(">>>:selected_account_number_in_passbook:", AppConstants.selectedAccountNumber);
                    downloadPdfStatement(AppConstants.selectedAccountNumber);
                } else {
                    Toast.makeText(getActivity(), R.string.network_error, Toast.LENGTH_LONG).show();
                }
            }
        });

        filterIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens Search_Activity; the six filters used in requests are the fields of this
                // fragment, set below.
                Intent intent = new Intent(getActivity(), Search_Activity.class);
                startActivity(intent);
            }
        });

        // All filters start empty each time the view is created, so the first load asks for the
        // unfiltered list.
        searchFilter1 = "";
        searchFilter2 = "";
        searchFilter3 = "";
        searchFilter4 = "";
        searchFilter5 = "";
        searchFilter6 = "";

        // maskedAccountNumbers, accountNumbers and accountBalances are read at the same index, so they
        // must stay parallel.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, AppConstants.maskedAccountNumbers);

        // Closed rows use the simple item layout and dropdown rows the checked layout, so the open
        // list marks the current account.
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_checked);
        accountSpinner.setAdapter(adapter);

        // With no accounts, no account or balance is chosen here, and the indexing below would
        // otherwise fail on index 0.
        if (AppConstants.accountNumbers.size() != 0) {

            AppConstants.selectedAccountNumber = AppConstants.accountNumbers.get(0);

            balanceTv.setText(AppConstants.modeText + AppConstants.accountBalances.get(0));
        }

        // Every load starts from here, including the first one, which the spinner reports for its
        // initial selection. A position indexes both accountBalances and accountNumbers.
        accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                balanceTv.setText(AppConstants.modeText + AppConstants.accountBalances.get(position));

                AppConstants.selectedAccountNumber = AppConstants.accountNumbers.get(position);
                AppConstants.noOp(">>>:selected_account_number_in_passbook_spinner_selection:", AppConstants.selectedAccountNumber);
                // Hidden until the new account's rows arrive, so the old account's rows are not
                // shown under the new account.
                passbookListView.setVisibility(View.INVISIBLE);

                // Saved so the detail dialog's reload and other readers of AppConstants know which
                // spinner entry is active.
                AppConstants.selectedAccountPosition = position;

                NetworkChecker checker = new NetworkChecker(getActivity());
                networkAvailable = checker.isNetworkAvailable(getActivity());

                if (networkAvailable) {

                    // Cleared before the load so a "no data" message from the previous account
                    // does not linger while loading.
                    noDataTv.setVisibility(View.GONE);
                    loadPassbook(AppConstants.selectedAccountNumber);

                } else {
                    Toast.makeText(getActivity(), R.string.network_error, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        passbookListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes transactions; this holds because the adapter is
                // always built from that same list.
                showTransactionDialog(transactions.get(position));
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped with the view, so no view reference outlives onDestroyView
        // through this field.
        binding = null;
    }

}
