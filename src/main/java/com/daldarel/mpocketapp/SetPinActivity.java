/*
 * Collects a four-digit MPIN twice, screens it against a set of weak patterns, and registers it
 * with the server for the mobile number and username passed in the launching intent. A valid entry
 * leads to submitPin, which encrypts the request with two AesCipher instances and posts it off the
 * main thread; the reply is decrypted with the second cipher kept in a field, so both phases of
 * the task share that state. On success savePreferences stores the encrypted holder name and PIN
 * plus a login flag that SplashActivity reads later. Every alert's OK button closes this screen
 * and opens LoginActivity.
 */
package com.daldarel.mpocketapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import org.json.JSONObject;

import unnamed.AesCipher;
import unnamed.ApiClient;
import unnamed.AppConstants;
import unnamed.CryptoUtil;
import unnamed.KeyProvider;
import unnamed.LoadingDialog;
import unnamed.NetworkChecker;
import unnamed.PinCarouselAdapter;
import unnamed.RandomKeyGenerator;
import unnamed.RequestParams;

public class SetPinActivity extends AppCompatActivity {
    public TextInputEditText mpinEditText;
    public TextInputEditText confirmPinEditText;

    public Button setPinButton;
    public ViewPager viewPager;
    public DotsIndicator dotsIndicator;

    public LinearLayout whatsAppLayout;
    public LinearLayout openAccountLayout;
    public LinearLayout contactUsLayout;

    public Boolean internetAvailable;

    public LoadingDialog progressDialog;

    /**
     * Both come from intent extras in onCreate and feed the request body and the response key; a
     * launch without these extras leaves them null.
     */
    public String mobileNo;
    public String username;
    /**
     * Captured on each button press; submitPin and savePreferences read this field rather than the
     * text box, so the value validated is the value sent and stored.
     */
    public String mpin;
    public String confirmMpin;
    public String serverResponse;
    public String decryptedResponse;
    public String statusMessage;

    public ApiClient apiClient;

    /**
     * Kept as fields because doInBackground creates them and onPostExecute must decrypt with
     * responseCipher; requestCipher is used only for req1.
     */
    public AesCipher requestCipher;
    public AesCipher responseCipher;


    /**
     * onPreExecute shows the loading dialog, doInBackground builds and sends the encrypted
     * request, and onPostExecute dismisses the dialog and reports the outcome.
     */
    public void submitPin() {
        new AsyncTask<Void, Void, String>() {
            @Override
            public String doInBackground(Void... voids) {
                RequestParams requestParams = new RequestParams();
                requestParams.put("mobile",mobileNo);
                requestParams.put("password",mpin);
                requestParams.put("os", AppConstants.osName);
                requestParams.put("version", AppConstants.selectedIndex+"");

                // A fresh random key for each call; it enters both cipher keys and is also passed
                // to the post call, so the same value must reach all three uses.
                String randomKey = RandomKeyGenerator.generate();

                // The first key mixes the two KeyProvider parts with the random key and protects
                // only the username sent as req1.
                String actualKey = CryptoUtil.combine(new KeyProvider().getFirstPart(),
                        new KeyProvider().getSecondPart(), randomKey);

                // Reset so that a failed post leaves null rather than a previous call's response.
                serverResponse = null;
                try {
                    requestCipher = new AesCipher(actualKey);
                    String req1String = requestCipher.encrypt(username);

                    // The second key is derived from the mobile number, the username and the
                    // random key; the plain parameter string is encrypted with it as req2, and the
                    // same cipher later decrypts the reply.
                    String keySecondPart = CryptoUtil.combine(mobileNo,
                            username,randomKey);

                    responseCipher = new AesCipher(keySecondPart);

                    AppConstants.keywordText =  requestParams.build();
                    String req2String = responseCipher.encrypt(requestParams.build());

                    RequestParams encryptedParams = new RequestParams();
                    encryptedParams.put("req1",req1String);
                    encryptedParams.put("req2",req2String);

                    AppConstants.noOp("encrpted req", req2String);

                    serverResponse = apiClient.post("https://mpass.bank.example/auth-service/api/mpin", encryptedParams.build(),"",
                            randomKey);

                } catch (Exception ex){
                    // Failures are flagged through shared static fields rather than the return
                    // value; onPostExecute checks requestFailed first, and the message joins the
                    // last response code with the exception text.
                    AppConstants.requestFailed = "yes";
                    AppConstants.failureMessage = "Status Code:"+AppConstants.responseCode+"\n"+ex.getMessage();
                }

                return serverResponse;
            }

            @Override
            public void onPostExecute(String result) {
                super.onPostExecute(result);

                progressDialog.dismiss();
                JSONObject dataJSONObject;

                // Checked before result because a failed call returns whatever serverResponse
                // held, which is null here.
                if (AppConstants.requestFailed.equalsIgnoreCase("yes")) {
                    showAlert(AppConstants.failureMessage, "");
                } else {
                    // An empty reply is reported with the last response code and a generic message
                    // instead of being decrypted.
                    if (!result.equalsIgnoreCase("")) {
                        try {
                            decryptedResponse = "";
                            decryptedResponse = responseCipher.decrypt(result);
                            AppConstants.noOp("Decrypted_Response", decryptedResponse);

                            JSONObject jsonObject = new JSONObject(decryptedResponse);

                            // The decrypted body is JSON with a status field; any status other
                            // than success, compared without case, shows the server's message
                            // field instead.
                            String status = jsonObject.getString("status");

                            if (status.equalsIgnoreCase("success")) {
                                dataJSONObject = jsonObject.getJSONObject("data");
                                showAlert(getString(R.string.user_registered_successfully), "");
                                AppConstants.memoText = dataJSONObject.getString("acHoldrName");
                                dataJSONObject.getString("password");

                                // Only the success branch persists data, using the account holder
                                // name from the data object.
                                savePreferences( dataJSONObject.getString("acHoldrName"));
                            } else {
                                String responseMessage = jsonObject.getString("message");
                                showAlert(responseMessage, "");
                            }

                        } catch (Exception exception) {
                            // Decryption or JSON errors, such as a missing data or message key,
                            // surface as an alert with the exception text.
                            showAlert(exception.getMessage(), "");
                        }
                    } else {
                        statusMessage = "(" + getString(R.string.status_code) + AppConstants.responseCode + ")\n" + getString(R.string.common_error_msg);
                        showAlert(statusMessage, "");

                    }
                }

            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                progressDialog.show();
            }
        }.execute();
    }

