/*
 * Lets a logged-in customer change a four-digit PIN. The button handler reads the three fields and
 * shows a toast for an empty, wrong-length, repeated-digit, sequential, mismatched or unchanged
 * PIN; otherwise it checks the network and calls submitChangePin, which encrypts the request and
 * posts it on a background thread. onPostExecute decrypts the reply with the same key_cipher,
 * shows the server message, and on success saves the new PIN encrypted in SharedPreferences. Each
 * alert's OK button closes this screen and opens LoginActivity. Below the form, a carousel and
 * three links open external addresses from AppConstants.
 */
package com.daldarel.mpocketapp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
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

public class ChangePinActivity extends AppCompatActivity {

    public ImageView changePinButton;
    /**
     * Written by the click handler and read by the background task and savePin, so they always
     * hold the values of the latest submission.
     */
    public String oldPin,newPin,confirmPin,errorMessage,response,decryptedResponse,storedPin;
    public TextInputEditText old_pin_et,new_pin_et,confirm_pin_et;
    public LoadingDialog progressDialog;
    public ApiClient client;
    /**
     * key_cipher is kept as a field because onPostExecute decrypts the reply with the same
     * session-derived cipher that encrypted the request.
     */
    public AesCipher cipher,key_cipher;
    public Boolean networkAvailable;
    public ViewPager viewPager;
    public DotsIndicator dotsIndicator;
    public LinearLayout whatsAppLayout,openAccountLayout,contactUsLayout;

