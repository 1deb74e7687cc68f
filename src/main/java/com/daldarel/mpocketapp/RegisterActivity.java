/*
 * Registers a customer by checking a customer ID and mobile number with the server before OTP
 * entry. The register button's handler validates input locally and fills the mobileNumber, custId
 * and selectedCountryCode fields. It then calls submit, which checks the terms box and
 * connectivity and then calls requestCustValidation. That method encrypts the fields on a
 * background task, and the same cipher instance later decrypts the reply. On a success status the
 * screen closes and opens OTPVarifyActivity. The screen also shows a page carousel with dots, a
 * terms PDF viewer and three link rows.
 */
package com.daldarel.mpocketapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;
import com.rajat.pdfviewer.PdfViewerActivity;
import com.rajat.pdfviewer.util.saveTo;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import org.json.JSONObject;

import unnamed.AesCipher;
import unnamed.AppConstants;
import unnamed.RandomKeyGenerator;
import unnamed.ApiClient;
import unnamed.KeyProvider;
import unnamed.NetworkChecker;
import unnamed.CryptoUtil;
import androidx.core.content.ContextCompat;
import unnamed.RequestParams;
import unnamed.LoadingDialog;
import unnamed.PinCarouselAdapter;
import unnamed.FontProvider;

public class RegisterActivity extends AppCompatActivity {

    public CheckBox termsCheckBox;
    public TextView termsTextView;
    public SpannableString termsText;
    public TextInputEditText mobileNumberEditText, otpEditText;
    public ImageView verifyOtpButton;
    public CountryCodePicker countryCodePicker;
    public Button registerButton;
    public TextInputEditText custIdEditText;
    public LinearLayout mainLayout;
    /**
     * Holds the raw typed number after a register click, then the country-prefixed number once
     * checkTermsAndRegister runs; the prefixed form is what gets sent and forwarded.
     */
    public String mobileNumber;
    public String custId;
    /**
     * Only assigned when a non-empty mobile number passes the earlier checks, so it is current by
     * the time checkTermsAndRegister prefixes it.
     */
    public int selectedCountryCode;
    public Boolean networkAvailable;
    public String validationResponse;
    public LoadingDialog progressDialog;
    /**
     * Created per request inside doInBackground and kept as a field so onPostExecute decrypts with
     * the same derived key; a newer request replaces it.
     */
    public AesCipher cipher;
    public ApiClient apiService;
    public TextView titleTextView, otpSentMessageView, enterOtpTextView, whatsAppBankingTextView, contactUsTextView, openAccountTextView;
    public DotsIndicator dotsIndicator;
    public ViewPager viewPager;
    public LinearLayout whatsAppBankingLayout, openAccountLayout, contactUsLayout;
    public String errorMessage;
    public String decryptedResponse;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        termsCheckBox = findViewById(R.id.terms_and_condition_cb);
        termsTextView = findViewById(R.id.terms_and_condition_tv);
        termsText = new SpannableString(getString(R.string.terms_and_condition));
        // The underline spans the whole string, from index 0 to its length, so the entire terms
        // label reads as a link.
        termsText.setSpan(new UnderlineSpan(), 0, termsText.length(), 0);
        termsTextView.setText(termsText);
        termsTextView.setTextColor(ContextCompat.getColor(this, R.color.green_700));


        mobileNumberEditText = findViewById(R.id.mobile_num_et);
        mobileNumberEditText.setTypeface(FontProvider.getInstance().getRegular());
        otpEditText = findViewById(R.id.reg_otp);
        otpEditText.setTypeface(FontProvider.getInstance().getRegular());

        verifyOtpButton = findViewById(R.id.vrfyotpbtn);

        countryCodePicker = findViewById(R.id.countryCode_picker);


        registerButton = findViewById(R.id.register_btn);

        custIdEditText = findViewById(R.id.cust_id_et);
        custIdEditText.setTypeface(FontProvider.getInstance().getRegular());

        mainLayout = findViewById(R.id.layout1);

        countryCodePicker.getCcpDialogShowNameCode();

        custIdEditText.setText("");
        mobileNumberEditText.setText("");

