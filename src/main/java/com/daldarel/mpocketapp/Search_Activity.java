/*
 * Runs a transaction search form for the account in AppConstants.selectedAccountNumber. onCreate
 * wires the filter widgets, the submit handler checks the amount and date rules, validateAndSearch
 * requires a period or a date range and a network connection, and fetchTransactions posts the
 * encrypted filters on a background task. At submit time the handler rereads every filter from the
 * widgets, so the text fields hold the real values and the matching instance fields are only
 * copies. Results and errors pass through static AppConstants fields: doInBackground sets
 * requestFailed and failureMessage, and onPostExecute either shows the message or finishes and
 * opens Search_Result_Activity. A period radio button and a date pair exclude each other, because
 * choosing one clears the other.
 */
package com.daldarel.mpocketapp;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AesCipher;
import unnamed.ApiClient;
import unnamed.AppConstants;
import unnamed.MessageDialog;
import unnamed.CryptoUtil;
import unnamed.KeyProvider;
import unnamed.LoadingDialog;
import unnamed.NetworkChecker;
import unnamed.RandomKeyGenerator;
import unnamed.RequestParams;
import unnamed.Transaction;

/**
 * Search form for the account held in AppConstants.selectedAccountNumber. It checks the filters, sends an
 * encrypted search request and, on success, fills AppConstants.trnRecords and opens the results
 * screen.
 */
