/*
 * Sends the rating the user picks to the server and shows the outcome in a dialog. onCreateView
 * fills a spinner with five localized labels, and the submit button checks connectivity, maps the
 * spinner position to a fixed English label and passes it to submitFeedback. submitFeedback runs
 * an AsyncTask that encrypts the customer id and the request parameters under two keys built from
 * one random key, posts both, and decrypts a 200 reply with the second cipher. The outcome travels
 * through static AppConstants fields (responseCode, requestFailed, failureMessage) rather than the
 * return value alone, so each request resets them first and onPostExecute reads them. showAlert
 * displays the text and, for a session-expired message, finishes the activity and opens
 * LoginActivity.
 */
package fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.daldarel.mpocketapp.LoginActivity;
import com.daldarel.mpocketapp.R;

import org.json.JSONObject;

import unnamed.AppConstants;
import unnamed.AesCipher;
import unnamed.RandomKeyGenerator;
import unnamed.ApiClient;
import unnamed.KeyProvider;
import unnamed.NetworkChecker;
import unnamed.CryptoUtil;
import androidx.viewbinding.ViewBinding;
import unnamed.RequestParams;
import unnamed.LoadingDialog;
import androidx.annotation.NonNull;

// este archivo gestiona el envio de una calificación de la app

public class Feedback_Fragment extends Fragment{
    /**
     * Static and rebuilt on each onCreateView; its order must match the switch in the click
     * handler, where positions 0 to 4 map to "5-Excellent" through "1-Needs Improvement".
     */
    public static String rating_selection[];
    public ViewBinding binding;
    public TextView rating_tv;
    public Button feedback_submit_btn;
    public Boolean isInternetPresent;
    public ApiClient apiClient;
    public LoadingDialog progressDialog;
    /**
     * Encrypts only the customer id, sent as req1.
     */
    public AesCipher cipher_request;
    /**
     * Encrypts the parameter string sent as req2 and also decrypts the server reply, so both
     * directions use the key derived from the session key.
     */
    public AesCipher cipher_response;
    public Spinner rating_spinner;

