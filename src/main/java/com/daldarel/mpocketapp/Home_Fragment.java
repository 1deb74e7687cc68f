/*
 * Shows the home screen for one chosen account: a spinner over account lists kept in shared static
 * state (accountNumbers, accountBalances and their siblings) fills a summary card and calls
 * loadDashboard, which posts an encrypted request on a background AsyncTask, parses the decrypted
 * JSON into Transaction objects and shows them in a list. Tapping a row opens
 * showTransactionDetails, a dialog from which the user can tag a category or add a comment through
 * addComment. Closing that dialog reloads the list when the static categoryChanged flag is "yes".
 * The download icon runs fetchPdfLink, which asks the server for a statement link and passes it to
 * PdfDownloader. All three network tasks set the same static status fields (requestFailed,
 * failureMessage, responseCode), and their onPostExecute reads them on the UI thread to choose
 * between an alert and a view update.
 */
package com.daldarel.mpocketapp;

import static android.R.layout.simple_list_item_checked;
import static android.R.layout.simple_spinner_item;
import static android.view.View.GONE;
import static android.widget.Toast.LENGTH_LONG;
import static unnamed.AppConstants.*;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AesCipher;
import unnamed.ApiClient;
import androidx.core.content.ContextCompat;
import unnamed.CryptoUtil;
import unnamed.FragmentHomeBinding;
import unnamed.KeyProvider;
import unnamed.LoadingDialog;
import unnamed.NetworkChecker;
import androidx.annotation.NonNull;
import unnamed.RandomKeyGenerator;
import unnamed.RequestParams;
import unnamed.Transaction;
import unnamed.TransactionListAdapter;

/**
 * Fragment that owns the account card, the transaction list and the detail and comment dialogs;
 * most of its data lives in statically imported shared fields rather than in this instance.
 */
@SuppressLint("SetTextI18n")
public class Home_Fragment extends Fragment {
    /**
     * Running byte count and total size for downloadPdf; downloadPercentage is derived from both
     * after each chunk is written.
     */
    public int bytesDownloaded, contentLength;
    /**
     * Progress as a float from 0 to 100 when the server reports a size. Example: 524288 bytes of
     * 1048576 gives 50.0.
     */
    public float downloadPercentage = 0;
    /**
     * Scratch fields that loadDashboard overwrites for every JSON item before building a
     * Transaction from them, so after a load they hold the values of the last item only.
     */
    public String transactionDate, valueDate, transactionId, transactionCurrencyCode, transactionType, transactionParticulars;
    public String amount, amountCurrencyCode, partTrnType, transactionStaus, transactionComment, transactionCategory;
    @SuppressLint("StaticFieldLeak")
    public static LoadingDialog loadingDialog;
    public Spinner accountSpinner;
    public CardView accountCard;
    public TextView balanceTv, cardNumberTv, savingAccountTv, openingDateTv, holderNameTv, noDataTv;
    public ListView transactionList;
    public ImageView downloadPdfIv, filterIv;
    /**
     * Written by fetchPdfLink's background step and read by its onPostExecute, which passes it to
     * PdfDownloader.
     */
    public String pdfLink;
    public Dialog transactionDialog;
    public TextView commentTv;
    /**
     * Static so restoreCategoryLabel can update the open detail dialog; both are only assigned
     * inside showTransactionDetails, so that dialog must have been opened first.
     */
    public static TextView categoryTv;
    public static LinearLayout categoryLayout;
    public LinearLayout commentLayout;
    /**
     * File name used by downloadPdf under the external storage root; each download overwrites the
     * same file.
     */
    public String defaultPdfName = "test.pdf";
    public Boolean networkAvailable;
    public ApiClient apiClient;
    /**
     * Each request method rebuilds both before use: requestCipher encrypts the customer id, and
     * responseCipher encrypts the parameters and then decrypts the server reply.
     */
    public AesCipher requestCipher, responseCipher;
    /**
     * Search filters sent with every loadDashboard call; onCreateView sets them all to empty
     * strings, so a plain load sends empty criteria for each key.
     */
    public String filterFromDate, filterToDate, filterType, filterMinAmount, filterMaxAmount, filterKeyword;

    @SuppressLint("StaticFieldLeak")
    public static class PdfNameTask extends AsyncTask<String, Integer, String> {

        /**
         * Returns the parsed name, "download.pdf" when the header is absent or has no filename=
         * part, or null if the connection throws an IOException.
         */
        @Override
        public String doInBackground(String... files) {
            String fileName = null;
            HttpURLConnection request = null;
            try {
                URL url = new URL(files[0]);
                request = (HttpURLConnection) url.openConnection();
                request.connect();
                request.setInstanceFollowRedirects(false);

                if (request.getHeaderField("Content-Disposition") != null && request.getHeaderField("Content-Disposition").contains("filename=")) {
                    // Keeps the text after the first filename= occurrence. Example: attachment;
                    // filename="report.pdf" splits to "report.pdf" with quotes, which the next
                    // line strips to report.pdf.
                    String parts = request.getHeaderField("Content-Disposition").split("filename=")[1];
                    // Removing quotes and trimming handles both quoted and bare names; any
                    // parameters that follow the name in the header stay in the result.
                    fileName = parts.replace("filename=", "").replace("\"", "").trim();
                } else {
                    fileName = "download.pdf";
                }
            } catch (IOException e) {
                fileName = null;
            } finally {
                // The connection is released on both the success and the failure path; request
                // stays null only if opening the URL failed first.
                if (request != null) {
                    request.disconnect();
                }
            }
            return fileName;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(String fileName) {
            super.onPostExecute(fileName);
        }

    }

