/*
 * A task that downloads a PDF through a fragment, exposes the file as a content URI and opens it
 * in an external viewer, then closes the activity; when no viewer app exists it shows a toast
 * instead.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.daldarel.mpocketapp.Home_Fragment;

import java.io.File;

/**
 * fragment must be set before run, and filePath is what its downloadPdf receives.
 */
public class PdfOpener implements Runnable{
    public Home_Fragment fragment;
    public String filePath;

    @Override
    public void run() {
        File pdfFile = fragment.downloadPdf(filePath);
        // Handed to the viewer through the app's FileProvider, with read access granted.
        Uri path = FileProvider.getUriForFile(fragment.requireContext(), fragment.requireContext().getPackageName() + ".provider", pdfFile);
        try {
            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            pdfIntent.setDataAndType(path, "application/pdf");
            pdfIntent
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            fragment.startActivity(pdfIntent);
            // This runs only if startActivity did not throw, so the activity stays open when the
            // toast is shown.
            fragment.getActivity().finish();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(fragment.getActivity(),
                    "PDF Reader application is not installed in your device!",
                    Toast.LENGTH_LONG).show();
        }
    }
}
