/*
 * Robolectric tests of the home screen after login. They cover the transaction list's texts and
 * colours, switching accounts, and adding a comment and a category tag. They also cover
 * downloading a statement into a PDF viewer, and a revoked session token sending the user back to
 * login. Each test drives the UI, waits for the asynchronous reply and checks the server's
 * recorded rows.
 */
package com.daldarel.mpocketapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The drawer's screens against the stand-in server, after a real login. */
public class MainScreensTest extends PassbookTestBase {

    /**
     * The server-side JSON of one account's row, read after UI actions to see what reached the
     * server.
     */
    public JSONObject serverRow(int account, int row) {
        return customer.accounts.get(account).transactions.get(row);
    }

    @Test
    public void homeShowsAccountAndTransactionsWithCreditDebitColours() throws Exception {
        Main_Navigation_Drawer_Activity main = main();
        assertEquals("Asha Verma", ((TextView) main.findViewById(R.id.header_customer_name_tv)).getText().toString());
        ListView list = listOf(main, R.id.home_lv);
        assertEquals(customer.accounts.get(0).transactions.size(), list.getAdapter().getCount());
        // Row 0 is a credit and row 1 a debit in the first account's data, shown in green and red.
        TextView credit = list.getChildAt(0).findViewById(R.id.amount_tv), debit = list.getChildAt(1).findViewById(R.id.amount_tv);
        // The amount, its prefix and the Cr suffix as the list adapter builds them.
        assertEquals("₹ 52000 Cr", credit.getText().toString());
        assertEquals(ContextCompat.getColor(main, R.color.credit_green), credit.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(main, R.color.credit_red), debit.getCurrentTextColor());
    }

    @Test
    public void homeShowsTheChosenAccountsOwnBalanceAndRows() throws Exception {
        Main_Navigation_Drawer_Activity main = main();
        ListView list = listOf(main, R.id.home_lv);
        ((Spinner) main.findViewById(R.id.account_number_sp)).setSelection(1);
        // Spinner position 1 picks the second account; the list is ready once its first row
        // matches that account's first row.
        String first = serverRow(1, 0).getString("trnParticulars");
        waitFor(() -> first.equals(((unnamed.Transaction) list.getAdapter().getItem(0)).getParticulars()));
        // Guards the test: the two accounts must start with different rows, or the wait above
        // proves nothing.
        assertTrue(!first.equals(serverRow(0, 0).getString("trnParticulars")));
        String balance = ((TextView) main.findViewById(R.id.current_balance_tv)).getText().toString();
        // The balance is formatted with two decimals in US form, so 1250.5 becomes 1250.50, and
        // must end the shown text.
        assertTrue(balance.endsWith(String.format(java.util.Locale.US, "%.2f", customer.accounts.get(1).balance)));
        assertTrue(customer.accounts.get(1).balance != customer.accounts.get(0).balance);
    }

    @Test
    public void homeCommentAndTagReachTheServer() throws Exception {
        Main_Navigation_Drawer_Activity main = main();
        ListView list = listOf(main, R.id.home_lv);
        // Opens the details dialog of row 1, then its comment dialog.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Dialog details = ShadowDialog.getLatestDialog();
        details.findViewById(R.id.add_comment_btn).performClick();
        Dialog comment = ShadowDialog.getLatestDialog();
        ((EditText) comment.findViewById(R.id.comment_et)).setText("weekly groceries");
        comment.findViewById(R.id.ok_btn).performClick();
        Dialog done = waitForDialog();
        assertEquals("Comment added successfully", message(done));
        ok(done);
        assertEquals("weekly groceries", serverRow(0, 1).getString("comment"));

        // The same details dialog, still open, starts tagging; the sheet is found by its home tag
        // once the looper is idle.
        details.findViewById(R.id.tag_iv).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("home");
        GridView grid = sheet.getDialog().findViewById(R.id.gridview);
        // Grid position 2 is Food, which must reach both the server row and the open details
        // dialog.
        grid.performItemClick(null, 2, 2);
        Dialog tagged = waitForDialog();
        assertEquals("Category tagged successfully", message(tagged));
        assertEquals("Food", serverRow(0, 1).getString("category"));
        assertEquals(main.getString(R.string.food), ((TextView) details.findViewById(R.id.category_tv)).getText().toString());
    }

    @Test
    public void homeStatementIsDownloadedAndOpensPdfViewer() throws Exception {
        Main_Navigation_Drawer_Activity main = main();
        listOf(main, R.id.home_lv);
        main.findViewById(R.id.download_pdf_iv).performClick();
        android.app.DownloadManager downloads = (android.app.DownloadManager) main.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        // Waits for one stored statement and two download requests; the one at index 1 is read as
        // the statement's.
        waitFor(() -> server.statements.size() == 1 && shadowOf(downloads).getRequestCount() == 2);
        String name = server.statements.keySet().iterator().next();
        assertTrue(new String(server.statements.get(name), "ISO-8859-1").startsWith("%PDF"));
        android.app.DownloadManager.Request request = shadowOf(downloads).getRequest(1);
        // Its URI is the server address, then /statements/, then the stored file name.
        assertEquals(server.address() + "/statements/" + name, shadowOf(request).getUri().toString());
        // Marked successful so the completion broadcast below finds a finished download.
        shadowOf(request).setStatus(android.app.DownloadManager.STATUS_SUCCESSFUL);
        // Android hands a receiver the Activity that registered it (Robolectric hands its ContextImpl).
        android.content.Intent done = new android.content.Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, 1L);
        shadowOf(main.getApplication()).getReceiversForIntent(done).get(0).onReceive(main, done);
        android.content.Intent viewer = next(main);
        assertEquals(com.rajat.pdfviewer.PdfViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the same path the download was written to.
        assertEquals(new java.io.File(shadowOf(request).getDestination().getPath()).getPath(), viewer.getStringExtra("pdf_file_url"));
    }

    @Test
    public void expiredSessionSendsUserBackToLogin() throws Exception {
        Main_Navigation_Drawer_Activity main = main();
        listOf(main, R.id.home_lv);
        // Revoking the token before the download makes the server refuse it; the app must show
        // Session Expired and, after OK, start login.
        customer.token = "revoked";
        main.findViewById(R.id.download_pdf_iv).performClick();
        Dialog dialog = waitForDialog();
        assertTrue(message(dialog).startsWith("Session Expired"));
        ok(dialog);
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void expiredSessionWhileTaggingSendsUserBackToLogin() throws Exception {
        Main_Navigation_Drawer_Activity main = main();
        ListView list = listOf(main, R.id.home_lv);
        list.performItemClick(list.getChildAt(1), 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tag_iv).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("home");
        // Revoked after the sheet is open, so only the tag request meets the expired session.
        customer.token = "revoked";
        ((GridView) sheet.getDialog().findViewById(R.id.gridview)).performItemClick(null, 2, 2);
        Dialog dialog = waitForDialog();
        assertTrue(message(dialog).startsWith("Session Expired"));
        ok(dialog);
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
    }
}