    /**
     * Rebuilt from scratch by each successful loadDashboard; list row positions index into it, so
     * it must match what the list adapter was built from.
     */
    public ArrayList<Transaction> transactions;

    public Home_Fragment() {
    }

    public FragmentHomeBinding viewBinding;

    @Override
    @SuppressLint({"SetTextI18n", "WrongConstant", "ResourceType"})
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflates the layout, binds views, wires the click and selection listeners, and fills the
        // card from the first account before any request runs.
        View view = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        ((TextView) view.findViewById(R.id.last_login_tv)).setText(getString(R.string.last_login_on) + " " + optionText + " IST");
        //--------  Binding Component
        accountSpinner = view.findViewById(R.id.account_number_sp);
        accountCard = view.findViewById(R.id.card_view);
        balanceTv = view.findViewById(R.id.current_balance_tv);
        cardNumberTv = view.findViewById(R.id.card_number_tv);
        savingAccountTv = view.findViewById(R.id.saving_account_tv);
        openingDateTv = view.findViewById(R.id.date_tv);
        holderNameTv = view.findViewById(R.id.account_holder_name_tv);
        transactionList = view.findViewById(R.id.home_lv);
        // The list and the no-data label both start hidden; loadDashboard's result decides which
        // one becomes visible.
        transactionList.setVisibility(GONE);
        noDataTv = view.findViewById(R.id.home_no_data_fount_tv);
        noDataTv.setVisibility(GONE);
        downloadPdfIv = view.findViewById(R.id.download_pdf_iv);
        filterIv = view.findViewById(R.id.filter_iv);
        downloadPdfIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The network check runs on every click so an offline tap shows a toast instead of
                // starting a request.
                networkAvailable = new NetworkChecker(getActivity()).isNetworkAvailable(getActivity());
                if (networkAvailable) {
                    // The spinner shows maskedAccountNumbers but the request needs the real
                    // number, so the selected position is used to index accountNumbers; the two
                    // lists must stay in the same order.
                    selectedAccountNumber = accountNumbers.get(accountSpinner.getSelectedItemPosition());
                    fetchPdfLink(selectedAccountNumber);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.network_error), LENGTH_LONG).show();
                }
            }
        });
        filterIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the search screen; nothing shown here reads a result back into the filter
                // fields.
                Intent searchIntent = new Intent(getActivity(), Search_Activity.class);
                startActivity(searchIntent);
            }
        });
        // All filters start empty so the first dashboard request carries no criteria.
        filterKeyword = "";
        filterType = "";
        filterMinAmount = "";
        filterMaxAmount = "";
        filterFromDate = "";
        filterToDate = "";
        //--------  Define and set custom loading dialog
        loadingDialog = new LoadingDialog(getActivity());
        //--------  Initialize api client
        apiClient = new ApiClient(getActivity());
        //--------  Set Account List
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), simple_spinner_item, maskedAccountNumbers);
        // Spinner items show as checked rows in the drop-down while the closed spinner uses the
        // plain layout.
        adapter.setDropDownViewResource(simple_list_item_checked);
        accountSpinner.setAdapter(adapter);
        // Fills the card from index 0 so it is not blank before a selection arrives; with an empty
        // account list the card keeps its layout defaults.
        if (!(accountNumbers.size() == 0)) {
            balanceTv.setText(modeText + accountBalances.get(0));
            holderNameTv.setText(accountNames.get(0));
            // Shows the characters from index 12 on, so the number must be at least 12 characters
            // long. Example: a 16-digit number 1234567890123456 shows 3456.
            cardNumberTv.setText(accountNumbers.get(0).substring(12));
            String accountTypeString = accountTypes.get(0);
            // Maps the raw account type code to display text through the statically imported
            // accountTypeName.
            String accountType = accountTypeName(getContext(), accountTypeString);
            savingAccountTv.setText(accountType);
            openingDateTv.setText(getString(R.string.account_opening_date) + "\n" + accountOpenDates.get(0));
        }
        //--------  Add listener to spinner selection change
        accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int selectedIndex, long id) {
                balanceTv.setText(modeText + accountBalances.get(selectedIndex));
                holderNameTv.setText(accountNames.get(selectedIndex));
                cardNumberTv.setText(accountNumbers.get(selectedIndex).substring(12));
                String accountTypeString = accountTypes.get(selectedIndex);
                String accountType = accountTypeName(getContext(), accountTypeString);
                savingAccountTv.setText(accountType);
                openingDateTv.setText(getString(R.string.account_opening_date) + "\n" + accountOpenDates.get(selectedIndex));
                //--------  calling transection api
                selectedAccountNumber = accountNumbers.get(selectedIndex);
                noOp(">>>:selected_account_number_in_passbook_spinner_selection:", selectedAccountNumber);
                //--------  calling transection api
                networkAvailable = new NetworkChecker(getActivity()).isNetworkAvailable(getActivity());
                // With no network the card still updates from the cached lists but the transaction
                // list keeps its previous content.
                if (networkAvailable) {
                    noOp(">>>:HIT", "1");
                    loadDashboard(selectedAccountNumber);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.network_error), LENGTH_LONG).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        transactionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int selectedIndex, long l) {
                // The row position is used directly as an index into transactions, which holds
                // because the list adapter is built from that same list in loadDashboard.
                showTransactionDetails(transactions.get(selectedIndex));
            }
        });
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the binding reference when the view is destroyed; the fragment itself can outlive
        // its view.
        viewBinding = null;
    }

    /**
     * List adapter over four parallel string arrays; getCount follows particulars, so the other
     * arrays need at least as many entries, and inflater must be set before getView is called.
     */
    public class TransactionAdapter extends BaseAdapter {
        public String[] particulars;
        public String[] amounts;
        public String[] storeNames;
        public String[] categoryNames;
        public LayoutInflater inflater;

        @Override
        public int getCount() {
            // A null particulars array makes this throw, so the arrays must be filled before the
            // adapter is attached.
            return particulars.length;
        }

        @Override
        public Object getItem(int i) {
            return particulars[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A recycled row keeps its ViewHolder in the tag, so findViewById runs only when a new
            // row is inflated.
            if (view == null) {
                view = inflater.inflate(R.layout.row_item_for_transaction_list_layout, null);
                viewHolder = new ViewHolder();
                viewHolder.storeNameTv = view.findViewById(R.id.store_name_tv);
                viewHolder.categoryNameTv = view.findViewById(R.id.category_name_tv);
                viewHolder.categoryIconIv = view.findViewById(R.id.category_icon_iv);
                viewHolder.amountTv = view.findViewById(R.id.amount_tv);
                viewHolder.colorDotIv = view.findViewById(R.id.color_dot_iv);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Text is set on every call because a recycled row still shows the values of the item
            // it last displayed.
            viewHolder.storeNameTv.setText(storeNames[i]);
            viewHolder.categoryNameTv.setText(categoryNames[i]);
            viewHolder.amountTv.setText(amounts[i]);
            return view;
        }

        /**
         * Caches the row's child views so scrolling avoids repeated lookups.
         */
        public class ViewHolder {
            public TextView storeNameTv;
            public TextView categoryNameTv;
            public ImageView categoryIconIv;
            public TextView amountTv;
            public ImageView colorDotIv;
        }
    }

    /**
     * Builds a fresh detail dialog for one transaction, shows its amount, id, description, date,
     * category and comment, and wires the tag, comment and close actions.
     */
    public final void showTransactionDetails(Transaction transaction) {
        transactionDialog = new Dialog(getActivity(), R.style.WideDialog);
        transactionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        transactionDialog.setContentView(R.layout.dialog_for_transaction_particular);
        // Not cancelable, so the dialog can only be closed through the close icon or the back
        // layout, both of which run the reload check.
        transactionDialog.setCancelable(false);
        ImageView closeIv = transactionDialog.findViewById(R.id.close_iv);
        TextView statusTv = transactionDialog.findViewById(R.id.transaction_status_tv);
        TextView amountTv = transactionDialog.findViewById(R.id.transaction_amount_tv);
        TextView idTv = transactionDialog.findViewById(R.id.transaction_id_tv);
        TextView descriptionTv = transactionDialog.findViewById(R.id.transaction_desription_tv);
        commentTv = transactionDialog.findViewById(R.id.comment_tv);
        // Stored in the static fields so restoreCategoryLabel and addComment's result can update
        // this dialog while it is open.
        categoryTv = transactionDialog.findViewById(R.id.category_tv);
        commentLayout = transactionDialog.findViewById(R.id.comment_ll);
        categoryLayout = transactionDialog.findViewById(R.id.category_ll);
        TextView dateTv = transactionDialog.findViewById(R.id.transaction_date_tv);
        ImageView tagIv = transactionDialog.findViewById(R.id.tag_iv);
        LinearLayout backBtnLl = transactionDialog.findViewById(R.id.back_btn_ll);
        Button addCommentBtn = transactionDialog.findViewById(R.id.add_comment_btn);
        // "C" shows the amount green with a Cr suffix and hides the tag icon; "D" shows it red
        // with Dr and shows the icon. The match ignores case.
        if (transaction.getType().equalsIgnoreCase("C")) {
            amountTv.setTextColor(ContextCompat.getColor(getContext(), R.color.credit_green));
            amountTv.setText(modeText + transaction.getAmount() + " Cr");
            tagIv.setVisibility(GONE);
        } else if (transaction.getType().equalsIgnoreCase("D")) {
            amountTv.setTextColor(ContextCompat.getColor(getContext(), R.color.credit_red));
            amountTv.setText(modeText + transaction.getAmount() + " Dr");
            tagIv.setVisibility(View.VISIBLE);
        } else {
            // Any other type gets no suffix, and the text color and tag icon keep their layout
            // defaults.
            amountTv.setText(modeText + transaction.getAmount());
        }
        idTv.setText(transaction.getId());
        descriptionTv.setText(transaction.getDescription());
        dateTv.setText(transaction.getDate());
        // Both sections are made visible first, because the checks below only hide them.
        categoryLayout.setVisibility(View.VISIBLE);
        commentLayout.setVisibility(View.VISIBLE);
        // Blank (after trimming), "NA" and "Unknown" all hide the section; the nine known names
        // map to localized strings and anything else shows as untagged. Example: "food" shows
        // R.string.food, while "Fuel" shows untagged.
        if (!(transaction.getCategory().trim().equalsIgnoreCase(""))) {
            // Only the blank check trims, so a value such as " NA " with spaces is not caught here
            // and ends up shown as untagged.
            if (!(transaction.getCategory().equalsIgnoreCase("NA"))) {
                if (!(transaction.getCategory().equalsIgnoreCase("Unknown"))) {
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
                } else {
                    categoryTv.setText("NA");
                    categoryLayout.setVisibility(View.GONE);
                }
            } else {
                categoryTv.setText("NA");
                categoryLayout.setVisibility(View.GONE);
            }
        } else {
            categoryTv.setText("NA");
            categoryLayout.setVisibility(View.GONE);
        }
        // Same rule as the category: blank, "NA" or "Unknown" hides the section, and any other
        // text is shown as it is.
        if (!(transaction.getComment().trim().equalsIgnoreCase(""))) {
            if (!(transaction.getComment().equalsIgnoreCase("NA"))) {
                if (!(transaction.getComment().equalsIgnoreCase("Unknown"))) {
                    commentTv.setText(transaction.getComment());
                } else {
                    commentTv.setText("NA");
                    commentLayout.setVisibility(View.GONE);
                }
            } else {
                commentTv.setText("NA");
                commentLayout.setVisibility(View.GONE);
            }
        } else {
            commentTv.setText("NA");
            commentLayout.setVisibility(View.GONE);
        }
        // Records which transaction is being tagged in shared state before opening the category
        // dialog, which is shown through the activity's fragment manager.
        tagIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedTransactionId = transaction.getId();
                TagCategoryDialog tagCategoryFragment = new TagCategoryDialog();
                tagCategoryFragment.show(requireActivity().getSupportFragmentManager(), "home");
            }
        });
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, then reloads the list only if a category or comment change set
                // categoryChanged to "yes".
                transactionDialog.dismiss();
                if (categoryChanged.equalsIgnoreCase("yes")) {
                    networkAvailable = new NetworkChecker(getActivity()).isNetworkAvailable(getActivity());
                    if (networkAvailable) {
                        // The account is read again from the spinner position, so the reload
                        // targets the account currently shown on the card.
                        selectedAccountNumber = accountNumbers.get(accountSpinner.getSelectedItemPosition());
                        noOp(">>>:HIT", "3");
                        loadDashboard(selectedAccountNumber);
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.network_error), LENGTH_LONG).show();
                    }
                }
                // Reset on every close so the next detail dialog does not trigger a reload it did
                // not cause.
                categoryChanged = "no";
            }
        });
        backBtnLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same handling as the close icon, so either exit path refreshes after a change.
                transactionDialog.dismiss();
                if (categoryChanged.equalsIgnoreCase("yes")) {
                    networkAvailable = new NetworkChecker(getActivity()).isNetworkAvailable(getActivity());
                    if (networkAvailable) {
                        selectedAccountNumber = accountNumbers.get(accountSpinner.getSelectedItemPosition());
                        noOp(">>>:HIT", "4");
                        loadDashboard(selectedAccountNumber);
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.network_error), LENGTH_LONG).show();
                    }
                }
                categoryChanged = "no";
            }
        });
        addCommentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // addComment reads this shared id when it builds its request, so it must be set
                // before the comment dialog opens.
                selectedTransactionId = transaction.getId();
                showAddCommentDialog();
            }
        });
        transactionDialog.show();
    }

    /**
     * String flag, "yes" or "no", set to "yes" by restoreCategoryLabel and by a successful comment
     * alert, and read then reset by the detail dialog's close handlers.
     */
    public static String categoryChanged = "no";

    /**
     * Updates the open detail dialog's category from the shared editText using the same
     * name-to-string mapping as showTransactionDetails, then marks the list for reload. Because
     * categoryTv and categoryLayout are set only by showTransactionDetails, this needs that dialog
     * to have been built.
     */
    public void restoreCategoryLabel(Context context) {
        // Made visible unconditionally, since a transaction that started with no category had this
        // section hidden.
        categoryLayout.setVisibility(View.VISIBLE);
        if (editText.equalsIgnoreCase("Mobile")) {
            categoryTv.setText(context.getString(R.string.mobile));
        } else if (editText.equalsIgnoreCase("Entertainment")) {
            categoryTv.setText(context.getString(R.string.entertainment));
        } else if (editText.equalsIgnoreCase("Food")) {
            categoryTv.setText(context.getString(R.string.food));
        } else if (editText.equalsIgnoreCase("Household")) {
            categoryTv.setText(context.getString(R.string.household));
        } else if (editText.equalsIgnoreCase("Others")) {
            categoryTv.setText(context.getString(R.string.others));
        } else if (editText.equalsIgnoreCase("Personal")) {
            categoryTv.setText(context.getString(R.string.personal));
        } else if (editText.equalsIgnoreCase("Savings")) {
            categoryTv.setText(context.getString(R.string.savings));
        } else if (editText.equalsIgnoreCase("Travel")) {
            categoryTv.setText(context.getString(R.string.travel));
        } else if (editText.equalsIgnoreCase("Utility")) {
            categoryTv.setText(context.getString(R.string.utility));
        } else {
            categoryTv.setText(context.getString(R.string.untagged));
        }
        // This makes the next close of the detail dialog reload the transactions.
        categoryChanged = "yes";
    }

    /**
     * Asks for comment text in a non-cancelable dialog and, when it is non-empty and the network
     * is up, sends it with addComment.
     */
    public final void showAddCommentDialog() {
        // Cleared first so text from an earlier comment cannot be sent if this dialog is left
        // empty.
        statusText = "";
        Dialog dialog = new Dialog(getActivity(), R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_for_add_comment);
        dialog.setCancelable(false);
        EditText commentEt = dialog.findViewById(R.id.comment_et);
        Button cancelBtn = dialog.findViewById(R.id.cancel_btn);
        Button okBtn = dialog.findViewById(R.id.ok_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statusText = commentEt.getText().toString();
                // Only an exactly empty entry is refused; the hint turns red and a toast asks for
                // text while the dialog stays open.
                if (statusText.equalsIgnoreCase("")) {
                    commentEt.setHint(getString(R.string.enter_comment_here));
                    commentEt.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.credit_red));
                    Toast.makeText(getActivity(), "Please enter your comment", LENGTH_LONG).show();
                } else {
                    networkAvailable = new NetworkChecker(getActivity()).isNetworkAvailable(getActivity());
                    if (networkAvailable) {
                        // The dialog closes only when the request is actually sent, so an offline
                        // user keeps the typed text and can retry.
                        dialog.dismiss();
                        addComment(statusText);
                    } else {
                        Toast.makeText(getActivity(), R.string.network_error, LENGTH_LONG).show();
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Shows a single-button, non-cancelable alert; pressing OK also reacts to specific message
     * texts.
     */
    public void showAlert(String alertTitle, String alertMsg, String recName) {
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(getActivity());
        materialAlertDialogBuilder.setTitle(alertTitle).setMessage(alertMsg).setCancelable(false).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface alertDialog, int i) {
                alertDialog.dismiss();
                // A success message sets categoryChanged so the detail dialog reloads the list
                // when it closes.
                if ((alertMsg.contains("Comment added successfully")) || (alertMsg.contains("Comment added successfully"))) {
                    categoryChanged = "yes";
                } else if (alertMsg.contains("Session Expired")) {
                    getActivity().finish();
                    Intent loginActivityIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(loginActivityIntent);
                }

            }
        }).show();
    }

    /**
     * Streams the file at pdfLink into defaultPdfName under the external storage root and returns
     * that File, or null if any step throws.
     */
    public File downloadPdf(String pdfLink) {
        File pdfFile = null;
        try {
            URL url = new URL(pdfLink);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setDoOutput(false);
            connection.connect();
            File root = Environment.getExternalStorageDirectory();
            pdfFile = new File(root, defaultPdfName);
            try (FileOutputStream fileOutputStream = new FileOutputStream(pdfFile);
                 InputStream inputStream = connection.getInputStream()) {
                // HttpURLConnection gives -1 when the server sends no length, in which case the
                // percentage below comes out negative.
                contentLength = connection.getContentLength();
                // Reads in 1 MiB chunks; read returns -1 at the end of the stream, which ends the
                // loop.
                byte[] buffer = new byte[1024 * 1024];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, bytesRead);
                    bytesDownloaded += bytesRead;
                    // The cast makes the division floating point. Example: 300 of 1200 bytes gives
                    // 0.25 * 100 = 25.0, where integer division would give 0.
                    downloadPercentage = (float) bytesDownloaded / contentLength * 100.0F;
                }
            } finally {
                // Disconnects after both streams are closed, whether or not copying succeeded.
                connection.disconnect();
            }
        } catch (Exception exceptionObj) {
            pdfFile = null;
        }
        return pdfFile;
    }

    /**
     * Asks the server for a statement link for accNo on a background task, reads the file name
     * from the link's headers, and on success opens the statement through PdfDownloader.
     */
    public final void fetchPdfLink(String accNo) {
        @SuppressLint("StaticFieldLeak") AsyncTask<Void, Integer, Void> asyncTaskObj = new AsyncTask<Void, Integer, Void>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // onPreExecute runs on the UI thread, so the dialog is shown before the background
                // work starts.
                loadingDialog.show();
            }

            @Override
            public Void doInBackground(Void... params) {
                // The shared status fields are cleared first because onPostExecute decides success
                // or failure only from them.
                requestFailed = "";
                failureMessage = "";
                RequestParams requestParams = new RequestParams();
                requestParams.put(accNoKey, accNo);
                // A new random key is made for each request, wrapped with the KeyProvider key and
                // IV, and also passed to apiClient.post with the request.
                String aesKey = RandomKeyGenerator.generate();
                String key = new KeyProvider().getKey();
                String iv = new KeyProvider().getIv();
                String encryptedKey = CryptoUtil.encrypt(key, iv, aesKey);
                String response = null;
                try {
                    // The first cipher is built from the wrapped key and used only to encrypt
                    // customerId into req1.
                    requestCipher = new AesCipher(encryptedKey);
                    //--------  Step 1
                    String key1 = requestCipher.encrypt(customerId);
                    //--------  Step 2
                    String encryptedKey2 = CryptoUtil.encrypt(sessionKey, customerId, aesKey);
                    // The second cipher comes from sessionKey, customerId and the same random key;
                    // it encrypts the parameters into req2 and later decrypts the reply, so both
                    // must use this one instance.
                    responseCipher = new AesCipher(encryptedKey2);
                    //--------  Step 3
                    keywordText = requestParams.build();
                    String encryptedData = responseCipher.encrypt(requestParams.build());
                    //--------  Append requested Params
                    RequestParams requestParams1 = new RequestParams();
                    //--------  Add encrypted request
                    requestParams1.put("req1", key1);
                    requestParams1.put("req2", encryptedData);
                    noOp("encrpted req", encryptedData);
                    //--------  Call the server to get response
                    responseCode = "";
                    response = apiClient.post("https://mobile.bank.example/auth-service/api/account/getPdfStatement", requestParams1.build(), "jtoken", aesKey);
                    noOp("download pdf response:12121212121212121212", "" + response);
                    // 200 leads to decryption and parsing, 401 to the session-expired message, and
                    // any other code to a generic message that includes the code.
                    if (responseCode.equalsIgnoreCase("200")) {
                        //--------  Get decrypted data from response
                        String decryptedData = responseCipher.decrypt(response);
                        noOp(">>>:get_pdf_decrypted_response", decryptedData);
                        // An empty decrypted reply is treated as a failure, with the status code
                        // in the message.
                        if (!decryptedData.equalsIgnoreCase("")) {
                            JSONObject obj = new JSONObject(decryptedData);
                            String statusValue = obj.getString("status");
                            // Only status "success" reads data.pdfLink; any other status uses the
                            // server's message as the error.
                            if (statusValue.equalsIgnoreCase("success")) {
                                JSONObject dataObj = obj.getJSONObject("data");
                                pdfLink = dataObj.getString("pdfLink");
                                //--------  Get the file name from the pdf link headers
                                String pdfFileName = null;
                                // Cleared before the header lookup so a failed lookup cannot leave
                                // an earlier name in tokenText.
                                tokenText = "";
                                HttpURLConnection pdf_file_download = null;
                                try {
                                    URL pdf_file = new URL(pdfLink);
                                    pdf_file_download = (HttpURLConnection) pdf_file.openConnection();
                                    pdf_file_download.connect();
                                    pdf_file_download.setInstanceFollowRedirects(false);
                                    // Same parsing as PdfNameTask: the text after filename= with
                                    // quotes removed, or "download.pdf" when the header gives no
                                    // name.
                                    if (pdf_file_download.getHeaderField("Content-Disposition") != null && pdf_file_download.getHeaderField("Content-Disposition").contains("filename=")) {
                                        String parts = pdf_file_download.getHeaderField("Content-Disposition").split("filename=")[1];
                                        pdfFileName = parts.replace("filename=", "").replace("\"", "").trim();
                                    } else {
                                        pdfFileName = "download.pdf";
                                    }
                                } catch (Exception ex) {
                                    // A failure here fails the whole request, so the alert is
                                    // shown instead of opening the statement.
                                    requestFailed = "yes";
                                    failureMessage = ex.getMessage().toString();
                                    pdfFileName = null;
                                } finally {
                                    if (pdf_file_download != null) {
                                        pdf_file_download.disconnect();
                                    }
                                }
                                noOp(">>>:pdf_file_name", pdfFileName);
                                // The parsed name, or null after a failure, is left in the shared
                                // tokenText.
                                tokenText = pdfFileName;
                            } else {
                                requestFailed = "yes";
                                failureMessage = obj.getString("message");
                            }
                        } else {
                            requestFailed = "yes";
                            failureMessage = "(" + getString(R.string.status_code) + responseCode + ")\n" + getString(R.string.common_error_msg);
                        }
                    } else if (responseCode.equalsIgnoreCase("401")) {
                        requestFailed = "yes";
                        // This exact text is what showAlert matches to send the user back to the
                        // login screen.
                        failureMessage = "Session Expired.\nPlease login again.";
                    } else {
                        requestFailed = "yes";
                        failureMessage = "(" + getString(R.string.status_code) + responseCode + ")\n" + getString(R.string.common_error_msg);
                    }
                } catch (Exception e) {
                    requestFailed = "yes";
                    // If the reply was exactly empty or the exception has no message, a generic
                    // message with the status code is shown; otherwise the exception's own
                    // message.
                    failureMessage = "".equals(response) || e.getMessage() == null ? getString(R.string.common_error_msg) + "\n(" + getString(R.string.status_code) + responseCode + ")" : e.getMessage();
                }
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                // Checked before touching views or resources, since the fragment may have left its
                // activity while the request was running.
                if (!isAdded()) return; // the screen was rotated or left while the request ran
                loadingDialog.dismiss();
                if (requestFailed.equalsIgnoreCase("yes")) {
                    noOp(">>>:error_msg", failureMessage);
                    showAlert(getString(R.string.alert), failureMessage, "");
                } else {
                    // On success the server link, not the parsed file name, is handed on.
                    PdfDownloader.openStatement(getActivity(), pdfLink);
                }
            }
        };
        asyncTaskObj.execute();
    }

    //--------  Get Transaction list
    @SuppressLint("StaticFieldLeak")
    public final void loadDashboard(String accNo) {
        // Loads the transactions for accNo with the current filters on a background task and on
        // success shows them in the list, or the no-data label when there are none.
        AsyncTask<Void, Integer, Void> asyncTaskObj = new AsyncTask<Void, Integer, Void>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
            }

            @Override
            public Void doInBackground(Void... params) {
                requestFailed = "";
                failureMessage = "";
                RequestParams requestParams = new RequestParams();
                // Every filter key is always sent, even when empty, together with the account
                // number.
                requestParams.put(accNoKey, accNo);
                requestParams.put(startDateKey, filterFromDate);
                requestParams.put(endDateKey, filterToDate);
                requestParams.put(trnTypeKey, filterType);
                requestParams.put(minAmountKey, filterMinAmount);
                requestParams.put(maxAmountKey, filterMaxAmount);
                requestParams.put(descriptionKey, filterKeyword);
                String aesKey = RandomKeyGenerator.generate();
                String key = new KeyProvider().getKey();
                String iv = new KeyProvider().getIv();
                String encryptedKey = CryptoUtil.encrypt(key, iv, aesKey);
                String response = null;
                try {
                    requestCipher = new AesCipher(encryptedKey);
                    //--------  Step 1
                    String key1 = requestCipher.encrypt(customerId);
                    //--------  Step 2
                    String encryptedKey2 = CryptoUtil.encrypt(sessionKey, customerId, aesKey);
                    responseCipher = new AesCipher(encryptedKey2);
                    //--------  Step 3
                    keywordText = requestParams.build();
                    String encryptedData = responseCipher.encrypt(requestParams.build());
                    //--------  Append requested Params
                    RequestParams requestParams1 = new RequestParams();
                    //--------  Add encrypted request
                    requestParams1.put("req1", key1);
                    requestParams1.put("req2", encryptedData);
                    noOp("encrpted req", encryptedData);
                    //--------  Call the server to get response
                    orderText = "dashboard";
                    responseCode = "";
                    response = apiClient.post("https://mobile.bank.example/auth-service/api/account/transection", requestParams1.build(), "jtoken", aesKey);
                    if (responseCode.equalsIgnoreCase("200")) {
                        //--------  Get decrypted data from response
                        String decryptedData = responseCipher.decrypt(response);
                        noOp(">>>:Dashboard_decrypted_response", decryptedData);
                        if (!decryptedData.equalsIgnoreCase("")) {
                            JSONObject obj = new JSONObject(decryptedData);
                            String statusValue = obj.getString("status");
                            if (statusValue.equalsIgnoreCase("success")) {
                                // The shared item lists are replaced with empty lists on each
                                // successful reply, before the data array is read.
                                limitItems = new ArrayList<String>();
                                mapItems = new ArrayList<String>();
                                noteItems = new ArrayList<String>();
                                offerItems = new ArrayList<String>();
                                payeeItems = new ArrayList<String>();
                                queueItems = new ArrayList<String>();
                                recordItems = new ArrayList<String>();
                                slotItems = new ArrayList<String>();
                                transferItems = new ArrayList<String>();
                                uploadItems = new ArrayList<String>();
                                voucherItems = new ArrayList<String>();
                                // A new list replaces the old one, so list positions always index
                                // the latest reply.
                                transactions = new ArrayList<Transaction>();
                                JSONArray listOfObject = obj.getJSONArray("data");
                                // getString and getJSONObject throw on a missing key, so one
                                // incomplete item fails the whole load through the catch below and
                                // the alert is shown instead of the list.
                                for (int i = 0; i < listOfObject.length(); i++) {
                                    JSONObject dataObj = listOfObject.getJSONObject(i);
                                    transactionDate = dataObj.getString("trnDt");
                                    valueDate = dataObj.getString("valueDt");
                                    transactionId = dataObj.getString("trnId");
                                    transactionCurrencyCode = dataObj.getString("trnCurCode");
                                    transactionType = dataObj.getString("trnType");
                                    transactionParticulars = dataObj.getString("trnParticulars");
                                    JSONObject trnAmtObj = dataObj.getJSONObject("trnAmt");
                                    amount = trnAmtObj.getString("amountValue");
                                    amountCurrencyCode = trnAmtObj.getString("currencyCode");
                                    partTrnType = dataObj.getString("partTrnType");
                                    transactionStaus = dataObj.getString("trnStat");
                                    transactionComment = dataObj.getString("comment");
                                    transactionCategory = dataObj.getString("category");
                                    // The constructor arguments follow the order of the JSON
                                    // fields read above; changing one order without the other
                                    // mixes up fields.
                                    transactions.add(new Transaction(transactionDate, valueDate, transactionId, transactionCurrencyCode, transactionType, transactionParticulars, amount, amountCurrencyCode, partTrnType, transactionStaus, transactionComment, transactionCategory));
                                }
                                noOp(">>>:Home_Fragment_Transaction_List_size", "" + transactions.size());
                            } else {
                                requestFailed = "yes";
                                failureMessage = obj.getString("message");
                            }
                        } else {
                            requestFailed = "yes";
                            failureMessage = "(" + getString(R.string.status_code) + responseCode + ")\n" + getString(R.string.common_error_msg);
                        }
                    } else if (responseCode.equalsIgnoreCase("401")) {
                        requestFailed = "yes";
                        failureMessage = "Session Expired.\nPlease login again.";
                    } else {
                        requestFailed = "yes";
                        failureMessage = "(" + getString(R.string.status_code) + responseCode + ")\n" + getString(R.string.common_error_msg);
                    }
                } catch (Exception e) {
                    requestFailed = "yes";
                    failureMessage = "".equals(response) || e.getMessage() == null ? getString(R.string.common_error_msg) + "\n(" + getString(R.string.status_code) + responseCode + ")" : e.getMessage();
                }
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                if (!isAdded()) return; // the screen was rotated or left while the request ran
                loadingDialog.dismiss();
                if (requestFailed.equalsIgnoreCase("yes")) {
                    noOp(">>>:error_msg", failureMessage);
                    showAlert(getString(R.string.alert), failureMessage, "");
                } else {
                    // A successful but empty reply hides the list and shows the no-data label.
                    if (transactions.size() == 0) {
                        transactionList.setVisibility(GONE);
                        noDataTv.setVisibility(View.VISIBLE);
                    } else {
                        transactionList.setVisibility(View.VISIBLE);
                        noDataTv.setVisibility(GONE);
                        // A new adapter is attached on each load, built from the same list that
                        // the row click handler indexes.
                        transactionList.setAdapter(new TransactionListAdapter(getActivity(), transactions));
                    }
                }
            }
        };
        //--------  Run the defined task in a separate thread
        asyncTaskObj.execute();
    }

    @SuppressLint("StaticFieldLeak")
    public final void addComment(String comment) {
        // Sends a comment for the shared selectedTransactionId and selectedAccountNumber; the
        // background step returns the server's message on success and null otherwise.
        AsyncTask<Void, Void, String> asyncTaskObj = new AsyncTask<Void, Void, String>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                loadingDialog.show();
            }

            @Override
            public String doInBackground(Void... params) {
                requestFailed = "";
                failureMessage = "";
                RequestParams requestParams = new RequestParams();
                // Both ids come from shared state set by the detail dialog and the spinner, so
                // they describe the transaction and account the user last chose.
                requestParams.put(transactionIdKey, selectedTransactionId);
                requestParams.put(commentKey, comment);
                requestParams.put(accountNumberKey, selectedAccountNumber);
                String aesKey = RandomKeyGenerator.generate();
                String key = new KeyProvider().getKey();
                String iv = new KeyProvider().getIv();
                String encryptedKey = CryptoUtil.encrypt(key, iv, aesKey);
                String response = null;
                try {
                    requestCipher = new AesCipher(encryptedKey);
                    //--------  Step 1
                    String key1 = requestCipher.encrypt(customerId);
                    //--------  Step 2
                    String encryptedKey2 = CryptoUtil.encrypt(sessionKey, customerId, aesKey);
                    responseCipher = new AesCipher(encryptedKey2);
                    //--------  Step 3
                    String encryptedData = responseCipher.encrypt(requestParams.build());
                    //--------  Append requested Params
                    RequestParams requestParams1 = new RequestParams();
                    //--------  Add encrypted request
                    requestParams1.put("req1", key1);
                    requestParams1.put("req2", encryptedData);
                    noOp(">>>:>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>", "");
                    noOp("requestBuilder_Req1", customerId + "");
                    noOp("requestBuilder_Req2", requestParams.build() + "");
                    noOp(">>>:>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>", "");
                    //--------  Call the server to get response
                    noOp(">>>:ADD_COMMENT_final_url", "https://mobile.bank.example/auth-service/api/account/comment");
                    responseCode = "";
                    response = apiClient.post("https://mobile.bank.example/auth-service/api/account/comment", requestParams1.build(), "jtoken", aesKey);
                    noOp(">>>:ADD_COMMENT_Encrypted_response", response);
                    if (responseCode.equalsIgnoreCase("200")) {
                        //--------  Get decrypted data from response
                        String decryptedData = responseCipher.decrypt(response);
                        noOp(">>>:ADD_COMMENT_decrypted_response", decryptedData);
                        // There is no empty check here, so an empty decrypted reply fails at JSON
                        // parsing and is reported through the catch.
                        JSONObject obj = new JSONObject(decryptedData);
                        String statusValue = obj.getString("status");
                        if (statusValue.equalsIgnoreCase("success")) {
                            // Returning here skips the shared failure fields, so onPostExecute
                            // treats it as success and gets this message as result.
                            return obj.getString("message");
                        } else {
                            requestFailed = "yes";
                            failureMessage = obj.getString("message");

                        }
                    } else if (responseCode.equalsIgnoreCase("401")) {
                        requestFailed = "yes";
                        failureMessage = "Session Expired.\nPlease login again.";
                    } else {
                        requestFailed = "yes";
                        failureMessage = "(" + getString(R.string.status_code) + responseCode + ")\n" + getString(R.string.common_error_msg);
                    }
                } catch (Exception e) {
                    requestFailed = "yes";
                    failureMessage = "".equals(response) || e.getMessage() == null ? getString(R.string.common_error_msg) + "\n(" + getString(R.string.status_code) + responseCode + ")" : e.getMessage();
                }
                return null;
            }

            @Override
            public void onPostExecute(String result) {
                super.onPostExecute(result);
                // Guarded so a fragment that has left its activity does not touch views or
                // resources.
                if (!isAdded()) return; // the screen was rotated or left while the request ran
                loadingDialog.dismiss();
                if (requestFailed.equalsIgnoreCase("yes")) {
                    noOp(">>>:error_msg", failureMessage);
                    showAlert(getString(R.string.alert), failureMessage, "");
                } else {
                    // Shows the new comment in the open detail dialog right away, without waiting
                    // for a reload.
                    commentLayout.setVisibility(View.VISIBLE);
                    commentTv.setText(comment);
                    // The server's success message goes to showAlert, which sets categoryChanged
                    // when it contains "Comment added successfully", so closing the detail dialog
                    // then reloads the list.
                    showAlert(getString(R.string.alert), result, "");
                }
            }
        };
        // Starts the task; the loading dialog appears at once and the result arrives on the UI
        // thread.
        asyncTaskObj.execute();
    }
}