    /**
     * Must run after the click handler has set oldPin, newPin, progressDialog and client, because
     * the task reads all four.
     */
    public void submitChangePin() {
        new AsyncTask<Void, Void, String>() {
            public String doInBackground(Void... arg0) {
                // The plain request body holds the customer id, the old PIN as "password" and the
                // new PIN as "newPassword".
                RequestParams param = new RequestParams();
                param.put("custId", AppConstants.customerId);
                param.put("password", oldPin);
                param.put("newPassword", newPin);
                // One fresh random key per request feeds both ciphers below and is also passed to
                // client.post.
                String random_key = RandomKeyGenerator.generate();
                // First salt is the random key encrypted under the KeyProvider key and IV; the
                // cipher built from it only encrypts the customer id for req1.
                String salt = CryptoUtil.encrypt(new KeyProvider().getKey(),new KeyProvider().getIv(), random_key);

                // Reset so that a failure inside the try returns null rather than the reply from
                // an earlier request.
                response = null;
                try {
                    cipher = new AesCipher(salt);
                    String key = cipher.encrypt(AppConstants.customerId);
                    // Second salt encrypts the same random key with AppConstants.sessionKey and
                    // the customer id as key and IV; key_cipher built from it encrypts the body
                    // and later decrypts the reply.
                    salt = CryptoUtil.encrypt(AppConstants.sessionKey,AppConstants.customerId, random_key);
                    key_cipher = new AesCipher(salt);
                    AppConstants.keywordText = param.build();
                    String req_params =  key_cipher.encrypt(param.build());
                    // The wire body has two fields: req1 with the encrypted customer id and req2
                    // with the encrypted PIN body.
                    RequestParams param2 = new RequestParams();
                    param2.put("req1", key);
                    param2.put("req2", req_params);

                    AppConstants.noOp("encrpted req", key_cipher.encrypt(param.build()));

                    // client.post runs synchronously on the background thread, so its reply string
                    // is what doInBackground returns to onPostExecute.
                    response = client.post("https://api.bank.example/auth-service/api/changeMpin/", param2.build(),"", random_key);

                } catch (Exception ex) {
                    // An exception from encryption or from the post is shown with the last
                    // AppConstants.responseCode and the exception text, and response stays null.
                    final String alertMessage = "Status Code:"+ AppConstants.responseCode+"\n"+ex.getMessage();
                    // dialogs can only be shown on the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showAlert(alertMessage, "");
                        }
                    });
                }
                return response;
            }

            @Override
            public void onPostExecute(String str) {
                super.onPostExecute(str);
                progressDialog.dismiss();
                // requestFailed is checked first; when it is "yes", failureMessage is shown
                // whatever str holds.
                if (AppConstants.requestFailed.equalsIgnoreCase("yes")) {

                    showAlert(AppConstants.failureMessage, "");

                } else {
                    if (str == null) {
                        // a failed request has already been reported from doInBackground
                        return;
                    }
                    // A reply that is non-null but empty is reported with the status code and the
                    // common error text instead of being decrypted.
                    if (!str.equalsIgnoreCase("")) {
                        try {
                            decryptedResponse = "";

                            // The decrypted text must be JSON with both "status" and "message"
                            // keys, or getString throws and the catch below shows the exception
                            // text.
                            decryptedResponse = key_cipher.decrypt(str);
                            AppConstants.noOp("Decrypted_Response", decryptedResponse);
                            JSONObject jObject = new JSONObject(decryptedResponse);

                            String status = jObject.getString("status");
                            String message = jObject.getString("message");

                            // status is compared without case, so "SUCCESS" also counts; both
                            // branches show the server message, and only success saves the PIN.
                            if (status.equalsIgnoreCase("success")) {

                                showAlert(message, "");
                                // The dialog does not block, so the PIN is saved while the alert
                                // is still on screen.
                                savePin("");


                            } else {
                                showAlert(message,"");
                            }


                        } catch (Exception ex) {

                            showAlert(ex.getMessage(), "");

                        }


                    } else {
                        errorMessage ="("+ getString(R.string.status_code) + AppConstants.responseCode + ")\n" + getString(R.string.common_error_msg);
                        showAlert(errorMessage, "");
                    }
                }

            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // Shown on the UI thread before doInBackground starts, and dismissed first thing
                // in onPostExecute.
                progressDialog.show();
            }
        }.execute();
    }
    /**
     * Saves an encrypted newPin in the private "MySharedPref" file, under the key named by
     * AppConstants.productCode, using an AesCipher whose key comes from CryptoUtil over the
     * KeyProvider key and IV.
     */
    public void savePin(String mpin){
        SharedPreferences settings = getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        String key = CryptoUtil.encrypt(new KeyProvider().getKey(),new KeyProvider().getIv(), "123");
        String  enc = null;
        try {
            AesCipher cipher = new AesCipher(key);
            enc = cipher.encrypt(newPin);
            // If encryption throws, nothing is put, and the commit below writes an unchanged
            // editor, so any earlier saved value remains.
            editor.putString(AppConstants.productCode, enc);
        } catch (Exception ex) {
        }
        // commit writes synchronously, so the value is on disk before the method returns.
        editor.commit();
    }

    /**
     * Every alert, for success or failure, leaves through the same OK handler.
     */
    public void showAlert(String msg,String typ) {
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.alert))
                .setMessage(msg)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The handler closes this screen and starts LoginActivity, so any outcome
                        // shown in an alert ends on that screen.
                        finish();
                        Intent intent = new Intent(ChangePinActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .show();
    }

    /**
     * Reads the "test1" and "test2" entries from "MySharedPref" and decrypts them with a cipher
     * built as in savePin, keeping the first in storedPin; a decryption error is swallowed and
     * storedPin keeps its previous value, null on the first run.
     */
    public void loadStoredPin(){
        SharedPreferences settings = getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        String e1 = settings.getString("test1", "");
        String e2 = settings.getString("test2", "");

        String key = CryptoUtil.encrypt(new KeyProvider().getKey(),new KeyProvider().getIv(), "123");
        try {
            AesCipher cipher = new AesCipher(key);
            storedPin = cipher.decrypt(e1);
            String e2_dc = cipher.decrypt(e2);

        } catch (Exception ex) {
        }
    }

    @Override
    public void onBackPressed() {
        AppConstants.backFromChangePin = "yes";
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pin);
        Toolbar toolbar =  findViewById(R.id.search_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleMarginStart(0);
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        getSupportActionBar().setTitle(getString(R.string.change_pin));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        AppConstants.backFromChangePin = "no";

        loadStoredPin();

        old_pin_et = (TextInputEditText) findViewById(R.id.old_pin_et);
        new_pin_et = (TextInputEditText) findViewById(R.id.new_pin_et);
        confirm_pin_et = (TextInputEditText) findViewById(R.id.confirm_pin_et);
        changePinButton = (ImageView) findViewById(R.id.changepinbtn);
        whatsAppLayout = findViewById(R.id.whats_app_banking_ll);
        openAccountLayout = findViewById(R.id.open_an_account_ll);
        contactUsLayout = findViewById(R.id.contact_us_ll);
        viewPager = findViewById(R.id.view_pager);
        // A carousel of pages with a dots indicator bound to the pager, starting on page 0.
        PinCarouselAdapter adapter = new PinCarouselAdapter(ChangePinActivity.this);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        dotsIndicator = findViewById(R.id.dots_indicator);
        dotsIndicator.setViewPager(viewPager);

        whatsAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each of the three links opens its AppConstants address with ACTION_VIEW, letting
                // the system choose the app that handles it.
                String url = "" + AppConstants.baseUrl;
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

        openAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "" + AppConstants.apiUrl;
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

        contactUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "" + AppConstants.helpUrl;
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

        changePinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                oldPin = old_pin_et.getText().toString();
                newPin = new_pin_et.getText().toString();
                confirmPin = confirm_pin_et.getText().toString();
                // The dialog and client are created on every tap, before validation, so the task
                // always uses objects made for the current tap.
                progressDialog = new LoadingDialog(ChangePinActivity.this);

                client = new ApiClient(ChangePinActivity.this);

                String[] cs = newPin.split("");
                if (oldPin.equalsIgnoreCase("") || oldPin == null) {
                    Toast.makeText(ChangePinActivity.this, getString(R.string.enter_old_pin), Toast.LENGTH_SHORT).show();
                } else if (newPin.equalsIgnoreCase("") || newPin == null) {
                    Toast.makeText(ChangePinActivity.this, getString(R.string.enter_mpin), Toast.LENGTH_SHORT).show();
                } else if (confirmPin.equalsIgnoreCase("") || confirmPin == null) {
                    Toast.makeText(ChangePinActivity.this, getString(R.string.enter_confirm_mpin), Toast.LENGTH_SHORT).show();
                } else if (oldPin.length() != 4 || newPin.length() != 4 || confirmPin.length() != 4) {
                    // Reached only when all three fields are non-empty; each must be exactly four
                    // characters, so an old PIN of "123" stops here.
                    Toast.makeText(ChangePinActivity.this, getString(R.string.pin_length_should_be_four_digits), Toast.LENGTH_SHORT).show();
                } else if (newPin.equalsIgnoreCase("0000") || newPin.equalsIgnoreCase("1111") || newPin.equalsIgnoreCase("2222") || newPin.equalsIgnoreCase("3333")
                        || newPin.equalsIgnoreCase("4444") || newPin.equalsIgnoreCase("5555") || newPin.equalsIgnoreCase("6666")
                        || newPin.equalsIgnoreCase("7777") || newPin.equalsIgnoreCase("8888") || newPin.equalsIgnoreCase("9999")) {
                    // Rejects the ten same-digit PINs, 0000 through 9999.
                    Toast.makeText(ChangePinActivity.this, getString(R.string.four_times_repetative_digits_not_allowed), Toast.LENGTH_SHORT).show();
                }else if(newPin.equalsIgnoreCase("1234") || newPin.equalsIgnoreCase("2345") || newPin.equalsIgnoreCase("3456") || newPin.equalsIgnoreCase("4567") || newPin.equalsIgnoreCase("5678") ||
                        newPin.equalsIgnoreCase("6789") || newPin.equalsIgnoreCase("7890") || newPin.equalsIgnoreCase("8901") || newPin.equalsIgnoreCase("9012")
                        || newPin.equalsIgnoreCase("0123")){
                    // Rejects ascending runs of four, including the wrap-around ones 7890, 8901
                    // and 9012; descending runs such as 4321 pass this check.
                    Toast.makeText(ChangePinActivity.this, getString(R.string.Sequential_numbers_not_allow), Toast.LENGTH_SHORT).show();

                } else if (!confirmPin.equalsIgnoreCase(newPin)) {
                    // Checked only after the new PIN has passed the pattern rules, so the
                    // confirmation is compared against a new PIN that is otherwise valid.
                    Toast.makeText(ChangePinActivity.this, getString(R.string.both_pin_should_be_same), Toast.LENGTH_SHORT).show();
                } else if (oldPin.equalsIgnoreCase(newPin) && oldPin.equalsIgnoreCase(confirmPin)) {
                    // Here confirmPin already equals newPin, so this branch rejects exactly the
                    // case where the new PIN is the same as the old one.
                    Toast.makeText(ChangePinActivity.this, getString(R.string.new_pin_should_be_different_than_old_pin), Toast.LENGTH_SHORT).show();
                } else {

                    NetworkChecker networkChecker = new NetworkChecker(ChangePinActivity.this);
                    // The network is checked only after every local rule passes, so an offline
                    // user still sees the validation toasts first.
                    networkAvailable = networkChecker.isAvailable(ChangePinActivity.this);
                    if (networkAvailable) {
                        submitChangePin();


                    } else {
                        Toast.makeText(ChangePinActivity.this, getString(R.string.network_error), Toast.LENGTH_LONG).show();
                    }

                }

            }
        });


    }


    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through onBackPressed as well, so backFromChangePin is set to "yes" here
            // too.
            finish();
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }
}
