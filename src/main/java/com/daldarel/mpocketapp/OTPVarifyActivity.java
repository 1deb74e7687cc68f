/*
 * Runs the OTP step of registration. A 40-second countdown runs before resend is offered; resend
 * and verification requests are then encrypted and sent on a background task, and the reply is
 * decrypted back on the UI thread. Both requests send req1 (the encrypted username) and req2 (the
 * encrypted field string), using a random key generated for that call. The cipher used for req2 is
 * kept in a field so onPostExecute can decrypt the reply with it. A successful verification stores
 * the encrypted mobile number and username in shared preferences and moves to PIN setup; other
 * outcomes go to a message dialog whose text may trigger a reset or a new countdown.
 */
package com.daldarel.mpocketapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import unnamed.FontProvider;
import unnamed.KeyProvider;
import unnamed.LoadingDialog;
import unnamed.NetworkChecker;
import unnamed.PinCarouselAdapter;
import unnamed.RandomKeyGenerator;
import unnamed.RequestParams;

public class OTPVarifyActivity extends AppCompatActivity
{
    public ApiClient apiClient;
    /**
     * Written by doInBackground and returned to onPostExecute; it is reset to null at the start of
     * each request, so a failed post leaves null.
     */
    public String responseBody;
    public String decryptedResponse;

    public TextInputEditText otpInput;
    public TextView registerText,otpSentText,enterOtpText,timerText,resendOtpText,watBankingText,contactUsText,openAccountText;
    public Button verifyButton;

    //carousel components
    public ViewPager viewPager;
    public DotsIndicator dotsIndicator;

    public LoadingDialog progressDialog;
    /**
     * cipher encrypts req1 in both requests and decrypts resend replies; secondCipher, built only
     * by verifyOtp, encrypts that request's req2 and decrypts its reply.
     */
    public AesCipher cipher,secondCipher;

    public Boolean internetAvailable;
    public String mobileNo, username, otp,errorMessage;
    /**
     * Seconds left, shown by the countdown; each tick decrements it and only a finished countdown
     * puts it back to 40, so any countdowns running at once share it.
     */
    public int otpTimerSeconds=40;