    /**
     * Encrypts the holder name and the current mpin with a key built from the KeyProvider parts
     * and a fixed suffix, then stores them with loginstatus yes, which
     * SplashActivity.checkLoginStatus uses to send later launches straight to LoginActivity.
     */
    public void savePreferences(String holderName) {
        // Create object of SharedPreferences.
        SharedPreferences sharedPref = getSharedPreferences("MySharedPref", MODE_PRIVATE);

        //now get Editor
        SharedPreferences.Editor editor = sharedPref.edit();

        String keyFirstParts = new KeyProvider().getFirstPart();
        String keySecondParts = new KeyProvider().getSecondPart();
        String completKey = CryptoUtil.combine(keyFirstParts, keySecondParts,"123");

        AesCipher cipher;
        try {
            cipher = new AesCipher(completKey);
            String customerName = cipher.encrypt(holderName);
            String passWord = cipher.encrypt(mpin);

            editor.putString(AppConstants.customerNameKey,customerName);
            editor.putString(AppConstants.productCode, passWord);
            editor.putString("loginstatus","yes");

        } catch (Exception exception) {
            // If encryption throws, none of the three puts run, so the commit below writes nothing
            // and the login flag stays unset.
            showAlert(exception.getMessage(), "");
        }

        //commits your edits
        editor.commit();
    }

