/*
 * Robolectric tests that log in through the shared base class, open drawer screens by menu id, and
 * check what each screen shows or sends against the server's recorded state. Most tests drive the
 * UI and then wait for background work before asserting. Two of them hold AsyncTask's serial
 * executor with a latch, so that an activity can be recreated while its work is still pending.
 * They then check that the old screen's spinner closes, or that the new screen fills in.
 */
package com.daldarel.mpocketapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import unnamed.AppConstants;

/** Passbook, search, account info, feedback and settings, opened from the drawer after a real login. */
public class DrawerScreensTest extends PassbookTestBase {

    /**
     * Fires the menu item as if it were tapped, then runs the main looper until idle, so the
     * screen it opens exists before the caller looks it up.
     */
    public static void open(Main_Navigation_Drawer_Activity main, int item) {
        main.navigationView.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void passbookListsSelectedAccountsTransactions() throws Exception {
        Main_Navigation_Drawer_Activity main = main();
        open(main, R.id.nav_passbook);
        ListView list = listOf(main, R.id.passbook_lv);
        // The list must show one row per transaction of the first account, the one selected after
        // login.
        assertEquals(customer.accounts.get(0).transactions.size(), list.getAdapter().getCount());
        assertEquals("SALARY CREDIT", ((TextView) list.getChildAt(0).findViewById(R.id.store_name_tv)).getText().toString());
    }

    @Test
    public void searchByPeriodAndTypeShowsMatchingResults() throws Exception {
        Main_Navigation_Drawer_Activity main = main();
        listOf(main, R.id.home_lv);
        Search_Activity search = start(Search_Activity.class, null);
        // The three-month period is combined with type position 2; the loop below expects position
        // 2 to keep only debits.
        search.findViewById(R.id.three_month_rad_btn).performClick();
        ((Spinner) search.findViewById(R.id.transaction_type_sp)).setSelection(2);
        search.searchSubmitButton.performClick();
        // The search finishes asynchronously, so the result screen is checked only once its start
        // has been requested.
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        assertEquals(Search_Result_Activity.class.getName(), next(search).getComponent().getClassName());
        assertTrue(AppConstants.trnRecords.size() > 0);
        for (unnamed.Transaction t : AppConstants.trnRecords) {
            assertEquals("D", t.getType());
            // Dates compare as yyyy-MM-dd text, and that fixed-width, year-first form makes text
            // order match time order, so every row must fall on or after the day three months
            // back.
            assertTrue(t.getDate().compareTo(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(monthsAgo(3))) >= 0);
        }
        Search_Result_Activity result = start(Search_Result_Activity.class, null);
        assertEquals(result.getString(R.string.last_three_month), ((TextView) result.findViewById(R.id.period_tv)).getText().toString());
        assertEquals(AppConstants.trnRecords.size(), ((ListView) result.findViewById(R.id.search_lv)).getAdapter().getCount());
        // A statement whose header names no file is still downloaded, as download.pdf.
        server.statementNamed = false;
        result.downloadPdfImageView.performClick();
        android.app.DownloadManager downloads = (android.app.DownloadManager) result.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        // Two requests are expected by now, and the statement is read as the one at index 1.
        waitFor(() -> shadowOf(downloads).getRequestCount() == 2);
        assertTrue(shadowOf(shadowOf(downloads).getRequest(1)).getDestination().getPath().endsWith("/download.pdf"));
        // Turned while the statement downloads: the spinner closes with the old screen.
        org.robolectric.android.controller.ActivityController<Search_Result_Activity> screen =
                org.robolectric.Robolectric.buildActivity(Search_Result_Activity.class).setup();
        // turned releases the executor blocker below; ran opens only after everything queued
        // before it on the serial executor has run.
        java.util.concurrent.CountDownLatch turned = new java.util.concurrent.CountDownLatch(1), ran = new java.util.concurrent.CountDownLatch(1);
        // Occupies AsyncTask's serial executor, which runs one task at a time, so any task the
        // click queues there waits until turned opens.
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try { turned.await(); } catch (InterruptedException e) { throw new RuntimeException(e); }
        });
        screen.get().downloadPdfImageView.performClick();
        // Kept before recreating, since the new screen may put its own dialog into this static
        // field.
        Dialog spinner = Search_Result_Activity.loadingDialog.dialog;
        screen.recreate();
        turned.countDown();
        // Queued last, so its countdown means every earlier task on the executor, including the
        // old screen's download, has finished.
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(ran::countDown);
        waitFor(() -> ran.getCount() == 0);
        // Runs whatever the finished task posted to the main thread before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!spinner.isShowing());
    }

    /**
     * Calendar.add keeps the day where it can and clamps it otherwise, so from day 31 of a month,
     * going back into a 30-day month gives day 30.
     */
    public static java.util.Date monthsAgo(int months) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -months);
        return c.getTime();
    }

    @Test
    public void searchCriteriaRulesRejectBadRangesAndAmounts() throws Exception {
        Main_Navigation_Drawer_Activity main = main();
        Search_Activity search = start(Search_Activity.class, null);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Seven months back exceeds the six-month span the screen allows, and that is reported in
        // a dialog rather than a toast.
        search.startDateEditText.setText(day.format(monthsAgo(7)));
        search.endDateEditText.setText(day.format(monthsAgo(0)));
        search.searchSubmitButton.performClick();
        assertEquals(search.getString(R.string.please_select_date_between_six_months), message(waitForDialog()));
        // A start one month back and an end two months back puts the end first, which is reported
        // by a toast.
        search.startDateEditText.setText(day.format(monthsAgo(1)));
        search.endDateEditText.setText(day.format(monthsAgo(2)));
        search.searchSubmitButton.performClick();
        assertEquals(search.getString(R.string.end_date_should_be_greater_than_start_date), ShadowToast.getTextOfLatestToast());
        search.endDateEditText.setText(day.format(monthsAgo(0)));
        // Equal bounds are rejected, because the maximum must be strictly greater than the
        // minimum.
        search.minimumAmountEditText.setText("500");
        search.maximumAmountEditText.setText("500");
        search.searchSubmitButton.performClick();
        assertEquals(search.getString(R.string.max_should_be_greater_than_min_amount), ShadowToast.getTextOfLatestToast());
        // None of the three refused submissions may have started the result screen.
        assertEquals(null, shadowOf(search).peekNextStartedActivity());
    }

    @Test
    public void searchWithADecimalPointAsAmountShowsAnAlert() throws Exception {
        Main_Navigation_Drawer_Activity main = main();
        Search_Activity search = start(Search_Activity.class, null);
        // A lone decimal point is no number, so the screen must refuse it with a dialog and not
        // start a search.
        search.minimumAmountEditText.setText(".");
        search.maximumAmountEditText.setText("500");
        search.searchSubmitButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(search).peekNextStartedActivity());
    }

    @Test
    public void accountInfoShowsServersAccountDetails() throws Exception {
        // An overdraft account first and a card account in dollars: balances take the first account's currency.
        customer.accounts.get(0).type = "ODA";
        customer.accounts.get(1).type = "CCA";
        customer.accounts.get(1).currency = "USD";
        Main_Navigation_Drawer_Activity main = main();
        open(main, R.id.nav_account_info);
        // Waits until the name view exists and has text, so the asserts below see the answered
        // request.
        waitFor(() -> main.findViewById(R.id.account_name_tv) != null
                && ((TextView) main.findViewById(R.id.account_name_tv)).getText().length() > 0);
        assertEquals(customer.accounts.get(0).name, ((TextView) main.findViewById(R.id.account_name_tv)).getText().toString());
        assertEquals(main.getString(R.string.active), ((TextView) main.findViewById(R.id.account_status_tv)).getText().toString());
        // The balance starts with the rupee sign even though the second account is in dollars.
        assertTrue(((TextView) main.findViewById(R.id.available_balance_tv)).getText().toString().startsWith("₹"));
    }

    @Test
    public void accountInfoTurnedWhileLoadingShowsDetailsAgain() throws Exception {
        main();
        // A separately built main screen, whose recreation the controller drives.
        org.robolectric.android.controller.ActivityController<Main_Navigation_Drawer_Activity> screen =
                org.robolectric.Robolectric.buildActivity(Main_Navigation_Drawer_Activity.class).setup();
        // Turned before the request is answered: the first screen's request ends with it gone.
        java.util.concurrent.CountDownLatch turned = new java.util.concurrent.CountDownLatch(1);
        // Holds the serial executor, so work the menu tap queues there cannot run before the
        // recreate.
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try { turned.await(); } catch (InterruptedException e) { throw new RuntimeException(e); }
        });
        open(screen.get(), R.id.nav_account_info);
        screen.recreate();
        turned.countDown();
        // The recreated screen must show the details; screen.get() now returns the new activity.
        waitFor(() -> screen.get().findViewById(R.id.account_name_tv) != null
                && ((TextView) screen.get().findViewById(R.id.account_name_tv)).getText().length() > 0);
        assertEquals(customer.accounts.get(0).name, ((TextView) screen.get().findViewById(R.id.account_name_tv)).getText().toString());
    }

    @Test
    public void feedbackSendsSelectedRating() throws Exception {
        Main_Navigation_Drawer_Activity main = main();
        open(main, R.id.nav_feedback);
        ((Spinner) main.findViewById(R.id.feedback_rating_sp)).setSelection(1);
        main.findViewById(R.id.feedback_submit_btn).performClick();
        Dialog dialog = waitForDialog();
        assertEquals("Thank you for your feedback", message(dialog));
        // Spinner position 1 reaches the server as the customer id followed by 4-Very Good.
        assertEquals(CUST_ID + ": 4-Very Good", server.feedback.get(0));
    }

    @Test
    public void changePinUpdatesServerAndStoredPin() throws Exception {
        Main_Navigation_Drawer_Activity main = main();
        open(main, R.id.nav_settings);
        main.findViewById(R.id.change_pin_ll).performClick();
        assertEquals(ChangePinActivity.class.getName(), next(main).getComponent().getClassName());
        ChangePinActivity change = start(ChangePinActivity.class, null);
        change.old_pin_et.setText(PIN);
        change.new_pin_et.setText("2468");
        change.confirm_pin_et.setText("2468");
        // The old PIN plus matching new and confirm fields lets the change go to the server.
        change.changePinButton.performClick();
        Dialog dialog = waitForDialog();
        assertEquals("PIN changed successfully", message(dialog));
        ok(dialog);
        // The server's record now holds the new PIN, and confirming the dialog sends the user to
        // log in again.
        assertEquals("2468", customer.pin);
        assertEquals(LoginActivity.class.getName(), next(change).getComponent().getClassName());
    }

    @Test
    public void languageChangeSavesChoiceAndRestartsMain() throws Exception {
        Main_Navigation_Drawer_Activity main = main();
        open(main, R.id.nav_settings);
        main.findViewById(R.id.change_langugae_ll).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ListView) dialog.findViewById(R.id.language_selection_lv)).setItemChecked(1, true);
        // List position 1 is Hindi; confirming saves its code and must restart the main screen.
        dialog.findViewById(R.id.ok_btn).performClick();
        assertEquals("hi", prefs().getString("selected_lang", ""));
        // The main screen's own resources already resolve to Hindi, so the locale is applied to
        // that context, not only saved.
        assertEquals("हिन्दी", main.getString(R.string.hindi));
        assertEquals("पासबुक", main.getString(R.string.mp_passbook));
        Intent restart = next(main);
        assertEquals(Main_Navigation_Drawer_Activity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void logoutConfirmationReturnsToLogin() throws Exception {
        Main_Navigation_Drawer_Activity main = main();
        open(main, R.id.nav_logout);
        unnamed.MessageDialog dialog = (unnamed.MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.logout_confirmation), dialog.messageView.getText().toString());
        dialog.positiveButton.performClick();
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void passbookTagGoesToTheRowShownThere() throws Exception {
        Main_Navigation_Drawer_Activity main = main();
        // Loading home first means both lists exist, and the tag must follow the passbook's
        // selection.
        listOf(main, R.id.home_lv);
        open(main, R.id.nav_passbook);
        ListView list = listOf(main, R.id.passbook_lv);
        list.performItemClick(list.getChildAt(3), 3, 3);
        ShadowDialog.getLatestDialog().findViewById(R.id.tag_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("passbook");
        ((android.widget.GridView) sheet.getDialog().findViewById(R.id.gridview)).performItemClick(null, 8, 8);
        // Grid position 8 is the last category, stored on the server as Utility.
        assertEquals("Category tagged successfully", message(waitForDialog()));
        assertEquals("Utility", customer.accounts.get(0).transactions.get(3).getString("category"));
        // Row 1, which the tag must not reach, keeps an empty category.
        assertEquals("", customer.accounts.get(0).transactions.get(1).getString("category"));
    }

    @Test
    public void contactUsDialsAndInterestRatesLoadTheirPage() throws Exception {
        Main_Navigation_Drawer_Activity main = main();
        open(main, R.id.nav_contact_us);
        // The second number's icon dials the number shown next to it, as a tel: URI.
        main.findViewById(R.id.number_two_iv).performClick();
        Intent dial = next(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550101", dial.getDataString());
        assertEquals("tel:" + ((TextView) main.findViewById(R.id.number_two_tv)).getText(), dial.getDataString());
        // The interest-rates item loads its fixed page into the web view.
        open(main, R.id.nav_interest_rates);
        android.webkit.WebView web = main.findViewById(R.id.web_view);
        assertEquals("https://www.lender.example/interest-rates.aspx", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aboutShowsVersionAndOpensTermsInSavedLanguage() throws Exception {
        // A registered user with Hindi saved goes from splash to login, and About then opens the
        // Hindi terms.
        registered();
        prefs().edit().putString("selected_lang", "hi").commit();
        SplashActivity splash = splash();
        assertEquals(LoginActivity.class.getName(), next(splash).getComponent().getClassName());
        About_Mpocket_Activity about = start(About_Mpocket_Activity.class, null);
        assertEquals("73.0", about.txt_version.getText().toString());
        about.terms_and_condition_tv.performClick();
        Intent terms = next(about);
        assertEquals("com.rajat.pdfviewer.PdfViewerActivity", terms.getComponent().getClassName());
        assertTrue(terms.getExtras().toString().contains("terms_conditions_hin.pdf"));
        // The asset exists and begins with %, the first byte of a PDF header.
        assertTrue(about.getAssets().open("terms_conditions_hin.pdf").read() == '%');
    }
}
