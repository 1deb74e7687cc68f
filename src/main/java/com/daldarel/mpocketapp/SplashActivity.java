/*
 * Acts as the launch gate: after each start it runs a background device-integrity check, and only
 * a device that passes moves on to VersionCheckTask. checkLoginStatus, also reachable through the
 * static proceed helper, sends users whose preferences hold loginstatus yes to LoginActivity in
 * their saved language. Everyone else gets a language picker that stores the choice and opens
 * RegisterActivity. Preferences are shared with SetPinActivity through the MySharedPref file, and
 * the chosen language is mirrored into AppConstants.languageCode.
 */
package com.daldarel.mpocketapp;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Locale;

import unnamed.ApiClient;
import unnamed.AppConstants;
import unnamed.LoadingDialog;

public class SplashActivity extends AppCompatActivity {

    public Handler handler;
    public Runnable runnable;

    public String selectedLanguage;
    public String loginCount;
    public String loginStatus;
    public String storedLoginStatus;
    public String storedLanguage;
    public String pendingMessage;


    public Dialog languageDialog;
    public ListView languageListView;
    public Button okButton;
    public Button cancelButton;

    public LinearLayout splashLayout;

    public TextView versionNameTextView;
    public TextView apkTextView;

    public ApiClient apiService;

    public LoadingDialog progressDialog;

