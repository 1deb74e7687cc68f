/*
 * Shows the results of a transaction search and lets the user download them as a PDF statement.
 * onCreate reads the search criteria and the transaction list from static AppConstants fields,
 * shows a row for each criterion that is set, and either fills the list or shows a no-data label.
 * Tapping the download icon or text checks the network and calls downloadPdf. Its background task
 * builds an encrypted two-part request, posts it, decrypts the reply and reads a file name from
 * the returned link's headers. Errors reach onPostExecute through AppConstants.requestFailed and
 * failureMessage.
 */
package com.daldarel.mpocketapp;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import unnamed.AesCipher;
import unnamed.ApiClient;
import unnamed.AppConstants;
import unnamed.MessageDialog;
import unnamed.CryptoUtil;
import unnamed.KeyProvider;
import unnamed.LoadingDialog;
import unnamed.NetworkChecker;
import unnamed.RandomKeyGenerator;
import unnamed.RequestParams;
import unnamed.TransactionListAdapter;

public class Search_Result_Activity extends AppCompatActivity {

	
	/**
	 * Static and replaced on every onCreate. A download task shows and dismisses the instance of
	 * its own screen; a screen closed while it runs dismisses it in onDestroy.
	 */
	public static LoadingDialog loadingDialog;
	/**
	 * Shown only when AppConstants.trnRecords is empty; otherwise the list and the download row
	 * are shown.
	 */
	public TextView serchResultNoDataFount;
	/**
	 * Filled in onCreate from the AppConstants search fields; the account number is shown masked.
	 */
	public TextView accountNumberTextView,periodTextView,minimumAmountTextView,maximumAmountTextView,startDateTextView,endDateTextView,
	transactionTypeTextView,transactionDescriptionTextView,downloadPdfTextView;
	/**
	 * All rows except the account number start hidden, and onCreate shows each one whose
	 * AppConstants field is non-empty.
	 */
	public LinearLayout accountNumberLinearLayout,periodLinearLayout,minimumAmountLinearLayout,maximumAmountLinearLayout,startDateLinearLayout,endDateLinearLayout,
	transactionTypeLinearLayout,transactionDescriptionLinearLayout,downloadPdfLinearLayout;
	/**
	 * Both are rebuilt on each downloadPdf run. dataCipher also decrypts the reply, so the request
	 * and the response use the same req2_key.
	 */
	public AesCipher keyCipher, dataCipher;
	public ListView searchResultListView;
	public ImageView downloadPdfImageView;
	/**
	 * The background task sets pdfLink and onPostExecute opens it. showLogoutDialog sets title,
	 * message and dialogAction before passing them to showConfirmDialog.
	 */
	public String pdfLink,title,message,dialogAction;
	public Boolean isConnected;
	/**
	 * Created in onCreate, so onCreate must run before any download. After each post, downloadPdf
	 * reads the status from AppConstants.responseCode.
	 */
	public ApiClient apiClient;

	/**
	 * Both buttons are shown. The "logout" action makes the positive button close this screen and
	 * open LoginActivity, and the negative button only dismisses the dialog.
	 */
	public final void showLogoutDialog(){

		title = getString(R.string.alert);
		message = getString(R.string.logout_confirmation);
		dialogAction = "logout";

		showConfirmDialog(title, message, true,
				true, getString(R.string.no), getString(R.string.yes), dialogAction);
	}

	@Override
	public void onBackPressed() {

		// Sets backFromSearch before leaving this screen. Both the back button and the toolbar home button
		// reach this method.
		AppConstants.backFromSearch="yes";
		super.onBackPressed();
		finish();

	}