        titleTextView = findViewById(R.id.txt_regisiter);
        titleTextView.setTypeface(FontProvider.getInstance().getBold());
        otpSentMessageView = findViewById(R.id.txt_otpsentmsg);
        otpSentMessageView.setTypeface(FontProvider.getInstance().getMedium());
        enterOtpTextView = findViewById(R.id.txt_enterotp);
        whatsAppBankingTextView = findViewById(R.id.txtwatbanking);
        contactUsTextView = findViewById(R.id.txtcontact_us);
        openAccountTextView = findViewById(R.id.txt_openacc);
        whatsAppBankingLayout = findViewById(R.id.whats_app_banking_ll);
        openAccountLayout = findViewById(R.id.open_an_account_ll);
        contactUsLayout = findViewById(R.id.contact_us_ll);
        viewPager = findViewById(R.id.view_pager);
        // The carousel starts on page 0, and the dots indicator is bound after the adapter is set
        // so it can read the page count.
        PinCarouselAdapter viewPagerAdapter = new PinCarouselAdapter(RegisterActivity.this);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setCurrentItem(0);
        dotsIndicator = findViewById(R.id.dots_indicator);
        dotsIndicator.setViewPager(viewPager);

        // Both objects are created once here and reused by every validation request started from
        // this screen.
        apiService = new ApiClient(this);
        progressDialog = new LoadingDialog(this);

        termsTextView.setOnClickListener(view -> {
            // Any language code other than "en" (compared case-insensitively) falls back to the
            // Hindi terms PDF.
            String fileName = AppConstants.languageCode.equalsIgnoreCase("en")? "terms_conditions_eng.pdf" : "terms_conditions_hin.pdf";
            startActivity(
                    PdfViewerActivity.Companion.launchPdfFromPath(
                            this,
                            fileName,
                            getString(R.string.t_and_c),
                            saveTo.ASK_EVERYTIME,
                            true
                    )
            );
        });

        registerButton.setOnClickListener(v -> {
            // Both fields are re-read from the inputs on every click. Because of this, the country
            // prefix added in checkTermsAndRegister does not pile up across repeated attempts.
            mobileNumber = mobileNumberEditText.getText().toString();
            custId = custIdEditText.getText().toString();
                if (!custId.equalsIgnoreCase("") && custId != null) {

                    // Only a lower bound is enforced. For example, "1234" is rejected, while any
                    // ID of 5 or more characters is accepted regardless of content.
                    if (custId.length() < 5) {
                        Toast.makeText(RegisterActivity.this, getString(R.string.enter_valid_cust_id), Toast.LENGTH_LONG).show();
                    } else {
                        if (!mobileNumber.equalsIgnoreCase("") && mobileNumber != null) {
                            selectedCountryCode = countryCodePicker.getSelectedCountryCodeAsInt();
                            AppConstants.noOp("selected_country_code", selectedCountryCode + "");
                            // Only Indian numbers are checked for length
                            if (selectedCountryCode != 91) {
                                submit(RegisterActivity.this);
                            } else {
                                // For code 91 the length must be exactly 10. For example, a
                                // 9-digit or 11-digit entry shows the 10-digit message and nothing
                                // is sent.
                                if (mobileNumber.length() < 10 || mobileNumber.length() > 10) {
                                    Toast.makeText(RegisterActivity.this, getString(R.string.enter_10_digit_mobile_number), Toast.LENGTH_LONG).show();

                                } else {
                                    submit(RegisterActivity.this);
                                }
                            }
                        } else {
                            Toast.makeText(RegisterActivity.this, getString(R.string.enter_mobile_number), Toast.LENGTH_LONG).show();
                        }
                    }

                } else {
                    Toast.makeText(RegisterActivity.this, getString(R.string.enter_cust_id), Toast.LENGTH_LONG).show();
                }
        });



        // Each of the three rows opens a URL taken from AppConstants in whatever app handles
        // ACTION_VIEW for it.
        whatsAppBankingLayout.setOnClickListener(v -> {
            String url = AppConstants.baseUrl + "";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        });