    public LinearLayout whatsAppLayout,openAccountLayout,contactUsLayout;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otpvarify);

        otpInput = findViewById(R.id.reg_otp);
        timerText = findViewById(R.id.timer_tv);
        verifyButton = findViewById(R.id.verify_otp_btn);
        registerText = findViewById(R.id.txt_regisiter);
        registerText.setTypeface(FontProvider.getInstance().getRegular());


        otpSentText = findViewById(R.id.txt_otpsentmsg);
        otpSentText.setTypeface(FontProvider.getInstance().getBold());

        enterOtpText = findViewById(R.id.txt_enterotp);
        watBankingText = findViewById(R.id.txtwatbanking);
        contactUsText = findViewById(R.id.txtcontact_us);
        openAccountText = findViewById(R.id.txt_openacc);

        resendOtpText=findViewById(R.id.resend_otp_tv);

        whatsAppLayout=findViewById(R.id.whats_app_banking_ll);
        openAccountLayout=findViewById(R.id.open_an_account_ll);
        contactUsLayout=findViewById(R.id.contact_us_ll);


        //carousel components
        viewPager = findViewById(R.id.view_pager);
        dotsIndicator = findViewById(R.id.dots_indicator);

        // Resend stays hidden until this first countdown ends.
        startResendCountdown();

        PinCarouselAdapter carouselAdapter = new PinCarouselAdapter(this);

        // Set adapter to ViewPager
        viewPager.setAdapter(carouselAdapter);
        viewPager.setCurrentItem(0);

        // Attach ViewPager to DotsIndicator
        dotsIndicator.setViewPager(viewPager);

        // Components Initialization
        apiClient = new ApiClient(this);
        progressDialog = new LoadingDialog(this);



        // Getting data from intent
        Intent intent = getIntent();
        // The mobile number and username come from the launching intent and feed every request and
        // the stored credentials; nothing here checks them for null.
        mobileNo = intent.getStringExtra("mobileNo");
        username = intent.getStringExtra("username");

        //Event Listeners
        whatsAppLayout.setOnClickListener(view -> {

            // Each banner opens a URL from AppConstants in whatever app handles ACTION_VIEW.
            String url = AppConstants.baseUrl+"";

            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        });

        openAccountLayout.setOnClickListener(view->{
            String url = AppConstants.apiUrl+"";

            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        });

        contactUsLayout.setOnClickListener(view->{
            String url = AppConstants.helpUrl+"";

            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        });

        resendOtpText.setOnClickListener(view -> {

            // Check Internet Connection
            NetworkChecker networkChecker = new NetworkChecker(OTPVarifyActivity.this);
            // Connectivity is checked on each tap, so with no connection a toast appears instead
            // of a request.
            internetAvailable = networkChecker.isConnected(OTPVarifyActivity.this);

            if (internetAvailable) {
                sendOtpRequest();

            } else {
                Toast.makeText(OTPVarifyActivity.this, getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();

            }
        });

        verifyButton.setOnClickListener(view -> {
            // Getting the value from otp field
            otp = otpInput.getText().toString();
            // Check if OTP field is not empty
            if (!otp.equalsIgnoreCase("") && otp != null) {
                // Check Internet Connection
                NetworkChecker networkChecker = new NetworkChecker(OTPVarifyActivity.this);
                internetAvailable = networkChecker.isConnected(OTPVarifyActivity.this);

                if (internetAvailable) {
                    // Clearing the timer text hides the countdown display, though a running timer
                    // writes to it again on its next tick.
                    timerText.setText("");
                    verifyOtp();

                } else {
                    Toast.makeText(OTPVarifyActivity.this, getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();

                }
            } else {
                Toast.makeText(OTPVarifyActivity.this, getString(R.string.enter_otp), Toast.LENGTH_SHORT).show();

            }

        });
    }

    public final void startResendCountdown() {
        resendOtpText.setVisibility(View.GONE);
        // Runs 40 seconds with one-second ticks; the first tick shows 40 and each later one a
        // value one less, e.g. 40, 39, 38. At the end the text is cleared and resend reappears.
        new CountDownTimer(40000L, 1000L) {

            public void onTick(long millisUntilFinished) {

                timerText.setText(getString(R.string.wait)+" : "+String.valueOf(otpTimerSeconds));
                otpTimerSeconds--;
            }

            public void onFinish() {
                otpTimerSeconds = 40;
                timerText.setText("");
                resendOtpText.setVisibility(View.VISIBLE);
            }
        }.start();
    }




    /**
     * Shows the message with an OK button; on OK the message text itself picks the follow-up
     * action.
     */
    public  void showMessageDialog(String message, String flag) {
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.alert))
                .setMessage(message)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int id) {
                        dialogInterface.dismiss();

                        // A message about the three-attempt limit wipes all stored preferences,
                        // sets loginstatus to "no" and sends the user back to RegisterActivity.
                        if (message.contains("maximum 3 OTP attempt")) {
                            // update Shared Preferences
                            SharedPreferences preferences = OTPVarifyActivity.this.getSharedPreferences("MySharedPref", MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            // Clearing and committing first means the following put lands on an
                            // emptied preferences file.
                            editor.clear();
                            editor.commit();

                            SharedPreferences.Editor otherEditor = preferences.edit();

                            otherEditor.putString("loginstatus", "no");
                            otherEditor.commit();

                            finish();
                            Intent i = new Intent(OTPVarifyActivity.this, RegisterActivity.class);
                             startActivity(i);

                        }

                        else if(message.contains("Please enter OTP share on your mobile number")){
                            // A message asking for the OTP sent to the phone restarts the resend
                            // countdown; any other message only closes the dialog.
                            startResendCountdown();
                        }
                    }
                })
                .show();
    }


    //CREATE A METHOD FOR CREATE OTP REQUEST

    public void sendOtpRequest()
    {
        AsyncTask<Void, Void, String> myTask =new AsyncTask<Void, Void, String>()
        {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // The loading dialog covers the whole request and is dismissed first thing in
                // onPostExecute.
                progressDialog.show();
            }

            @Override
            public String doInBackground(Void... voids)
            {
                RequestParams requestParamsOtp = new RequestParams();

                requestParamsOtp.put("custId", username);
                requestParamsOtp.put("mobile", mobileNo);

                // A random key for this request; it goes into the AES key and is also passed to
                // apiClient.post as its last argument.
                String requiredKey = RandomKeyGenerator.generate();

                // The key combines the two KeyProvider parts with the random key, and here the
                // same cipher encrypts both req1 and req2.
                String mcPin = CryptoUtil.buildKey(new KeyProvider().getFirstKeyPart(), new KeyProvider().getSecondKeyPart(), requiredKey);
                responseBody = null;

                try
                {
                    cipher = new AesCipher(mcPin);

                    String req1 = cipher.encrypt(username);
                    // The plain field string is kept in AppConstants.keywordText before it is
                    // encrypted.
                    AppConstants.keywordText=requestParamsOtp.build();
                    String req2 = cipher.encrypt(requestParamsOtp.build());
                    RequestParams dataParams = new RequestParams();
                    dataParams.put("req1", req1);
                    dataParams.put("req2", req2);
                    AppConstants.noOp("encrpted req", req2);

                    String url = "https://api.mobile.example/auth-service/api/custValidation/";
                    responseBody = apiClient.post(url,dataParams.build(),"", requiredKey);
                }
                catch (Exception e){
                    // Any failure while building the key, encrypting or posting sets the shared
                    // failure flag and stores a message with the last response code and the
                    // exception text; responseBody stays null.
                    AppConstants.requestFailed = "yes";
                    AppConstants.failureMessage = "Status Code:"+AppConstants.responseCode+"\n"+e.getMessage();
                }

                return responseBody;
            }

            @Override
            public void onPostExecute(String result)
            {
                super.onPostExecute(result);
                progressDialog.dismiss();
                // The failure flag is checked first, so a flagged failure shows its message
                // without looking at the result.
                if (AppConstants.requestFailed.equalsIgnoreCase("yes")) {
                    showMessageDialog(AppConstants.failureMessage, "");
                }
                else if (!result.equalsIgnoreCase(""))
                {
                    try
                    {
                        decryptedResponse = "";
                        // Decryption uses the cipher field set by this task's doInBackground; a
                        // reply that fails to decrypt or parse lands in the catch, which shows the
                        // exception text.
                        decryptedResponse = cipher.decrypt(result);
                        AppConstants.noOp("Decrypted_Response", decryptedResponse);
                        JSONObject jsonResponse = new JSONObject(decryptedResponse);
                        String status = jsonResponse.getString("status");
                        String message = jsonResponse.getString("message");
                        if (status.equalsIgnoreCase("success")) {

                        }

                        // Success and any other status both show the server message; a message
                        // asking for the OTP then restarts the countdown through
                        // showMessageDialog.
                        showMessageDialog(message, "");
                    }
                    catch (Exception ex){
                        showMessageDialog(ex.getMessage(), "");
                    }
                }

                else {
                    // An empty reply shows the response code together with the common error text.
                    errorMessage = "("+getString(R.string.status_code)+AppConstants.responseCode+")\n"+getString(R.string.common_error_msg);
                    showMessageDialog(errorMessage, "");
                }
            }
        };
        myTask.execute();
    }

    /**
     * Called after a successful verification: it encrypts mobileNo and username with a key built
     * from the KeyProvider parts and a fixed literal, then stores them under test1 and test2 with
     * loginstatus "no".
     */
    public void saveCredentials(){
        SharedPreferences preferences = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        SharedPreferences.Editor sharedPrefEditor= preferences.edit();

        String s1 = new KeyProvider().getFirstKeyPart();
        String s2 = new KeyProvider().getSecondKeyPart();



        String mcPin = CryptoUtil.buildKey(s1, s2, "123");
        try {
            AesCipher cipher = new AesCipher(mcPin);
            String req1 = cipher.encrypt(mobileNo);
            String req2 = cipher.encrypt(username);

            sharedPrefEditor.putString("test1",req1);
            sharedPrefEditor.putString("test2",req2);
            sharedPrefEditor.putString("loginstatus", "no");


        } catch (Exception ex) {
            showMessageDialog(ex.getMessage(), "");
        }
        // The commit runs even after an exception and writes only the values put before the
        // failure; if encrypting mobileNo fails, nothing new is stored.
        sharedPrefEditor.commit();
    }



    //CREATE A METHOD FOR VERIFY OTP
    public void verifyOtp()
    {
        AsyncTask<Void, Void, String> myTask =new AsyncTask<Void, Void, String>()
        {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                progressDialog.show();
            }

            @Override
            public String doInBackground(Void... voids) {
                RequestParams requestParamsOtp = new RequestParams();

                requestParamsOtp.put("mobile", mobileNo);
                requestParamsOtp.put("otp", otp);

                // One random key feeds both ciphers below.
                String key = RandomKeyGenerator.generate();

                String mcPin;
                responseBody = null;

                try {
                    // req1 uses the KeyProvider parts, as in sendOtpRequest.
                    mcPin = CryptoUtil.buildKey(new KeyProvider().getFirstKeyPart(), new KeyProvider().getSecondKeyPart(),key);
                    cipher = new AesCipher(mcPin);
                    String req1 = cipher.encrypt(username);

                    // req2's key is built from mobileNo and username with the same random key, so
                    // the reply must be decrypted with secondCipher, not cipher.
                    mcPin = CryptoUtil.buildKey(mobileNo,username,key);
                    secondCipher = new AesCipher(mcPin);

                    AppConstants.keywordText=requestParamsOtp.build();
                    String req2 = secondCipher.encrypt(requestParamsOtp.build());
                    RequestParams dataParams=new RequestParams();
                    dataParams.put("req1", req1);
                    dataParams.put("req2", req2);
                    AppConstants.noOp("encrpted req", secondCipher.encrypt(requestParamsOtp.build()));

                    String url = "https://api.mobile.example/auth-service/api/otpValidation/";
                    responseBody = apiClient.post(url,dataParams.build(),"", key);

                }catch (Exception e){
                    AppConstants.requestFailed = "yes";
                    AppConstants.failureMessage = "Status Code:"+AppConstants.responseCode+"\n"+e.getMessage();
                }
                return responseBody;
            }

            @Override
            public void onPostExecute(String result)
            {
                super.onPostExecute(result);
                progressDialog.dismiss();
                if (AppConstants.requestFailed.equalsIgnoreCase("yes")) {
                    showMessageDialog(AppConstants.failureMessage, "");
                }
              else  if (!result.equalsIgnoreCase(""))
                {
                    try
                    {
                        // DECRYPT RESPONSE
                        AppConstants.noOp("Encrypted_Response", result);
                        decryptedResponse = "";
                        decryptedResponse = secondCipher.decrypt(result);
                        AppConstants.noOp("Decrypted_Response", decryptedResponse);
                        JSONObject jsonResponse = new JSONObject(decryptedResponse);
                        String status = jsonResponse.getString("status");
                        String message = jsonResponse.getString("message");

                        // IF SUCCESS RESPONSE
                        if (status.equalsIgnoreCase("success")) {

                            // On success the credentials are saved before this screen closes, and
                            // the next screen receives the same mobile number and username.
                            saveCredentials();
                            finish();
                            Intent i = new Intent(OTPVarifyActivity.this, SetPinActivity.class);
                            i.putExtra("mobileNo", mobileNo);
                            i.putExtra("username", username);
                            startActivity(i);
                        } else {
                            // A non-success status shows the server message, which may trigger the
                            // attempt-limit reset in showMessageDialog.
                            showMessageDialog(message, "");
                        }
                    }
                    catch(Exception ex){
                        showMessageDialog(ex.getMessage(), "");
                    }
                }
                else {
                    errorMessage = "("+getString(R.string.status_code)+AppConstants.responseCode+")\n"+getString(R.string.common_error_msg);
                    showMessageDialog(errorMessage, "");
                }
            }
        };
        myTask.execute();

    }

}