public class Search_Activity extends AppCompatActivity {
    /**
     * Holds "1", "2", "3" or "6" after a period radio button is clicked, and "" when no period
     * applies. A calendar icon click or Reset clears it, and it is sent as the period value of the
     * request.
     */
    public String selectedPeriod;
    /**
     * Raw text of the amount and date fields, copied from the widgets on each submit and sent
     * unchanged in the request; "" means that filter is not used.
     */
    public String minimumAmount;
    public String maximumAmount;
    public String startDate;
    public String endDate;
    /**
     * Flags holding "yes" or "no", set by the submit handler. Both are set to "no" at the start of
     * every submit, and the search runs only when both end as "yes".
     */
    public String amountValid;
    public String dateValid;
    /**
     * Request code taken from the spinner position: "" for position 0, "C" for 1 and "D" for 2.
     */
    public String transactionType;
    public String transactionDescription;
    /**
     * Scratch values for one element of the response data array. They are overwritten on every
     * loop pass and then passed to a new Transaction.
     */
    public String transactionDate;
    public String valueDate;
    public String transactionId;
    public String transactionCurrencyCode;
    public String transactionEntryType;
    public String transactionParticulars;
    public String transactionAmount;
    public String amountCurrencyCode;
    public String partTransactionType;
    public String transactionStatus;
    public String transactionComment;
    public String transactionCategory;
    public Button searchSubmitButton;
    public Button searchResetButton;
    public EditText accountNumberEditText;
    public EditText startDateEditText;
    public EditText endDateEditText;
    public EditText minimumAmountEditText;
    public EditText maximumAmountEditText;
    public EditText transactionDescriptionEditText;
    public ImageView minimumAmountClearIcon;
    public ImageView maximumAmountClearIcon;
    public ImageView startDateClearIcon;
    public ImageView endDateClearIcon;
    public ImageView transactionDescriptionClearIcon;
    public Spinner transactionTypeSpinner;
    public RadioButton oneMonthRadio;
    public RadioButton twoMonthRadio;
    public RadioButton threeMonthRadio;
    public RadioButton sixMonthRadio;
    public ImageView startDateCalendarIcon;
    public ImageView endDateCalendarIcon;
    /**
     * Spinner labels in position order. The position, not the label text, decides the type code,
     * so this order must match the mapping in the submit handler.
     */
    public ArrayList<String> transactionTypeLabels;
    /**
     * Shown in onPreExecute and dismissed in onPostExecute, so it stays on screen for the whole
     * background request.
     */
    public LoadingDialog progressDialog;
    public ApiClient httpClient;
    public String alertTitle;
    public String logoutMessage;
    public String dialogAction;
    /**
     * One Calendar is shared by both date pickers. Each picker opens at its current value and each
     * selection writes into it, so the end picker opens at the last chosen start date and the
     * other way round.
     */
    public Calendar calendar;
    public Boolean networkAvailable;
    /**
     * Both ciphers are rebuilt inside each background run. payloadCipher encrypts the request body
     * and must be the same instance that later decrypts the response.
     */
    public AesCipher sessionCipher;
    public AesCipher payloadCipher;
    /**
     * Each listener sets the shared calendar to the picked day and then writes it into the
     * matching text field.
     */
    public DatePickerDialog.OnDateSetListener startDateSetListener;
    public DatePickerDialog.OnDateSetListener endDateSetListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);

        /** To Create Items in Transaction Type Spinner **/
        transactionTypeLabels = new ArrayList<>();
        // The labels come from string resources, so their text can change with the locale while
        // positions 0, 1 and 2 keep their meaning.
        transactionTypeLabels.add(getString(R.string.all));
        transactionTypeLabels.add(getString(R.string.credit));
        transactionTypeLabels.add(getString(R.string.debit));

        /** To create and set the toolbar header **/
        Toolbar toolbar = findViewById(R.id.search_toolbar);
        // Must run before getSupportActionBar is used below, because the action bar returned there
        // is this toolbar.
        setSupportActionBar(toolbar);
        toolbar.setTitleMarginStart(0);
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        getSupportActionBar().setTitle(getString(R.string.search));
        // The up arrow reports android.R.id.home, which onOptionsItemSelected handles like the
        // Back key.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        /** To Link the Radio Button id's in the layout file to the Objects **/
        oneMonthRadio = findViewById(R.id.one_month_rad_btn);
        twoMonthRadio = findViewById(R.id.two_month_rad_btn);
        threeMonthRadio = findViewById(R.id.three_month_rad_btn);
        sixMonthRadio = findViewById(R.id.six_month_rad_btn);

        /** To Link the Image id's in the layout file to the Objects **/
        startDateCalendarIcon = findViewById(R.id.start_date_calender_iv);
        endDateCalendarIcon = findViewById(R.id.end_date_calender_iv);
        minimumAmountClearIcon = findViewById(R.id.minimum_amount_clear_iv);
        maximumAmountClearIcon = findViewById(R.id.maximum_amount_clear_iv);
        startDateClearIcon = findViewById(R.id.start_date_clear_iv);
        endDateClearIcon = findViewById(R.id.end_date_clear_iv);
        transactionDescriptionClearIcon = findViewById(R.id.transaction_description_clear_iv);

        /** To Link the Edit Text id's in the layout file to the Objects **/
        accountNumberEditText = findViewById(R.id.account_number_et);
        startDateEditText = findViewById(R.id.start_date_et);
        endDateEditText = findViewById(R.id.end_date_et);
        minimumAmountEditText = findViewById(R.id.minimum_amount_et);
        maximumAmountEditText = findViewById(R.id.maximum_amount_et);
        transactionDescriptionEditText = findViewById(R.id.transaction_description_et);

        /** To Link the Spinner id's in the layout file to the Objects **/
        transactionTypeSpinner = findViewById(R.id.transaction_type_sp);

        /** To Link the Button id's in the layout file to the Objects **/
        searchSubmitButton = findViewById(R.id.search_submit_btn);
        searchResetButton = findViewById(R.id.search_reset_btn);

        /** To Initialize Flag Values **/
        AppConstants.backFromSearch = "no";

        /** To Initialize Objects **/
        progressDialog = new LoadingDialog(this);
        httpClient = new ApiClient(this);

        /** Make values to display in spinner **/
        ArrayAdapter<String> accountTypeAdapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                        transactionTypeLabels);
        // The closed spinner uses the simple item layout, and the open list uses a checked layout
        // that marks the current choice.
        accountTypeAdapter.setDropDownViewResource(android.R.layout.simple_list_item_checked);
        /** Set Adapter for spinner **/
        transactionTypeSpinner.setAdapter(accountTypeAdapter);

        /** To Make Radio Buttons Un-Checked **/
        oneMonthRadio.setChecked(false);
        twoMonthRadio.setChecked(false);
        threeMonthRadio.setChecked(false);
        sixMonthRadio.setChecked(false);

        /** Erase minimum Amount when Clear button is clicked **/
        minimumAmountClearIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The clear icons change only the widget text; the submit handler rereads every
                // field, so no instance field needs clearing here.
                minimumAmountEditText.setText("");
            }
        });

        /** Erase maximum Amount when Clear button is clicked **/
        maximumAmountClearIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                maximumAmountEditText.setText("");
            }
        });

        /** Erase start date when Clear button is clicked **/
        startDateClearIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startDateEditText.setText("");
            }
        });

        /** Erase end date when Clear button is clicked **/
        endDateClearIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                endDateEditText.setText("");
            }
        });

        /** Erase transaction Description when Clear button is clicked **/
        transactionDescriptionClearIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                transactionDescriptionEditText.setText("");
            }
        });

        /** To Display Selected account Number **/
        String maskedAccountNumber =
                AppConstants.selectedAccountNumber.substring(0, 4) + " XXXX XXXX " + AppConstants.selectedAccountNumber
                        .substring(12);
        // Shows the first four characters and everything from index 12 onward, with a fixed mask
        // between them; a 16-character number 1234567812345678 appears as 1234 XXXX XXXX 5678. The
        // number needs at least 12 characters, because substring(12) throws
        // StringIndexOutOfBoundsException on anything shorter.
        accountNumberEditText.setText(maskedAccountNumber);

        /** To Initialize Validation Flags **/
        amountValid = "no";
        dateValid = "no";

        /** To Make Initialization of variables **/
        selectedPeriod = "";
        startDate = "";
        endDate = "";
        minimumAmount = "";
        maximumAmount = "";
        // The adapter has just been set, so the spinner is at position 0 and transactionType
        // starts as "". This gives the submit check a non-null value to call equalsIgnoreCase on.
        if (transactionTypeSpinner.getSelectedItemPosition() == 0) {
            transactionType = "";
        }
        transactionDescription = "";

        /** To Make Listener for 1 Month Radio Button **/
        oneMonthRadio.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // A click on a RadioButton only ever checks it, so this branch runs on every
                // click. The other three buttons are unchecked by hand to keep one choice at a
                // time. Choosing a period clears both dates, so the form never holds a period and
                // a date range together.
                if (oneMonthRadio.isChecked()) {
                    selectedPeriod = "1";
                    oneMonthRadio.setChecked(true);
                    twoMonthRadio.setChecked(false);
                    threeMonthRadio.setChecked(false);
                    sixMonthRadio.setChecked(false);
                    startDateEditText.setText("");
                    endDateEditText.setText("");
                }
            }
        });

        /** To Make Listener for 2 Month Radio Button **/
        twoMonthRadio.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (twoMonthRadio.isChecked()) {
                    // Same handling as the one-month button, with period "2".
                    selectedPeriod = "2";
                    oneMonthRadio.setChecked(false);
                    twoMonthRadio.setChecked(true);
                    threeMonthRadio.setChecked(false);
                    sixMonthRadio.setChecked(false);
                    startDateEditText.setText("");
                    endDateEditText.setText("");
                }
            }
        });

        /** To Make Listener for 3 Month Radio Button **/
        threeMonthRadio.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (threeMonthRadio.isChecked()) {
                    // Same handling as the one-month button, with period "3".
                    selectedPeriod = "3";
                    oneMonthRadio.setChecked(false);
                    twoMonthRadio.setChecked(false);
                    threeMonthRadio.setChecked(true);
                    sixMonthRadio.setChecked(false);
                    startDateEditText.setText("");
                    endDateEditText.setText("");
                }
            }
        });

        /** To Make Listener for 6 Month Radio Button **/
        sixMonthRadio.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (sixMonthRadio.isChecked()) {
                    // Same handling as the one-month button, with period "6".
                    selectedPeriod = "6";
                    oneMonthRadio.setChecked(false);
                    twoMonthRadio.setChecked(false);
                    threeMonthRadio.setChecked(false);
                    sixMonthRadio.setChecked(true);
                    startDateEditText.setText("");
                    endDateEditText.setText("");
                }
            }
        });

        /** Uncheck Radio Buttons When Reset Button Is Clicked **/
        searchResetButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Returns the form to its starting state. transactionType is not reset here, but
                // the submit handler recomputes it from the spinner, and setSelection(0) puts the
                // spinner back on the first label.
                oneMonthRadio.setChecked(false);
                twoMonthRadio.setChecked(false);
                threeMonthRadio.setChecked(false);
                sixMonthRadio.setChecked(false);
                selectedPeriod = "";
                amountValid = "no";
                dateValid = "no";
                startDateEditText.setText("");
                endDateEditText.setText("");
                minimumAmountEditText.setText("");
                maximumAmountEditText.setText("");
                transactionDescriptionEditText.setText("");
                transactionTypeSpinner.setSelection(0);
            }
        });

        /** Validate Inputs And Start Search When Submit Button Is Clicked **/
        searchSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are cleared first, so a result from an earlier submit cannot let this
                // one through.
                amountValid = "no";
                dateValid = "no";
                minimumAmount = minimumAmountEditText.getText().toString();
                maximumAmount = maximumAmountEditText.getText().toString();
                startDate = startDateEditText.getText().toString();
                endDate = endDateEditText.getText().toString();
                transactionDescription = transactionDescriptionEditText.getText().toString();
                // Maps the spinner position to the type code; position 0 sends "" so that no type
                // filter applies.
                if (transactionTypeSpinner.getSelectedItemPosition() == 0) {
                    transactionType = "";
                } else if (transactionTypeSpinner.getSelectedItemPosition() == 1) {
                    transactionType = "C";
                } else if (transactionTypeSpinner.getSelectedItemPosition() == 2) {
                    transactionType = "D";
                }
                // At least one filter must be non-empty. If all are empty, only the
                // enter_value_for_search toast is shown and no further checks run.
                if (!selectedPeriod.equalsIgnoreCase("") || !minimumAmount.equalsIgnoreCase(
                        "") || !maximumAmount.equalsIgnoreCase("") || !startDate.equalsIgnoreCase(
                        "") || !endDate.equalsIgnoreCase("") || !transactionType.equalsIgnoreCase(
                        "") || !transactionDescription.equalsIgnoreCase("")) {
                    try {
                    // If both amounts are empty the check passes, and if only one is filled a
                    // toast is shown. When both are filled they must parse as doubles with the
                    // maximum strictly above the minimum, so 100 and 100 are rejected while 100
                    // and 500 pass. Text that does not parse throws NumberFormatException, which
                    // shows an alert and leaves amountValid at "no".
                    if (minimumAmount.equalsIgnoreCase("") && maximumAmount.equalsIgnoreCase(""))
                    {
                        amountValid = "yes";
                    } else if ((!minimumAmount.equalsIgnoreCase(
                            "") && maximumAmount.equalsIgnoreCase("")) || (minimumAmount
                            .equalsIgnoreCase("") && !maximumAmount.equalsIgnoreCase(""))) {
                        Toast.makeText(Search_Activity.this, getString(R.string
                                .enter_minimum_and_maximum_amount), Toast.LENGTH_LONG).show();
                    } else if (Double.parseDouble(maximumAmount) <= Double.parseDouble(minimumAmount
                    )) {
                        Toast.makeText(Search_Activity.this, getString(R.string
                                .max_should_be_greater_than_min_amount), Toast.LENGTH_LONG).show();
                    } else {
                        amountValid = "yes";
                    }
                    } catch (NumberFormatException e) {
                        showAlertDialog(getString(R.string.alert), String.valueOf(e.getMessage()),
                                "");
                    }
                    // If both dates are empty the check passes, and if only one is filled a toast
                    // is shown. A filled pair is parsed with the yyyy-MM-dd pattern, which is the
                    // same pattern the picker callbacks write.
                    if (startDate.equalsIgnoreCase("") && endDate.equalsIgnoreCase("")) {
                        dateValid = "yes";
                    } else if ((!startDate.equalsIgnoreCase("") && endDate.equalsIgnoreCase(""
                    )) || (startDate.equalsIgnoreCase("") && !endDate.equalsIgnoreCase(""))) {
                        Toast.makeText(Search_Activity.this, getString(R.string.enter_both_date),
                                Toast.LENGTH_LONG).show();
                    } else {
                        try {
                            // Equal start and end dates pass this check, because after returns
                            // false for them.
                            if (new SimpleDateFormat("yyyy-MM-dd").parse(startDate).after(new
                                    SimpleDateFormat("yyyy-MM-dd").parse(endDate))) {
                                Toast.makeText(Search_Activity.this, getString(R.string
                                        .end_date_should_be_greater_than_start_date),
                                        Toast.LENGTH_LONG).show();
                            } else {
                                // The millisecond gap is cut down to whole days by integer
                                // division. A gap of exactly 180 days passes, and one of 181 days
                                // gives 181 > 180 and is rejected.
                                long difference =
                                        new SimpleDateFormat("yyyy-MM-dd").parse(endDate).getTime()
                                                - new SimpleDateFormat("yyyy-MM-dd").parse(startDate
                                        ).getTime();
                                // the date range may not exceed 180 days
                                if (difference / 1000L / 60L / 60L / 24L > 180L) {
                                    showAlertDialog(getString(R.string.alert), getString(R.string
                                            .please_select_date_between_six_months), "");
                                } else {
                                    dateValid = "yes";
                                }
                            }
                        } catch (Exception e) {
                            // Text that does not match yyyy-MM-dd throws a ParseException, which
                            // ends up here and shows its message in an alert; dateValid stays
                            // "no".
                            showAlertDialog(getString(R.string.alert), e.getMessage().toString(),
                                    "");
                        }
                    }
                    // Both checks run even when the amount check fails, so a toast and an alert
                    // can appear from one submit. The search starts only when both flags read
                    // "yes".
                    if (amountValid.equalsIgnoreCase("yes") && dateValid.equalsIgnoreCase("yes")) {
                        validateAndSearch();
                    }
                } else {
                    Toast.makeText(Search_Activity.this, getString(R.string
                            .enter_value_for_search), Toast.LENGTH_LONG).show();
                }
            }
        });

        /** Getting instance of calender view **/
        calendar = Calendar.getInstance();
        /** To Make Listener for Calender Month Selection(Start Date) **/
        startDateSetListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker's monthOfYear is zero-based like Calendar.MONTH, so it is stored
                // without adjustment.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // Writes the shared calendar, now holding the picked day, into the start field.
                updateStartDateField();
            }
        };

        /** To Make Listener for Calender Month Selection(End Date) **/
        endDateSetListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Writes the shared calendar, now holding the picked day, into the end field.
                updateEndDateField();
            }
        };

        /** To Set Calendar to Select Start Date on Click of Calendar Image(Start Date) **/
        startDateCalendarIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opening a picker drops any chosen period and unchecks all four buttons. This is
                // the counterpart of the period buttons clearing the dates.
                selectedPeriod = "";
                oneMonthRadio.setChecked(false);
                twoMonthRadio.setChecked(false);
                threeMonthRadio.setChecked(false);
                sixMonthRadio.setChecked(false);
                DatePickerDialog alertDialog = new DatePickerDialog(Search_Activity.this,
                        startDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar
                        .MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // The picker cannot go past the current moment, so neither date can lie in the
                // future.
                alertDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                alertDialog.show();
            }
        });

        /** To Set Calendar to Select End Date on Click of Calendar Image(End Date) **/
        endDateCalendarIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same period reset as the start date icon, so a period and an end date are never
                // held together.
                selectedPeriod = "";
                oneMonthRadio.setChecked(false);
                twoMonthRadio.setChecked(false);
                threeMonthRadio.setChecked(false);
                sixMonthRadio.setChecked(false);
                DatePickerDialog alertDialog = new DatePickerDialog(Search_Activity.this,
                        endDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar
                        .MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                alertDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                alertDialog.show();
            }
        });
    }
    //End of onCreate

    /**
     * Validation For Search
     **/
    public final void validateAndSearch() {
        // Amount, type or description alone pass the submit handler's first check but stop here,
        // because a period or a date is required. The submit handler has already rejected a single
        // date, so in practice this means a period or both dates.
        if (startDate.equalsIgnoreCase("") && endDate.equalsIgnoreCase("") && selectedPeriod
                .equalsIgnoreCase("")) {
            Toast.makeText(this, getString(R.string.enter_period_or_dates), Toast.LENGTH_LONG)
                    .show();
        } else {
            AppConstants.noOp(">>>:888", "enter in goto search method");
            NetworkChecker nwCheck = new NetworkChecker(this);
            // The search is attempted only when the checker reports a connection; otherwise a
            // network_error toast is shown and no task starts.
            networkAvailable = nwCheck.isNetworkAvailable(this);
            if (networkAvailable == true) {
                AppConstants.noOp(">>>:selected_account_number_in_search_activity:", AppConstants
                        .selectedAccountNumber);
                fetchTransactions(AppConstants.selectedAccountNumber);
            } else {
                Toast.makeText(this, getString(R.string.network_error), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * To Implement Basic Async Task to Make Async Calls
     */
    @SuppressLint("StaticFieldLeak")
    public final void fetchTransactions(final String selectedAccountNumber) {
        // A new task is created and executed on each call. onPreExecute and onPostExecute run on
        // the UI thread and doInBackground on a background thread, so the filters read there are
        // the values set by the last submit.
        new AsyncTask<Void, Integer, Void>() {

            /** To do Background process of async task **/
            @Override
            public Void doInBackground(Void... params) {
                // The error flag and message are reset on every run. onPostExecute treats
                // requestFailed "yes" as a failure and shows failureMessage, so a stale value would repeat
                // an old error.
                AppConstants.requestFailed = "";
                AppConstants.failureMessage = "";
                // Copies the current filters into static AppConstants fields, which stay set after
                // this activity finishes on success.
                AppConstants.formText = selectedPeriod;
                AppConstants.goalText = minimumAmount;
                AppConstants.headerText = maximumAmount;
                AppConstants.infoText = startDate;
                AppConstants.jsonText = endDate;
                AppConstants.keyText = transactionType;
                AppConstants.labelText = transactionDescription;
                /** To  Create Request Builder With All Request Parameters **/
                RequestParams requestBuilder = new RequestParams();
                // Builds the plaintext parameter set; every filter is sent, including empty ones.
                requestBuilder.put(AppConstants.accNoKey, selectedAccountNumber);
                requestBuilder.put(AppConstants.periodKey, selectedPeriod);
                requestBuilder.put(AppConstants.minAmountKey, minimumAmount);
                requestBuilder.put(AppConstants.maxAmountKey, maximumAmount);
                requestBuilder.put(AppConstants.startDateKey, startDate);
                requestBuilder.put(AppConstants.endDateKey, endDate);
                requestBuilder.put(AppConstants.trnTypeKey, transactionType);
                requestBuilder.put(AppConstants.descriptionKey, transactionDescription);
                AppConstants.noOp(">>>:search_requestBuilder", requestBuilder.build() +
                        "");
                // A new random key is made for each request. It feeds both derived cipher keys and
                // is also passed to post along with the body.
                String randomKey = RandomKeyGenerator.generate();
                String sessionCipherKey = CryptoUtil.deriveKey(new KeyProvider().getFirstKeyPart(), new KeyProvider
                        ().getSecondKeyPart(), randomKey);

                String responseData = null;


                try {
                    /** To  Initialize Session Cipher **/
                    sessionCipher = new AesCipher(sessionCipherKey);

                    // The customer id is encrypted under the session cipher and sent as req1,
                    // separately from the body.
                    String enc_trnId = sessionCipher.encrypt(AppConstants.customerId);

                    // The body key is derived from sessionKey, customerId and this request's
                    // random key. The response is decrypted at the status check with
                    // payloadCipher, so this same instance has to stay in place until then.
                    String payloadBuilderResult = CryptoUtil.deriveKey(AppConstants.sessionKey, AppConstants.customerId, randomKey);
                    payloadCipher = new AesCipher(payloadBuilderResult);

                    /** To  Prepare Request Data **/
                    AppConstants.keywordText = requestBuilder.build();

                    // The whole parameter set is encrypted under payloadCipher and sent as req2.
                    String enc_requestBuilder =
                            payloadCipher.encrypt(requestBuilder.build());

                    /** To Build Request Builder **/
                    RequestParams mRequestBuilder = new RequestParams();
                    mRequestBuilder.put("req1", enc_trnId);
                    mRequestBuilder.put("req2", enc_requestBuilder);
                    AppConstants.noOp("encrpted req", enc_requestBuilder);

                    /** To Make Http Call **/
                    AppConstants.orderText = "search";
                    // Cleared before the call so that a code left by an earlier request is not
                    // read as this request's status. If the call leaves it empty, the request
                    // takes the generic error path with an empty code.
                    AppConstants.responseCode = "";
                    responseData = httpClient.post("https://auth.bank.example/auth-service/api/account/transection", mRequestBuilder.build
                            (), "jtoken", randomKey);

                    /** to verify status code is 200 **/
                    if (AppConstants.responseCode.equalsIgnoreCase("200")) {

                        // Decrypts with the same payloadCipher that encrypted the body; the JSON
                        // parse that follows throws if the text is not a JSON object.
                        String decrypted_res = payloadCipher.decrypt(responseData);
                        AppConstants.noOp(">>>:search_decrypted_response", decrypted_res);
                        JSONObject myResponse = new JSONObject(decrypted_res);



                        /** To check success **/
                        if (myResponse.getString("status").equalsIgnoreCase("success")) {

                            // Every one of these shared lists is replaced with a new empty list
                            // before trnRecords is filled, so nothing from an earlier search
                            // remains in them.
                            AppConstants.limitItems = new ArrayList<>();
                            AppConstants.mapItems = new ArrayList<>();
                            AppConstants.noteItems = new ArrayList<>();
                            AppConstants.offerItems = new ArrayList<>();
                            AppConstants.payeeItems = new ArrayList<>();
                            AppConstants.queueItems = new ArrayList<>();
                            AppConstants.recordItems = new ArrayList<>();
                            AppConstants.slotItems = new ArrayList<>();
                            AppConstants.transferItems = new ArrayList<>();
                            AppConstants.uploadItems = new ArrayList<>();
                            AppConstants.voucherItems = new ArrayList<>();
                            AppConstants.trnRecords = new ArrayList<Transaction>();

                            /** To  Get Data of transaction **/

                            JSONArray myData = myResponse.getJSONArray("data");

                            // Each element must have every key read below, including a nested
                            // trnAmt object with amountValue and currencyCode. A missing key
                            // throws JSONException, which the outer catch turns into a failure;
                            // records already added in this run stay in the list.
                            for (int i = 0; i < myData.length(); i++) {
                                JSONObject c = myData.getJSONObject(i);
                                transactionDate = c.getString("trnDt");
                                valueDate = c.getString("valueDt");
                                transactionId = c.getString("trnId");
                                transactionCurrencyCode = c.getString("trnCurCode");
                                transactionEntryType = c.getString("trnType");
                                transactionParticulars = c.getString("trnParticulars");
                                JSONObject subJsonAmount = c.getJSONObject("trnAmt");
                                transactionAmount = subJsonAmount.getString("amountValue");
                                amountCurrencyCode = subJsonAmount.getString("currencyCode");
                                partTransactionType = c.getString("partTrnType");
                                transactionStatus = c.getString("trnStat");
                                transactionComment = c.getString("comment");
                                transactionCategory = c.getString("category");
                                //adding transaction details to list
                                AppConstants.trnRecords.add(new Transaction(transactionDate,
                                        valueDate,
                                        transactionId, transactionCurrencyCode, transactionEntryType,
                                        transactionParticulars, transactionAmount,
                                        amountCurrencyCode, partTransactionType, transactionStatus,
                                        transactionComment, transactionCategory));
                            }
                            // requestFailed stays "" on this path, which is what makes onPostExecute
                            // open the results screen. An empty data array still counts as
                            // success.
                            return null;

                        } else {
                            // A non-success status shows the server's message field. If that field
                            // is missing, getString throws, and the catch uses the exception text
                            // instead.
                            AppConstants.requestFailed = "yes";
                            AppConstants.failureMessage = myResponse.getString("message");
                            return null;
                        }
                    } else {
                        if (AppConstants.responseCode.equalsIgnoreCase("401")) {
                            AppConstants.requestFailed = "yes";
                            // showAlertDialog looks for this exact text to send the user back to
                            // LoginActivity when OK is pressed.
                            AppConstants.failureMessage = "Session Expired.\nPlease login again.";
                            return null;
                        } else {
                            AppConstants.requestFailed = "yes";
                            // Any other code, including an empty one, gives the generic message
                            // followed by the code in parentheses.
                            AppConstants.failureMessage = getString(R.string.common_error_msg) + "\n(" +
                                    getString(R.string.status_code) + AppConstants.responseCode + ")";
                            return null;
                        }
                    }
                } catch (Exception obj_exception) {
                    AppConstants.requestFailed = "yes";
                    // The generic message with the status code is used when the response body is
                    // exactly "" or the exception has no message. Any other exception, such as a
                    // decryption or JSON failure, shows its own message. responseData is still
                    // null if the failure happened before the post, so that case also falls back
                    // to the exception message.
                    AppConstants.failureMessage = ("".equals(responseData) || obj_exception.getMessage()
                            == null) ? getString(R.string
                            .common_error_msg) + "\n(" + getString(R.string.status_code) +
                            AppConstants.responseCode + ")" : obj_exception.getMessage();
                    return null;
                }

            }

            /*
            onPostExecute - shows the error or opens the search results once the task is done.
            */
            @Override
            public void onPostExecute(Void result) {
                // Runs for both outcomes, so the loading dialog is always closed before an alert
                // or the next screen appears.
                progressDialog.dismiss();
                if (AppConstants.requestFailed.equalsIgnoreCase("yes")) {
                    AppConstants.noOp(">>>:error_msg", AppConstants.failureMessage);
                    showAlertDialog(getString(R.string.alert), AppConstants.failureMessage, "");
                } else {
                    // On success this screen finishes before the results screen starts, so it is
                    // no longer on the back stack behind the results.
                    finish();
                    Intent intent = new Intent(Search_Activity.this, Search_Result_Activity.class);
                    startActivity(intent);
                }
            }

            /*
            onPreExecute - invoked BEFORE the task's computation is started and should not be used
            to perform heavy computation.
            the loading dialog is displayed before the task's computation using this method
            */
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // Runs on the UI thread before doInBackground, so the loading dialog is visible
                // while the request is in flight.
                progressDialog.show();
            }

        }.execute();
    }

    /**
     * To display alert dialog
     **/
    public void showAlertDialog(String title, final String message, String action) {
        // Only a message containing "Session Expired" changes what OK does: it finishes this
        // screen and opens LoginActivity. Any other message just closes the dialog.
        new MaterialAlertDialogBuilder(Search_Activity.this).setTitle(title).setMessage(message)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (message.contains("Session Expired")) {
                            finish();
                            Intent intent = new Intent(Search_Activity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                }).show();
    }

    /**
     * To Show a Confirmation Dialog
     **/
    public final void showConfirmDialog(String title, String message, boolean flag1, boolean flag2,
                                   String cancel_button_text, String ok_button_text, final String
                                           action) {
        // flag1 and flag2 control whether the positive and negative buttons are shown. On the
        // positive button, "logout" finishes and opens LoginActivity, "exit_app" finishes and
        // starts the home screen in a new task, and any other action only closes the dialog.
        final MessageDialog cdd = new MessageDialog(Search_Activity.this, R.style
                .WideDialog);
        cdd.setTitle(title);// Alert Dialog Title
        cdd.setMessage(message);// Alert Dialog Message Text
        cdd.setCancelable(false);// False so that the dialog cannot be cancelled

        cdd.setPositiveVisible(flag1);
        cdd.setNegativeVisible(flag2);
        /*********** Actions **********/
        //button1
        cdd.setPositiveButton(ok_button_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cdd.dismiss();
                if (action.equalsIgnoreCase("logout")) {
                    Search_Activity.this.finish();
                    Intent intent = new Intent(Search_Activity.this, LoginActivity.class);
                    startActivity(intent);
                } else if (action.equalsIgnoreCase("exit_app")) {
                    Search_Activity.this.finish();
                    Intent startMain = new Intent(Intent.ACTION_MAIN);
                    startMain.addCategory(Intent.CATEGORY_HOME);
                    // FLAG_ACTIVITY_NEW_TASK lets the home intent start outside this app's task.
                    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(startMain);
                }
            }
        });

        //button2
        cdd.setNegativeButton(cancel_button_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cdd.dismiss();
            }
        });

        cdd.show();
    }

    /**
     * To Do Logout Operation
     **/
    public final void confirmLogout() {
        // Stores the title, message and action in fields, then shows a dialog with both buttons;
        // "yes" is the positive button, which carries the logout action.
        alertTitle = getString(R.string.alert);
        logoutMessage = getString(R.string.logout_confirmation);
        dialogAction = "logout";
        showConfirmDialog(alertTitle, logoutMessage, true, true,
                getString(R.string.no), getString(R.string.yes), dialogAction);

    }

    /**
     * To Show the Selected End Date in the End Date Field
     **/
    public final void updateEndDateField() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        // Formats with Locale.US and the yyyy-MM-dd pattern that the submit handler parses, so the
        // digits keep that form whatever the device locale.
        endDateEditText.setText(sdf.format(calendar.getTime()));
    }

    /**
     * To Show the Selected Start Date in the Start Date Field
     **/
    public final void updateStartDateField() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        // Same format as the end date field, so both fields parse the same way on submit.
        startDateEditText.setText(sdf.format(calendar.getTime()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * To Handle Actions Performed on Menu Items such as Back, Logout
     **/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen through onBackPressed, so backFromSearch is set the same way as with the
        // system Back key.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            onBackPressed();
            return true;
        }
        // The exit item does not leave at once; it first asks for confirmation through
        // confirmLogout.
        if (item.getItemId() == R.id.exit) {
            confirmLogout();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onBackPressed() {
        // The flag is set before leaving, so it reads "yes" after the Back key or the up arrow.
        // onCreate sets it back to "no" when the screen is opened again.
        AppConstants.backFromSearch = "yes";
        super.onBackPressed();
        finish();
    }

}
