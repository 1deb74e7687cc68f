/*
 * Checks at app start whether a newer app version exists, on behalf of the SplashActivity stored
 * in activity. In the background it sends the app version and platform, encrypted with one cipher
 * derived from the key pair and a random key, and decrypts the reply with the same cipher. A
 * successful reply stores the server's version string in activity.pendingMessage. Failures are
 * recorded in the shared requestFailed and failureMessage statics. On the main thread,
 * onPostExecute then shows an error, offers an update, or lets the splash screen proceed.
 */
package com.daldarel.mpocketapp;

import android.os.AsyncTask;

import org.json.JSONObject;

import unnamed.AesCipher;
import unnamed.AppConstants;
import unnamed.CryptoUtil;
import unnamed.KeyProvider;
import unnamed.RandomKeyGenerator;
import unnamed.RequestParams;

public class VersionCheckTask extends AsyncTask<Void, Integer, Void> {
    /**
     * Must be set before execute(). Its progressDialog, apiService and pendingMessage are used
     * across all three stages.
     */
    public SplashActivity activity;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        AppConstants.noOp(">>>:Version_check", "Enter in version check for application");
        AppConstants.requestFailed = "";
        AppConstants.failureMessage = "";

        RequestParams params = new RequestParams();
        params.add(AppConstants.versionKey, AppConstants.nickText);
        params.add(AppConstants.platformKey, AppConstants.platformName);

        String random_key = RandomKeyGenerator.generate();
        String publicKey = new KeyProvider().getPublicKey();
        String privateKey = new KeyProvider().getPrivateKey();
        String regKey = CryptoUtil.encryptKey(publicKey, privateKey, random_key);
        String csformsResponse = null;
        try {
            // One cipher is used for both request fields and for decrypting the reply.
            AesCipher encryptionAlgorithm = new AesCipher(regKey);
            // req1 carries the fixed value "NA" in encrypted form.
            String encryptedEmail = encryptionAlgorithm.encrypt("NA");
            // The plain parameter string is also kept in keywordText for other code to read.
            AppConstants.keywordText = params.build();
            String encryptedData = encryptionAlgorithm.encrypt(params.build());
            RequestParams paramsEnc = new RequestParams();
            paramsEnc.add("req1", encryptedEmail);
            paramsEnc.add("req2", encryptedData);
            AppConstants.noOp("encrpted req", encryptedData);
            // The code is cleared so that the branches below only see the status set by this
            // sendRequest call.
            AppConstants.responseCode = "";

            //Triggering Version Check API to get successful Response
            csformsResponse = activity.apiService.sendRequest("https://api.bank.example/auth-service/api/version", paramsEnc.build(), "jtoken", random_key);
            AppConstants.noOp("Version_check_Response",csformsResponse);
            if (AppConstants.responseCode.equalsIgnoreCase("200")) {
                String decryptedData = encryptionAlgorithm.decrypt(csformsResponse);
                AppConstants.noOp(">>>:789Version_check_Decrypted_Response", decryptedData);
                JSONObject jsonObject = new JSONObject(decryptedData);

                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    // On success the server's data value is kept as text. onPostExecute parses it
                    // as a number.
                    activity.pendingMessage = jsonObject.getString("data");
                } else {
                    AppConstants.requestFailed = "yes";
                    AppConstants.failureMessage = jsonObject.getString("message");
                }
            } else if (AppConstants.responseCode.equalsIgnoreCase("401")) {
                AppConstants.requestFailed = "yes";
                AppConstants.failureMessage = "Session Expired.\nPlease login again.";
            } else {
                AppConstants.requestFailed = "yes";
                // failureMessage was cleared at the start, so a message containing
                // "CertPathValidatorException" can only come from sendRequest. It is kept instead
                // of being replaced by the generic status text.
                if (AppConstants.failureMessage.contains("CertPathValidatorException")) {
                } else {
                    AppConstants.failureMessage = "(" + activity.getString(R.string.status_code) + AppConstants.responseCode + ")\n" + activity.getString(R.string.common_error_msg);
                }
            }
        } catch (Exception e) {
            AppConstants.requestFailed = "yes";
            // The generic text with the status code is used when the response was an empty string
            // or the exception has no message. Otherwise the exception's message is shown.
            AppConstants.failureMessage = "".equals(csformsResponse) || e.getMessage() == null ? activity.getString(R.string.common_error_msg) + "\n(" + activity.getString(R.string.status_code) + AppConstants.responseCode + ")" : e.getMessage();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        activity.progressDialog.dismiss();
        if (AppConstants.requestFailed.equalsIgnoreCase("yes")) {
            AppConstants.noOp(">>>:error_msg", AppConstants.failureMessage);
            activity.showMessageDialog(activity.getString(R.string.alert), AppConstants.failureMessage, "");
        } else {
            // The server's version must parse as a number. For example, "2.1" compared with a
            // selectedIndex of 2 is greater, so the update alert is shown with the "new_update"
            // postfix. A version equal to or lower than selectedIndex goes straight on through
            // SplashActivity.proceed.
            if ((Double.parseDouble(activity.pendingMessage)) > AppConstants.selectedIndex) {
                activity.showMessageDialog(activity.getString(R.string.alert), activity.getString(R.string.update_available), "new_update");
            } else {
                SplashActivity.proceed(activity);
            }
        }
    }

}