    // POST al servidor con el rating seleccionado
    @SuppressLint("StaticFieldLeak")
    public final void submitFeedback(final String ratingValue) {
        new AsyncTask<Void, Void, String>() {
            @Override
            public String doInBackground(Void... params) {
                // Cleared before each request; otherwise a failure flag left by an earlier
                // submission would make onPostExecute show an old error after a success.
                AppConstants.requestFailed = "";
                AppConstants.failureMessage = "";
                String result = null;
                String encrypted = null;

                RequestParams _params = new RequestParams();
                _params.put(AppConstants.ratingKey, ratingValue);

                // One random key per request feeds both key derivations and is also handed to the
                // post call, tying both ciphers to this request only.
                String randomKey = RandomKeyGenerator.generate();
                String request_cipherKey = CryptoUtil.deriveKey(new KeyProvider().firstKeyPart(),
                        new KeyProvider().secondKeyPart(), randomKey);

                try {
                    cipher_request = new AesCipher(request_cipherKey);
                    String enc_jtoken = cipher_request.encrypt(AppConstants.customerId);

                    // Mixes the session key and customer id with the same random key, so the
                    // response key differs from the request key.
                    String response_cipherKey = CryptoUtil.deriveKey(AppConstants.sessionKey, AppConstants.customerId, randomKey);
                    cipher_response = new AesCipher(response_cipherKey);
                    AppConstants.keywordText = _params.build();
                    String enc_keyword = cipher_response.encrypt(_params.build());

                    // The outer body carries only the two encrypted fields, req1 and req2.
                    RequestParams new_params = new RequestParams();
                    new_params.put("req1", enc_jtoken);
                    new_params.put("req2", enc_keyword);
                    AppConstants.noOp("encrpted req", enc_keyword);
                    AppConstants.noOp(">>>:Feedback_final_url", "https://mpass.lender.example/auth-service/api/feedback");

                    // Cleared just before the post and read right after it, so a status left by an
                    // earlier call cannot pick the branch below: "200" decrypts, "401" reports an
                    // expired session, anything else a generic error.
                    AppConstants.responseCode = "";
                    encrypted = apiClient.post("https://mpass.lender.example/auth-service/api/feedback", new_params.build(),
                            "jtoken", randomKey);
                    AppConstants.noOp(">>>:Feedback_Encrypted_response", encrypted);

                    if (AppConstants.responseCode.equalsIgnoreCase("200")) {
                        String decryptedString = cipher_response.decrypt(encrypted);
                        AppConstants.noOp(">>>:Feedback_decrypted_response", decryptedString);
                        JSONObject response = new JSONObject(decryptedString);
                        // An HTTP 200 still fails unless the decrypted status is "success"; a
                        // missing "status" or "message" key throws JSONException and lands in the
                        // catch.
                        if (response.getString("status").equalsIgnoreCase("success")) {
                            String feedback_status = response.getString("message");
                            return feedback_status;
                        } else {
                            AppConstants.requestFailed = "yes";
                            AppConstants.failureMessage = response.getString("message");
                        }
                    } else if (AppConstants.responseCode.equalsIgnoreCase("401")) {
                        AppConstants.requestFailed = "yes";
                        // showAlert looks for "Session Expired" in this text to send the user back
                        // to login, so the wording must keep that phrase.
                        AppConstants.failureMessage = "Session Expired.\nPlease login again.";
                    } else {
                        AppConstants.requestFailed = "yes";
                        // For a response code "500" this gives "(" + status_code text + "500)\n"
                        // followed by the common error text.
                        AppConstants.failureMessage = "(" + getString(R.string.status_code) + AppConstants.responseCode + ")\n"
                        +getString(R.string.common_error_msg);
                    }
                } catch (Exception e) {
                    AppConstants.requestFailed = "yes";
                    // An empty reply is reported with the common error text and the status code;
                    // any other failure shows the exception message, or the common error text when it has none.
                    AppConstants.failureMessage = "".equals(encrypted)?getString(R.string.common_error_msg)+"\n("+getString(R.string.status_code)+AppConstants.responseCode+")":(e.getMessage() != null ? e.getMessage() : getString(R.string.common_error_msg));
                }
                // Every error path reaches this line with null; onPostExecute then relies on
                // requestFailed instead of this value.
                return result;
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // Runs on the UI thread before doInBackground, so the dialog covers the whole
                // request.
                progressDialog.show();
            }

            @Override
            public void onPostExecute(String result) {
                super.onPostExecute(result);
                if (!isAdded()) return; // the screen was rotated or left while the request ran
                progressDialog.dismiss();
                // The shared failure flag takes precedence; result is shown only when no failure
                // was recorded.
                if (AppConstants.requestFailed.equalsIgnoreCase("yes")){
                    AppConstants.noOp(">>>:error_msg", AppConstants.failureMessage);
                    showAlert(getString(R.string.alert), AppConstants.failureMessage, "");
                }else{
                    // On success result holds the server's "message" value.
                    showAlert(getString(R.string.alert), result, "");
                }
            }
        }.execute();
    }
    /**
     * Any message containing "Session Expired", whether from the 401 branch or from the server,
     * makes OK finish the current activity and start LoginActivity.
     */
    public void showAlert(String title, final String message, String existing){
        new MaterialAlertDialogBuilder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (message.contains("Session Expired")) {
                            getActivity().finish();
                            Intent i = new Intent(getActivity(), LoginActivity.class);
                            startActivity(i);
                        }
                    }
                }).show();
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_feedback, container, false);
        TextView last_login_tv = root.findViewById(R.id.last_login_tv);
        // The last-login value comes from shared state, with a fixed " IST" suffix.
        last_login_tv.setText(getString(R.string.last_login_on)+" "+AppConstants.optionText+" IST");
        // Labels are localized for display only; the value sent to the server is chosen by
        // position, so it stays the same in every language.
        rating_selection = new String[]{getString(R.string.excellent), getString(R.string.very_good), getString(R.string.good), getString(R.string.average),
                getString(R.string.need_improvement)};
        /*identificador del spinner de calificación*/
        rating_spinner = (Spinner)root.findViewById(R.id.feedback_rating_sp);
        ArrayAdapter<String> ifsc_spinner_adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, rating_selection);
        // The dropdown uses a checked-list row, showing a check mark beside the current rating.
        ifsc_spinner_adapter.setDropDownViewResource(android.R.layout.simple_list_item_checked);
        rating_spinner.setAdapter(ifsc_spinner_adapter);
        /*identificador del rating*/
        rating_tv = (TextView)root.findViewById(R.id.rating_tv);
        /*identificador del botón para enviar feedback*/
        feedback_submit_btn = (Button)root.findViewById(R.id.feedback_submit_btn);
        /*crea el diálogo de carga*/
        progressDialog = new LoadingDialog(getActivity());
        // progressDialog and apiClient are created here, so submitFeedback relies on onCreateView
        // having run first.
        apiClient = new ApiClient(getActivity());

        /*envia el feedback correspondiente*/
        feedback_submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*comprobación de que exite conexión a internet*/
                NetworkChecker networkChecker = new NetworkChecker(getActivity());
                isInternetPresent = networkChecker.isConnected(getActivity());
                if (isInternetPresent) {
                    // Holds the displayed label first; the switch replaces it for positions 0 to
                    // 4, so the label survives only for a position outside that range.
                    AppConstants.resultText = rating_spinner.getSelectedItem().toString();
                    /*realiza la acción correspondiente al rating escoguido*/
                    switch(rating_spinner.getSelectedItemPosition()){
                        case 0:
                            AppConstants.resultText = "5-Excellent";
                            break;
                        case 1:
                            AppConstants.resultText = "4-Very Good";
                            break;
                        case 2:
                            AppConstants.resultText = "3-Good";
                            break;
                        case 3:
                            AppConstants.resultText = "2-Average";
                            break;
                        case 4:
                            AppConstants.resultText = "1-Needs Improvement";
                            break;
                    }
                    submitFeedback(AppConstants.resultText);
                }else{
                    // With no connection no request is made; only this toast appears.
                    Toast.makeText(getActivity(), R.string.network_error, Toast.LENGTH_LONG).show();
                }
            }
        });
        return root;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
