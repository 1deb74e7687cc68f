/*
 * Fetches a PDF by URL, saves it under an mPocket_pdf folder in Downloads and opens it in
 * PdfViewerActivity. openPdf first runs openPdfTask and blocks until it returns, to get a file
 * name from the Content-Disposition header. It then queues two DownloadManager requests: one
 * through downloadPdf into the public Downloads folder, and one into the app-specific external
 * Downloads folder. A one-shot broadcast receiver waits for the second request to finish and opens
 * that local copy. openStatement resets the shared statementDownloaded flag and then calls
 * openPdf.
 */
package com.daldarel.mpocketapp;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;

import com.rajat.pdfviewer.PdfViewerActivity;
import com.rajat.pdfviewer.util.saveTo;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import unnamed.AppConstants;

public class PdfDownloader {

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void openPdf(Context context, final String pdfUri) {

        String FileName = "";
        try {
            openPdfTask openPdfTask = new openPdfTask();
            // get() blocks the calling thread until the background connection finishes. If get()
            // throws, FileName stays the empty string rather than null, so the method carries on
            // with an empty name.
            FileName = openPdfTask.execute(pdfUri).get();
        } catch (Exception e) {
            AppConstants.noOp(">>>:PDF_tool111", "enter in=====exception" + e.getMessage());
        }
        if (FileName == null) {
            return;
        }

        // In downloadPdf the second argument is used as the title and file name, and the third
        // argument is used as the URL.
        downloadPdf(context, FileName, pdfUri);

        // Points at the same app-specific path that the request below saves to, so the viewer can
        // open the file the receiver is waiting for.
        File files = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "/mPocket_pdf" +  "/" + FileName);

        AppConstants.noOp(">>>:PDF_tool111", "3enter in=====File Path:  " + files);
        final ProgressDialog progressDialog = ProgressDialog.show(context,
                context.getString(R.string.pdf_show_local_progress_title),
                context.getString(R.string.pdf_show_local_progress_content), true);

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(pdfUri));
        request.setDestinationInExternalFilesDir(context,Environment.DIRECTORY_DOWNLOADS, "/mPocket_pdf/" + FileName);
        request.setVisibleInDownloadsUi(true);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The id is held in a one-element array so the anonymous receiver can read a value that is
        // only assigned after registration.
        final long[] requestId = {-1};

        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // The receiver hears every completed download, including the one queued by
                // downloadPdf. Only the broadcast for the download queued below is handled while
                // the dialog is showing; the receiver then unregisters.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != requestId[0]) {
                    return;
                }
                // If the dialog is no longer showing, the method returns without unregistering, so
                // the receiver stays registered.
                if (!progressDialog.isShowing()) {
                    return;
                }
                context.unregisterReceiver(this);

                progressDialog.dismiss();
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));

                // Only a successful status opens the viewer. Any other status still dismisses the
                // dialog, and no message is shown.
                if (cursor.moveToFirst()) {
                    int downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
                        AppConstants.noOp(">>>:PDF_tool111", "4enter in=====openPDF call");
                        // statementDownloaded becomes "yes" only after a successful download. openStatement sets
                        // it to "no" before each run.
                        AppConstants.statementDownloaded = "yes";
                        context.startActivity(PdfViewerActivity.Companion.launchPdfFromPath(context, String.valueOf(files), context.getString(R.string.account_statement), saveTo.ASK_EVERYTIME, false));
                    }
                }
                cursor.close();
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // The request is queued only after the receiver is registered, so its completion broadcast
        // cannot arrive before anything is listening for it.
        requestId[0] = manager.enqueue(request);
    }

    public static void downloadPdf(Context context, String dirPath, String fileName) {

        try {
            URL url_Request = new URL(fileName);
            Uri uri = Uri.parse( "" + url_Request);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle(dirPath);
            request.setMimeType("application/pdf");
            request.allowScanningByMediaScanner();
            request.setAllowedOverMetered(true);
            // Unlike the request in openPdf, this copy goes to the shared public Downloads folder.
            // Any exception is only logged, and the caller goes on.
            request.setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS, "/mPocket_pdf/" + dirPath);
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            dm.enqueue(request);

        } catch (Exception e) {
            AppConstants.noOp(">>>:PDF_tool111", "Exception: " + e.getMessage());
        }
    }

    public static void openStatement(Context context, final String pdfUri) {
        AppConstants.statementDownloaded = "no";
        openPdf(context, pdfUri);
    }

    public static class openPdfTask extends AsyncTask<String, Integer, String> {

        /**
         * Returns a safe file name taken from the response header. For example, attachment;
         * filename="docs/st.pdf" is split after "filename=", the quotes are removed, and baseName
         * reduces it to st.pdf. If the header is missing it returns "download.pdf". On an IO or
         * URL failure it returns null, which makes openPdf stop.
         */
        @Override
        protected String doInBackground(String... string) {
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(string[0]);
                urlConnection = (HttpURLConnection) url
                        .openConnection();
                urlConnection.connect();
                urlConnection.setInstanceFollowRedirects(false);

                if (urlConnection.getHeaderField("Content-Disposition") != null
                        && urlConnection.getHeaderField("Content-Disposition").contains("filename=")) {
                    return baseName(urlConnection.getHeaderField("Content-Disposition").split("filename=")[1].replace("filename=", "").replace("\"", "").trim());
                } else {
                    return "download.pdf";
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException io) {
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return null;
        }


        /**
         * Keeps only the text after the last '/' or '\', so "..\\x.pdf" becomes "x.pdf". A result
         * that is empty, ".", or ".." (for example from "dir/") falls back to "download.pdf".
         */
        private static String baseName(String name) {
            String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1).trim();
            if (base.isEmpty() || base.equals(".") || base.equals("..")) {
                return "download.pdf";
            }
            return base;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            AppConstants.noOp(">>>:PDF_tool111", "" + result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

    }
}