    /**
     * The handler and runnable are built once per instance so onStart can cancel and repost the
     * same runnable; each run starts a new RootCheckTask bound to this activity through its
     * activity field.
     */
    public SplashActivity() {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                RootCheckTask rootCheck = new RootCheckTask();
                rootCheck.activity = SplashActivity.this;
                rootCheck.execute();
            }
        };
    }

    /**
     * Static entry points that let code holding only an activity reference trigger login routing
     * or a locale change.
     */
    public static void proceed (SplashActivity activity) {
        activity.checkLoginStatus();
    }

    public static void applyLanguage (SplashActivity activity, String selectedLanguage) {
        activity.setLocale(selectedLanguage);
    }

    public final void checkLoginStatus() {
        // Create object of SharedPreferences.
        SharedPreferences sharedPreferences = getSharedPreferences("MySharedPref", MODE_PRIVATE);

        loginCount = sharedPreferences.getString(AppConstants.lCntKey, "");

        storedLoginStatus = sharedPreferences.getString("loginstatus", "");
        selectedLanguage = sharedPreferences.getString("selected_lang", "");

        // loginstatus is written as yes by SetPinActivity.savePreferences after a successful PIN
        // registration; any other value, including the empty default on a first run, leads to the
        // language picker.
        if (storedLoginStatus.equalsIgnoreCase("yes")) {

            // Any stored value other than hi, including an empty one, falls back to en before the
            // locale is applied.
            if (selectedLanguage.equalsIgnoreCase("hi")) {
                selectedLanguage = "hi";
            } else {
                selectedLanguage = "en";
            }

            setLocale(selectedLanguage);

            finish();
            Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
            startActivity(intent);

        } else {
            //Make language selection screen default screen
            showLanguageDialog();
        }
    }

    /**
     * Changes the process default locale and the configuration of these resources, so strings
     * loaded from them afterwards use the chosen language.
     */
    public final void setLocale(String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);

        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
    }

    /**
     * The OK handler branches on the message text: one containing Session Expired finishes this
     * screen and opens LoginActivity; otherwise an action of new_update opens the app's store
     * listing, and any other action only dismisses the dialog.
     */
    public void showMessageDialog(String title,final String message,final String  action) {

        new MaterialAlertDialogBuilder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        dialog.dismiss();

                        Intent intent;

                        if (message.contains("Session Expired")) {
                           finish();
                            intent = new Intent(SplashActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else{
                            if (action.equalsIgnoreCase("new_update")) {
                                intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.mpocketapp"));
                                startActivity(intent);
                            }
                        }
                    }
                }).show();
    }
    /**
     * The picker cannot be dismissed by back or by outside taps, so the user must press OK or
     * Cancel; both store selected_lang, apply it and move on to RegisterActivity.
     */
    public void showLanguageDialog() {
        languageDialog = new Dialog(SplashActivity.this);
        languageDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        languageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        languageDialog.setContentView(R.layout.dialog_for_language_selection);
        languageDialog.setCancelable(false);

        languageListView = languageDialog.findViewById(R.id.language_selection_lv);

        //Ceate a list of language
        final String[] languages = {getString(R.string.english), getString(R.string.hindi)};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, languages);
        languageListView.setAdapter(adapter);
        languageListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        okButton = languageDialog.findViewById(R.id.ok_btn);
        cancelButton = languageDialog.findViewById(R.id.cancel_btn);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK with nothing checked only shows a toast and keeps the dialog open.
                if (languageListView.getCheckedItemCount() == 0) {
                    Toast.makeText(SplashActivity.this, getString(R.string.please_select_language), Toast.LENGTH_SHORT).show();
                }  else {
                    // The label is mapped back to a code by comparing it with the same string
                    // resources that built the list, so English gives en and Hindi gives hi.
                    String selectedLanguage = languages[languageListView.getCheckedItemPosition()];

                    if (selectedLanguage.equalsIgnoreCase(getString(R.string.english))){
                        AppConstants.languageCode = "en";
                    }  else if (selectedLanguage.equalsIgnoreCase(getString(R.string.hindi))){
                        AppConstants.languageCode = "hi";
                    }

                    //Create object of SharedPreferences.
                    SharedPreferences sharedPref = getSharedPreferences("MySharedPref", MODE_PRIVATE);

                    //now get Editor
                    SharedPreferences.Editor editor = sharedPref.edit();

                    editor.putString("selected_lang",AppConstants.languageCode);
                    // commit writes synchronously, so the saved language is on disk before this
                    // activity finishes.
                    editor.commit();

                    applyLanguage(SplashActivity.this, AppConstants.languageCode);
                    languageDialog.dismiss();

                    finish();
                    Intent intent = new Intent(SplashActivity.this, RegisterActivity.class);
                    startActivity(intent);
                }

            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                languageDialog.dismiss();

                //set Default language English
                AppConstants.languageCode = "en";

                //Create object of SharedPreferences.
                SharedPreferences sharedPref = getSharedPreferences("MySharedPref", MODE_PRIVATE);

                //now get Editor
                SharedPreferences.Editor editor = sharedPref.edit();

                editor.putString("selected_lang", AppConstants.languageCode);
                editor.commit();

                applyLanguage(SplashActivity.this, AppConstants.languageCode);

                languageDialog.dismiss();

                finish();
                Intent intent = new Intent(SplashActivity.this, RegisterActivity.class);
                startActivity(intent);


            }
        });


        languageDialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
            finish();
    }


    /**
     * Runs the root checks in a fixed order and stops at the first one that fires; only that
     * reason is logged, and the result is just true or false.
     */
    public class RootCheckTask extends AsyncTask<String, Void, Boolean> {
        public SplashActivity activity;

        @Override
        public Boolean doInBackground(String... strings) {

            rootcheck.RootChecker rootCheck = new rootcheck.RootChecker(activity);
            String message = "";
            // Static checks on build tags, su paths and the su command come first; any of them
            // returning true sets the first message.
            if (rootcheck.RootChecker.isRootedByBuildTags() || rootcheck.RootChecker.isRootedBySuPaths() || rootcheck.RootChecker.isRootedBySuCommand()) {
                message = "Rooted device detected";

            } else if (rootCheck.detectRootManagementApps()) {
                message = "Root Management Apps detected";

            } else if (rootCheck.detectPotentiallyDangerousApps()) {
                message = "PotentiallyDangerousApps detected";

            } else if (rootCheck.detectTestKeys()) {
                message = "TestKeys detected";

            } else if (rootCheck.checkForBusyBoxBinary()) {
                message = "BusyBoxBinary detected";

            } else if (rootCheck.checkForSuBinary()) {
                message = "SU Binary detected";

            } else if (rootCheck.checkForSecondSuBinary()) {
                message = "2nd SU Binary swap_root_check detected";

            } else if (rootCheck.checkForRWPaths()) {
                message = "ForRWPaths detected";

            } else if (rootCheck.checkForDangerousProps()) {
                message = "DangerousProps detected";

            } else if (rootCheck.checkForRootNative()) {
                message = "Root via native swap_root_check detected";
            } else if (rootCheck.detectRootCloakingApps()) {
                message = "RootCloakingApps detected";
            } else {
                // Reached only when every check returns false, so the device is treated as not
                // rooted.
                return false;
            }

            AppConstants.noOp("ContentValues", message);

            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            AppConstants.noOp("ContentValues Device rooted?  >>>:", "" + result);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                   // Dismisses the loading dialog shown in onPreExecute before either outcome is
                   // presented.
                   activity.progressDialog.dismiss();
                }
            });
            // A flagged device gets an alert whose OK closes the activity, ending startup there;
            // otherwise startup continues in VersionCheckTask with the same activity.
            if (result) {
                new MaterialAlertDialogBuilder(activity)
                        .setTitle(activity.getString(R.string.alert))
                        .setMessage(activity.getString(R.string.warning_message_for_rooted_device))
                        .setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                activity.finish();
                            }
                        }).show();
            } else {
                VersionCheckTask versionCheck = new VersionCheckTask();
                versionCheck.activity = activity;
                versionCheck.execute();
           }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.progressDialog.show();
                }
            });
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        apiService = new ApiClient(this);
        progressDialog = new LoadingDialog(this);

        splashLayout = findViewById(R.id.splash_ll);

        versionNameTextView = findViewById(R.id.ver_name_tv);
        apkTextView = findViewById(R.id.apk_tv);

        Drawable splashDrawable = getResources().getDrawable(R.drawable.mpassbook_library_splash);
        splashLayout.setBackground(splashDrawable);

        //Create object of SharedPreferences.
        SharedPreferences fileReading = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        loginCount = fileReading.getString(AppConstants.lCntKey, "");

        loginStatus = fileReading.getString("loginstatus", "");

        storedLanguage = fileReading.getString("selected_lang", "");
        // Copies the stored language into the shared field; on a first run it stays empty until
        // the picker sets it.
        AppConstants.languageCode = storedLanguage;

        AppConstants.noOp("Current_login_count_stored_in_sp", loginCount);
        AppConstants.noOp("login_status", loginStatus);
        AppConstants.noOp("selected_language_in_sp", storedLanguage);

        PackageManager packageManager = getPackageManager();

        try {
            // The version text and code shown on screen are copied from AppConstants after the
            // package lookup; a failed lookup shows an alert instead of copying them.
            packageManager.getPackageInfo(getPackageName(), 0);
            AppConstants.nickText = AppConstants.versionText;
            AppConstants.selectedIndex = AppConstants.buildNumber;
        } catch (PackageManager.NameNotFoundException ex) {
            showMessageDialog(getString(R.string.alert), ex.getMessage(), "");
        }

        //set Version name to the textview
        versionNameTextView.setText( getString(R.string.version) + ": "+AppConstants.nickText);

        versionNameTextView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Toast.makeText(SplashActivity.this, "Version Code is " + AppConstants.selectedIndex, Toast.LENGTH_SHORT).show();
                // Returning false leaves the long press unconsumed, so other handling for it can
                // still run.
                return false;
            }
        });
    }

    @Override
    public void onStart() {
        System.currentTimeMillis();
        // Removing first keeps at most one pending check even if onStart runs twice within the 10
        // ms delay; a new check is scheduled on each start.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 10L);
        super.onStart();
    }

}