	@SuppressLint("StaticFieldLeak")
	public final void downloadPdf(String accountNo) {

		new AsyncTask<Void, Integer, Void>() {

			@Override
			public Void doInBackground(Void... voids) {

				// requestFailed is the error flag and failureMessage the error message that onPostExecute
				// reads. Both are reset first so that a failure from an earlier run is not shown
				// again.
				AppConstants.requestFailed="";
				AppConstants.failureMessage="";
				String responseString = null;
				// The criteria come from the same AppConstants fields that onCreate displays:
				// formText for the period, goalText and headerText for the amounts, infoText and
				// jsonText for the dates, keyText for the type and labelText for the description.
				// The request therefore matches what the screen shows.
				RequestParams params = new RequestParams();
				params.put(AppConstants.accNoKey, accountNo);
				params.put(AppConstants.periodKey, AppConstants.formText);
				params.put(AppConstants.minAmountKey, AppConstants.goalText);
				params.put(AppConstants.maxAmountKey, AppConstants.headerText);
				params.put(AppConstants.startDateKey, AppConstants.infoText);
				params.put(AppConstants.endDateKey, AppConstants.jsonText);
				params.put(AppConstants.trnTypeKey, AppConstants.keyText);
				params.put(AppConstants.descriptionKey, AppConstants.labelText);

				// A new random_key is made for each request. It goes into jtoken and req2_key and
				// is also passed to apiClient.post.
				String random_key = RandomKeyGenerator.generate();

				String aes_Key = new KeyProvider().getKey();
				String iv = new KeyProvider().getIv();
				String jtoken = CryptoUtil.encrypt(aes_Key, iv, random_key);

				try {

					// Two ciphers are used. keyCipher, keyed by jtoken, encrypts customerId into
					// req1. dataCipher, keyed by req2_key, encrypts the parameters into req2.
					keyCipher = new AesCipher(jtoken);
					String jtoken_key = keyCipher.encrypt(AppConstants.customerId);

					// req2_key depends on AppConstants.sessionKey and customerId, so both must be
					// set before a download starts.
					String req2_key = CryptoUtil.encrypt(AppConstants.sessionKey, AppConstants.customerId, random_key);
					dataCipher = new AesCipher(req2_key);
					// keywordText keeps the plain parameter string. params.build() is called a
					// second time to get the text that is encrypted.
					AppConstants.keywordText=params.build();
					String encrypted_request = dataCipher.encrypt(params.build());

					RequestParams requestParams = new RequestParams();
					requestParams.put("req1", jtoken_key);
					requestParams.put("req2", encrypted_request);
					AppConstants.noOp("encrpted req", encrypted_request);
					// responseCode is read as the HTTP status after the post. If it is still empty
					// afterwards, the final else branch shows an empty status code in its message.
					AppConstants.responseCode="";
					responseString = apiClient.post("https://api.bank.example/auth-service/api/account/getPdfStatement", requestParams.build(), "jtoken",random_key);
					AppConstants.noOp("download pdf response:12121212121212121212", "" + responseString);
					String statusCode = AppConstants.responseCode;

					// The status is compared as text, ignoring case, so only exactly "200" reaches
					// the decrypt path.
					if (statusCode.equalsIgnoreCase("200")) {

						String decrypted_response = dataCipher.decrypt(responseString);
						AppConstants.noOp(">>>:get_pdf_decrypted_response", decrypted_response);

						if (!decrypted_response.equalsIgnoreCase("")) {
							// If "status", "data" or "pdfLink" is missing, getString or
							// getJSONObject throws a JSONException. The outer catch then shows
							// that exception's message.
							JSONObject get_pdf_response_json = new JSONObject(decrypted_response);

							if (get_pdf_response_json.getString("status").equalsIgnoreCase("success")) {

								JSONObject data_object = get_pdf_response_json.getJSONObject("data");
								pdfLink = data_object.getString("pdfLink");

								// limitText gets the link, and tokenText is cleared before the
								// file name is known.
								AppConstants.limitText=pdfLink;
								AppConstants.tokenText="";

								String fileName = null;
								String tmp = null;
								HttpURLConnection con = null;
								try {
									// Opens a connection to pdfLink only to read its headers. It
									// is disconnected in finally whatever happens, and the file
									// itself is opened later by PdfDownloader.openStatement.
									URL url = new URL(pdfLink);
									con = (HttpURLConnection) url.openConnection();
									con.connect();
									con.setInstanceFollowRedirects( false );
									// take the file name from the Content-Disposition header when the server sends one
									if (con.getHeaderField("Content-Disposition") != null && con.getHeaderField("Content-Disposition").contains("filename=")){
										tmp = con.getHeaderField("Content-Disposition");
										// Takes the text after "filename=" and strips the quotes.
										// For example, attachment; filename="stmt.pdf" gives
										// stmt.pdf. A header without "filename=" gives download.pdf.
										String[] splitTmp = tmp.split("filename=");
										// If "filename=" ends the header, split drops the trailing
										// empty part and index 1 throws. The catch below turns
										// that into a failure.
										fileName = splitTmp[1];
										fileName = fileName.replace("filename=", "").replace("\"", "").trim();
									}
									else {
										fileName = "download.pdf";
									}
								}
								catch(Exception e) {
									// A failure here marks the request as failed, but the code
									// after the try still runs. fileName then stays null and
									// tokenText is set to null.
									AppConstants.requestFailed="yes";
									AppConstants.failureMessage = e.getMessage().toString();
								}
								finally {
									if (con != null) {
										con.disconnect();
									}
								}

								AppConstants.noOp(">>>:pdf_file_name", fileName);
								AppConstants.tokenText=fileName;

							} else {

								// A non-success status shows the server's own "message" text to
								// the user.
								AppConstants.requestFailed="yes";
								String msg = get_pdf_response_json.getString("message");
								AppConstants.failureMessage=msg;
							}
						} else {

							AppConstants.requestFailed="yes";
							AppConstants.failureMessage = (getString(R.string.common_error_msg) + "\n(" + getString(R.string.status_code) + AppConstants.responseCode + ")");
						}

					} else if(statusCode.equalsIgnoreCase("401")){

						AppConstants.requestFailed="yes";
						// showAlert looks for "Session Expired" in the message to send the user to
						// login, so this text and that check must stay in step.
						AppConstants.failureMessage = "Session Expired.\nPlease login again.";

					}else {

						AppConstants.requestFailed="yes";
						AppConstants.failureMessage = (getString(R.string.common_error_msg) + "\n(" + getString(R.string.status_code) + AppConstants.responseCode + ")");
					}

				} catch (Exception e) {

					AppConstants.requestFailed="yes";
					// An empty response body, or a failure without a message, gets the generic
					// message with the status code. Any other failure shows the exception's own
					// message.
					if ("".equals(responseString) || e.getMessage() == null){
						AppConstants.failureMessage = (getString(R.string.common_error_msg) + "\n(" + getString(R.string.status_code) + AppConstants.responseCode + ")");
					} else {
						AppConstants.failureMessage = e.getMessage();
					}
				}

				return null;
			}

			@Override
			public void onPreExecute() {
				super.onPreExecute();
				// Runs on the main thread before doInBackground. It shows the dialog created by
				// the most recent onCreate.
				loadingDialog.show();
			}

			@Override
			public void onPostExecute(Void result) {
				if (isDestroyed()) return; // the screen was turned or closed while the download ran
				loadingDialog.dismiss();

				// Only the exact value "yes", ignoring case, counts as a failure. The fields were
				// reset to empty at the start of doInBackground.
				if (AppConstants.requestFailed.equalsIgnoreCase("yes")){

					AppConstants.noOp(">>>:error_msg",AppConstants.failureMessage);
					showAlert(getString(R.string.alert), AppConstants.failureMessage,"");

				} else {

					// Reached only when no step set requestFailed, so pdfLink holds the link from
					// this run's reply.
					PdfDownloader.openStatement(Search_Result_Activity.this,pdfLink);
				}
			}
		}.execute();
	}