    /**
     * Whatever the message, OK closes this activity and starts LoginActivity, including after
     * errors.
     */
    public void showAlert(String message,final String appStateResponse) {
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.alert))
                .setMessage(message)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        finish();
                        Intent intent = new Intent(SetPinActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pin);

        mpinEditText = findViewById(R.id.mpin_et);
        confirmPinEditText = findViewById(R.id.cpin_et);

        setPinButton = findViewById(R.id.set_pin_btn);

        viewPager = findViewById(R.id.view_pager);

        // The dots indicator is attached to the pager after its adapter is set, and the pager
        // starts on the first page.
        PinCarouselAdapter pinCarouselAdapter = new PinCarouselAdapter(this);

        viewPager.setAdapter(pinCarouselAdapter);
        viewPager.setCurrentItem(0);

        dotsIndicator = findViewById(R.id.dots_indicator);
        dotsIndicator.setViewPager(viewPager);


        whatsAppLayout = findViewById(R.id.whats_app_banking_ll);
        openAccountLayout = findViewById(R.id.open_an_account_ll);
        contactUsLayout = findViewById(R.id.contact_us_ll);


        progressDialog = new LoadingDialog(this);

        apiClient = new ApiClient(this);

        Intent intent = getIntent();
        mobileNo = intent.getStringExtra("mobileNo");
        username = intent.getStringExtra("username");

        setPinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs as nested checks in a fixed order, and the first check that
                // fails picks the toast shown.
                mpin = mpinEditText.getText().toString();
                confirmMpin = confirmPinEditText.getText().toString();

                mpin.split("");

                if (!mpin.equalsIgnoreCase("") && mpin!=null) {
                    // Only exactly four characters pass; for example 12345 gets the length
                    // message.
                    if (mpin.length() == 4) {
                        // With the length already four this equals an exact 0000 match, so 0000
                        // gets its own message before the repeated-digit check below could catch
                        // it.
                        if (!mpin.contains("0000")) {
                            if (!mpin.equalsIgnoreCase("0000")
                                    && !mpin.equalsIgnoreCase("1111")
                                    && !mpin.equalsIgnoreCase("2222")
                                    && !mpin.equalsIgnoreCase("3333")
                                    && !mpin.equalsIgnoreCase("4444")
                                    && !mpin.equalsIgnoreCase("5555")
                                    && !mpin.equalsIgnoreCase("6666")
                                    && !mpin.equalsIgnoreCase("7777")
                                    && !mpin.equalsIgnoreCase("8888")
                                    && !mpin.equalsIgnoreCase("9999")) {

                                // Rejects ascending runs, including the wrapping ones 7890, 8901,
                                // 9012 and 0123; descending runs such as 4321 are not in the list
                                // and pass.
                                if (!mpin.equalsIgnoreCase("1234")
                                        && !mpin.equalsIgnoreCase("2345")
                                        && !mpin.equalsIgnoreCase("3456")
                                        && !mpin.equalsIgnoreCase("4567")
                                        && !mpin.equalsIgnoreCase("5678")
                                        && !mpin.equalsIgnoreCase("6789")
                                        && !mpin.equalsIgnoreCase("7890")
                                        && !mpin.equalsIgnoreCase("8901")
                                        && !mpin.equalsIgnoreCase("9012")
                                        && !mpin.equalsIgnoreCase("0123")) {

                                    // The confirmation is checked only after the first PIN passes
                                    // every rule, and the two must match exactly apart from case.
                                    if (!confirmMpin.equalsIgnoreCase("") && confirmMpin!=null) {
                                        if (mpin.equalsIgnoreCase(confirmMpin)) {

                                            NetworkChecker networkChecker = new NetworkChecker(SetPinActivity.this);
                                            // Network state is checked just before submitting;
                                            // when offline the user stays on this screen with a
                                            // long toast and can retry.
                                            internetAvailable = networkChecker.isOnline(SetPinActivity.this);

                                            if (internetAvailable) {
                                                submitPin();
                                            } else {
                                                Toast toast = Toast.makeText(SetPinActivity.this,getString(R.string.no_internet_connection), Toast.LENGTH_LONG);
                                                toast.show();
                                            }

                                        }

                                        else {
                                            Toast toast = Toast.makeText(SetPinActivity.this, getString(R.string.both_pin_should_be_same), Toast.LENGTH_SHORT);
                                            toast.show();
                                        }
                                    }
                                    else {
                                        Toast toast = Toast.makeText(SetPinActivity.this, getString(R.string.enter_confirm_mpin), Toast.LENGTH_SHORT);
                                        toast.show();
                                    }
                                }
                                else {
                                    Toast toast = Toast.makeText(SetPinActivity.this, getString(R.string.Sequential_numbers_not_allow), Toast.LENGTH_SHORT);
                                    toast.show();
                                }



                            } else {
                                Toast toast = Toast.makeText(SetPinActivity.this, getString(R.string.four_times_repetative_digits_not_allowed), Toast.LENGTH_SHORT);
                                toast.show();
                            }
                        }
                        else {
                            Toast toast = Toast.makeText(SetPinActivity.this, getString(R.string.pin_should_not_be_0000), Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    }
                    else {
                        Toast toast = Toast.makeText(SetPinActivity.this, getString(R.string.pin_length_should_be_four_digits), Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }
                else {
                    Toast toast = Toast.makeText(SetPinActivity.this,getString(R.string.enter_mpin), Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });

        // These three rows open links held in AppConstants with a generic view intent, leaving the
        // choice of handling app to the system.
        whatsAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String target = "" + AppConstants.baseUrl;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(target));
                startActivity(intent);
            }
        });
        openAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String target = "" + AppConstants.apiUrl;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(target));
                startActivity(intent);
            }
        });
        contactUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String target = "" + AppConstants.helpUrl;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(target));
                startActivity(intent);
            }
        });
    }
}
