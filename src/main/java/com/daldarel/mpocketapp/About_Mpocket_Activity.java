/*
 * Shows the about screen: a toolbar with an up button, an underlined green terms-and-conditions
 * link that opens a PDF chosen by the app language, and a version text taken from
 * AppConstants.nickText. It talks to other screens only through string flags in AppConstants.
 * onCreate resets backFromAbout, flagY and termsOpened to "no", tapping the link sets termsOpened
 * to "yes", and leaving by back or up sets backFromAbout to "yes".
 */
package com.daldarel.mpocketapp;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.rajat.pdfviewer.PdfViewerActivity;
import com.rajat.pdfviewer.util.saveTo;

import unnamed.AppConstants;
import androidx.core.content.ContextCompat;

public class About_Mpocket_Activity extends AppCompatActivity {


    public TextView txt_version,txt_yr,terms_and_condition_tv;
    public SpannableString content;

    @Override
    public void onBackPressed() {
        // Records in shared state that this screen was left with back; onCreate puts it back to
        // "no" on the next visit.
        AppConstants.backFromAbout = "yes";
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_mpocket_activity);
        AppConstants.backFromAbout = "no";
        AppConstants.flagY = "no";
        AppConstants.termsOpened = "no";
        Toolbar toolbar =  findViewById(R.id.search_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleMarginStart(0);
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        getSupportActionBar().setTitle(getString(R.string.about_mpassbook));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        txt_version = findViewById(R.id.txt_version);
        txt_yr = findViewById(R.id.txt_yr);
        terms_and_condition_tv = findViewById(R.id.terms_and_condition_tv);
        content = new SpannableString(getString(R.string.terms_and_condition));
        // The underline runs from 0 to the string's length, so it covers the whole translated text
        // whatever its length.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        terms_and_condition_tv.setText(content);
        terms_and_condition_tv.setTextColor(ContextCompat.getColor(About_Mpocket_Activity.this, R.color.green_700));
        terms_and_condition_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String file = null;
                // Any language code other than "en" (case ignored) takes the second file, so "EN"
                // gets the first file and a code such as "mr" gets the second.
                if (AppConstants.languageCode.equalsIgnoreCase("en")) {
                    file = "terms_conditions_eng.pdf";
                } else {
                    file = "terms_conditions_hin.pdf";
                }
                AppConstants.termsOpened = "yes";
                // The PDF is opened by path with the localized title, and the library is asked to
                // prompt on every save.
                startActivity(PdfViewerActivity.Companion.launchPdfFromPath(About_Mpocket_Activity.this, file, getString(R.string.t_and_c), saveTo.ASK_EVERYTIME, true));

            }
        });

        txt_version.setText(AppConstants.nickText);


    }


    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up calls finish() and then onBackPressed(), so leaving through the toolbar also sets
            // backFromAbout to "yes".
            finish();
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (AppConstants.flagY.equalsIgnoreCase("yes")) {
        } else if (AppConstants.termsOpened.equalsIgnoreCase("yes")) {
        }
    }

}