	/**
	 * The dialog can't be cancelled, so OK is the only way out. A message containing "Session
	 * Expired" also closes this screen and opens LoginActivity. Any other message only closes the
	 * dialog.
	 */
	public void showAlert(String title,String message,String closeApp) {
		new MaterialAlertDialogBuilder(this)
				.setTitle(title)
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						if (message.contains("Session Expired")){
							finish();
							Intent loginIntent = new Intent(Search_Result_Activity.this, LoginActivity.class);
							startActivity(loginIntent);
						}
					}
				}).show();
	}

	/**
	 * dialogAction is matched ignoring case. "logout" opens LoginActivity, "exit_app" sends the
	 * user to the home screen, and any other value makes the positive button only dismiss the
	 * dialog.
	 */
	public final void showConfirmDialog(String title,String message,boolean isPositiveButtonVisible,boolean isNegativeButtonVible,
								   String negativeButtonText,String positiveButtonText,final String dialogAction){

		final MessageDialog dialog = new MessageDialog(Search_Result_Activity.this, R.style.WideDialog);

		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setCancelable(false);
		dialog.setPositiveVisible(isPositiveButtonVisible);
		dialog.setNegativeVisible(isNegativeButtonVible);

		dialog.setPositiveButton(positiveButtonText,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						if (dialogAction.equalsIgnoreCase("logout")){

							finish();
							Intent intent = new Intent(Search_Result_Activity.this, LoginActivity.class);
							startActivity(intent);
						} else if (dialogAction.equalsIgnoreCase("exit_app")) {

							finish();
							Intent homeIntent = new Intent(Intent.ACTION_MAIN);
							homeIntent.addCategory( Intent.CATEGORY_HOME);
							// The new-task flag is set because the home intent starts an activity
							// in another task.
							homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(homeIntent);
						}
					}
				});

		dialog.setNegativeButton(negativeButtonText,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

		dialog.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_result_activity);

		Toolbar searchToolbar = findViewById(R.id.search_toolbar);
		setSupportActionBar(searchToolbar);
		searchToolbar.setTitleMarginStart(0);
		searchToolbar.setTitleTextColor(Color.parseColor("#ffffff"));
		// setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
		// here.
		getSupportActionBar().setTitle(getString(R.string.search_result));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		// Replaces the static dialog with one bound to this screen, so a download started here
		// shows and dismisses this instance.
		loadingDialog = new LoadingDialog(this);
		apiClient = new ApiClient(Search_Result_Activity.this);

		downloadPdfTextView = findViewById(R.id.download_pdf_tv);
		downloadPdfImageView = findViewById(R.id.download_pdf_iv);

		searchResultListView = findViewById(R.id.search_lv);
		// The list and the no-data label stay hidden until the trnRecords size is checked at the
		// end of onCreate.
		searchResultListView.setVisibility(View.GONE);

		serchResultNoDataFount = findViewById(R.id.serch_result_no_data_fount_tv);
		serchResultNoDataFount.setVisibility(View.GONE);

		downloadPdfLinearLayout = findViewById(R.id.download_pdf_ll);

		accountNumberLinearLayout = findViewById(R.id.account_number_ll);
		periodLinearLayout = findViewById(R.id.period_ll);
		minimumAmountLinearLayout = findViewById(R.id.minimum_amount_ll);
		maximumAmountLinearLayout = findViewById(R.id.maximum_amount_ll);
		startDateLinearLayout = findViewById(R.id.start_date_ll);
		endDateLinearLayout = findViewById(R.id.end_date_ll);
		transactionTypeLinearLayout = findViewById(R.id.transaction_type_ll);
		transactionDescriptionLinearLayout = findViewById(R.id.transaction_description_ll);

		accountNumberTextView = findViewById(R.id.account_number_tv);
		periodTextView = findViewById(R.id.period_tv);
		minimumAmountTextView = findViewById(R.id.minimum_amount_tv);
		maximumAmountTextView = findViewById(R.id.maximum_amount_tv);
		startDateTextView = findViewById(R.id.start_date_tv);
		endDateTextView = findViewById(R.id.end_date_tv);
		transactionTypeTextView = findViewById(R.id.transaction_type_tv);
		transactionDescriptionTextView = findViewById(R.id.transaction_description_tv);

		// Every AppConstants criterion field is read with equalsIgnoreCase below, so each must be
		// non-null when this screen opens.
		periodLinearLayout.setVisibility(View.GONE);
		minimumAmountLinearLayout.setVisibility(View.GONE);
		maximumAmountLinearLayout.setVisibility(View.GONE);
		startDateLinearLayout.setVisibility(View.GONE);
		endDateLinearLayout.setVisibility(View.GONE);
		transactionTypeLinearLayout.setVisibility(View.GONE);
		transactionDescriptionLinearLayout.setVisibility(View.GONE);
		downloadPdfLinearLayout.setVisibility(View.GONE);

		String rec_str = AppConstants.selectedAccountNumber;
		// Shows the first 4 characters and everything from index 12 on, so selectedAccountNumber must be at
		// least 12 characters long or substring throws. For example, "1234567890123456" is shown
		// as "1234 XXXX XXXX 3456".
		String Acc_no = rec_str.substring(0, 4)+" XXXX XXXX "+rec_str.substring(12);

		accountNumberTextView.setText(Acc_no);

		if (!AppConstants.formText.equalsIgnoreCase("")){

			periodLinearLayout.setVisibility(View.VISIBLE);

			// Period codes "1", "2", "3" and "6" map to labels. Any other non-empty code shows the
			// row with its text unchanged.
			if (AppConstants.formText.equalsIgnoreCase("1")){
				periodTextView.setText(getString(R.string.last_month));
			}else if (AppConstants.formText.equalsIgnoreCase("2")){
				periodTextView.setText(getString(R.string.last_two_month));
			}else if (AppConstants.formText.equalsIgnoreCase("3")){
				periodTextView.setText(getString(R.string.last_three_month));
			}else if (AppConstants.formText.equalsIgnoreCase("6")){
				periodTextView.setText(getString(R.string.last_six_month));
			}
		}

		if (!AppConstants.goalText.equalsIgnoreCase("")){

			minimumAmountLinearLayout.setVisibility(View.VISIBLE);
			minimumAmountTextView.setText(AppConstants.goalText);

		}

		if (!AppConstants.headerText.equalsIgnoreCase("")){

			maximumAmountLinearLayout.setVisibility(View.VISIBLE);
			maximumAmountTextView.setText(AppConstants.headerText);

		}

		if (!AppConstants.infoText.equalsIgnoreCase("")){

			startDateLinearLayout.setVisibility(View.VISIBLE);
			startDateTextView.setText(AppConstants.infoText);

		}

		if (!AppConstants.jsonText.equalsIgnoreCase("")){

			endDateLinearLayout.setVisibility(View.VISIBLE);
			endDateTextView.setText(AppConstants.jsonText);

		}

		// "D" shows debit and "C" shows credit. An empty keyText shows "all", so the type row is
		// always visible.
		if (!AppConstants.keyText.equalsIgnoreCase("")){

			transactionTypeLinearLayout.setVisibility(View.VISIBLE);

			if (AppConstants.keyText.equalsIgnoreCase("D")){
				transactionTypeTextView.setText(getString(R.string.debit));
			}else if (AppConstants.keyText.equalsIgnoreCase("C")){
				transactionTypeTextView.setText(getString(R.string.credit));
			}

		} else {

			transactionTypeLinearLayout.setVisibility(View.VISIBLE);
			transactionTypeTextView.setText(getString(R.string.all));

		}

		if (!AppConstants.labelText.equalsIgnoreCase("")){

			transactionDescriptionLinearLayout.setVisibility(View.VISIBLE);
			transactionDescriptionTextView.setText(AppConstants.labelText);

		}

		downloadPdfImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				NetworkChecker chk = new NetworkChecker(Search_Result_Activity.this);
				isConnected = chk.isConnected(Search_Result_Activity.this);

				//if connected then download the statement else show error message
				if (isConnected) {

					// Passes the full selectedAccountNumber, not the masked number shown in the header.
					downloadPdf(AppConstants.selectedAccountNumber);
				} else {

					Toast.makeText(Search_Result_Activity.this, getString(R.string.network_error),
							Toast.LENGTH_LONG).show();
				}
			}
		});

		// Does the same as the icon listener above, so the icon and the text both start the same
		// download.
		downloadPdfTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				NetworkChecker chk = new NetworkChecker(Search_Result_Activity.this);
				isConnected = chk.isConnected(Search_Result_Activity.this);

				//if connected then download the statement else show error message
				if (isConnected) {

					downloadPdf(AppConstants.selectedAccountNumber);
				} else {

					Toast.makeText(Search_Result_Activity.this, getString(R.string.network_error),
							Toast.LENGTH_LONG).show();
				}
			}
		});

		AppConstants.noOp(">>>:Search_Result_Transaction_List_size", "" + AppConstants.trnRecords.size());

		// The download row appears only when there are records, so downloadPdf is reachable only
		// after a search that returned at least one transaction.
		if (AppConstants.trnRecords.size() == 0)
		{
			downloadPdfLinearLayout.setVisibility(View.GONE);
			searchResultListView.setVisibility(View.GONE);
			serchResultNoDataFount.setVisibility(View.VISIBLE);
		}
		else
		{
			downloadPdfLinearLayout.setVisibility(View.VISIBLE);
			searchResultListView.setVisibility(View.VISIBLE);
			serchResultNoDataFount.setVisibility(View.GONE);

			// The adapter gets the shared AppConstants.trnRecords list directly.
			TransactionListAdapter adapter = new TransactionListAdapter(Search_Result_Activity.this, AppConstants.trnRecords);
			searchResultListView.setAdapter(adapter);

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == android.R.id.home) {

			// Calling onBackPressed after finish still sets backFromSearch, so both exits leave the same
			// state.
			finish();
			onBackPressed();
			return true;
		}

		// The exit item opens the logout confirmation instead of leaving at once.
		if (item.getItemId() == R.id.exit) {

			showLogoutDialog();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDestroy() {
		// Dismisses the static dialog so that a screen closed during a download does not leave it
		// showing.
		loadingDialog.dismiss();
		super.onDestroy();
	}

	@Override
	public void onRestart() {
		super.onRestart();

		if (!AppConstants.backFromStatement.equalsIgnoreCase("yes")){
			if (AppConstants.statementDownloaded.equalsIgnoreCase("yes")){
			}
		}
	}
}