        openAccountLayout.setOnClickListener(v -> {
            String url = AppConstants.apiUrl + "";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);

        });

        contactUsLayout.setOnClickListener(v -> {
            String url = AppConstants.helpUrl + "";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);

        });

    }

    /**
     * Static entry point used by the click handler; it only forwards to the instance method on the
     * given activity.
     */
    public static void submit(RegisterActivity activity) {
        activity.checkTermsAndRegister();
    }

    /**
     * Runs after the local input checks pass and gates the network request on the terms checkbox
     * and a live connection.
     */
    public final void checkTermsAndRegister() {
        // The mobile number is sent with the country code in front
        mobileNumber = selectedCountryCode + mobileNumber;

        if (!termsCheckBox.isChecked()) {
            Toast.makeText(this, getString(R.string.please_accept_the_terms_and_condition), Toast.LENGTH_LONG).show();
        } else {
            networkAvailable = new NetworkChecker(this).isConnected(this);
            if (!networkAvailable) {
                Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
            } else {
                requestCustValidation();
            }
        }
    }

    /**
     * Shows messageText under the fixed alert title string with a single OK button that dismisses
     * the dialog.
     */
    public void showAlertDialog(String messageText, String title) {
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.alert))
                .setMessage(messageText)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public void requestCustValidation() {
        // The request body is built and sent off the main thread. onPreExecute and onPostExecute
        // run on the main thread, around doInBackground.
        AsyncTask<Void, Void, String> makeRequest = new AsyncTask<Void, Void, String>() {

            @Override
            public String doInBackground(Void... voids) {
                RequestParams body = new RequestParams();
                body.put("custId", custId);
                body.put("mobile", mobileNumber);
                // A fresh random key is generated per request and sent with it
                String secretKey = RandomKeyGenerator.generate();
                // The AES key combines the KeyProvider material and salt with the per-request
                // random secret. That secret is also passed to apiService.post, so the key used
                // for this exchange can be matched to it.
                String key = CryptoUtil.deriveKey(new KeyProvider().getKeyMaterial(), new KeyProvider().getKeySalt(), secretKey);
                // Cleared first so a failure inside the try leaves null, and onPostExecute then
                // treats the request as having no response.
                validationResponse = null;
                try {
                    cipher = new AesCipher(key);
                    // req1 carries only the encrypted customer ID, while req2 carries the
                    // encrypted JSON of both custId and the prefixed mobile number.
                    String req1 = cipher.encrypt(custId);
                    AppConstants.keywordText = body.toJson();
                    String req2 = cipher.encrypt(body.toJson());

                    RequestParams params = new RequestParams();
                    params.put("req1", req1);
                    params.put("req2", req2);
                    AppConstants.noOp("encrpted req", req2);


                    validationResponse = apiService.post("https://bank.example/auth-service/api/custValidation/", params.toJson(), "", secretKey);


                } catch (Exception e) {
                    String alertText = "Status Code:" + AppConstants.responseCode + "\n" + e.getMessage();
                    runOnUiThread(() -> showAlertDialog(alertText, ""));

                }
                return validationResponse;
            }

            @Override
            public void onPostExecute(String s) {
                super.onPostExecute(s);
                // Dismissed before any branch, so the loading dialog closes whatever the outcome.
                progressDialog.dismiss();

                // The shared requestFailed flag is checked before the response body, so when it
                // equals "yes" the body is ignored and the stored failure message is shown.
                if(AppConstants.requestFailed.equalsIgnoreCase("yes")) {
                    showAlertDialog(AppConstants.failureMessage, "");
                } else if (s != null && !s.equalsIgnoreCase("")) {
                    try {
                        decryptedResponse = "";
                        // Uses the cipher built in doInBackground; decryption or JSON errors fall
                        // through to the catch below and show the exception message.
                        decryptedResponse = cipher.decrypt(s);
                        AppConstants.noOp("Decrypted_Response", decryptedResponse);
                        JSONObject obj = new JSONObject(decryptedResponse);

                        // getString throws when "status" or "message" is missing, so a reply
                        // lacking either key ends in the catch branch, not the success path.
                        String statusKey = obj.getString("status");
                        String message = obj.getString("message");

                        if (statusKey.equalsIgnoreCase("success")) {
                            // Finishing before starting the OTP screen keeps this screen off the
                            // back stack, so going back from OTP entry does not return here.
                            RegisterActivity.this.finish();
                            Intent newIntent = new Intent(RegisterActivity.this, OTPVarifyActivity.class);
                            // The forwarded mobile number already includes the country code prefix
                            // added in checkTermsAndRegister.
                            newIntent.putExtra("mobileNo", mobileNumber);
                            newIntent.putExtra("username", custId);
                            startActivity(newIntent);

                        } else {
                            showAlertDialog(message, "");

                        }
                    } catch (Exception e) {

                        showAlertDialog(e.getMessage(), "");

                    }
                } else {
                    // A null or empty body reaches this branch. For example, a response code of
                    // 500 gives the status-code string followed by 500 in parentheses, then the
                    // generic error text.
                    errorMessage = "(" + getString(R.string.status_code) + AppConstants.responseCode + ")" +
                            "\n" + getString(R.string.common_error_msg);
                    showAlertDialog(errorMessage, "");
                }

            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // Shown on the main thread before the background work starts, and dismissed at the
                // top of onPostExecute.
                progressDialog.show();
            }
        };

        makeRequest.execute();
    }


}
