/*
 * Logs a returning user in with a four-digit PIN or a biometric prompt, then downloads their
 * accounts and opens the main navigation screen. onCreate binds the views, calls
 * loadStoredCredentials to decrypt the customer id, session key, name and stored password from the
 * MySharedPref preferences, and wires the PIN field so that a fourth digit or the login button
 * calls loginWithMpin. requestLogin sends the encrypted credentials from a background AsyncTask;
 * on success it saves the JWT, marks the login status and chains fetchDashboard, which fills the
 * shared AppConstants account lists before starting Main_Navigation_Drawer_Activity. Credential
 * mismatches are counted in preferences, and the third one in a row wipes the stored data and
 * sends the user to RegisterActivity.
 */
package com.daldarel.mpocketapp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AesCipher;
import unnamed.ApiClient;
import unnamed.AppConstants;
import androidx.core.content.ContextCompat;
import unnamed.CryptoUtil;
import unnamed.KeyProvider;
import unnamed.LoadingDialog;
import androidx.annotation.RequiresApi;
import unnamed.NetworkChecker;
import androidx.annotation.NonNull;
import unnamed.PinCarouselAdapter;
import unnamed.RandomKeyGenerator;
import unnamed.RequestParams;
import unnamed.SessionManager;

/**
 * Keeps its working state in public fields rather than locals, because each AsyncTask reads in
 * onPostExecute values that its doInBackground wrote, such as responseCipher and errorMessage.
 * Running two requests at once would let one task overwrite the other's cipher.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * PIN entry field; its text is copied into mpin both by the text watcher and by the login
     * button before loginWithMpin runs.
     */
    public TextInputEditText mpinEditText;
    public Button loginButton;
    public LinearLayout whatsAppLayout, openAccountLayout, contactUsLayout;
    public TextView versionTextView, customerNameTextView;
    public LinearLayout fingerPrintLayout;
    public ImageView fingerPrintImage;
    public TextView libraryTextView, fingerPrintTextView;
    public ViewPager viewPager;
    public DotsIndicator dotsIndicator;
    public SpannableString forgotPasswordText;
    public TextView forgotPasswordTextView;
    /**
     * mpin holds the typed PIN, sent when requestLogin gets ctx "pin"; password holds the value
     * decrypted from preferences in loadStoredCredentials, sent for any other ctx such as the
     * biometric path's "fp".
     */
    public String mpin, password;
    public LoadingDialog progressDialog;
    /**
     * Decrypted JSON text of the last login and dashboard replies, each reset just before the next
     * decryption so that a failed decrypt does not leave the previous reply in place.
     */
    public String decryptedLoginResponse, dashboardResponse = null;
    /**
     * errorMessage is written on the background thread and shown on the UI thread; sessionKey is
     * decrypted at startup and feeds the per-request key derivation in both network tasks.
     */
    public String errorMessage, sessionKey;
    public Boolean connected;
    /**
     * attemptCount is the failed-attempt counter read from preferences as a string ("", "1", "2"
     * or "3"); dialogMessage is the next counter value, and it decides whether the lock-out alert
     * is shown.
     */
    public String customerId, customerName, attemptCount, dialogMessage;
    /**
     * Both ciphers are rebuilt for every request. responseCipher encrypts the req2 field and is
     * then reused to decrypt the reply, so it has to survive from doInBackground to onPostExecute
     * of the same task.
     */
    public AesCipher requestCipher, responseCipher;
    public ApiClient httpClient;
    public SessionManager sessionHelper;

    /**
     * Entry point for PIN login, reached from the text watcher and the login button. It checks
     * connectivity, reads the stored attempt counter for logging, then checks connectivity a
     * second time and only on success calls requestLogin with "pin" so that the typed mpin is
     * sent.
     */
    public final void loginWithMpin() {
        NetworkChecker networkChecker = new NetworkChecker(LoginActivity.this);
        if (!networkChecker.isNetworkAvailable(LoginActivity.this)) {
            Toast.makeText(LoginActivity.this, getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
        } else {
            // Initializing shared preference
            // Retrieving shared preference stored in SharedPref (SYSTEM)
            SharedPreferences mySharedPreferences = getSharedPreferences("MySharedPref", MODE_PRIVATE);
            // Defaults to "" when no failed attempt has been recorded yet, which is also the value
            // written back after a successful login.
            attemptCount = mySharedPreferences.getString(AppConstants.lCntKey, "");
            AppConstants.noOp("Current_login_count_stored_in_sp: ", attemptCount);
            // The second network check stores its result in the connected field, which the
            // biometric callback and the login reply handler also overwrite.
            connected = new NetworkChecker(LoginActivity.this).isNetworkAvailable(this);
            if (connected) {
                requestLogin("pin");
            } else {
                Toast.makeText(LoginActivity.this, getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Sends the login request on a background thread and handles the reply on the UI thread. ctx
     * only selects which secret goes into the "password" parameter: "pin", in any letter case,
     * sends mpin and anything else sends the stored password. AsyncTask.execute has to be called
     * from the UI thread, which every caller in this class does.
     */
    public void requestLogin(final String ctx) {
        new AsyncTask<Void, Void, String>() {

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // Shown before the background work starts and dismissed first thing in
                // onPostExecute, so the dialog closes on every outcome, including the error paths.
                progressDialog.show();
            }

            @Override
            public String doInBackground(Void... voids) {
                // Plain request parameters: customer id plus version name, version code, device id
                // and OS values taken from AppConstants; this whole set is later encrypted as one
                // string.
                RequestParams requestParams = new RequestParams();
                requestParams.put("custId", customerId);
                requestParams.put(AppConstants.versionNameKey, AppConstants.nickText);
                requestParams.put(AppConstants.versionCodeKey, AppConstants.selectedIndex + "");
                requestParams.put(AppConstants.imeiKey, "" + AppConstants.typeText);
                requestParams.put(AppConstants.osKey, AppConstants.osName);
                // mpin pass-through
                requestParams.put("password", ctx.equalsIgnoreCase("pin") ? mpin : password);
                // One random value per request is passed to both key derivations and to
                // postRequest, so every login call gets its own pair of keys instead of reusing
                // the previous ones.
                String randomKeyValue = RandomKeyGenerator.generate();
                // The key for requestCipher comes from the two KeyProvider keys plus the random
                // value, and does not depend on the user's session key.
                String finalHash = CryptoUtil.deriveKey(new KeyProvider().getFirstKey(), new KeyProvider().getSecondKey(), randomKeyValue);
                // stores http response
                String httpResponse = null;
                // reset error message
                errorMessage = "";
                try {
                    // accepts a final hash (requestCipher) to encrypt the id field
                    requestCipher = new AesCipher(finalHash);
                    // req1 carries only the customer id, encrypted under the KeyProvider-based
                    // key; req2 carries every parameter, encrypted under the key derived from the
                    // user's session key.
                    String encryptedId = requestCipher.encrypt(customerId);
                    // derive the per-request session key
                    String patchedSessionKey = CryptoUtil.deriveKey(sessionKey, customerId, randomKeyValue);
                    // accepts a sessionKey (responseCipher) to encrypt the request field
                    responseCipher = new AesCipher(patchedSessionKey);
                    // Keeps the built parameter string, before encryption, in
                    // AppConstants.keywordText for other code to read.
                    AppConstants.keywordText = requestParams.build();
                    String encryptedParams = responseCipher.encrypt(requestParams.build());
                    RequestParams encryptedRequestParams = new RequestParams();
                    encryptedRequestParams.put("req1", encryptedId);
                    encryptedRequestParams.put("req2", encryptedParams);
                    AppConstants.noOp("encrpted req", encryptedParams);
                    // final encoded request and its related response details
                    String loginHttpResponse = "https://api.bank.example/auth-service/api/authenticate/";
                    // Login passes an empty header string, while fetchDashboard passes "jtoken" in
                    // the same position once a token has been saved.
                    String customStringHeaders = "";
                    httpResponse = httpClient.postRequest(loginHttpResponse, encryptedRequestParams.build(), customStringHeaders, randomKeyValue);
                } catch (Exception e) {
                    AppConstants.requestFailed = "yes";
                    AppConstants.failureMessage = "Status Code:" + AppConstants.responseCode + "\n" + e.getMessage();
                }
                return httpResponse;
            }

            @Override
            public void onPostExecute(String response) {
                super.onPostExecute(response);
                progressDialog.dismiss();
                // The flag set in doInBackground decides the path; the failure message already
                // holds the status code and the exception text.
                if (AppConstants.requestFailed.equalsIgnoreCase("yes")) {
                    showAlert(AppConstants.failureMessage, "");
                } else {
                    // An empty body counts as a server error and is shown together with the
                    // response code, without trying to decrypt it.
                    if (response.equalsIgnoreCase("")) {
                        errorMessage = "(" + getString(R.string.status_code) + AppConstants.responseCode + ")\n" + getString(R.string.common_error_msg);
                        showAlert(errorMessage, "");
                    } else {
                        try {
                            decryptedLoginResponse = null;
                            // Decrypted with the responseCipher built for this request. The plain
                            // text is JSON carrying "status" and either "data" or "message".
                            decryptedLoginResponse = responseCipher.decrypt(response);
                            JSONObject responseJsonObject = new JSONObject(decryptedLoginResponse);
                            String status = responseJsonObject.getString("status");
                            SessionManager sessionManager = SessionManager.getInstance();
                            if (status.equalsIgnoreCase("success")) {
                                SharedPreferences sharedPreferences = getSharedPreferences("MySharedPref", MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                // Writes "" to reset the attempt counter, so the next mismatch
                                // starts again from "1".
                                editor.putString(AppConstants.lCntKey, "");
                                editor.commit();
                                // keep the JWT for the following requests
                                JSONObject objData = responseJsonObject.getJSONObject("data");
                                // data.jwttoken is kept in the SessionManager singleton for the
                                // requests that follow, starting with fetchDashboard.
                                String jwtToken = objData.getString("jwttoken");
                                sessionManager.saveToken(jwtToken);
                                // Marks the login status "yes" before the dashboard call, so it
                                // stays set even if that call later fails.
                                markLoggedIn();
                                // fetch dashboard data
                                connected = new NetworkChecker(LoginActivity.this).isNetworkAvailable(LoginActivity.this);
                                if (connected) {
                                    fetchDashboard();
                                } else {
                                    Toast.makeText(LoginActivity.this, getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                // Throws JSONException if "message" is missing; the catch below
                                // then shows the previous errorMessage, which was reset to "".
                                errorMessage = responseJsonObject.getString("message");
                                // Only replies whose message contains "Credential not match"
                                // advance the counter; any other message is shown without
                                // counting.
                                if (errorMessage.contains("Credential not match")) {
                                    // Initializing shared preference
                                    // Retrieving shared preference stored in SharedPref (SYSTEM)
                                    SharedPreferences sharedPreferences = getSharedPreferences("MySharedPref", MODE_PRIVATE);
                                    attemptCount = sharedPreferences.getString(AppConstants.lCntKey, "");
                                    // Worked trace: stored "" gives "1", "1" gives "2", "2" gives
                                    // "3". Any other stored value leaves dialogMessage as it was
                                    // from the previous reply in this activity.
                                    if (attemptCount.equalsIgnoreCase("")) {
                                        dialogMessage = "1";
                                    } else if (attemptCount.equalsIgnoreCase("1")) {
                                        dialogMessage = "2";
                                    } else if (attemptCount.equalsIgnoreCase("2")) {
                                        dialogMessage = "3";
                                    }
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    // commit writes synchronously, so the new count is on disk
                                    // before the alert decision below and survives if the app is
                                    // closed.
                                    editor.putString(AppConstants.lCntKey, dialogMessage);
                                    editor.commit();
                                }
                                // Checked for every non-success reply, not just counted
                                // mismatches. Only the value "3" switches to the lock-out text and
                                // passes the tag that makes the OK button wipe preferences.
                                if (dialogMessage.equalsIgnoreCase("3")) {
                                    errorMessage = "You have exhausted allowed number of invalid attempts to enter PIN. Please re-activate the application";
                                    showAlert(errorMessage, "login_attempt_exceeded");
                                } else {
                                    showAlert(errorMessage, "");
                                }
                            }
                        } catch (Exception e) {
                            // Decrypt or JSON failures show the current errorMessage, with the
                            // exception text passed as the tag; it only changes the OK behaviour
                            // if it contains "login_attempt_exceeded".
                            showAlert(errorMessage, "" + e.getMessage());
                        }
                    }
                }

            }
        }.execute();
    }

    /**
     * Shows errorMessage in a dialog with a single OK button. msg acts as a tag: only when it
     * contains "login_attempt_exceeded" does OK do more than close the dialog.
     */
    public void showAlert(String errorMessage, final String msg) {
        new MaterialAlertDialogBuilder(LoginActivity.this)
                .setTitle(getString(R.string.alert))
                .setMessage(errorMessage)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (msg.contains("login_attempt_exceeded")) {
                            Toast.makeText(LoginActivity.this, "login_attempt_exceeded", Toast.LENGTH_SHORT).show();
                            SharedPreferences sharedPreferences = getSharedPreferences("MySharedPref", MODE_PRIVATE);
                            SharedPreferences.Editor editor1 = sharedPreferences.edit();
                            // clear removes every MySharedPref entry, including the encrypted
                            // credentials and the attempt counter. loginstatus is written by a
                            // second editor after that commit, so "no" is what remains.
                            editor1.clear();
                            editor1.commit();
                            // Saving values to the shared preference to be used in next session
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("loginstatus", "no");
                            editor.commit();
                            // This screen is finished and registration is opened, because without
                            // stored credentials the PIN cannot be checked any more.
                            LoginActivity.this.finish();
                            Intent register_nav = new Intent(LoginActivity.this, RegisterActivity.class);
                            startActivity(register_nav);
                        }
                    }
                })
                .show();
    }

    /**
     * Checks biometric availability for weak biometrics or device credential, shows a toast for
     * missing or unavailable hardware, builds the prompt and its callback, and attaches it to
     * fingerPrintImage. fingerPrintImage has to be bound before this runs, which onCreate does
     * before loadStoredCredentials.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setupFingerprint() {
        int canAuth = BiometricManager.from(LoginActivity.this).canAuthenticate(BiometricManager.Authenticators
                .BIOMETRIC_WEAK | BiometricManager.Authenticators.DEVICE_CREDENTIAL);
        // Results not listed, including success, fall through without a message, and the prompt is
        // still set up.
        switch (canAuth) {
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                Toast.makeText(LoginActivity.this, getString(R.string.no_biometric_feature_currently_unavailable), Toast.LENGTH_LONG).show();
                break;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                Toast.makeText(LoginActivity.this, getString(R.string.no_biometric_feature), Toast.LENGTH_LONG).show();
                break;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                new Intent(Settings.ACTION_BIOMETRIC_ENROLL)
                        .putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED, BiometricManager.Authenticators
                                .BIOMETRIC_WEAK | BiometricManager.Authenticators.DEVICE_CREDENTIAL);
                break;
        }
        // The main-thread executor makes the callbacks run on the UI thread, where Toasts are
        // shown and requestLogin's AsyncTask is started.
        Executor executor = ContextCompat.getMainExecutor(this);
        final BiometricPrompt biometricPrompt = new BiometricPrompt(LoginActivity.this, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                // Errors and cancellations only defer to the base class; the user stays on the PIN
                // screen and can type the PIN instead.
                super.onAuthenticationError(errorCode, errString);
            }

            @Override
            public void onAuthenticationFailed() {
                // A rejected attempt keeps the prompt open for another try; no attempt counter is
                // changed here.
                super.onAuthenticationFailed();
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                NetworkChecker networkChecker = new NetworkChecker(LoginActivity.this);
                connected = networkChecker.isNetworkAvailable(LoginActivity.this);
                if (!connected) {
                    Toast.makeText(LoginActivity.this, getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                } else {
                    // "fp" makes requestLogin send the stored password decrypted at startup
                    // instead of a typed PIN, so the server still receives a secret.
                    requestLogin("fp");
                }
            }
        });
        // The prompt title is the app name, and the cancel text closes the prompt through
        // onAuthenticationError.
        final BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.app_name))
                .setSubtitle(getString(R.string.finger_print_title))
                .setNegativeButtonText(getString(R.string.cancel))
                .build();
        fingerPrintImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On tap, the prompt only opens when FingerprintManager reports both hardware and
                // at least one enrolled fingerprint; otherwise a toast explains which of the two
                // is missing.
                FingerprintManager fingerprintManager = (FingerprintManager) getApplicationContext().getSystemService(Context.FINGERPRINT_SERVICE);
                if (!fingerprintManager.isHardwareDetected()) {
                    Toast.makeText(LoginActivity.this, "This device doesn't support fingerprint", Toast.LENGTH_LONG).show();
                } else {
                    if (!fingerprintManager.hasEnrolledFingerprints()) {
                        Toast.makeText(LoginActivity.this, "User hasn't enrolled any fingerprint", Toast.LENGTH_LONG).show();
                    } else {
                        biometricPrompt.authenticate(promptInfo);
                    }
                }
            }
        });
    }

    /**
     * Runs the fingerprint setup, then reads four encrypted values from MySharedPref and decrypts
     * them with one key. The results feed the fields that requestLogin and fetchDashboard use and
     * are also copied into AppConstants.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void loadStoredCredentials() {
        // =========================== Fingerprint Authentication ===================================
        setupFingerprint();
        // =========================== Fingerprint Authentication ===================================
        // fetching stored key from system for auto login
        // Initializing shared preference
        // Retrieving shared preference stored in SharedPref (SYSTEM)
        SharedPreferences mySharedPreferences = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        // Read and used exactly as written: the "test2" entry decrypts into customerId, "test1"
        // into sessionKey, the customerNameKey entry into customerName and the productCode entry
        // into password.
        String customerIdFromSystem = mySharedPreferences.getString("test1", "");
        String passwordFromSystem = mySharedPreferences.getString("test2", "");
        String agentNameFromSystem = mySharedPreferences.getString(AppConstants.customerNameKey, "");
        String mpinFromSystem = mySharedPreferences.getString(AppConstants.productCode, "");
        // Uses the literal "123" where the request code uses a fresh random value, with the same
        // two KeyProvider keys.
        String finalHash = CryptoUtil.deriveKey(new KeyProvider().getFirstKey(), new KeyProvider().getSecondKey(), "123");
        try {
            // Initialize AesCipher with a cryptographic hash
            AesCipher firstKeyHashCipher = new AesCipher(finalHash);
            // Missing entries come back as ""; if decrypting any of them throws, the fields after
            // it keep their earlier values and the catch shows the exception text.
            customerId = firstKeyHashCipher.decrypt(passwordFromSystem);
            sessionKey = firstKeyHashCipher.decrypt(customerIdFromSystem);
            customerName = firstKeyHashCipher.decrypt(agentNameFromSystem);
            // mpin stored in System
            password = firstKeyHashCipher.decrypt(mpinFromSystem);
            // Copied into AppConstants so that code outside this activity can read the id, session
            // key and name.
            AppConstants.customerId = customerId;
            AppConstants.sessionKey = sessionKey;
            AppConstants.memoText = customerName;
        } catch (Exception e) {
            AppConstants.noOp(">>>:Exception_In_Login_Activity", e.getMessage());
            showAlert(e.getMessage(), "");
        }
    }

    /**
     * Requests the account list with the same two-key request format as login, sending only custId
     * and passing "jtoken" as the header argument. On success it rebuilds every AppConstants
     * account list, merges them, and opens the main screen.
     */
    public void fetchDashboard() {
        new AsyncTask<Void, Void, String>() {
            // Field of the anonymous task so that it stays null whenever postRequest is never
            // reached or throws.
            String finalOutput = null;

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                progressDialog.show();
            }

            @Override
            public String doInBackground(Void... voids) {
                RequestParams requestParams = new RequestParams();
                String randomKeyValue = RandomKeyGenerator.generate();
                String finalHash = CryptoUtil.deriveKey(new KeyProvider().getFirstKey(), new KeyProvider().getSecondKey(), randomKeyValue);
                requestParams.put("custId", customerId);
                errorMessage = "";
                try {
                    // accepts a final hash (requestCipher) to encrypt the id field
                    requestCipher = new AesCipher(finalHash);
                    String encryptedId = requestCipher.encrypt(customerId);
                    // derive the per-request session key
                    String patchedSessionKey = CryptoUtil.deriveKey(sessionKey, customerId, randomKeyValue);
                    // accepts a sessionKey (responseCipher) to encrypt the request field
                    responseCipher = new AesCipher(patchedSessionKey);
                    AppConstants.keywordText = requestParams.build();
                    String encryptedParams = responseCipher.encrypt(requestParams.build());
                    RequestParams encryptedRequestParams = new RequestParams();
                    encryptedRequestParams.put("req1", encryptedId);
                    encryptedRequestParams.put("req2", encryptedParams);
                    AppConstants.noOp("encrpted req", encryptedParams);
                    // final encoded request and its related response details
                    AppConstants.responseCode = "";
                    String nextEndPoint = "https://api.bank.example/auth-service/api/account/dashboard";
                    String headerAuth = "jtoken";
                    finalOutput = httpClient.postRequest(nextEndPoint, encryptedRequestParams.build(), headerAuth, randomKeyValue);
                } catch (Exception e) {
                    AppConstants.requestFailed = "yes";
                    AppConstants.failureMessage = "Status Code:" + AppConstants.responseCode + "\n" + e.getMessage();
                }
                return finalOutput;
            }

            @Override
            public void onPostExecute(String response) {
                super.onPostExecute(response);
                progressDialog.dismiss();
                if (AppConstants.requestFailed.equalsIgnoreCase("yes")) {
                    showAlert(AppConstants.failureMessage, "");
                } else {
                    // fetching accounts
                    if (response.equalsIgnoreCase("")) {
                        errorMessage = "(" + getString(R.string.status_code) + AppConstants.responseCode + ")\n" + getString(R.string.common_error_msg);
                        showAlert(errorMessage, "");
                    } else {
                        try {
                            // decrypting received response with specific session key
                            dashboardResponse = "";
                            // Decrypted with the responseCipher this task built, which replaced
                            // the one from the login request.
                            dashboardResponse = responseCipher.decrypt(response);
                            AppConstants.noOp(">>>:Decrypted_Dashboard_Response_1234", dashboardResponse);
                            // making the response string as JSON object
                            JSONObject objEntire = new JSONObject(dashboardResponse);
                            String status = objEntire.getString("status");
                            // A non-success status shows the server message and leaves the user on
                            // the login screen with the token already saved.
                            if (!status.equalsIgnoreCase("success")) {
                                String message = objEntire.getString("message");
                                showAlert(message, "");
                            } else {
                                // Every list is replaced with a fresh one on each successful
                                // reply, so repeated logins in one process do not add duplicate
                                // accounts.
                                AppConstants.sbaAccountList = new ArrayList<>();
                                AppConstants.sbaTypeList = new ArrayList<>();
                                AppConstants.sbaBalanceList = new ArrayList<>();
                                AppConstants.sbaOpenDateList = new ArrayList<>();
                                AppConstants.sbaHolderList = new ArrayList<>();
                                AppConstants.sbaNameList = new ArrayList<>();
                                AppConstants.sbaCurrencyList = new ArrayList<>();
                                AppConstants.caaAccountList = new ArrayList<>();
                                AppConstants.caaTypeList = new ArrayList<>();
                                AppConstants.caaBalanceList = new ArrayList<>();
                                AppConstants.caaOpenDateList = new ArrayList<>();
                                AppConstants.caaHolderList = new ArrayList<>();
                                AppConstants.caaNameList = new ArrayList<>();
                                AppConstants.yieldList = new ArrayList<>();
                                AppConstants.odaAccountList = new ArrayList<>();
                                AppConstants.odaTypeList = new ArrayList<>();
                                AppConstants.odaBalanceList = new ArrayList<>();
                                AppConstants.odaOpenDateList = new ArrayList<>();
                                AppConstants.odaHolderList = new ArrayList<>();
                                AppConstants.odaNameList = new ArrayList<>();
                                AppConstants.odaCurrencyList = new ArrayList<>();
                                AppConstants.ccaAccountList = new ArrayList<>();
                                AppConstants.ccaTypeList = new ArrayList<>();
                                AppConstants.ccaBalanceList = new ArrayList<>();
                                AppConstants.ccaOpenDateList = new ArrayList<>();
                                AppConstants.ccaHolderList = new ArrayList<>();
                                AppConstants.ccaNameList = new ArrayList<>();
                                AppConstants.alertItems = new ArrayList<>();
                                AppConstants.tdaAccountList = new ArrayList<>();
                                AppConstants.tdaTypeList = new ArrayList<>();
                                AppConstants.tdaBalanceList = new ArrayList<>();
                                AppConstants.tdaOpenDateList = new ArrayList<>();
                                AppConstants.tdaHolderList = new ArrayList<>();
                                AppConstants.tdaNameList = new ArrayList<>();
                                AppConstants.tdaCurrencyList = new ArrayList<>();
                                AppConstants.laaAccountList = new ArrayList<>();
                                AppConstants.laaTypeList = new ArrayList<>();
                                AppConstants.laaBalanceList = new ArrayList<>();
                                AppConstants.laaOpenDateList = new ArrayList<>();
                                AppConstants.laaHolderList = new ArrayList<>();
                                AppConstants.laaNameList = new ArrayList<>();
                                AppConstants.laaCurrencyList = new ArrayList<>();
                                AppConstants.accountNumbers = new ArrayList<>();
                                AppConstants.maskedAccountNumbers = new ArrayList<>();
                                AppConstants.accountTypes = new ArrayList<>();
                                AppConstants.accountBalances = new ArrayList<>();
                                AppConstants.accountOpenDates = new ArrayList<>();
                                AppConstants.accountHolderNames = new ArrayList<>();
                                AppConstants.accountNames = new ArrayList<>();
                                AppConstants.accountCurrencies = new ArrayList<>();

                                // Each element describes one account through the keys acctype,
                                // account, currBlnc, acOpnDate, accountHolderName, accountName and
                                // acctCrncyCode; getString throws JSONException for a missing key,
                                // which ends in the alert at the bottom.
                                JSONArray dataJsonArray = objEntire.getJSONArray("data");
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    JSONObject dataJsonObject = dataJsonArray.getJSONObject(i);
                                    AppConstants.indexedGroups = new HashMap<>();
                                    // Accounts are grouped by acctype, compared ignoring case,
                                    // into SBA, CAA, ODA, CCA, TDA and LAA; an element with any
                                    // other type is skipped and appears in none of the lists.
                                    if (dataJsonObject.getString("acctype").equalsIgnoreCase("SBA")) {
                                        AppConstants.sbaAccountList.add(dataJsonObject.getString("account"));
                                        AppConstants.sbaTypeList.add(dataJsonObject.getString("acctype"));
                                        AppConstants.sbaBalanceList.add(dataJsonObject.getString("currBlnc"));
                                        AppConstants.sbaOpenDateList.add(dataJsonObject.getString("acOpnDate"));
                                        AppConstants.sbaHolderList.add(dataJsonObject.getString("accountHolderName"));
                                        AppConstants.sbaNameList.add(dataJsonObject.getString("accountName"));
                                        AppConstants.sbaCurrencyList.add(dataJsonObject.getString("acctCrncyCode"));
                                    } else if (dataJsonObject.getString("acctype").equalsIgnoreCase("CAA")) {
                                        AppConstants.caaAccountList.add(dataJsonObject.getString("account"));
                                        AppConstants.caaTypeList.add(dataJsonObject.getString("acctype"));
                                        AppConstants.caaBalanceList.add(dataJsonObject.getString("currBlnc"));
                                        AppConstants.caaOpenDateList.add(dataJsonObject.getString("acOpnDate"));
                                        AppConstants.caaHolderList.add(dataJsonObject.getString("accountHolderName"));
                                        AppConstants.caaNameList.add(dataJsonObject.getString("accountName"));
                                        // CAA currency codes are stored in yieldList, which the
                                        // merge below places in the CAA slot of accountCurrencies.
                                        AppConstants.yieldList.add(dataJsonObject.getString("acctCrncyCode"));
                                    } else if (dataJsonObject.getString("acctype").equalsIgnoreCase("ODA")) {
                                        AppConstants.odaAccountList.add(dataJsonObject.getString("account"));
                                        AppConstants.odaTypeList.add(dataJsonObject.getString("acctype"));
                                        AppConstants.odaBalanceList.add(dataJsonObject.getString("currBlnc"));
                                        AppConstants.odaOpenDateList.add(dataJsonObject.getString("acOpnDate"));
                                        AppConstants.odaHolderList.add(dataJsonObject.getString("accountHolderName"));
                                        AppConstants.odaNameList.add(dataJsonObject.getString("accountName"));
                                        AppConstants.odaCurrencyList.add(dataJsonObject.getString("acctCrncyCode"));
                                    } else if (dataJsonObject.getString("acctype").equalsIgnoreCase("CCA")) {
                                        AppConstants.ccaAccountList.add(dataJsonObject.getString("account"));
                                        AppConstants.ccaTypeList.add(dataJsonObject.getString("acctype"));
                                        AppConstants.ccaBalanceList.add(dataJsonObject.getString("currBlnc"));
                                        AppConstants.ccaOpenDateList.add(dataJsonObject.getString("acOpnDate"));
                                        AppConstants.ccaHolderList.add(dataJsonObject.getString("accountHolderName"));
                                        AppConstants.ccaNameList.add(dataJsonObject.getString("accountName"));
                                        // CCA currency codes are stored in alertItems, which the
                                        // merge below places in the CCA slot of accountCurrencies.
                                        AppConstants.alertItems.add(dataJsonObject.getString("acctCrncyCode"));
                                    } else if (dataJsonObject.getString("acctype").equalsIgnoreCase("TDA")) {
                                        AppConstants.tdaAccountList.add(dataJsonObject.getString("account"));
                                        AppConstants.tdaTypeList.add(dataJsonObject.getString("acctype"));
                                        AppConstants.tdaBalanceList.add(dataJsonObject.getString("currBlnc"));
                                        AppConstants.tdaOpenDateList.add(dataJsonObject.getString("acOpnDate"));
                                        AppConstants.tdaHolderList.add(dataJsonObject.getString("accountHolderName"));
                                        AppConstants.tdaNameList.add(dataJsonObject.getString("accountName"));
                                        AppConstants.tdaCurrencyList.add(dataJsonObject.getString("acctCrncyCode"));
                                    } else if (dataJsonObject.getString("acctype").equalsIgnoreCase("LAA")) {
                                        AppConstants.laaAccountList.add(dataJsonObject.getString("account"));
                                        AppConstants.laaTypeList.add(dataJsonObject.getString("acctype"));
                                        AppConstants.laaBalanceList.add(dataJsonObject.getString("currBlnc"));
                                        AppConstants.laaOpenDateList.add(dataJsonObject.getString("acOpnDate"));
                                        AppConstants.laaHolderList.add(dataJsonObject.getString("accountHolderName"));
                                        AppConstants.laaNameList.add(dataJsonObject.getString("accountName"));
                                        AppConstants.laaCurrencyList.add(dataJsonObject.getString("acctCrncyCode"));
                                    }
                                }
                                // Each merged list appends the groups in the same order, SBA, CAA,
                                // ODA, CCA, TDA, LAA, so index i refers to the same account in
                                // every merged list; changing the order in one list alone breaks
                                // that match.
                                AppConstants.accountNumbers.addAll(AppConstants.sbaAccountList);
                                AppConstants.accountNumbers.addAll(AppConstants.caaAccountList);
                                AppConstants.accountNumbers.addAll(AppConstants.odaAccountList);
                                AppConstants.accountNumbers.addAll(AppConstants.ccaAccountList);
                                AppConstants.accountNumbers.addAll(AppConstants.tdaAccountList);
                                AppConstants.accountNumbers.addAll(AppConstants.laaAccountList);
                                // mask the middle digits of every account number
                                for (int i = 0; i < AppConstants.accountNumbers.size(); i++) {
                                    Object accountNumber = AppConstants.accountNumbers.get(i);
                                    // Keeps the first four characters and everything from index 12
                                    // on. Example: "1234567890123456" becomes "1234 XXXX XXXX
                                    // 3456". A number shorter than 12 characters throws
                                    // StringIndexOutOfBoundsException, which ends in the alert.
                                    String finalAccountNumber = accountNumber.toString().substring(0, 4) + " " + "XXXX" + " " + "XXXX" + " " + accountNumber.toString().substring(12);
                                    AppConstants.maskedAccountNumbers.add(finalAccountNumber);
                                }
                                AppConstants.accountTypes.addAll(AppConstants.sbaTypeList);
                                AppConstants.accountTypes.addAll(AppConstants.caaTypeList);
                                AppConstants.accountTypes.addAll(AppConstants.odaTypeList);
                                AppConstants.accountTypes.addAll(AppConstants.ccaTypeList);
                                AppConstants.accountTypes.addAll(AppConstants.tdaTypeList);
                                AppConstants.accountTypes.addAll(AppConstants.laaTypeList);
                                AppConstants.accountBalances.addAll(AppConstants.sbaBalanceList);
                                AppConstants.accountBalances.addAll(AppConstants.caaBalanceList);
                                AppConstants.accountBalances.addAll(AppConstants.odaBalanceList);
                                AppConstants.accountBalances.addAll(AppConstants.ccaBalanceList);
                                AppConstants.accountBalances.addAll(AppConstants.tdaBalanceList);
                                AppConstants.accountBalances.addAll(AppConstants.laaBalanceList);
                                AppConstants.accountOpenDates.addAll(AppConstants.sbaOpenDateList);
                                AppConstants.accountOpenDates.addAll(AppConstants.caaOpenDateList);
                                AppConstants.accountOpenDates.addAll(AppConstants.odaOpenDateList);
                                AppConstants.accountOpenDates.addAll(AppConstants.ccaOpenDateList);
                                AppConstants.accountOpenDates.addAll(AppConstants.tdaOpenDateList);
                                AppConstants.accountOpenDates.addAll(AppConstants.laaOpenDateList);
                                AppConstants.accountHolderNames.addAll(AppConstants.sbaHolderList);
                                AppConstants.accountHolderNames.addAll(AppConstants.caaHolderList);
                                AppConstants.accountHolderNames.addAll(AppConstants.odaHolderList);
                                AppConstants.accountHolderNames.addAll(AppConstants.ccaHolderList);
                                AppConstants.accountHolderNames.addAll(AppConstants.tdaHolderList);
                                AppConstants.accountHolderNames.addAll(AppConstants.laaHolderList);
                                AppConstants.accountNames.addAll(AppConstants.sbaNameList);
                                AppConstants.accountNames.addAll(AppConstants.caaNameList);
                                AppConstants.accountNames.addAll(AppConstants.odaNameList);
                                AppConstants.accountNames.addAll(AppConstants.ccaNameList);
                                AppConstants.accountNames.addAll(AppConstants.tdaNameList);
                                AppConstants.accountNames.addAll(AppConstants.laaNameList);
                                AppConstants.accountCurrencies.addAll(AppConstants.sbaCurrencyList);
                                // yieldList and alertItems sit in the CAA and CCA slots, keeping
                                // currencies aligned with the other merged lists.
                                AppConstants.accountCurrencies.addAll(AppConstants.yieldList);
                                AppConstants.accountCurrencies.addAll(AppConstants.odaCurrencyList);
                                AppConstants.accountCurrencies.addAll(AppConstants.alertItems);
                                AppConstants.accountCurrencies.addAll(AppConstants.tdaCurrencyList);
                                AppConstants.accountCurrencies.addAll(AppConstants.laaCurrencyList);
                                AppConstants.noOp(">>>:login_resp_account_number_list", "" + AppConstants.accountNumbers);
                                AppConstants.noOp(">>>:login_resp_account_type_list", "" + AppConstants.accountTypes);
                                AppConstants.noOp(">>>:login_resp_account_current_balance_list", "" + AppConstants.accountBalances);
                                AppConstants.noOp(">>>:login_resp_account_open_date_list", "" + AppConstants.accountOpenDates);
                                // The first currency in merged order, coming from the first
                                // account group that has any entries, sets modeText. An empty data
                                // array makes get(0) throw, so no navigation happens and the
                                // exception text is shown.
                                AppConstants.modeText = AppConstants.currencySymbol(AppConstants.accountCurrencies.get(0));
                                // Login is finished before the main screen starts, so going back
                                // from there does not return to the PIN screen.
                                LoginActivity.this.finish();
                                Intent obj = new Intent(LoginActivity.this, Main_Navigation_Drawer_Activity.class);
                                startActivity(obj);
                            }
                        } catch (Exception e) {
                            showAlert(e.getMessage(), "");
                        }
                    }
                }
            }
        }.execute();
    }

    @Override
    public void onBackPressed() {
        LoginActivity.super.onBackPressed();
    }

    public CancellationSignal cancellationSignal = null;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_login);
        sessionHelper = SessionManager.getInstance();
        libraryTextView = (TextView) findViewById(R.id.library_tv);
        fingerPrintLayout = (LinearLayout) findViewById(R.id.finger_print_ll);
        fingerPrintTextView = (TextView) findViewById(R.id.finger_print_tv);
        libraryTextView.setVisibility(View.VISIBLE);
        // The fingerprint layout starts hidden while its label stays visible; nothing in this
        // class makes the layout visible again.
        fingerPrintLayout.setVisibility(View.GONE);
        fingerPrintTextView.setVisibility(View.VISIBLE);
        versionTextView = (TextView) findViewById(R.id.ver_name_tv);
        versionTextView.setText(getString(R.string.version) + ": " + AppConstants.nickText);
        // A long press shows the version code; returning false reports the long click as not
        // consumed.
        versionTextView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Toast.makeText(LoginActivity.this, "Version Code is " + AppConstants.selectedIndex, Toast.LENGTH_SHORT).show();
                return false;
            }
        });
        whatsAppLayout = (LinearLayout) findViewById(R.id.whats_app_banking_ll);
        openAccountLayout = (LinearLayout) findViewById(R.id.open_an_account_ll);
        contactUsLayout = (LinearLayout) findViewById(R.id.contact_us_ll);
        mpinEditText = (TextInputEditText) findViewById(R.id.login_et);
        loginButton = (Button) findViewById(R.id.login_btn);
        forgotPasswordTextView = (TextView) findViewById(R.id.forgot_password_reregister_tv);
        fingerPrintImage = (ImageView) findViewById(R.id.img_fin);
        customerNameTextView = (TextView) findViewById(R.id.txt_custName);
        progressDialog = new LoadingDialog(LoginActivity.this);
        httpClient = new ApiClient(LoginActivity.this);
        loadStoredCredentials();
        // Shows the name decrypted by loadStoredCredentials, which stays empty if decryption
        // failed on a first run.
        customerNameTextView.setText(customerName);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        PinCarouselAdapter adapter = new PinCarouselAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        dotsIndicator = (DotsIndicator) findViewById(R.id.dots_indicator);
        dotsIndicator.setViewPager(viewPager);
        forgotPasswordText = new SpannableString(getString(R.string.forgot_password_registration));
        // The underline covers the whole string, from index 0 to its length.
        forgotPasswordText.setSpan(new UnderlineSpan(), 0, forgotPasswordText.length(), 0);
        forgotPasswordTextView.setText(forgotPasswordText);
        forgotPasswordTextView.setTextColor(ContextCompat.getColor(this, R.color.green_700));
        // login_button_process
        mpinEditText.setText("");
        mpinEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // ignore method
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // log in automatically once four digits are entered
                if (mpinEditText.getText().toString().length() == 4) {
                    mpin = mpinEditText.getText().toString();
                    loginWithMpin();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // ignore method
            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the watcher, the button accepts a PIN of any non-empty length and leaves
                // the length check to the server.
                mpin = mpinEditText.getText().toString();
                if (mpin.equalsIgnoreCase("") || mpin == null) {
                    Toast.makeText(LoginActivity.this, getString(R.string.enter_mpin), Toast.LENGTH_SHORT).show();
                } else {
                    loginWithMpin();
                }
            }
        });
        forgotPasswordTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes to registration without clearing preferences, unlike the lock-out path in
                // showAlert.
                LoginActivity.this.finish();
                Intent re_register_nav = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(re_register_nav);
            }
        });
        whatsAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three info links open their AppConstants URLs in whatever app handles
                // ACTION_VIEW for that URI.
                String whatsappUrl = "" + AppConstants.baseUrl;
                Intent intentWhatsAppBanking = new Intent(Intent.ACTION_VIEW);
                intentWhatsAppBanking.setData(Uri.parse(whatsappUrl));
                startActivity(intentWhatsAppBanking);
            }
        });
        openAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String openAccountUrl = "" + AppConstants.apiUrl;
                Intent intentOpenAccount = new Intent(Intent.ACTION_VIEW);
                intentOpenAccount.setData(Uri.parse(openAccountUrl));
                startActivity(intentOpenAccount);
            }
        });
        contactUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String contactUsUrl = "" + AppConstants.helpUrl;
                Intent intentContactUs = new Intent(Intent.ACTION_VIEW);
                intentContactUs.setData(Uri.parse(contactUsUrl));
                startActivity(intentContactUs);
            }
        });
    }

    /**
     * Writes loginstatus "yes", the counterpart of the "no" written after a lock-out; commit
     * applies it synchronously before fetchDashboard starts.
     */
    public void markLoggedIn() {
        SharedPreferences prefs = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("loginstatus", "yes");
        editor.commit();
    }
}
